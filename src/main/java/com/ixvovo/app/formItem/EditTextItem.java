/*
 * Builds a form row that holds a title label and an editable text field, with an optional next
 * icon and error styling. Every constructor reaches EditTextItem(Context), which binds the view
 * fields from the base item's view, so the others can set the title, hint and input type right
 * after. Callers read the entered text through getText or isEmpty, switch the row between error
 * and normal looks with showError and clearError, and hear taps on the next icon through
 * OnNextClickListener.
 */
package com.ixvovo.app.formItem;

import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amo.app.R;
import com.ixvovo.wmaformview.item.FormItem;

public class EditTextItem extends FormItem {

    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.edit_text)
    EditText editText;
    @BindView(R.id.wholeLayout)
    LinearLayout wholeLayout;
    @BindView(R.id.txvError)
    TextView txvError;

    /**
     * These match the type codes the four-argument constructor switches on: 0 for phone input, 1
     * for plain text.
     */
    public static int TEXT = 1, PHONE = 0;

    @BindView(R.id.editNext)
    ImageView editNext;

    /**
     * Kept for the resource lookups in setNextIcon, showError and clearError.
     */
    private Context context;
    private OnNextClickListener listener;

    public EditTextItem(Context context) {
        super(context);
        this.context = context;
        ButterKnife.bind(this, getView());
    }

    public EditTextItem(Context context, int titleId, int hintId) {
        this(context);
        titleText.setText(titleId);
        editText.setHint(hintId);
    }

    public EditTextItem(int type, Context context, int titleId, int hintId) {
        this(context, titleId, hintId);
        // Any type other than 0 or 1 leaves the input type from the layout unchanged.
        switch (type) {
            case 0:
                editText.setInputType(InputType.TYPE_CLASS_PHONE);
                break;
            case 1:
                editText.setInputType(InputType.TYPE_CLASS_TEXT);
                break;
        }
    }

    public EditTextItem(Context context, int titleId, String hint) {
        this(context);
        titleText.setText(titleId);
        editText.setHint(hint);
    }

    public EditTextItem(Context context, int titleId) {
        this(context);
        titleText.setText(titleId);
    }

    public void setTitleWeight(float weight) {
        // A zero width with a weight lets the parent LinearLayout share its width by weight; with
        // title weight 1 and edit weight 2, the title gets one third. The new params replace any
        // set before.
        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, weight);
        titleText.setLayoutParams(param);
    }

    public void setEditWeight(float editWeight) {
        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, editWeight);
        editText.setLayoutParams(param);
    }

    public void setEditHint(int value) {
        editText.setHint(value);
    }

    public void setEditTextColor(int color) {
        editText.setTextColor(color);
    }

    public void setText(String value) {
        editText.setText(value);
    }

    public void setEditEnabled(boolean enable) {
        editText.setEnabled(enable);
    }

    public void setOnNextClickListener(OnNextClickListener listener) {
        this.listener = listener;
        // The lambda reads the field at click time, so a later call swaps the receiver without
        // registering the click listener again.
        editNext.setOnClickListener(v -> {
            this.listener.onNextClick();
        });
    }

    public void setNextIcon(int resource) {
        editNext.setImageDrawable(context.getResources().getDrawable(resource));
        editNext.setVisibility(View.VISIBLE);
    }

    public void setMaxLength(final int len) {
        // Replaces every filter on the field with this single length limit.
        editText.setFilters(new InputFilter[] {new InputFilter.LengthFilter(len)});
    }

    public void setInputMode(boolean passwordMode) {
        // true gives plain text input; false sets TYPE_NULL, so the field has no typed input
        // class.
        editText.setInputType(passwordMode ? InputType.TYPE_CLASS_TEXT : InputType.TYPE_NULL);
    }

    public void setInputType(int type) {
        editText.setInputType(type);
    }

    @Override
    public String getValue() {
        return null;
    }

    public EditText getEditText() {
        return editText;
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_edittext_item;
    }

    public boolean isEmpty() {
        // True when the field holds no characters; spaces alone count as content.
        return TextUtils.isEmpty(getText());
    }

    public String getText() {
        return editText.getText().toString();
    }

    public void setWholeLayoutVisibility(int visibility){
        wholeLayout.setVisibility(visibility);
    }

    public String getTitle() {
        return TextUtils.isEmpty(titleText.getText().toString()) ? "" : titleText.getText().toString();
    }

    public void showError() {
        editText.setTextColor(context.getResources().getColor(R.color.edit_error_light_green));
        wholeLayout.setBackgroundResource(R.drawable.bg_error_board);

    }

    public void clearError() {
        // Besides restoring the text colour and the corner background, this hides the error text
        // view.
        txvError.setVisibility(View.GONE);
        editText.setTextColor(context.getResources().getColor(R.color.text));
        wholeLayout.setBackgroundResource(R.drawable.bg_corner);
    }

    public LinearLayout getWholeLayout() {
        return wholeLayout;
    }

    public interface OnNextClickListener {
        void onNextClick();
    }
}
