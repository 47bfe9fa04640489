/*
 * Fills the root and the ten row views of an InformationItem, five for the top row and five for
 * the bottom, from ViewIds ids within its view, and nulls all of them on unbind. InformationItem's
 * fill and show write to these fields, so setTop and setBottom need a bound item.
 */
package com.ixvovo.baseresource.formitem;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvovo.baseresource.ViewIds;

public class InformationItem_ViewBinding implements Unbinder {

    /**
     * Holds the item until unbind; after that it is null, and a further unbind throws
     * IllegalStateException.
     */
    private InformationItem target;

    @UiThread
    public InformationItem_ViewBinding(InformationItem target, View source) {
        this.target = target;
        // Each lookup throws if the id is missing from the view or names a view of another class,
        // and the quoted text names the field in that message.
        target.mRootLayout = Utils.findRequiredViewAsType(source, ViewIds.root_layout, "field 'mRootLayout'", ConstraintLayout.class);
        target.mTopIcon = Utils.findRequiredViewAsType(source, ViewIds.top_icon, "field 'mTopIcon'", ImageView.class);
        target.mTopPrefix = Utils.findRequiredViewAsType(source, ViewIds.top_prefix, "field 'mTopPrefix'", TextView.class);
        target.mTopTitle = Utils.findRequiredViewAsType(source, ViewIds.top_title, "field 'mTopTitle'", TextView.class);
        target.mTopSuffix = Utils.findRequiredViewAsType(source, ViewIds.top_suffix, "field 'mTopSuffix'", TextView.class);
        target.mTopIndicator = Utils.findRequiredViewAsType(source, ViewIds.top_indicator, "field 'mTopIndicator'", ImageView.class);
        target.mBottomIcon = Utils.findRequiredViewAsType(source, ViewIds.bottom_icon, "field 'mBottomIcon'", ImageView.class);
        target.mBottomPrefix = Utils.findRequiredViewAsType(source, ViewIds.bottom_prefix, "field 'mBottomPrefix'", TextView.class);
        target.mBottomTitle = Utils.findRequiredViewAsType(source, ViewIds.bottom_title, "field 'mBottomTitle'", TextView.class);
        target.mBottomSuffix = Utils.findRequiredViewAsType(source, ViewIds.bottom_suffix, "field 'mBottomSuffix'", TextView.class);
        target.mBottomIndicator = Utils.findRequiredViewAsType(source, ViewIds.bottom_indicator, "field 'mBottomIndicator'", ImageView.class);
    }

    @Override
    public void unbind() {
        InformationItem target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The binding forgets the item first, then clears every field it set in the constructor,
        // top row before bottom row.
        this.target = null;

        target.mRootLayout = null;
        target.mTopIcon = null;
        target.mTopPrefix = null;
        target.mTopTitle = null;
        target.mTopSuffix = null;
        target.mTopIndicator = null;
        target.mBottomIcon = null;
        target.mBottomPrefix = null;
        target.mBottomTitle = null;
        target.mBottomSuffix = null;
        target.mBottomIndicator = null;
    }
}
