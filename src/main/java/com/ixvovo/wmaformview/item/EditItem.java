/*
 * Form row with a title, an editable text field and a tappable trailing icon, set up through
 * chained setters that each return the same instance. The constructor binds the four child views
 * from getView(), and every setter and getter below works on those references. getValue() is the
 * validation entry point. It reads the field text and checks it against getPattern() through
 * isValid(). It then recolours the field and background through applyValidState or
 * applyInvalidState, and returns either an empty string or the stored empty or error message.
 */
package com.ixvovo.wmaformview.item;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvovo.wmaformview.FormViewIds;
import com.ixvovo.wmaformview.Layouts;

import java.util.regex.Pattern;

public class EditItem extends FormItem {

    private EditText editText;
    private LinearLayout wholeLayout;
    private TextView titleView;
    private ImageView nextIcon;
    private String emptyMessage;
    private String errorMessage;
    /**
     * Applied to the text only when applyInvalidState runs; setInvalidTextColor stores it without
     * touching the field.
     */
    private int invalidTextColor;
    private int validTextColor;
    private int invalidBackground;
    private int validBackground;
    private Context context;

    public EditItem(Context context) {
        super(context);
        this.context = context;
        wholeLayout = getView().findViewById(FormViewIds.whole_layout);
        titleView = getView().findViewById(FormViewIds.title_text);
        editText = getView().findViewById(FormViewIds.edit_text);
        nextIcon = getView().findViewById(FormViewIds.edit_next);
    }

    @Override
    public String getValue() {
        // Empty text is reported before any pattern check. With pattern "\d+", an empty field
        // yields emptyMessage, "12a" yields errorMessage and "12" yields "". A message whose
        // setter was not called comes back as null.
        if (TextUtils.isEmpty(getText())) {
            applyInvalidState();
            return emptyMessage;
        } else if (isValid()) {
            applyValidState();
            return "";
        } else {
            applyInvalidState();
            return errorMessage;
        }
    }

    @Override
    public int getLayoutId() {
        return Layouts.formview_item_edit_text;
    }

    public EditText getEditText() {
        return editText;
    }

    public interface EditClickAction {
        void perform();
    }

    private static void invokeAction(EditClickAction action, View it) {
        action.perform();
    }

    public EditItem setEditTextSize(int dimenId) {
        // getDimension already returns pixels, so the size is passed as COMPLEX_UNIT_PX to avoid
        // scaling it a second time.
        editText.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(dimenId));
        return this;
    }

    public EditItem setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
        return this;
    }

    public EditItem setEmptyMessage(String emptyMessage) {
        this.emptyMessage = emptyMessage;
        return this;
    }

    public EditItem setInvalidTextColor(int color) {
        this.invalidTextColor = color;
        return this;
    }

    public EditItem setValidTextColor(int color) {
        this.validTextColor = color;
        // Applied at once so the field starts in the valid colour, and also stored so
        // applyValidState can restore it after an invalid check.
        editText.setTextColor(color);
        return this;
    }

    public EditItem setClickAction(EditClickAction action) {
        // The lambda ignores the clicked view and only calls perform; calling this method again
        // replaces the earlier listener.
        nextIcon.setOnClickListener(view -> invokeAction(action, view));
        return this;
    }

    public EditItem setTitleTextColor(int color) {
        titleView.setTextColor(color);
        return this;
    }

    public EditItem setHintTextColor(int color) {
        editText.setHintTextColor(color);
        return this;
    }

    public EditItem setTitleTextSize(int dimenId) {
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(dimenId));
        return this;
    }

    public EditItem setInputType(int type) {
        editText.setInputType(type);
        return this;
    }

    public EditItem setNextIcon(int resId) {
        nextIcon.setImageDrawable(context.getResources().getDrawable(resId));
        return this;
    }

    public EditItem setNextIconVisible(boolean visible) {
        // GONE removes the icon from layout, so the remaining children take its space.
        nextIcon.setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    public EditItem setValidBackground(int resId) {
        validBackground = resId;
        // Applied at once as the default look and also remembered so applyValidState can put it
        // back after an invalid background.
        getView().setBackgroundResource(validBackground);
        return this;
    }

    public EditItem setPadding(int left, int top, int right, int bottom) {
        wholeLayout.setPadding(left, top, right, bottom);
        return this;
    }

    public boolean matches(String regex) {
        // Pattern.matches needs the whole text to match, not just a part; a malformed regex throws
        // PatternSyntaxException.
        return Pattern.matches(regex, getText());
    }

    public String getText() {
        return editText.getText().toString();
    }

    public boolean isValid() {
        // A null or empty pattern makes any text valid.
        return !TextUtils.isEmpty(getPattern()) ? matches(getPattern()) : true;
    }

    public void applyValidState() {
        editText.setTextColor(validTextColor);
        // Zero is treated as no resource, so the current background stays as it is.
        if (validBackground != 0) {
            getView().setBackgroundResource(validBackground);
        }
    }

    public void applyInvalidState() {
        editText.setTextColor(invalidTextColor);
        if (invalidBackground != 0) {
            getView().setBackgroundResource(invalidBackground);
        }
    }

}
