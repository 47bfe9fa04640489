/*
 * A checkbox row with a title and a right-hand icon, styled through chainable setters that return
 * the same instance. Its background toggles between a normal and a checked drawable resource, and
 * that switch happens as a side effect of getValue, which FormAdapter.getJson calls when
 * collecting values. The normal background starts as the library's rounded-corner drawable.
 */
package com.ixvovo.wmaformview.item;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.TextViewCompat;

import com.ixvovo.wmaformview.Drawables;
import com.ixvovo.wmaformview.FormViewIds;
import com.ixvovo.wmaformview.Layouts;

public class CheckItem2 extends FormItem {

    private CheckBox checkBox;
    private TextView titleView;
    private ImageView rightIcon;
    private RelativeLayout wholeLayout;
    private boolean required = false;
    private String value;
    /**
     * Stays 0 until setCheckedBackground is called; passing 0 to setBackgroundResource removes the
     * background.
     */
    private int checkedBackground;
    private int normalBackground;
    private Context context;

    public CheckItem2(Context context) {
        super(context);
        this.context = context;
        wholeLayout = getView().findViewById(FormViewIds.wholeLayout);
        checkBox = getView().findViewById(FormViewIds.checkbox);
        titleView = getView().findViewById(FormViewIds.title);
        rightIcon = getView().findViewById(FormViewIds.right_icon);
        RelativeLayout rightLayout = getView().findViewById(FormViewIds.right_layout);
        // Only the field is set here; the view keeps whatever background the layout gives it until
        // setNormalBackground or getValue applies one.
        normalBackground = Drawables.common_bg_corner;
    }

    @Override
    public String getValue() {
        // Reading the value repaints the row: when required and unchecked it applies the checked
        // background and returns value, otherwise it restores the normal background and returns
        // null.
        if (required && !isChecked()) {
            applyCheckedBackground();
            return value;
        } else {
            applyNormalBackground();
            return null;
        }
    }

    @Override
    public int getLayoutId() {
        return Layouts.formview_item_check;
    }

    private void applyCheckedBackground() {
        getView().setBackgroundResource(checkedBackground);
    }

    private void applyNormalBackground() {
        getView().setBackgroundResource(normalBackground);
    }

    public CheckItem2 setCheckedBackground(int checkedBackground) {
        this.checkedBackground = checkedBackground;
        return this;
    }

    /**
     * Unlike setCheckedBackground, this applies the resource at once as well as storing it for
     * later getValue calls.
     */
    public CheckItem2 setNormalBackground(int normalBackground) {
        this.normalBackground = normalBackground;
        this.getView().setBackgroundResource(normalBackground);
        return this;
    }

    public CheckItem2 setRightIcon(Drawable drawable) {
        rightIcon.setImageDrawable(drawable);
        return this;
    }

    public CheckItem2 setRightIconVisibility(int visibility) {
        rightIcon.setVisibility(visibility);
        return this;
    }

    public CheckItem2 setTitleTextColor(int color) {
        titleView.setTextColor(color);
        return this;
    }

    public CheckItem2 setTitleAutoSize(int minSize, int maxSize) {
        // Both arguments are dimension resource ids, resolved to pixels and passed as the autosize
        // bounds with a 1 px step.
        int min = context.getResources().getDimensionPixelSize(minSize);
        int margin = context.getResources().getDimensionPixelSize(maxSize);
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(titleView, min, margin, 1, TypedValue.COMPLEX_UNIT_PX);
        return this;
    }

    public boolean isChecked() {
        return checkBox.isChecked();
    }

    public CheckItem2 setPadding(int left, int top, int right, int bottom) {
        wholeLayout.setPadding(left, top, right, bottom);
        return this;
    }

    public CheckItem2 setCheckBoxDrawable(Drawable drawable) {
        // The drawable goes on the left side, and the other three compound drawables are cleared.
        checkBox.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        return this;
    }

}
