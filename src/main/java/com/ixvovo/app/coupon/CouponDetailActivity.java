/*
 * Shows one coupon's details and lets a logged-in member redeem it. getData finds the coupon id
 * from a deep-link URI, an Intent extra or a saved preference. A guest is sent to login after the
 * id is saved; otherwise the detail is requested. The detail callback stores the coupon, the
 * response and the matching brand, then initView fills the page and, for an exchangeable coupon,
 * wires the bottom button to a confirmation dialog that starts an exchange request.
 * pendingRequests tracks requests in flight so the shared progress dialog closes only after the
 * last one finishes, and a successful exchange passes the JSON result to CouponExchangeActivity
 * and closes this screen.
 */
package com.ixvovo.app.coupon;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.amo.app.R;
import com.google.gson.Gson;
import com.ixvovo.app.ConfigPrefs;
import com.ixvovo.app.TrackingHelper;
import com.ixvovo.app.api.ApiClient;
import com.ixvovo.app.member.LoginActivity;
import com.ixvovo.app.member.MemberCardActivity;
import com.ixvovo.app.member.MemberLoginActivity;
import com.ixvovo.app.model.backend.brand.BrandInfo;
import com.ixvovo.app.model.backend.coupon.CouponDetail;
import com.ixvovo.app.model.backend.coupon.CouponDetailBody;
import com.ixvovo.app.model.backend.coupon.CouponDetailResponse;
import com.ixvovo.app.model.backend.coupon.CouponExchangeBody;
import com.ixvovo.app.model.backend.coupon.CouponExchangeResponse;
import com.ixvovo.app.model.backend.coupon.mycoupon.CouponMultipleExchangeBody;
import com.ixvovo.app.prefs.BrandStorage;
import com.ixvovo.app.util.MemberPrefs;
import com.ixvovo.app.util.Utility2;
import com.ixvovo.app.web.WebWithContentActivity;

import de.hdodenhof.circleimageview.CircleImageView;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import app.net.CallbackSubscriber;
import app.net.ResultCallback;
import app.webview.OptionsPickerBuilder;

import java.util.ArrayList;
import java.util.List;

public class CouponDetailActivity extends MemberCardActivity {

    private final static String TAG = CouponDetailActivity.class.getSimpleName();
    /**
     * Used both as the Intent extra key and as the deep-link query parameter name.
     */
    private static final String COUPON_ID = "coupon_id";


    @BindView(R.id.accessaryImage)
    CircleImageView accessaryImage;
    @BindView(R.id.progressLayout)
    ProgressBar mProgressLayout;
    @BindView(R.id.featureImage)
    ImageView featureImage;
    @BindView(R.id.txvBtnBottom)
    TextView txvBtnBottom;
    @BindView(R.id.btnBottom)
    LinearLayout btnBottom;
    @BindView(R.id.txvSubTitle1)
    TextView subTitle;
    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.titleEmpty)
    View titleEmpty;
    @BindView(R.id.b_back)
    TextView b_back;
    @BindView(R.id.title)
    TextView title;

    /**
     * These fields are set together in detailCallback and read by initView, the confirm dialogs
     * and the exchange callbacks, so they stay null until a detail response with data arrives.
     */
    private CouponDetail couponDetail;
    private BrandInfo brandInfo;
    private CouponDetailResponse detailResponse;

    private String couponId;
    /**
     * Holds the names of callbacks whose requests are in flight; a repeated request adds the same
     * name again, and List.remove drops one occurrence per completion.
     */
    private List<String> pendingRequests = new ArrayList<>();

    /**
     * Kept in fields so each dialog's own button lambda can dismiss it.
     */
    private Utility2.MessageDialog confirmDialog;
    private Utility2.MessageDialog exchangeErrorDialog;

    @Override
    protected int getContentView() {
        return R.layout.activity_coupon_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utility2.setupStatusBarText(mContext, b_back);
        isStatusBarTranslucent = true;
        // getData either starts the detail request or leaves for login; the views are filled later
        // from the callback, not here.
        getData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        sendGAScreenName(R.string.ga_coupons_detail);
    }

    private void requestDetail() {
        showProgressDialog();

        // The callback's class name is used as the tag; onRequestDone removes the requestTag it
        // receives, so the dialog closes only when that tag equals this name.
        pendingRequests.add(detailCallback.getClass().getName());
        ApiClient.getInstance().requestCouponDetail(new CouponDetailBody(couponId), new CallbackSubscriber(mContext, detailCallback));
    }

    private ResultCallback<CouponDetailResponse> detailCallback = new ResultCallback<CouponDetailResponse>() {
        @Override
        public void onRequestSuccess(CouponDetailResponse response) {
            // An empty response leaves the fields null and the page unfilled; only the progress
            // dialog handling still runs.
            if (!response.isEmpty()) {
                couponDetail = response.getData().getCoupon_detail();
                detailResponse = response;

                // The brand is looked up in local storage by the coupon's brand id; initView reads
                // its name and icon.
                brandInfo = BrandStorage.findBrandById(mContext, couponDetail.getBrand_id());

                initView();
            }
        }

        @Override
        public void onRequestDone(String requestTag) {
            pendingRequests.remove(requestTag);
            updateWorkStatus();
        }

        @Override
        public void onRequestFailure(boolean show, String requestTag, String message) {
            Utility2.showDialogIf(mContext, show, message);
        }
    };

    private void exchange() {
        showProgressDialog();

        pendingRequests.add(exchangeCallback.getClass().getName());
        ApiClient.getInstance().requestCouponExchange(new CouponExchangeBody(couponId),
                new CallbackSubscriber(mContext, exchangeCallback));
    }

    private void exchangeMultiple(int quantity) {
        showProgressDialog();

        pendingRequests.add(multiExchangeCallback.getClass().getName());
        ApiClient.getInstance().requestCouponMultipleExchange(new CouponMultipleExchangeBody(couponId, quantity),
                new CallbackSubscriber(mContext, multiExchangeCallback));
    }

    private ResultCallback<CouponExchangeResponse> exchangeCallback = new ResultCallback<CouponExchangeResponse>() {
        @Override
        public void onRequestSuccess(CouponExchangeResponse response) {
            if (!response.isEmpty()) {

                // couponDetail is available here because the button that leads to an exchange is
                // wired only after a detail response.
                TrackingHelper.trackAction(mContext, couponDetail.getTitle(), couponDetail.getRedeem_start_date(), couponDetail.getRedeem_end_date());

                // The exchange data goes to the next screen as a JSON string, and this screen then
                // finishes.
                CouponExchangeActivity.launch(mContext, new Gson().toJson(response.getData()));
                finish();
            } else if (response.getRc() == 70301) {
                showHowGetPointDialog(response);
            } else {
                Utility2.showDialog(mContext, getString(R.string.g_hint), response.getRm());
            }
        }

        @Override
        public void onRequestDone(String requestTag) {
            pendingRequests.remove(requestTag);
            updateWorkStatus();
        }

        @Override
        public void onRequestFailure(boolean show, String requestTag, String message) {
            Utility2.showDialogIf(mContext, show, message);
        }
    };

    private ResultCallback<CouponExchangeResponse> multiExchangeCallback = new ResultCallback<CouponExchangeResponse>() {
        @Override
        public void onRequestSuccess(CouponExchangeResponse response) {
            if (!response.isEmpty()) {

                TrackingHelper.trackAction(mContext, couponDetail.getTitle(), couponDetail.getRedeem_start_date(), couponDetail.getRedeem_end_date());

                CouponExchangeActivity.launch(mContext, new Gson().toJson(response.getData()));
                finish();
            } else if (response.getRc() == 99) {
                showHowGetPointDialog(response);
            } else {
                Utility2.showDialog(mContext, getString(R.string.g_hint), response.getRm());
            }
        }

        @Override
        public void onRequestDone(String requestTag) {
            pendingRequests.remove(requestTag);
            updateWorkStatus();
        }

        @Override
        public void onRequestFailure(boolean show, String requestTag, String message) {
            Utility2.showDialogIf(mContext, show, message);
        }
    };

    private void showHowGetPointDialog(CouponExchangeResponse response) {
        // The positive button, labelled with the how-to-get-points text, dismisses the dialog,
        // logs the GA screen and opens the points question content from ConfigPrefs in a web page.
        exchangeErrorDialog = Utility2.showDialogWithCancelTextAndListener(mContext, getString(R.string.g_hint), response.getRm(),
                getString(R.string.coupondetail_a_howgetpoint), getString(R.string.coupondetail_a_iknow), view -> {
                    exchangeErrorDialog.dismiss();
                    String title = getString(R.string.serviceqa_point);
                    sendGAScreenName(R.string.ga_point_question);
                    WebWithContentActivity.start(mContext, title, ConfigPrefs.getPointQuestion(mContext), "");
                });
    }

    private void showExchangeConfirm() {
        String msg = "";
        // A paid coupon's message includes its points cost; a free coupon uses a text without
        // points.
        if (!couponDetail.isCoupon_is_free()) {
            msg = getString(R.string.coupondetail_a_msg, couponDetail.getTitle(), couponDetail.getCoupon_points());
        } else {
            msg = getString(R.string.coupondetail_a_exchange, couponDetail.getTitle());
        }
        confirmDialog = Utility2.showDialogWithCancelTextAndListener(mContext, getString(R.string.g_hint), msg,
                getString(R.string.coupondetail_a_ok), getString(R.string.coupondetail_a_cancel), view -> {
                    // The exchange request starts before the dialog is dismissed.
                    exchange();
                    confirmDialog.dismiss();
                });
    }

    private void showMultiExchangeConfirm(int quantity) {
        String msg = "";
        if (!couponDetail.isCoupon_is_free()) {
            // The total is the per-coupon points times the quantity; for example, 30 points and a
            // quantity of 3 give 90 in the message.
            int totalPoints = couponDetail.getCoupon_points_number() * quantity;
            msg = getString(R.string.coupondetail_a_multimsg, couponDetail.getTitle(), String.valueOf(totalPoints), String.valueOf(quantity));
        } else {
            msg = getString(R.string.coupondetail_a_multiexchange, couponDetail.getTitle(), String.valueOf(quantity));
        }
        confirmDialog = Utility2.showDialogWithCancelTextAndListener(mContext, getString(R.string.g_hint), msg,
            getString(R.string.coupondetail_a_ok), getString(R.string.coupondetail_a_cancel), view -> {
                exchangeMultiple(quantity);
                confirmDialog.dismiss();
            });
    }

    private void showQuantityPicker() {
        final List<String> strList = new ArrayList<>();
        int number = 0;
        // Builds the choices 1 to 5 as strings, so option index 0 maps to quantity 1 and index 4
        // maps to 5.
        for (int i = 0 ; i < 5 ; i++) {
            number = i + 1;
            strList.add(String.valueOf(number));
        }
        // Only the first wheel index is used; for example, selecting index 2 parses the entry "3"
        // and asks to confirm an exchange of 3.
        OnOptionsSelectListener loader = (options1, option2, options3, v) -> showMultiExchangeConfirm(Integer.parseInt(strList.get(options1)));

        OptionsPickerBuilder builder = new OptionsPickerBuilder(mContext, loader);
        builder.setCancelListener(null);
        builder.setTitleText(getString(R.string.coupondetail_quantitytitle));
        builder.setSubmitText(getString(R.string.g_ok));
        builder.setCancelText(getString(R.string.g_cancel));


        builder.setSubmitColor(ContextCompat.getColor(mContext, R.color.light_blue));
        builder.setCancelColor(ContextCompat.getColor(mContext, R.color.text));

        builder.setTitleSize(getResources().getDimensionPixelSize(R.dimen.l));
        builder.setSubmitCancelSize(getResources().getDimensionPixelSize(R.dimen.m));
        builder.setContentTextSize(getResources().getDimensionPixelSize(R.dimen.m));
        builder.setLineSpacingMultiplier(1.7f);
        OptionsPickerView<String> mRequest2 = builder.build();
        // A single list gives a picker with one column.
        mRequest2.setPicker(strList);
        mRequest2.show();
    }

    private void getData() {
        if(getIntent() != null){
            Uri request = getIntent().getData();

            // A deep-link URI takes priority; its coupon id is read only when the host matches the
            // coupon-detail host string, and otherwise couponId stays null.
            if(request != null){
                String host = request.getHost();
                if(host.equals(getString(R.string.host_coupon_detail))) couponId = request.getQueryParameter(COUPON_ID);
            }else{
                couponId = getIntent().getStringExtra(COUPON_ID);
                // With no extra, the id saved before login is used, and the preference is then
                // cleared so it is read only once.
                if(couponId == null){
                    couponId = MemberPrefs.getCouponId(mContext);
                    MemberPrefs.setCouponId(mContext, "");
                }
            }
        }

        if(!MemberPrefs.isLoggedIn(mContext)){
            // Keep the coupon id so the detail can be reopened after login
            MemberPrefs.setCouponId(mContext, couponId);

            // Set before LoginActivity starts so the login flow can read which class to return to.
            MemberLoginActivity.mClass = CouponDetailActivity.class;

            LoginActivity.start(mContext);
            // finish followed by return stops here, so no detail request is sent for a guest.
            finish();
            return;
        }

        requestDetail();
    }

    private void initView() {
        Utility2.loadImageCropped(mContext, couponDetail.getFeature_detail_image().getUrl(), featureImage, mProgressLayout);
        title.setText(couponDetail.getTitle());
        subTitle.setText(brandInfo.getName());
        subTitle.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.img_common_detail_store_n), null, null, null);

        // Only an exchangeable coupon gets the highlighted button and a click listener; otherwise
        // the button is greyed out and gets no listener here.
        if (detailResponse.getData().isCoupon_is_can_exchange()) {
            txvBtnBottom.setTextColor(mContext.getResources().getColor(R.color.white));
            btnBottom.setBackgroundColor(mContext.getResources().getColor(R.color.colorPrimaryDark));
            btnBottom.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The points text has Chinese characters and spaces removed before
                    // Long.valueOf; if it is still not a number, the exception is caught and the
                    // exchange flow continues.
                    try {
                        sendGAClickWithValue(R.string.ga_coupons_detail, R.string.ga_category_coupon,
                                R.string.ga_action_exchange, getString(R.string.ga_label_excoupon, couponDetail.getTitle(), couponDetail.getId()), Long.valueOf(Utility2.removeChineseAndSpaces(couponDetail.getCoupon_points())));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // The quantity picker is only enabled for one build flavor
                    if (TextUtils.equals("brandone", "brandtwo") && couponDetail.getExchange_limited() > 1) {
                        showQuantityPicker();
                    } else {
                        showExchangeConfirm();
                    }
                }
            });
        } else {
            txvBtnBottom.setTextColor(mContext.getResources().getColor(R.color.text));
            btnBottom.setBackgroundColor(mContext.getResources().getColor(R.color.btn_cancel));
        }

        // The button label comes from the server in both states.
        txvBtnBottom.setText(detailResponse.getData().getCoupon_exchange_description());

        Utility2.setupAvatar(mContext, accessaryImage, brandInfo.getIcons().getAccessary_image().getUrl());
        Utility2.loadHtmlContent(mContext, webView, couponDetail.getContent());
    }

    @OnClick(R.id.b_back)
    void back(){
        finish();
    }

    public static void launch(Activity callerActivity, String couponId){
        Intent intent = new Intent(callerActivity, CouponDetailActivity.class);
        intent.putExtra(COUPON_ID, couponId);
        callerActivity.startActivity(intent);
    }

    /**
     * Called from every onRequestDone, so the progress dialog stays up while any tracked request
     * remains.
     */
    private void updateWorkStatus() {
        if (pendingRequests.isEmpty()) {
            dismissProgressDialog();
        }
    }
}
