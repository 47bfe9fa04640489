/*
 * A form row that shows a title, a picked value and a trailing icon, and validates the picked
 * value against a pattern. The constructor looks up the child views in initView, and the chainable
 * setters then style those views. getValue runs validation: empty content, then isValid, which
 * checks either the shown text or the stored original value depending on validateType. It paints
 * the row's valid or invalid background and returns a message, where an empty string means valid.
 */
package com.ixvovo.wmaformview.item;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvovo.wmaformview.Dimens;
import com.ixvovo.wmaformview.FormViewIds;
import com.ixvovo.wmaformview.Layouts;

import java.util.Calendar;
import java.util.regex.Pattern;

public class PickerItem2 extends FormItem {

    private LinearLayout wholeLayout;
    private TextView titleView, contentView;
    private ImageView nextIcon;
    private String emptyMessage;
    private String errorMessage;
    private String originalValue;
    private int invalidBackground;
    private int validBackground;
    /**
     * Chooses what isValid matches against: the displayed text for VALIDATE_TYPE_CONTENT, which
     * initView sets, or getDefaultValue for VALIDATE_TYPE_ORIGINAL_DATA.
     */
    private int validateType;
    private Context context;

    public static final int VALIDATE_TYPE_ORIGINAL_DATA = 0;
    public static final int VALIDATE_TYPE_CONTENT = 1;

    public PickerItem2(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    /**
     * Must run before any setter, because the setters dereference these view fields directly.
     */
    private void initView() {
        wholeLayout = getView().findViewById(FormViewIds.whole_layout);
        titleView = getView().findViewById(FormViewIds.title_text);
        contentView = getView().findViewById(FormViewIds.picker_content);
        nextIcon = getView().findViewById(FormViewIds.picker_next);
        int normalSize = context.getResources().getDimensionPixelSize(Dimens.common_normal_text);
        int smallSize = context.getResources().getDimensionPixelSize(Dimens.common_extralsmall_text);
        int spacing = context.getResources().getDimensionPixelSize(Dimens.common_small_text);
        Calendar calendar = Calendar.getInstance();
        validateType = VALIDATE_TYPE_CONTENT;
    }

    /**
     * Emptiness is checked before the pattern, so blank content gets emptyMessage even when there
     * is no pattern. With pattern "\\d+", content "" returns emptyMessage, "12" returns "" and
     * "ab" returns errorMessage.
     */
    @Override
    public String getValue() {
        if (TextUtils.isEmpty(getContent())) {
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
        return Layouts.formview_item_simple_picker;
    }

    public PickerItem2 setTitleTextColor(int color) {
        titleView.setTextColor(color);
        return this;
    }

    public PickerItem2 setContentTextColor(int color) {
        contentView.setTextColor(color);
        return this;
    }

    /**
     * getDimension already returns pixels, so the size is set in PX units to avoid scaling it a
     * second time.
     */
    public PickerItem2 setTitleTextSize(int dimenId) {
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(dimenId));
        return this;
    }

    public PickerItem2 setContentTextSize(int dimenId) {
        contentView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(dimenId));
        return this;
    }

    public PickerItem2 setTitleStyle(int type) {
        return this;
    }

    public PickerItem2 setContentHintColor(int color) {
        contentView.setHintTextColor(color);
        return this;
    }

    public PickerItem2 setNextIcon(int resId) {
        nextIcon.setImageDrawable(context.getResources().getDrawable(resId));
        return this;
    }

    public PickerItem2 setSpacing(int spacing) {
        if (spacing != 0) {
            context.getResources().getDimensionPixelSize(spacing);
        }
        return this;
    }

    /**
     * GONE rather than INVISIBLE, so a hidden icon also gives up its space in the row.
     */
    public PickerItem2 setNextIconVisible(boolean visible) {
        nextIcon.setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    public PickerItem2 setTitleMargin(int margin) {
        if (margin != 0) {
            context.getResources().getDimensionPixelSize(margin);
        }
        return this;
    }

    public PickerItem2 setContentMargin(int margin) {
        if (margin != 0) {
            context.getResources().getDimensionPixelSize(margin);
        }
        return this;
    }

    public PickerItem2 setContentHeight(int height) {
        return this;
    }

    public PickerItem2 setEmptyMessage(String emptyMessage) {
        this.emptyMessage = emptyMessage;
        return this;
    }

    public PickerItem2 setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
        return this;
    }

    /**
     * Reads the text currently shown, so validation always reflects the latest picked value.
     */
    public String getContent() {
        return contentView.getText().toString();
    }

    /**
     * A zero id means no background was configured, and the row then keeps whatever background it
     * has.
     */
    public void applyValidState() {
        if (validBackground != 0) {
            getView().setBackgroundResource(validBackground);
        }
    }

    public void applyInvalidState() {
        if (invalidBackground != 0) {
            getView().setBackgroundResource(invalidBackground);
        }
    }

    /**
     * Maps null to "", so Pattern.matches in isValid is never handed a null input from here.
     */
    public String getDefaultValue() {
        return originalValue == null ? "" : originalValue;
    }

    /**
     * A null or empty pattern counts as valid. Pattern.matches requires the whole string to match,
     * so "\\d{3}" accepts "123" but rejects "1234".
     */
    public boolean isValid() {
        if (!TextUtils.isEmpty(getPattern())) {
            return validateType == VALIDATE_TYPE_CONTENT ?
                    Pattern.matches(getPattern(), getContent()) :
                    Pattern.matches(getPattern(), getDefaultValue());
        } else {
            return true;
        }
    }

    /**
     * Unlike applyValidState, this applies the resource at once and does not skip zero; on
     * Android, setBackgroundResource(0) removes the background.
     */
    public PickerItem2 setValidBackground(int resId) {
        validBackground = resId;
        getView().setBackgroundResource(validBackground);
        return this;
    }

    /**
     * Values are pixels and go to the inner whole layout, not the root item view.
     */
    public PickerItem2 setPadding(int left, int top, int right, int bottom) {
        wholeLayout.setPadding(left, top, right, bottom);
        return this;
    }

}
