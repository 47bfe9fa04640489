/*
 * Abstract base activity that shows a coupon as a member card and lets the user redeem it or give
 * it away. bindCouponInfo sizes the card and, by redeem type, either runs a Handler countdown or
 * draws the QR code and barcode for couponCode. bindSelfRedeem replaces that view with a QR code
 * built from the coupon's extra info and a CountDownTimer. The button handlers open dialogs that
 * collect an account or auth code and send an ApiClient request. Every request records its
 * callback class name in pendingRequests, and the progress dialog closes only once that list is
 * empty again. The code casts mContext to MyCouponDetailActivity, so it must run inside that
 * activity, and setCouponCode must be called before a QR-type coupon is bound.
 */
package com.ixvovo.app.member.coupon;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.amo.app.R;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.linkwish.util.AndroidUtils;
import com.ixvovo.app.ConfigPrefs;
import com.ixvovo.app.FunctionPrefs;
import com.ixvovo.app.MyApplication;
import com.ixvovo.app.api.ApiClient;
import com.ixvovo.app.member.MemberCardActivity;
import com.ixvovo.app.model.backend.coupon.mycoupon.CouponExtraInfo;
import com.ixvovo.app.model.backend.coupon.mycoupon.MyCouponGiveBody;
import com.ixvovo.app.model.backend.coupon.mycoupon.MyCouponGiveResponse;
import com.ixvovo.app.model.backend.coupon.mycoupon.MyCouponInfo;
import com.ixvovo.app.model.backend.coupon.mycoupon.SelfRedeemBody;
import com.ixvovo.app.model.backend.coupon.mycoupon.SelfRedeemResponse;
import com.ixvovo.app.model.backend.member.CardList;
import com.ixvovo.app.model.backend.member.GetCardInfoResponse;
import com.ixvovo.app.ui.ImageLoader;
import com.ixvovo.app.util.BarcodeBitmapHelper;
import com.ixvovo.app.util.Utility2;
import com.ixvovo.app.util.Utility2.MessageDialog;

import de.hdodenhof.circleimageview.CircleImageView;

import app.net.CallbackSubscriber;
import app.net.ResultCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * Uses mContext, expectWidth, windowWidth, windowHeight, getBarcodeFormat and the progress-dialog
 * and analytics helpers inherited from MemberCardActivity.
 */
public abstract class MyCouponCodeActivity extends MemberCardActivity {

    private static final String TAG = MyCouponCodeActivity.class.getSimpleName();
    /**
     * These three type strings are the only values buildRedeemCode matches against
     * CouponExtraInfo.getType().
     */
    private static final String PROMOTION = "promotion";
    private static final String GIFT = "gift";
    private static final String PDT_PROMOTION = "pdt_promotion";

    /**
     * bindCouponInfo handles the countdown and QR values only; REDEEM_TYPE_SELF_REDEEM has no case
     * there, so it leaves both views untouched.
     */
    public static final int REDEEM_TYPE_COUNTDOWN = 1;
    public static final int REDEEM_TYPE_QRCODE = 2;
    public static final int REDEEM_TYPE_SELF_REDEEM = 3;

    @BindView(R.id.cardLayout)
    protected RelativeLayout mCardLayout;
    @BindView(R.id.imgTopLayout)
    RelativeLayout mImgTopLayout;
    @BindView(R.id.imgCenterLayout)
    RelativeLayout mImgCenterLayout;
    @BindView(R.id.imgBottomLayout)
    RelativeLayout mImgBottomLayout;
    @BindView(R.id.circleImage)
    CircleImageView mAccessaryImage;
    @BindView(R.id.cardBottomLogo)
    ImageView mCardBottomLogo;
    @BindView(R.id.txvCardName)
    TextView mTxvCardName;
    @BindView(R.id.txvCardLevelName)
    TextView mTxvCardLevelName;
    @BindView(R.id.txvCardNote)
    TextView mTxvCardNote;
    @BindView(R.id.txvCardCountDownTime)
    TextView mTxvCardCountDownTime;
    @BindView(R.id.selfRedeemCodeView)
    LinearLayout mSelfRedeemCodeView;
    @BindView(R.id.qrcodeView)
    LinearLayout mQrcodeView;
    @BindView(R.id.cardQrcode)
    ImageView mCardQrcode;
    @BindView(R.id.txvCode)
    TextView mTxvCode;
    @BindView(R.id.cardBarcode)
    ImageView mCardBarcode;
    @BindView(R.id.cardBarcode2)
    ImageView mCardBarcode2;
    @BindView(R.id.txvCode2)
    TextView mTxvCode2;
    @BindView(R.id.btnCouponDetail)
    TextView mBtnCouponDetail;
    @BindView(R.id.btnCouponGive)
    TextView mBtnCouponGive;
    @BindView(R.id.btnSelfRedeem)
    TextView mBtnSelfRedeem;
    @BindView(R.id.countDownView)
    LinearLayout mCountDownView;

    /**
     * Created in onCreate, so neither bind method may run before onCreate.
     */
    private BarcodeBitmapHelper barcodeGenerator;
    /**
     * Set through setCouponCode and encoded by showBarcodes; a null value reaches the encoder
     * unchanged.
     */
    private String couponCode;
    /**
     * Used only by bindSelfRedeem, which cancels the previous timer before starting a new one so
     * two timers never write the same text.
     */
    private CountDownTimer countDownTimer;
    /**
     * A double, yet it only ever holds whole seconds: it starts from minutes times 60 plus seconds
     * and drops by 1 on each tick.
     */
    private double remainingSeconds = 0;
    /**
     * The handler and its runnable drive the countdown started in bindCouponInfo; bindSelfRedeem
     * clears all of the handler's callbacks to stop it.
     */
    private Handler handler;
    private Runnable countDownRunnable;
    private CardList cardList;


    /**
     * A list, not a set, so two identical requests in flight add two entries, and each
     * onRequestDone removes only one entry equal to its tag.
     */
    private List<String> pendingRequests = new ArrayList<>();
    /**
     * Shared by the give and self-redeem buttons; each click replaces the previous dialog.
     */
    private MessageDialog accountDialog;
    private MessageDialog giveDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must be created here because showBarcodes and createQrCodeView dereference it.
        barcodeGenerator = new BarcodeBitmapHelper();
    }

    /**
     * Joins the coupon fields into a string with the markers %2, %3 and %4; the first item in the
     * commodity list supplies the item number and price.
     */
    private String buildRedeemCode(CouponExtraInfo couponExtraInfo) {
        List<CouponExtraInfo.CommodityPromotionBean> commodityPromotionList = couponExtraInfo.getCommodity_promotion();

        String externalCode = couponExtraInfo.getRedeem_code();
        String minCount = couponExtraInfo.getMin_consume();
        int discount = couponExtraInfo.getDiscount_amount();

        String itemNo = "";
        int itemPrice = 0;
        // With an empty list the item number stays "" and the price 0, so gift codes end in
        // "%3%40".
        if (commodityPromotionList.size() > 0) {
            itemNo = commodityPromotionList.get(0).getCommodity_no();
            itemPrice = commodityPromotionList.get(0).getPromotion_amount();
        }

        String redeemCode = "";
        // A type other than the three constants leaves the result as "", and a null type makes the
        // string switch throw a NullPointerException.
        switch (couponExtraInfo.getType()) {
            case GIFT:
                // Example: redeem code "R9", item "P1", price 50 gives "1A%2R9%3P1%450"; the
                // promotion case puts min consume and discount in those two slots.
                redeemCode = "1A%2" + externalCode + "%3" + itemNo + "%4" + itemPrice;
                break;
            case PROMOTION:
                redeemCode = "1B%2" + externalCode + "%3" + minCount + "%4" + discount;
                break;
            case PDT_PROMOTION:
                redeemCode = "1C%2" + externalCode + "%3" + itemNo + "%4" + itemPrice;
                break;
        }
        return redeemCode;
    }

    /**
     * OK closes the dialog and sends the give request for the entered account, and Cancel only
     * closes it.
     */
    private void showGiveDialog(final String couponName, final String account) {
        giveDialog = Utility2.createDialog(mContext);
        giveDialog.getTitle().setText(getString(R.string.mycoupondetail_a_givetip, couponName, account));
        // The tips text from ConfigPrefs appears only when it is non-empty; otherwise the message
        // row is removed from the layout.
        if (!TextUtils.isEmpty(ConfigPrefs.getCouponGiveTips(mContext))) {
            giveDialog.getMessage().setText(ConfigPrefs.getCouponGiveTips(mContext));
            giveDialog.getMessage().setVisibility(View.VISIBLE);
        } else {
            giveDialog.getMessage().setVisibility(View.GONE);
        }
        giveDialog.getCancelButton().setVisibility(View.VISIBLE);
        giveDialog.getInput().setVisibility(View.GONE);
        giveDialog.getOkButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                giveDialog.dismiss();
                requestCouponGive(account);
            }
        });
        giveDialog.getCancelButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                giveDialog.getDialog().dismiss();
            }
        });
    }

    /**
     * 顯示QRCode/1D Barcode
     */
    private void showBarcodes() {
        // Each encoding has its own try, so a QR failure still lets the barcode render; a failed
        // view keeps its earlier image.
        try {
            mCardQrcode.setImageBitmap(barcodeGenerator.encodeBitmapFitted(couponCode, BarcodeFormat.QR_CODE,
                    expectWidth, windowWidth, expectWidth));
        } catch (WriterException e) {
            e.printStackTrace();
        }
        try {
            mCardBarcode.setImageBitmap(barcodeGenerator.encodeBitmap(couponCode, getBarcodeFormat(), windowWidth, windowHeight));
        } catch (WriterException e) {
            e.printStackTrace();
        }

        // The raw code text is shown even when both encodings failed.
        mTxvCode.setText(couponCode);
    }

    /**
     * 產生 Self Redeem Code
     */
    private ImageView createQrCodeView(String code) {
        // Inflated without a parent, so the caller must add it to a container, as bindSelfRedeem
        // does.
        ImageView qrCode = (ImageView) LayoutInflater.from(mContext).inflate(R.layout.view_barcode, null, false);
        try {
            qrCode.setImageBitmap(barcodeGenerator.encodeBitmapFitted(code, BarcodeFormat.QR_CODE, expectWidth, windowWidth, expectWidth));
        } catch (WriterException e) {
            e.printStackTrace();
        }
        return qrCode;
    }

    /**
     * 顯示厭惡感圖片
     */
    public static void setAccessaryImage(final Activity activity, final CircleImageView imageView, String accessaryImageUrl) {

        // Example: a 1080 px screen gives imageSize (int)(130*1080/640) = 219 and margin -219/2 =
        // -109.
        final float screenWidth = AndroidUtils.getScreenWidth(activity);

        int imageSize = (int) (130 * screenWidth / 640F);
        int margin = -imageSize / 2;

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The negative top margin, combined with BELOW imgCenterLayout, pulls the image up by half
        // its size so it straddles that layout's bottom edge.
        params.setMargins(0, margin, 0, 0);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        params.addRule(RelativeLayout.BELOW, R.id.imgCenterLayout);

        imageView.setLayoutParams(params);

        // Both callbacks apply the same square size, so the image ends up 219 px square on success
        // or failure and not at WRAP_CONTENT.
        ImageLoader.loadImageNoPlaceholderCallback(activity, imageView, accessaryImageUrl, new ImageLoader.ImageLoadCallback() {
            @Override
            public void onFailed() {
                imageView.getLayoutParams().height = (int) (screenWidth * 130 / 640F);
                imageView.getLayoutParams().width = (int) (screenWidth * 130 / 640F);
            }

            @Override
            public void onSuccess() {
                imageView.getLayoutParams().height = (int) (screenWidth * 130 / 640F);
                imageView.getLayoutParams().width = (int) (screenWidth * 130 / 640F);
            }
        });
    }

    public void setCouponCode(String couponCode) {
        this.couponCode = couponCode;
    }

    /**
     * Called from each callback's onRequestDone after its tag is removed; the dialog stays while
     * any other request is pending.
     */
    private void updateWorkStatus() {
        if (pendingRequests.isEmpty()) {
            dismissProgressDialog();
        }
    }

    protected void showCardLayout() {
        mCardLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Example: a 1080 px screen gives screenWidth 972, top 972*6/29 = 201, center 972 and bottom
     * 972*8/29 = 268, all by integer division.
     */
    protected void bindCouponInfo(MyCouponInfo myCouponInfo, CouponExtraInfo couponExtraInfo) {
        int screenWidth = (int) (AndroidUtils.getScreenWidth(mContext) * 0.9);
        mImgTopLayout.getLayoutParams().height = screenWidth * 6 / 29;
        mImgCenterLayout.getLayoutParams().height = screenWidth;
        mImgBottomLayout.getLayoutParams().height = screenWidth * 8 / 29;
        setAccessaryImage(mContext, mAccessaryImage, myCouponInfo.getFeature_code_image().getUrl());
        mCardBottomLogo.setVisibility(View.VISIBLE);
        mCardBottomLogo.setImageResource(R.mipmap.img_card_logo_n_n);
        mTxvCardName.setText(myCouponInfo.getTitle());

        // State 1 shows the redeem start-to-end range; any other state shows a single state time.
        if (myCouponInfo.getCoupon_states() == 1) {
            mTxvCardLevelName.setText(getString(R.string.mycouponlist_limit,
                    myCouponInfo.getCoupon_states_time_title(), myCouponInfo.getRedeem_start_date(), myCouponInfo.getRedeem_end_date()));
        } else {
            mTxvCardLevelName.setText(getString(R.string.mycouponlist_history_limit,
                    myCouponInfo.getCoupon_states_time_title(), myCouponInfo.getCoupon_states_time()));
        }
        // From KitKat on, the top padding is the status-bar height plus 12dp; older devices get a
        // fixed 28dp.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            mCardLayout.setPadding(0, MyApplication.getStatusBarHeight() + Utility2.dpToPx(12, mContext), 0, 0);
        } else {
            mCardLayout.setPadding(0, Utility2.dpToPx(28, mContext), 0, 0);
        }

        switch (myCouponInfo.getRedeem_type()) {
            case REDEEM_TYPE_COUNTDOWN:
                sendGAScreenName(R.string.ga_mycoupons_time);
                mBtnCouponDetail.setVisibility(View.VISIBLE);

                mQrcodeView.setVisibility(View.GONE);
                mCountDownView.setVisibility(View.VISIBLE);

                // A null countdown object or non-numeric minute or second text throws, leaves
                // totalSeconds at 0, and the first tick then shows time-up.
                double totalSeconds = 0l;
                try {
                    totalSeconds = Integer.valueOf(myCouponInfo.getCoupon_countdown_time().getMinute()) * 60 + Integer.valueOf(myCouponInfo.getCoupon_countdown_time().getSecond());
                } catch (Exception e) {
                    totalSeconds = 0;
                }
                remainingSeconds = totalSeconds;
                handler = new Handler();
                countDownRunnable = new Runnable() {
                    @Override
                    public void run() {
                        // Example: 125 seconds gives minutes 2.083, floor 2 and secRemainder 5,
                        // shown as 2 and 5, and it also blocks clicks on the host's bottom button.
                        if (remainingSeconds > 0) {
                            double minutes = remainingSeconds / 60.0;
                            double minRemainder = Math.floor(minutes);
                            double secRemainder = remainingSeconds - 60.0 * minRemainder;
                            mTxvCardCountDownTime.setText(getString(R.string.mycoupondetail_countdowntime, (int) minRemainder, (int) secRemainder));
                            ((MyCouponDetailActivity)mContext).txvBtnBottom.setText(getString(R.string.mycoupondetail_countdowntime, (int) minRemainder, (int) secRemainder));
                            ((MyCouponDetailActivity)mContext).btnBottom.setClickable(false);
                            remainingSeconds--;
                            // The runnable reposts itself every 1000 ms until remainingSeconds
                            // reaches 0.
                            handler.postDelayed(countDownRunnable, 1000);
                        } else {
                            mTxvCardCountDownTime.setText(getString(R.string.mycoupondetail_timeup));
                            ((MyCouponDetailActivity)mContext).txvBtnBottom.setText(getString(R.string.mycoupondetail_timeup));
                            handler.removeCallbacks(countDownRunnable);
                        }
                    }
                };
                // The first tick runs without delay, so the time appears as soon as the card is
                // bound.
                handler.post(countDownRunnable);
                break;
            case REDEEM_TYPE_QRCODE:
                sendGAScreenName(R.string.ga_mycoupons_qr);
                mBtnCouponDetail.setVisibility(View.VISIBLE);
                // The give button appears only when the preference is exactly "true".
                if (FunctionPrefs.getCouponGive(mContext).equals("true")) {
                    mBtnCouponGive.setVisibility(View.VISIBLE);
                } else {
                    mBtnCouponGive.setVisibility(View.GONE);
                }

                // A manually redeemed coupon skips the QR view and barcodes, leaving both views as
                // they were.
                if (!myCouponInfo.isManually_redeemed()) {
                    mQrcodeView.setVisibility(View.VISIBLE);
                    mCountDownView.setVisibility(View.GONE);
                    showBarcodes();
                }
                break;
        }
    }

    /**
     * Runs after a successful self-redeem response and can run more than once, so it resets every
     * view it changes.
     */
    protected void bindSelfRedeem(MyCouponInfo myCouponInfo, CouponExtraInfo couponExtraInfo) {
        // Stops the Handler countdown from bindCouponInfo so it cannot overwrite the timer text
        // set below.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        // Once a coupon is manually redeemed, neither self-redeem nor giving is offered.
        mBtnSelfRedeem.setVisibility(myCouponInfo.isManually_redeemed() ? View.GONE : View.VISIBLE);
        mBtnCouponGive.setVisibility(myCouponInfo.isManually_redeemed() ? View.GONE : View.VISIBLE);
        mBtnCouponDetail.setVisibility(View.VISIBLE);
        mQrcodeView.setVisibility(View.GONE);
        mCountDownView.setVisibility(View.VISIBLE);
        mSelfRedeemCodeView.setVisibility(View.VISIBLE);
        // Clears the earlier QR image so repeated binds do not stack codes.
        mSelfRedeemCodeView.removeAllViews();
        ((MyCouponDetailActivity) mContext).btnBottom.setBackgroundColor(ContextCompat.getColor(mContext, R.color.colorPrimaryDark));
        ((MyCouponDetailActivity) mContext).txvBtnBottom.setTextColor(mContext.getResources().getColor(R.color.white));

        ((MyCouponDetailActivity) mContext).btnBottom.setOnClickListener((v) -> showCardLayout());

        /**
         * 組字串帶入
         */

        String selfRedeemCode = buildRedeemCode(couponExtraInfo);
        mSelfRedeemCodeView.addView(createQrCodeView(selfRedeemCode));

        // If parsing fails, seconds stays 0 and the CountDownTimer finishes at once, showing
        // time-up.
        int seconds = 0;
        try {
            seconds = Integer.valueOf(myCouponInfo.getCoupon_countdown_time().getMinute()) * 60 + Integer.valueOf(myCouponInfo.getCoupon_countdown_time().getSecond());
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (countDownTimer != null) countDownTimer.cancel();
        // Example: 125000 ms left gives 125 s, split into 2 minutes and 5 seconds; the inner
        // seconds variable shadows the outer one.
        countDownTimer = new CountDownTimer(seconds * 1000, 1000) {

            public void onTick(long millisUntilFinished) {
                int minutes = (int) (millisUntilFinished / 1000) / 60;
                int seconds = (int) (millisUntilFinished / 1000) % 60;
                mTxvCardCountDownTime.setText(getString(R.string.mycoupondetail_countdowntime, minutes, seconds));
                ((MyCouponDetailActivity) mContext).txvBtnBottom.setText(getString(R.string.mycoupondetail_countdowntime, minutes, seconds));
            }

            public void onFinish() {
                mTxvCardCountDownTime.setText(getString(R.string.mycoupondetail_timeup));
                ((MyCouponDetailActivity) mContext).txvBtnBottom.setText(getString(R.string.mycoupondetail_timeup));
            }
        }.start();
    }

    /**
     * The entry is added before the call, so the matching onRequestDone removal can empty the
     * list.
     */
    protected void requestCouponGive(String account) {
        showProgressDialog();
        pendingRequests.add(giveCallback.getClass().getName());
        ApiClient.getInstance().requestMyCouponGive(new MyCouponGiveBody(((MyCouponDetailActivity) mContext).getCouponId(), account),
                new CallbackSubscriber<>(mContext, giveCallback));
    }

    protected void requestSelfRedeem(String authCode) {
        showProgressDialog();
        pendingRequests.add(selfRedeemCallback.getClass().getName());
        ApiClient.getInstance().requestSelfRedeem(new SelfRedeemBody(((MyCouponDetailActivity) mContext).getCouponId(), authCode),
                new CallbackSubscriber<>(mContext, selfRedeemCallback));
    }

    /**
     * On success, OK closes this activity and sends an analytics click with the coupon title read
     * from the host activity.
     */
    private ResultCallback<MyCouponGiveResponse> giveCallback = new ResultCallback<MyCouponGiveResponse>() {

        @Override
        public void onRequestSuccess(MyCouponGiveResponse response) {
            Utility2.showDialogWithOkListener(mContext, getString(R.string.mycoupondetail_a_success), response.getRm(), new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                    sendGAClick(R.string.ga_anyview, R.string.ga_category_coupon, R.string.ga_action_coupongive, ((MyCouponDetailActivity) mContext).getMyCouponInfo().getTitle());
                }
            });
        }

        @Override
        public void onRequestDone(String tag) {
            pendingRequests.remove(tag);
            updateWorkStatus();
        }

        @Override
        public void onRequestFailure(boolean hasServerResponse, String serverResponseStatus, String errorMessage) {
            // A failed give shows its message in a dialog, while the other callbacks use
            // showDialogIf with the hasServerResponse flag.
            Utility2.showDialog(mContext, getString(R.string.mycoupondetail_a_fail), errorMessage);
        }
    };

    private List<String> cardListRequest=new ArrayList<>();
    private ResultCallback<GetCardInfoResponse> cardInfoCallback = new ResultCallback<GetCardInfoResponse>() {

        @Override
        public void onRequestSuccess(GetCardInfoResponse response) {
            // Stores the card data returned by a card-info request in cardList.
            cardList = response.getData();
        }

        @Override
        public void onRequestDone(String tag) {
            pendingRequests.remove(tag);
            updateWorkStatus();
        }

        @Override
        public void onRequestFailure(boolean hasServerResponse, String serverResponseStatus, String errorMessage) {
            Utility2.showDialogIf(mContext, hasServerResponse, errorMessage);
        }
    };

    private ResultCallback<SelfRedeemResponse> selfRedeemCallback = new ResultCallback<SelfRedeemResponse>() {

        @Override
        public void onRequestSuccess(SelfRedeemResponse response) {
            // An empty response changes nothing; otherwise it flags the list screen as exchanged
            // and rebinds with the returned coupon data.
            if (!response.isEmpty()) {
                MyCouponListActivity.isExchanged = true;
                bindSelfRedeem(response.getData().getMy_coupon_info(), response.getData().getCoupon_extra_info());
            }
        }

        @Override
        public void onRequestDone(String tag) {
            pendingRequests.remove(tag);
            updateWorkStatus();
        }

        @Override
        public void onRequestFailure(boolean hasServerResponse, String serverResponseStatus, String errorMessage) {
            Utility2.showDialogIf(mContext, hasServerResponse, errorMessage);
        }
    };

    /**
     * Hides the card; the bottom button wired in bindSelfRedeem shows it again.
     */
    @OnClick(R.id.btnCouponDetail)
    protected void btnCouponDetail() {
        mCardLayout.setVisibility(View.GONE);
    }

    @OnClick(R.id.btnCouponGive)
    protected void btnCouponGive() {
        try {
            // The OK handler passes the typed account and the coupon title from the host activity
            // on to the confirmation dialog.
            accountDialog = Utility2.createDialog(mContext);
            accountDialog.getTitle().setText(R.string.mycoupondetail_a_account);
            accountDialog.getMessage().setVisibility(View.GONE);
            accountDialog.getCancelButton().setVisibility(View.VISIBLE);
            accountDialog.getInput().setVisibility(View.VISIBLE);
            accountDialog.getOkButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    accountDialog.dismiss();
                    String giveCoupon = ((MyCouponDetailActivity) mContext).getMyCouponInfo().getTitle();
                    String account = accountDialog.getInputText();
                    showGiveDialog(giveCoupon, account);
                }
            });

            accountDialog.getCancelButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    accountDialog.getDialog().dismiss();
                }
            });
        } catch (Exception e) {
            // failures while building the dialog are ignored
        }

    }

    @OnClick(R.id.btnSelfRedeem)
    protected void btnSelfRedeem() {
        // Reuses the accountDialog field, replacing any dialog built by the give button.
        accountDialog = Utility2.createDialog(mContext);
        accountDialog.getTitle().setText(R.string.mycoupondetail_sr_a_title);
        accountDialog.getAboveMessage().setVisibility(View.VISIBLE);
        accountDialog.getAboveMessage().setText(R.string.mycoupondetail_sr_a_msg);
        accountDialog.getMessage().setVisibility(View.GONE);
        accountDialog.getInput().setVisibility(View.VISIBLE);
        accountDialog.getInput().setHint(R.string.mycoupondetail_sr_a_hint);
        accountDialog.getCancelButton().setVisibility(View.VISIBLE);
        // Reads the typed auth code after dismissing and sends it to the self-redeem request as
        // entered, even if empty.
        accountDialog.getOkButton().setOnClickListener(v -> {
            accountDialog.dismiss();
            String authCode = accountDialog.getInputText();
            requestSelfRedeem(authCode);
        });

        accountDialog.getCancelButton().setOnClickListener(v -> accountDialog.getDialog().dismiss());
    }

    @OnClick(R.id.cardClose)
    @Override
    protected void closeMemberCard() {
        // CLEAR_TOP with SINGLE_TOP returns to an existing MyCouponListActivity in the task and
        // removes the activities above it; finish then closes this one.
        Intent intent = new Intent(mContext, MyCouponListActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        finish();
    }
}
