/*
 * Shows one coupon's details and runs its redemption flow, building on the coupon-code screen it
 * extends. The coupon id and a mode are read from a deep-link URI or from intent extras; the mode
 * chooses the current-coupon or history request. When that request succeeds, its callback stores
 * the coupon and its brand and then calls initView, which sets up the bottom button according to
 * the coupon's state and redeem type: use, a per-second countdown, open the code card, or
 * disabled. A self-redeem request fetches the redeem code and shows the card layout. Each request
 * adds an entry to pendingRequests2 and removes it on completion; the progress dialog is dismissed
 * once the list is empty.
 */
package com.ixvovo.app.member.coupon;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amo.app.R;
import com.linkwish.util.AndroidUtils;
import com.ixvovo.app.FunctionPrefs;
import com.ixvovo.app.api.ApiClient;
import com.ixvovo.app.model.backend.brand.BrandInfo;
import com.ixvovo.app.model.backend.coupon.mycoupon.MyCouponCodeBody;
import com.ixvovo.app.model.backend.coupon.mycoupon.MyCouponCodeResponse;
import com.ixvovo.app.model.backend.coupon.mycoupon.MyCouponDetailBody;
import com.ixvovo.app.model.backend.coupon.mycoupon.MyCouponDetailResponse;
import com.ixvovo.app.model.backend.coupon.mycoupon.MyCouponHistoryDetailBody;
import com.ixvovo.app.model.backend.coupon.mycoupon.MyCouponHistoryDetailResponse;
import com.ixvovo.app.model.backend.coupon.mycoupon.MyCouponInfo;
import com.ixvovo.app.prefs.BrandStorage;
import com.ixvovo.app.util.Utility2;

import de.hdodenhof.circleimageview.CircleImageView;

import app.net.CallbackSubscriber;
import app.net.ResultCallback;

import java.util.ArrayList;
import java.util.List;

public class MyCouponDetailActivity extends MyCouponCodeActivity {

    private static final String TAG = MyCouponDetailActivity.class.getSimpleName();

    /**
     * Intent extra keys; COUPON_ID is also the query-parameter name read from a deep-link URI.
     */
    private static final String COUPON_ID = "coupon_id";
    private static final String COUPON_MODE = "coupon_mode";
    private static final String USE_COUPON_IMMEDIATELY = "use_coupon_immediately";
    private static final String SELF_REDEEM = "self_redeem";

    /**
     * Values of couponMode that loadByMode recognises; any other value loads nothing.
     */
    private static final int COUPON = 11;
    private static final int HISTORY = 12;

    // 優惠券可使用
    private static final Integer COUPON_CAN_USE = 1;
    // 未到活動時間
    private static final Integer COUPON_NOT_IN_PERIOD = 2;

    @BindView(R.id.titleEmpty)
    View titleEmpty;
    @BindView(R.id.b_back)
    TextView b_back;
    @BindView(R.id.title)
    TextView title;
    // 商品圖
    @BindView(R.id.featureImage)
    ImageView featureImage;
    // 來源 icon
    @BindView(R.id.accessaryImage)
    CircleImageView accessaryImage;
    // 來源名稱
    @BindView(R.id.txvSubTitle1)
    TextView subTitle;
    // 圖文
    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.progressLayout)
    ProgressBar progressLayout;
    // 底部按鈕
    @BindView(R.id.txvBtnBottom)
    protected TextView txvBtnBottom;
    // 按鈕背景
    @BindView(R.id.btnBottom)
    protected LinearLayout btnBottom;
    //商品詳情頁下方 贈送按鈕
    @BindView(R.id.btn_give_coupon)
    RelativeLayout mBtnBottomGive;

    /**
     * Created only for the redeem-type-1 countdown, so it stays null otherwise and onDestroy
     * checks for that.
     */
    private Handler countDownHandler;

    private String couponId;
    private int couponMode;
    private BrandInfo brandInfo;
    private MyCouponInfo myCouponInfo;

    /**
     * 是否立即使用兌換券
     */
    public boolean useCouponImmediately = false;

    /**
     * 倒數剩餘秒數
     * (分 * 60) + 秒
     */
    private double countDownSeconds = 0;

    /**
     * Outstanding requests, added under each callback's class name and removed by the tag reported
     * in onRequestDone.
     */
    private List<String> pendingRequests2 = new ArrayList<>();
    private Runnable countDownRunnable2;

    /**
     * Handles the current-coupon detail response; an empty response leaves myCouponInfo unchanged
     * and builds no view.
     */
    private ResultCallback detailCallback = new ResultCallback<MyCouponDetailResponse>() {
        @Override
        public void onRequestSuccess(MyCouponDetailResponse response) {
            if (!response.isEmpty()) {
                myCouponInfo = response.getData();
                brandInfo = BrandStorage.findBrandById(mContext, myCouponInfo.getBrand_id());
                if(useCouponImmediately) {
                    // Self redeem starts on its own only when opened with the immediate flag, the
                    // coupon is of redeem type 2, and its state is not "before the activity
                    // period".
                    if (myCouponInfo.getRedeem_type() == 2 && !myCouponInfo.getCoupon_states().equals(COUPON_NOT_IN_PERIOD)) {
                        requestSelfRedeem();
                    }
                }
                initView();
            }

        }

        @Override
        public void onRequestDone(String apiTag) {
            // Runs on success and on failure alike, so the progress dialog can close even when the
            // request failed.
            pendingRequests2.remove(apiTag);
            updateWorkStatus();
        }

        @Override
        public void onRequestFailure(boolean showMsg, String status, String msg) {
            Utility2.showDialogIf(mContext, showMsg, msg);
        }
    };

    /**
     * Same flow as detailCallback for history coupons, but it never starts a self redeem.
     */
    private ResultCallback historyCallback = new ResultCallback<MyCouponHistoryDetailResponse>() {
        @Override
        public void onRequestSuccess(MyCouponHistoryDetailResponse response) {
            if (!response.isEmpty()) {
                myCouponInfo = response.getData().getMy_coupon_history_info();
                brandInfo = BrandStorage.findBrandById(mContext, myCouponInfo.getBrand_id());
                initView();
            }
        }

        @Override
        public void onRequestDone(String apiTag) {
            pendingRequests2.remove(apiTag);
            updateWorkStatus();
        }

        @Override
        public void onRequestFailure(boolean showMsg, String status, String msg) {
            Utility2.showDialogIf(mContext, showMsg, msg);
        }
    };

    /**
     * Sets no immediate-use extra, so getData reads the flag as false.
     */
    public static void startForResult(Activity activity, String couponId, int mode, int requestCode) {
        Intent intent = new Intent(activity, MyCouponDetailActivity.class);
        intent.putExtra(COUPON_ID, couponId);
        intent.putExtra(COUPON_MODE, mode);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Pass true for useCouponImmediately to let detailCallback start a self redeem once the detail
     * arrives.
     */
    public static void start(Activity activity, String couponId, int mode, boolean useCouponImmediately) {
        Intent intent = new Intent(activity, MyCouponDetailActivity.class);
        intent.putExtra(COUPON_ID, couponId);
        intent.putExtra(COUPON_MODE, mode);
        intent.putExtra(USE_COUPON_IMMEDIATELY, useCouponImmediately);
        activity.startActivity(intent);
    }

    static String getTag() {
        return TAG;
    }

    /**
     * Picks the analytics screen name and the request from couponMode; getData must have run
     * first.
     */
    private void loadByMode() {
        switch (couponMode) {
            case COUPON:
                sendGAScreenName(R.string.ga_mycoupons_detail);
                requestDetail();
                break;
            case HISTORY:
                sendGAScreenName(R.string.ga_mycoupons_history_detail);
                requestHistoryDetail();
                break;
        }
    }

    /**
     * A URI in the intent takes precedence: only its host is checked, and mode and id are set only
     * if the host matches. Otherwise both come from extras, with COUPON_CAN_USE as the mode
     * default.
     */
    private void getData() {
        if (getIntent() != null) {
            Uri uri = null;
            if (getIntent().getData() != null) {
                uri = getIntent().getData();
            }
            if (uri != null) {
                String url = uri.getHost();
                if (url.equals(getString(R.string.host_mycoupon_detail))) {
                    couponMode = COUPON;
                    couponId = uri.getQueryParameter(COUPON_ID);
                }
            } else {
                couponId = getIntent().getStringExtra(COUPON_ID);
                couponMode = getIntent().getIntExtra(COUPON_MODE, COUPON_CAN_USE);
            }
            // Read from extras even on the deep-link path.
            useCouponImmediately = getIntent().getBooleanExtra(USE_COUPON_IMMEDIATELY, false);
            // A SELF_REDEEM extra starts the code request here, before any detail request is sent.
            if (getIntent().getBooleanExtra(SELF_REDEEM, false)) {
                requestSelfRedeem();
            }
            Utility2.logString(TAG, "couponId:" + couponId);
        }
    }

    /**
     * The progress dialog stays up until detailCallback reports completion and the pending list is
     * empty.
     */
    private void requestDetail() {
        showProgressDialog();
        pendingRequests2.add(detailCallback.getClass().getName());
        ApiClient.getInstance().requestMyCouponDetail(
                new MyCouponDetailBody(couponId),
                new CallbackSubscriber<>(mContext, detailCallback));
    }

    private void requestHistoryDetail() {
        showProgressDialog();
        pendingRequests2.add(historyCallback.getClass().getName());
        ApiClient.getInstance().requestMyCouponHistoryDetail(
                new MyCouponHistoryDetailBody(couponId),
                new CallbackSubscriber<>(mContext, historyCallback));
    }


    /**
     * Dereferences myCouponInfo and brandInfo without null checks, so a successful response and a
     * brand found by BrandStorage must come first.
     */
    private void initView() {
        Utility2.loadImageCropped(mContext, myCouponInfo.getFeature_detail_image().getUrl(), featureImage, progressLayout);
        title.setText(myCouponInfo.getTitle());
        subTitle.setText(brandInfo.getName());
        subTitle.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.img_common_detail_store_n), null, null, null);

        // 可使用
        if (myCouponInfo.getCoupon_states().equals(COUPON_CAN_USE)) {
            // The give button is shown only for usable coupons.
            mBtnBottomGive.setVisibility(View.VISIBLE);
            mBtnBottomGive.setOnClickListener(view -> btnCouponGive());
            txvBtnBottom.setTextColor(mContext.getResources().getColor(R.color.white));
            txvBtnBottom.setText(getString(R.string.mycoupondetail_use));
            btnBottom.setBackgroundColor(mContext.getResources().getColor(R.color.colorPrimaryDark));
            btnBottom.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    useCoupon();
                }
            });
        } else {
            // Countdown branch for redeem type 1 with a countdown time, e.g. minute "2" and second
            // "30" give 2*60+30 = 150 seconds. If either string fails to parse, the count becomes
            // 0 and the first tick shows time up.
            if (myCouponInfo.getRedeem_type() == 1 && myCouponInfo.getCoupon_countdown_time() != null) {
                try {
                    double countDownMinuteAsDouble = (double) Integer.valueOf(myCouponInfo.getCoupon_countdown_time().getMinute());
                    int countDownSecondAsDouble = Integer.valueOf(myCouponInfo.getCoupon_countdown_time().getSecond());
                    countDownSeconds = countDownMinuteAsDouble * 60 + countDownSecondAsDouble;
                } catch (Exception e) {
                    countDownSeconds = 0;
                }

                countDownHandler = new Handler();
                countDownRunnable2 = new Runnable() {
                    @Override
                    public void run() {
                        // Each tick splits the remaining seconds: 150 gives floor(150/60) = 2 and
                        // 150-120 = 30, shown as 2 and 30. It then drops to 149 and reposts itself
                        // one second later, until the count reaches 0.
                        if (countDownSeconds > 0) {
                            // 倒數開始
                            double countDownMinute = Math.floor(countDownSeconds / 60);
                            double countDownSecond = countDownSeconds - (countDownMinute * 60);
                            mTxvCardCountDownTime.setText(getString(R.string.mycoupondetail_countdowntime, (int) countDownMinute,
                                    (int) countDownSecond));
                            txvBtnBottom.setText(getString(R.string.mycoupondetail_countdowntime, (int) countDownMinute,
                                    (int) countDownSecond));
                            // The bottom button is made unclickable on each tick, and the time-up
                            // branch does not restore it.
                            btnBottom.setClickable(false);
                            countDownSeconds = countDownSeconds - 1;
                            countDownHandler.postDelayed(countDownRunnable2, 1000);
                        } else {
                            // 倒數停止
                            mTxvCardCountDownTime.setText(getString(R.string.mycoupondetail_timeup));
                            txvBtnBottom.setText(getString(R.string.mycoupondetail_timeup));
                            // Removes any still-queued tick so the timer stops at zero.
                            countDownHandler.removeCallbacks(countDownRunnable2);
                        }
                    }
                };
                countDownHandler.post(countDownRunnable2);
            } else if (myCouponInfo.getRedeem_type() == 2) {
                txvBtnBottom.setText(myCouponInfo.getCoupon_states_name());
                if (!myCouponInfo.getCoupon_states().equals(COUPON_NOT_IN_PERIOD)) {
                    if (!FunctionPrefs.getMycouponRestore(mContext).equals("false")) {
                        //  在兌換時間開放，有還原次數
                        txvBtnBottom.setTextColor(mContext.getResources().getColor(R.color.white));
                        btnBottom.setBackgroundColor(mContext.getResources().getColor(R.color.colorPrimaryDark));
                        btnBottom.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                showCardLayout();
                            }
                        });
                    } else {
                        // 在兌換時間開放，無還原次數
                        txvBtnBottom.setTextColor(mContext.getResources().getColor(R.color.text));
                        btnBottom.setBackgroundColor(mContext.getResources().getColor(R.color.btn_cancel));
                    }
                } else {
                    txvBtnBottom.setTextColor(mContext.getResources().getColor(R.color.text));
                    btnBottom.setBackgroundColor(mContext.getResources().getColor(R.color.btn_cancel));
                }
            } else {
                // Any other redeem type or state shows the state name on a grey, listener-free
                // button.
                txvBtnBottom.setText(myCouponInfo.getCoupon_states_name());
                txvBtnBottom.setTextColor(mContext.getResources().getColor(R.color.text));
                btnBottom.setBackgroundColor(mContext.getResources().getColor(R.color.btn_cancel));
            }
        }
        // Requires the brand's icons and accessory image to be present.
        Utility2.setupAvatar(mContext, accessaryImage, brandInfo.getIcons().getAccessary_image().getUrl());
        Utility2.loadHtmlContent(mContext, webView, myCouponInfo.getContent());

    }

    /**
     * Acts only on usable coupons. Type 1 asks for confirmation with the countdown minutes in the
     * message; type 2 redeems at once.
     */
    private void useCoupon() {
        if (myCouponInfo.getCoupon_states().equals(COUPON_CAN_USE)) {
            switch (myCouponInfo.getRedeem_type()) {
                case 1:
                    try {
                        String msg = getString(R.string.mycoupondetail_a_msg,
                                brandInfo.getName(),
                                myCouponInfo.getCoupon_countdown_time().getMinute());
                        showConfirmDialog(mContext,
                                getString(R.string.g_hint),
                                msg,
                                getString(R.string.mycoupondetail_a_ok),
                                getString(R.string.mycoupondetail_a_cancel));
                    } catch (Exception e) {
                        // 無倒數時間資料時不顯示確認視窗
                    }
                    break;
                case 2:
                    requestSelfRedeem();
                    break;
            }
        }

    }

    /**
     * Closes the progress dialog only when no other request is still in flight.
     */
    private void updateWorkStatus() {
        if (pendingRequests2.isEmpty()) {
            // check if still fetching other data
            dismissProgressDialog();
        }
    }

    /**
     * 自行兌換時，確認彈跳窗
     */
    public void showConfirmDialog(final Activity activity, String title, String msg, String okText, String cancelText) {
        // Built by hand on each call instead of reused, so each confirmation gets fresh listeners
        // bound to this dialog.
        final Dialog dialog = new Dialog(activity, R.style.MyDialog);
        View view = View.inflate(activity, R.layout.view_dialog, null);
        TextView dialogTitle = (TextView) view.findViewById(R.id.dialogTitle);
        TextView dialogMessage = (TextView) view.findViewById(R.id.dialogMessage);
        TextView dialogSubMessage = (TextView) view.findViewById(R.id.dialogSubMessage);
        CardView btnOk = (CardView) view.findViewById(R.id.btnOk);
        CardView btnCancel = (CardView) view.findViewById(R.id.btnCancel);
        TextView dialogOk = (TextView) view.findViewById(R.id.dialogOk);
        TextView dialogCancel = (TextView) view.findViewById(R.id.dialogCancel);

        // Starts the redeem request, which shows its own progress dialog, then closes the
        // confirmation.
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestSelfRedeem();
                dialog.dismiss();
            }
        });

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialogTitle.setText(title);
        dialogMessage.setText(msg);
        dialogOk.setText(okText);
        dialogCancel.setText(cancelText);
        dialogSubMessage.setVisibility(View.GONE);

        dialog.setContentView(view);
        // Not cancelable, so only the two buttons can close it.
        dialog.setCancelable(false);

        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Width is 90% of the screen, e.g. 1080 px gives 972.
        lp.width = (int) (AndroidUtils.getScreenWidth(activity) * 0.9);
        dialogWindow.setAttributes(lp);
        dialog.show();

    }

    public String getCouponId() {
        return couponId;
    }

    /**
     * Returns to the coupon list: CLEAR_TOP removes activities above an existing list instance and
     * SINGLE_TOP reuses it rather than creating a new one.
     */
    @OnClick(R.id.b_back)
    void back() {
        Intent intent = new Intent(mContext, MyCouponListActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        finish();
    }

    public MyCouponInfo getMyCouponInfo() {
        return myCouponInfo;
    }

    /**
     * Casts mContext back to this class to read the coupon id, so mContext must be this activity.
     * Callable from getData before any detail has loaded.
     */
    protected void requestSelfRedeem() {
        showProgressDialog();
        pendingRequests2.add(codeCallback.getClass().getName());
        ApiClient.getInstance().requestMyCouponCode(
                new MyCouponCodeBody(((MyCouponDetailActivity) mContext).getCouponId()),
                new CallbackSubscriber<>(mContext, codeCallback));
    }

    /**
     * On success it passes the redeem code and coupon data to the inherited setCouponCode and
     * bindCouponInfo, then opens the card layout. Redeem type 1 also sets the list screen's static
     * isExchanged flag.
     */
    private ResultCallback codeCallback = new ResultCallback<MyCouponCodeResponse>() {
        @Override
        public void onRequestSuccess(MyCouponCodeResponse response) {
            if (!response.isEmpty()) {
                MyCouponInfo detail = response.getData().getMy_coupon_info();
                setCouponCode(response.getData().getRedeem_code());
                bindCouponInfo(detail, response.getData().getCoupon_extra_info());
                switch (detail.getRedeem_type()) {

                    case 1:
                        MyCouponListActivity.isExchanged = true;
                        showCardLayout();
                        break;
                    case 2:
                        showCardLayout();
                        break;
                }

            }
        }

        @Override
        public void onRequestDone(String apiTag) {
            pendingRequests2.remove(apiTag);
            updateWorkStatus();
        }

        @Override
        public void onRequestFailure(boolean showMsg, String status, String msg) {
            Utility2.showDialogIf(mContext, showMsg, msg);
        }
    };

    @Override
    protected int getContentView() {
        return R.layout.activity_mycoupon_detail;
    }

    /**
     * Back closes the member card first, then the coupon card, and only then returns to the list.
     */
    @Override
    public void onBackPressed() {
        if (memberCardLayout != null && memberCardLayout.getVisibility() == View.VISIBLE) {
            memberCardLayout.setVisibility(View.GONE);
        } else if (mCardLayout.getVisibility() == View.VISIBLE) {
            mCardLayout.setVisibility(View.GONE);
        } else {
            back();
        }
    }

    /**
     * getData must precede loadByMode, because the mode and coupon id come from the intent.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Utility2.setupStatusBarText(mContext, b_back);

        isStatusBarTranslucent = true;
        getData();
        loadByMode();
    }

    /**
     * Removes pending countdown ticks so the runnable does not update views after the activity is
     * destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (countDownHandler != null) {
            countDownHandler.removeCallbacks(countDownRunnable2);
        }
    }

}
