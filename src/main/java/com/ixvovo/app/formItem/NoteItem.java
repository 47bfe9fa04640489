package com.ixvovo.app.formItem;

import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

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

    protected NoteItem() {
        super(null);
    }
}
