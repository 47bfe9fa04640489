/*
 * Binds the nine view fields of StandardStyleStoreDetailActivity to views found by id under the
 * given source view, and clears them again on unbind.
 */
package com.ixvovo.baseresource.store;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.christophesmet.android.views.maskableframelayout.MaskableFrameLayout;
import com.ixvovo.baseresource.ViewIds;
import com.ixvovo.baseresource.widget.ContentView;
import com.ixvovo.wmacommonkit.widget.ImageScrollView;
import com.ixvovo.wmaformview.FormView;

import me.relex.circleindicator.CircleIndicator;

public class StandardStyleStoreDetailActivity_ViewBinding implements Unbinder {
    private StandardStyleStoreDetailActivity target;

    /**
     * Each lookup goes through ButterKnife's findRequiredViewAsType, which throws when the id is
     * absent or the view has a different type, naming the field in the message.
     */
    public StandardStyleStoreDetailActivity_ViewBinding(StandardStyleStoreDetailActivity target, View source) {
        this.target = target;

        target.mIndicator = Utils.findRequiredViewAsType(source, ViewIds.indicator, "field 'mIndicator'", CircleIndicator.class);
        target.mStoreImageViewpager = Utils.findRequiredViewAsType(source, ViewIds.store_image_viewpager, "field 'mStoreImageViewpager'", ViewPager.class);
        target.mNavContainer = Utils.findRequiredViewAsType(source, ViewIds.store_nav_container, "field 'mNavContainer'", RelativeLayout.class);
        target.mBrandImageContainer = Utils.findRequiredViewAsType(source, ViewIds.brand_image_container, "field 'mBrandImageContainer'", MaskableFrameLayout.class);
        target.mStoreBrandImage = Utils.findRequiredViewAsType(source, ViewIds.store_brand_image, "field 'mStoreBrandImage'", ImageView.class);
        target.mNavBar = Utils.findRequiredViewAsType(source, ViewIds.nav_bar, "field 'mNavBar'", ConstraintLayout.class);
        target.mContentView = Utils.findRequiredViewAsType(source, ViewIds.store_content_view, "field 'mContentView'", ContentView.class);
        target.mScrollView = Utils.findRequiredViewAsType(source, ViewIds.store_scroll_view, "field 'mScrollView'", ImageScrollView.class);
        target.mBottomButtonsContainer = Utils.findRequiredViewAsType(source, ViewIds.bottom_buttons_bar, "field 'mBottomButtonsContainer'", FormView.class);
    }

    @Override
    public void unbind() {
        // The target is read and nulled first, so a second unbind throws IllegalStateException
        // instead of clearing the fields again.
        StandardStyleStoreDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Only the bound view fields are cleared; brandInfoProvider and the activity's other
        // fields are left as they are.
        target.mIndicator = null;
        target.mStoreImageViewpager = null;
        target.mNavContainer = null;
        target.mBrandImageContainer = null;
        target.mStoreBrandImage = null;
        target.mNavBar = null;
        target.mContentView = null;
        target.mScrollView = null;
        target.mBottomButtonsContainer = null;
    }
}
