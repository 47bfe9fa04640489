package com.ixvovo.app.home;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import com.amo.app.R;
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

    protected LakaffaHomeMember() {
        super(null);
    }
}
