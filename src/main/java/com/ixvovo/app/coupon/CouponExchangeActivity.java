/*
 * Shows the result of a points-for-coupon exchange and offers three ways to continue. A caller
 * passes the exchange as a JSON string through launch. onCreate parses it into bonusHistory, looks
 * up the matching brand, then fills the text views from both. Each click handler records an
 * analytics click, opens another coupon screen and finishes this one. The two handlers that go to
 * the member coupon screens also set the shared static flag on MyCouponListActivity.
 */
package com.ixvovo.app.coupon;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amo.app.R;
import com.google.gson.Gson;
import com.ixvovo.app.member.MemberCardActivity;
import com.ixvovo.app.member.coupon.MyCouponDetailActivity;
import com.ixvovo.app.member.coupon.MyCouponListActivity;
import com.ixvovo.app.model.backend.BonusHistoryInfo;
import com.ixvovo.app.model.backend.brand.BrandInfo;
import com.ixvovo.app.prefs.BrandStorage;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CouponExchangeActivity extends MemberCardActivity {
    private static final String TAG = "CouponExchangeActivity";
    private static final String EXCHANGE_RESULT = "EXCHANGE_RESULT";
    private static final int COUPON = 11;

    @BindView(R.id.txvType)
    TextView txvType;
    @BindView(R.id.txvId)
    TextView txvId;
    @BindView(R.id.txvTime)
    TextView txvTime;
    @BindView(R.id.txvStore)
    TextView txvStore;
    @BindView(R.id.txvPoint)
    TextView txvPoint;
    @BindView(R.id.txvItem)
    TextView txvItem;
    @BindView(R.id.txvQuantity)
    TextView txvQuantity;
    @BindView(R.id.btnToMycoupon)
    TextView mBtnToMycoupon;
    @BindView(R.id.btnMyCoupon)
    RelativeLayout mBtnMyCoupon;
    @BindView(R.id.btnUse)
    RelativeLayout mBtnUse;
    @BindView(R.id.btnToUse)
    TextView mBtnToUse;
    @BindView(R.id.btnToCoupon)
    TextView mBtnToCoupon;
    @BindView(R.id.btnCoupon)
    RelativeLayout mBtnCoupon;
    @BindView(R.id.txvQuantityLayout)
    LinearLayout mTxvQuantityLayout;

    /**
     * These hold the parsed exchange record and its brand. getData sets them once, and initView
     * and btnUse read them expecting both to be non-null.
     */
    private BonusHistoryInfo bonusHistory;
    private BrandInfo brand;

    /**
     * The string is the JSON form of a BonusHistoryInfo, which getData parses back with Gson under
     * the same extra key.
     */
    public static void launch(Activity activity, String exchangeResult) {
        Intent intent = new Intent(activity, CouponExchangeActivity.class);
        intent.putExtra(EXCHANGE_RESULT, exchangeResult);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getData must run before initView, which reads bonusHistory and brand; initView also
        // needs the bound view fields to be filled by the time super.onCreate returns.
        getData();
        initView();
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_coupon_exchange;
    }

    private void getData() {
        if (getIntent() != null) {
            bonusHistory = new Gson().fromJson(getIntent().getStringExtra(EXCHANGE_RESULT),
                    BonusHistoryInfo.class);
            // A brand id with no stored match leaves brand null, and initView then reads its name.
            brand = BrandStorage.findBrandById(mContext, bonusHistory.getBrand_id());
        }
    }

    private void initView() {
        // Each label is a formatted string resource that takes the record's value as its argument.
        txvType.setText(getString(R.string.couponexchange_type,
                bonusHistory.getTransaction_type_name()));
        txvId.setText(getString(R.string.couponexchange_id, bonusHistory.getTransaction_id()));
        txvTime.setText(getString(R.string.couponexchange_time,
                bonusHistory.getTransaction_datetime()));
        txvStore.setText(getString(R.string.couponexchange_brand, brand.getName()));
        txvPoint.setText(getString(R.string.couponexchange_point, bonusHistory.getBonus_count()));
        txvItem.setText(bonusHistory.getExchange_name());
        // The quantity row is only shown in the "chientu" flavour; this build is "amo".
        if (TextUtils.equals("amo", "chientu")
                && bonusHistory.getExchange_quantity() != 0) {
            mTxvQuantityLayout.setVisibility(View.VISIBLE);
            // The quantity is turned into text before formatting, so an exchange quantity of 3
            // fills the resource with "3".
            txvQuantity.setText(getString(R.string.couponexchange_quantityunit, String.valueOf(bonusHistory.getExchange_quantity())));
        }
        initExtras();
    }

    private void initExtras() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        sendGAScreenName(R.string.ga_coupons_exchange);
    }

    /**
     * Back never closes this screen; it only hides the member card layout when it is visible, so
     * leaving goes through one of the three buttons.
     */
    @Override
    public void onBackPressed() {
        if (memberCardLayout != null) {
            if (memberCardLayout.getVisibility() == View.VISIBLE) {
                memberCardLayout.setVisibility(View.GONE);
            }
        }
    }

    @OnClick(R.id.btnMyCoupon)
    void btnMyCoupon() {
        sendGAClick(R.string.ga_coupons_exchange, R.string.ga_category_coupon,
                R.string.ga_action_couponfunction, R.string.ga_label_mycoupon);
        MyCouponListActivity.start20(mContext);
        // Starting an activity only queues the launch, so the list screen is created after this
        // line and can see the flag.
        MyCouponListActivity.modeUseCoupon = true;
        finish();
    }

    @OnClick(R.id.btnUse)
    void btnUse() {
        sendGAClick(R.string.ga_coupons_exchange, R.string.ga_category_coupon,
                R.string.ga_action_couponfunction, R.string.ga_label_use);
        String coupon_id = bonusHistory.getCoupon_id();
        // A record can hold several coupon ids joined by commas, and only the first is opened. For
        // example, "A1,B2" opens A1, while a single id passes through unchanged.
        if (coupon_id.contains(",")) {
            List<String> coupon_id_string = new ArrayList<>(Arrays.asList(coupon_id.split(",")));
            coupon_id = coupon_id_string.get(0);
        }
        MyCouponDetailActivity.start(mContext, coupon_id, COUPON, true);
        MyCouponListActivity.modeUseCoupon = true;
        finish();
    }

    @OnClick(R.id.btnCoupon)
    void btnCoupon() {
        sendGAClick(R.string.ga_coupons_exchange, R.string.ga_category_coupon,
                R.string.ga_action_couponfunction, R.string.ga_label_couponlist);

        Intent intent = new Intent(mContext, CouponListActivity.class);
        // CLEAR_TOP removes any screens above an existing CouponListActivity in the task and
        // brings that instance forward instead of stacking a second copy.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        mContext.startActivity(intent);
        finish();
    }
}
