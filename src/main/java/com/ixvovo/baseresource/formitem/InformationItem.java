/*
 * Shows two rows, top and bottom, each with an icon, prefix, title, suffix and indicator. setTop
 * and setBottom pass their row's five views and values to fill, which sets each part and hides any
 * part left empty. The whole item takes one click listener on its root.
 */
package com.ixvovo.baseresource.formitem;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvovo.baseresource.LayoutIds;

import com.ixvovo.wmaformview.item.FormItem;

/**
 * InformationItem 分為上下兩段，各有icon、前綴、標題、後綴與indicator
 */
public class InformationItem extends FormItem {

    @BindView(1741)
    ConstraintLayout mRootLayout;

    @BindView(1835)
    ImageView mTopIcon;

    @BindView(1838)
    TextView mTopPrefix;

    @BindView(1840)
    TextView mTopTitle;

    @BindView(1839)
    TextView mTopSuffix;

    @BindView(1836)
    ImageView mTopIndicator;


    @BindView(1550)
    ImageView mBottomIcon;

    @BindView(1553)
    TextView mBottomPrefix;

    @BindView(1555)
    TextView mBottomTitle;

    @BindView(1554)
    TextView mBottomSuffix;

    @BindView(1551)
    ImageView mBottomIndicator;


    protected InformationItem() {
        super(null);
    }

    public InformationItem(Context context) {
        super(context);
        ButterKnife.bind(this, getView());
    }

    /**
     * The upper part: icon (0: none), prefix, title, suffix, and whether its indicator shows.
     */
    public InformationItem setTop(int icon, String prefix, String title, String suffix, boolean indicator) {
        fill(mTopIcon, mTopPrefix, mTopTitle, mTopSuffix, mTopIndicator, icon, prefix, title, suffix, indicator);
        return this;
    }

    /**
     * The lower part: icon (0: none), prefix, title, suffix, and whether its indicator shows.
     */
    public InformationItem setBottom(int icon, String prefix, String title, String suffix, boolean indicator) {
        fill(mBottomIcon, mBottomPrefix, mBottomTitle, mBottomSuffix, mBottomIndicator, icon, prefix, title, suffix, indicator);
        return this;
    }

    private void fill(ImageView iconView, TextView prefixView, TextView titleView, TextView suffixView, ImageView indicatorView,
                      int icon, String prefix, String title, String suffix, boolean indicator) {
        // 0 means no icon, so the image is not replaced and the view is hidden; for example, icon
        // 0 with only a title shows just the title.
        if (icon != 0) {
            iconView.setImageResource(icon);
        }
        iconView.setVisibility(icon == 0 ? View.GONE : View.VISIBLE);
        show(prefixView, prefix);
        show(titleView, title);
        show(suffixView, suffix);
        // The indicator depends only on the flag, not on whether any text is shown.
        indicatorView.setVisibility(indicator ? View.VISIBLE : View.GONE);
    }

    /**
     * Sets the text and hides the view when the text is null or empty; for example, a null prefix
     * hides it, while a single space keeps it visible.
     */
    private void show(TextView view, String text) {
        view.setText(text);
        view.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }

    public void setOnClickListener(View.OnClickListener listener) {
        // The listener goes on the root, so both rows share one tap target.
        mRootLayout.setOnClickListener(listener);
    }

    @Override
    public String getValue() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return LayoutIds.formview_item_information_item;
    }
}
