/*
 * A navigation-bar entry with an icon and an optional title, whose views are looked up in the
 * inflated layout; chainable setters style them and attach a click listener to the whole entry. It
 * carries no form value, so FormAdapter.getJson skips it.
 */
package com.ixvovo.wmaformview.item;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvovo.wmaformview.FormViewIds;
import com.ixvovo.wmaformview.Layouts;

public class BottomNavigationItem extends FormItem {

    private LinearLayout wholeLayout;
    private ImageView icon;
    private TextView title;

    public BottomNavigationItem(Context context) {
        super(context);
        wholeLayout = getView().findViewById(FormViewIds.whole_layout);
        icon = getView().findViewById(FormViewIds.icon);
        title = getView().findViewById(FormViewIds.title);
        // Zero width with weight 1 gives each entry an equal share of a horizontal LinearLayout
        // parent's width.
        wholeLayout.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1.0f));
    }

    @Override
    public String getValue() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return Layouts.formview_item_bottom_navigation;
    }

    public BottomNavigationItem setClickListener(View.OnClickListener listener) {
        wholeLayout.setOnClickListener(listener);
        return this;
    }

    public BottomNavigationItem setIconResource(int resourceId) {
        icon.setImageResource(resourceId);
        return this;
    }

    public BottomNavigationItem setIconDrawable(Drawable drawable) {
        icon.setImageDrawable(drawable);
        return this;
    }

    public BottomNavigationItem setTitleColor(int color) {
        title.setTextColor(color);
        return this;
    }

    public BottomNavigationItem setTitle(String text) {
        // Null or empty text is ignored and leaves the title's visibility as it was; any other
        // text is shown and makes the title visible.
        if (!TextUtils.isEmpty(text)) {
            title.setText(text);
            title.setVisibility(View.VISIBLE);
        }
        return this;
    }

}
