/*
 * Binds the views of a coupon list item to the fields of a CouponListBigAdapter.ViewHolder, using
 * ButterKnife helpers. The constructor finds each required view in the item's root view by
 * resource id, casts it to the field's type and stores it on the holder. unbind clears every one
 * of those fields and can succeed only once per binding.
 */
package com.ixvovo.app.coupon;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amo.app.R;
import com.ixvovo.app.widget.LeftUpRoundImageView;
import com.ixvovo.app.widget.UpRoundImageView;

import de.hdodenhof.circleimageview.CircleImageView;

public class CouponListBigAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Holds the holder until unbind runs; null afterwards marks the bindings as cleared.
     */
    private CouponListBigAdapter.ViewHolder target;

    /**
     * Each lookup throws if its id is absent from source or the view has another type, and the
     * quoted field name goes into that error message, so a layout change fails here at once rather
     * than later as a null field.
     */
    public CouponListBigAdapter$ViewHolder_ViewBinding(CouponListBigAdapter.ViewHolder target, View source) {
        this.target = target;

        target.item = Utils.findRequiredViewAsType(source, R.id.item, "field 'item'", RelativeLayout.class);
        target.featureImage = Utils.findRequiredViewAsType(source, R.id.featureImage, "field 'featureImage'", UpRoundImageView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        // The field name differs from the layout id, so renaming txvSubTitle1 in the layout means
        // changing this line too.
        target.subTitle = Utils.findRequiredViewAsType(source, R.id.txvSubTitle1, "field 'subTitle'", TextView.class);
        target.accessaryImage = Utils.findRequiredViewAsType(source, R.id.accessaryImage, "field 'accessaryImage'", CircleImageView.class);
        target.footerView = Utils.findRequiredViewAsType(source, R.id.footerView, "field 'footerView'", RelativeLayout.class);
        target.cardView = Utils.findRequiredViewAsType(source, R.id.cardView, "field 'cardView'", CardView.class);
        target.txvCountDownTime = Utils.findRequiredViewAsType(source, R.id.txvCountDownTime, "field 'txvCountDownTime'", TextView.class);
        target.imgLeftUpCorner = Utils.findRequiredViewAsType(source, R.id.imgLeftUpCorner, "field 'imgLeftUpCorner'", LeftUpRoundImageView.class);
        target.txvLeftCorner = Utils.findRequiredViewAsType(source, R.id.txvLeftCorner, "field 'txvLeftCorner'", TextView.class);
        target.txvRightCorner = Utils.findRequiredViewAsType(source, R.id.txvRightCorner, "field 'txvRightCorner'", TextView.class);
        // Despite its name, this field is bound as a ProgressBar, so the view with this id must be
        // a ProgressBar.
        target.progressLayout = Utils.findRequiredViewAsType(source, R.id.progressLayout, "field 'progressLayout'", ProgressBar.class);
        target.maskLayout = Utils.findRequiredViewAsType(source, R.id.maskLayout, "field 'maskLayout'", LinearLayout.class);
        target.couponStateName = Utils.findRequiredViewAsType(source, R.id.couponStateName, "field 'couponStateName'", TextView.class);
        target.brandIcon = Utils.findRequiredViewAsType(source, R.id.brandIcon, "field 'brandIcon'", ImageView.class);
    }

    @Override
    public void unbind() {
        CouponListBigAdapter.ViewHolder target = this.target;
        // A second call lands here because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Dropping these references keeps the holder from holding on to the item's views after
        // unbinding.
        target.item = null;
        target.featureImage = null;
        target.title = null;
        target.subTitle = null;
        target.accessaryImage = null;
        target.footerView = null;
        target.cardView = null;
        target.txvCountDownTime = null;
        target.imgLeftUpCorner = null;
        target.txvLeftCorner = null;
        target.txvRightCorner = null;
        target.progressLayout = null;
        target.maskLayout = null;
        target.couponStateName = null;
        target.brandIcon = null;
    }
}
