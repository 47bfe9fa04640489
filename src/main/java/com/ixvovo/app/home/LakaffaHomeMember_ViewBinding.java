/*
 * Binds seven views of LakaffaHomeMember into its fields: the login and member info panels, the
 * point and coupon layouts, and their two counters. unbind nulls all seven. It implements Unbinder
 * directly with no base binding, so there is no super call and no click listener to remove.
 */
package com.ixvovo.app.home;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amo.app.R;

public class LakaffaHomeMember_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a second unbind sees the null and throws.
     */
    private LakaffaHomeMember target;

    public LakaffaHomeMember_ViewBinding(LakaffaHomeMember target, View source) {
        this.target = target;

        // Each lookup throws if its id is missing from the source view or has another type.
        target.mLoginView = Utils.findRequiredViewAsType(source, R.id.login_view, "field 'mLoginView'", ConstraintLayout.class);
        target.mMemberView = Utils.findRequiredViewAsType(source, R.id.member_info_view, "field 'mMemberView'", ConstraintLayout.class);
        target.mPointLayout = Utils.findRequiredViewAsType(source, R.id.member_point_layout, "field 'mPointLayout'", ConstraintLayout.class);
        target.mMyCouponLayout = Utils.findRequiredViewAsType(source, R.id.member_mycoupon_layout, "field 'mMyCouponLayout'", ConstraintLayout.class);
        target.mCouponLayout = Utils.findRequiredViewAsType(source, R.id.member_coupon_layout, "field 'mCouponLayout'", ConstraintLayout.class);
        target.mPoint = Utils.findRequiredViewAsType(source, R.id.point, "field 'mPoint'", TextView.class);
        target.mMyCoupon = Utils.findRequiredViewAsType(source, R.id.mycoupon, "field 'mMyCoupon'", TextView.class);
    }

    @Override
    public void unbind() {
        LakaffaHomeMember target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLoginView = null;
        target.mMemberView = null;
        target.mPointLayout = null;
        target.mMyCouponLayout = null;
        target.mCouponLayout = null;
        target.mPoint = null;
        target.mMyCoupon = null;
    }
}
