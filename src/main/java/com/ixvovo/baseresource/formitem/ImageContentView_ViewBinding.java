/*
 * Fills the root ConstraintLayout, left image container, indicator and content container of an
 * ImageContentView from ViewIds ids within its view, and nulls them on unbind. ImageContentView's
 * constructor binds before initViews, which adds child views to the two containers found here.
 */
package com.ixvovo.baseresource.formitem;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvovo.baseresource.ViewIds;

public class ImageContentView_ViewBinding implements Unbinder {

    /**
     * Points at the item until unbind; the null check in unbind turns a repeated call into an
     * IllegalStateException.
     */
    private ImageContentView target;


    @UiThread
    public ImageContentView_ViewBinding(ImageContentView target, View source) {
        this.target = target;
        target.mRootLayout = Utils.findRequiredViewAsType(source, ViewIds.root_layout, "field 'mRootLayout'", ConstraintLayout.class);
        target.mLeftImageContainer = Utils.findRequiredViewAsType(source, ViewIds.left_image, "field 'mLeftImageContainer'", FrameLayout.class);
        target.mIndicator = Utils.findRequiredViewAsType(source, ViewIds.indicator, "field 'mIndicator'", ImageView.class);
        target.mContentViewContainer = Utils.findRequiredViewAsType(source, ViewIds.content_view, "field 'mContentViewContainer'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        ImageContentView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is detached before its fields are cleared, so the binding keeps no reference
        // afterward.
        this.target = null;

        target.mRootLayout = null;
        target.mLeftImageContainer = null;
        target.mIndicator = null;
        target.mContentViewContainer = null;
    }
}
