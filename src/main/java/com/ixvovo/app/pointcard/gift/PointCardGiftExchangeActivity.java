/*
 * Shows the result of a point-card gift exchange. A caller passes the exchange record as a JSON
 * string through launch. onCreate decodes it with Gson into historyInfo, looks up the matching
 * brand by the record's brand id, and fills the labels from both objects. Three buttons leave the
 * screen, each finishing this activity: back to the point-card list, to the coupon list, or to the
 * detail of the coupon this exchange produced.
 */
package com.ixvovo.app.pointcard.gift;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amo.app.R;
import com.google.gson.Gson;
import com.ixvovo.app.member.MemberBaseActivity;
import com.ixvovo.app.member.coupon.MyCouponDetailActivity;
import com.ixvovo.app.member.coupon.MyCouponListActivity;
import com.ixvovo.app.model.backend.brand.BrandInfo;
import com.ixvovo.app.model.backend.pointcard.PointCardHistoryInfo;
import com.ixvovo.app.pointcard.PointCardListActivity;
import com.ixvovo.app.prefs.BrandStorage;

public class PointCardGiftExchangeActivity extends MemberBaseActivity {

    private static final String TAG = "PCGiftExchangeActivity";
    /**
     * Intent extra key written by launch and read by getData, so both sides must use this same
     * constant.
     */
    private static final String EXCHANGE_RESULT = "EXCHANGE_RESULT";
    /**
     * Passed as the third argument of MyCouponDetailActivity.start when opening the exchanged
     * coupon.
     */
    private static final int COUPON = 11;

    @BindView(R.id.txvTitle)
    TextView txvTitle;
    @BindView(R.id.txvSubTitle)
    TextView txvSubTitle;
    @BindView(R.id.txvInfo)
    TextView txvInfo;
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
    @BindView(R.id.btnToCoupon)
    TextView mBtnToCoupon;
    @BindView(R.id.btnToMycoupon)
    TextView mBtnToMycoupon;


    private PointCardHistoryInfo historyInfo;
    private BrandInfo brandInfo;


    private void getData() {
        if (getIntent() != null) {
            // Parses the string that launch stored under EXCHANGE_RESULT; the brand lookup below
            // reads historyInfo, so it must be decoded first.
            historyInfo = new Gson().fromJson(getIntent().getStringExtra(EXCHANGE_RESULT), PointCardHistoryInfo.class);
            String logText = "mPointCardHistoryInfo:" + new Gson().toJson(historyInfo);
            brandInfo = BrandStorage.findBrandById(mContext, historyInfo.getBrand_id());
        }
    }

    private void initView() {
        txvTitle.setText(getString(R.string.pointcardexchange_success));
        txvSubTitle.setText(getString(R.string.pointcardexchange_subtitle));
        txvInfo.setText(getString(R.string.pointcardexchange_info));
        // Each labelled line fills a placeholder in its string resource with one field of the
        // exchange record.
        txvType.setText(getString(R.string.pointcardexchange_type, historyInfo.getTransaction_type_name()));

        txvId.setText(getString(R.string.pointcardexchange_id, historyInfo.getTransaction_id()));
        txvTime.setText(getString(R.string.pointcardexchange_time, historyInfo.getTransaction_datetime()));
        txvStore.setText(getString(R.string.pointcardexchange_brand, brandInfo.getName()));
        txvPoint.setText(getString(R.string.pointcardexchange_point, historyInfo.getPoints_count()));
        txvItem.setText(historyInfo.getExchange_name());
        mBtnToCoupon.setText(getString(R.string.pointcardexchange_b_event));
        // The arguments are left, top, right, bottom, so the return icon is drawn above the button
        // text.
        mBtnToCoupon.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.mipmap.btn_stamp_tabbar_return_n), null, null);
        mBtnToMycoupon.setText(getString(R.string.pointcardexchange_b_mycoupon));
    }

    /**
     * The string must be the JSON form of a PointCardHistoryInfo, because getData parses it back
     * into that class.
     */
    public static void launch(Activity activity, String s) {
        Intent intent = new Intent(activity, PointCardGiftExchangeActivity.class);
        intent.putExtra(EXCHANGE_RESULT, s);
        activity.startActivity(intent);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_coupon_exchange;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getData must run before initView, which dereferences historyInfo and brandInfo.
        getData();
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        sendGAScreenName(R.string.ga_pointcard_exchange);
    }

    @OnClick(R.id.btnCoupon)
    void btnCoupon(){
        Intent intent = new Intent(mContext, PointCardListActivity.class);
        // With CLEAR_TOP and SINGLE_TOP, an existing PointCardListActivity in the task has the
        // activities above it cleared and receives this intent, instead of a new copy being
        // stacked.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        mContext.startActivity(intent);
        finish();
    }

    @OnClick(R.id.btnMyCoupon)
    void btnMyCoupon(){
        MyCouponListActivity.launch(mContext);
        // Sets a static flag on MyCouponListActivity, shared by all its instances, after the
        // launch call.
        MyCouponListActivity.modeUseCoupon = true;
        finish();
    }

    @OnClick(R.id.btnUse)
    void btnUse(){
        // Opens the detail of the coupon whose id the exchange record carries.
        MyCouponDetailActivity.start(mContext, historyInfo.getCoupon_id(), COUPON, false);
        MyCouponListActivity.modeUseCoupon = true;
        finish();
    }

    @Override
    public void onBackPressed() {
        // Back press hides the member card overlay when it is showing.
        if (memberCardLayout != null && memberCardLayout.getVisibility() == View.VISIBLE) {
            memberCardLayout.setVisibility(View.GONE);
        }
    }
}
