/*
 * Shows a titled free-text input whose typed text is the item's form value. The text is read
 * through getText or getValue and set through setText. getEditInput exposes the field itself for
 * callers that need more control.
 */
package com.ixvovo.app.formItem;

import android.content.Context;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amo.app.R;
import com.ixvovo.wmaformview.item.FormItem;

/**
 * Description: Support Edittext
 */
public class NoteItem extends FormItem
{

    @BindView(R.id.txvTitle)
    TextView mTxvTitle;
    @BindView(R.id.editInput)
    EditText mEditInput;

    /**
     * Binds nothing, so the views stay null and the text methods throw NullPointerException.
     */
    protected NoteItem() {
        super(null);
    }

    public NoteItem(Context context) {
        super(context);
        ButterKnife.bind(this, getView());
    }

    /**
     * Both arguments are string resource ids; the second becomes the input's hint, not its text.
     */
    public NoteItem(Context context, int titleRes, int hintRes) {
        this(context);
        mTxvTitle.setText(titleRes);
        mEditInput.setHint(hintRes);
    }

    public void setText(String text) {
        mEditInput.setText(text);
    }

    public String getText() {
        return mEditInput.getText().toString();
    }

    public EditText getEditInput() {
        return mEditInput;
    }

    @Override
    public String getValue() {
        return getText();
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_note_item;
    }
}
