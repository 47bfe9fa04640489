/*
 * An abstract form item with a left image slot, a content slot and an indicator inside a
 * ConstraintLayout; subclasses supply both views through getContentView and getLeftImageView. The
 * constructor stores the context, binds the views, then calls initViews, which adds those views to
 * the two FrameLayout containers. Because this runs inside the superclass constructor, the
 * overrides are called before any subclass field initialisers or constructor body have run.
 */
package com.ixvovo.baseresource.formitem;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvovo.baseresource.LayoutIds;
import com.ixvovo.wmaformview.item.FormItem;

/**
 *
 * 提供圖片與內容的Layout，並且內容可自行客製化
 * 並提供indicator，也可以自行決定是否顯示
 * 其中使用了ConstraintLayout
 *
 */

public abstract class ImageContentView extends FormItem {

    @BindView(1741)
    ConstraintLayout mRootLayout;
    @BindView(1670)
    FrameLayout mLeftImageContainer;
    @BindView(1655)
    ImageView mIndicator;
    @BindView(1598)
    FrameLayout mContentViewContainer;
    /**
     * Set before initViews so the placeholder ImageView can be created there.
     */
    protected Context context;


    public ImageContentView(Context context) {
        super(context);
        this.context = context;
        ButterKnife.bind(this, getView());
        initViews();
    }

    private void initViews() {
        mContentViewContainer.addView(getContentView());
        // getLeftImageView is called twice, once to test and once to add, so an override that
        // builds a new view on each call has the second one added; null gets an empty ImageView
        // instead.
        if (getLeftImageView() != null) {
            mLeftImageContainer.addView(getLeftImageView());
        } else {
            ImageView emptyImage = new ImageView(context);
            mLeftImageContainer.addView(emptyImage);
        }

    }

    public ImageContentView setIndicatorResource(@DrawableRes int resource) {
        // 0 leaves the indicator untouched; any other resource also makes it visible.
        if (resource != 0) {
            setIndicatorVisible(true);
            mIndicator.setImageResource(resource);
        }
        return this;
    }

    public ImageContentView setIndicatorVisible(boolean visible) {
        mIndicator.setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    public abstract View getContentView();

    public abstract View getLeftImageView();

    public ConstraintLayout getRootLayout() {
        return mRootLayout;
    }

    public FrameLayout getLeftImageContainer() {
        return mLeftImageContainer;
    }

    public FrameLayout getContentViewContainer() {
        return mContentViewContainer;
    }

    @Override
    public String getValue() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return LayoutIds.formview_item_image_content_view;
    }
}
