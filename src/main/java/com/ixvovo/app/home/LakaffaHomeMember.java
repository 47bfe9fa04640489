/*
 * Home-screen form item for the member block: guests see a login entry, while logged-in members
 * see points and coupon counts. The constructor binds the views, gives each area a click that
 * opens its screen, and sets visibility once through refresh. That is the only place visibility
 * changes, so refresh must be called again after the login state changes. Point and coupon text
 * are set separately by the caller through the two setters.
 */
package com.ixvovo.app.home;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amo.app.R;
import com.ixvovo.app.coupon.CouponListActivity;
import com.ixvovo.app.member.LoginActivity;
import com.ixvovo.app.member.bonus.BonusActivity;
import com.ixvovo.app.member.coupon.MyCouponListActivity;
import com.ixvovo.app.util.MemberPrefs;
import com.ixvovo.wmaformview.item.FormItem;

public class LakaffaHomeMember extends FormItem {

    @BindView(R.id.login_view)
    ConstraintLayout mLoginView;

    @BindView(R.id.member_info_view)
    ConstraintLayout mMemberView;

    @BindView(R.id.member_point_layout)
    ConstraintLayout mPointLayout;

    @BindView(R.id.member_mycoupon_layout)
    ConstraintLayout mMyCouponLayout;

    @BindView(R.id.member_coupon_layout)
    ConstraintLayout mCouponLayout;

    @BindView(R.id.point)
    TextView mPoint;

    @BindView(R.id.mycoupon)
    TextView mMyCoupon;

    private Activity activity;

    /**
     * Passes a null activity and binds no views, so refresh and the setters can be used only on
     * objects built with the public constructor.
     */
    protected LakaffaHomeMember() {
        super(null);
    }

    /**
     * Home's member block: a login entry for a guest, points and coupons for a member.
     */
    public LakaffaHomeMember(Activity activity) {
        super(activity);
        this.activity = activity;
        // Binding must come before the listeners because the @BindView fields are null until then.
        ButterKnife.bind(this, getView());
        mLoginView.setOnClickListener(v -> LoginActivity.start(this.activity));
        mPointLayout.setOnClickListener(v -> BonusActivity.start(this.activity));
        mMyCouponLayout.setOnClickListener(v -> MyCouponListActivity.start(this.activity));
        mCouponLayout.setOnClickListener(v -> CouponListActivity.start(this.activity));
        refresh();
    }

    /**
     * Shows the login entry or the member's info, as the member is logged in or not.
     */
    public void refresh() {
        boolean loggedIn = MemberPrefs.isLoggedIn(activity);
        mLoginView.setVisibility(loggedIn ? View.GONE : View.VISIBLE);
        mMemberView.setVisibility(loggedIn ? View.VISIBLE : View.GONE);
    }

    public void setPoint(String point) {
        // The point string is inserted into the home_b_bonus format, so passing "120" places 120
        // in that text.
        mPoint.setText(activity.getString(R.string.home_b_bonus, point));
    }

    public void setMyCouponCount(String count) {
        mMyCoupon.setText(activity.getString(R.string.home_b_mycoupon, count));
    }

    @Override
    public String getValue() {
        // This block collects no input, so it has no value to report to the form.
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_lakaffa_home_member;
    }
}
