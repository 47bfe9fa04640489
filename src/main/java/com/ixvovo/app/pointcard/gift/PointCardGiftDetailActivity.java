/*
 * Shows one point-card gift fetched by id and lets the member redeem it. onCreate reads the gift
 * and event ids from the launch intent, then loadGiftDetail requests the gift; giftDetailCallback
 * stores giftInfo, looks up brandInfo and calls showGiftDetail to fill the views. When redemption
 * is enabled, the bottom button opens a confirmation dialog whose accept action calls
 * exchangeGift. exchangeCallback then either opens the exchange result screen and finishes, or
 * shows an error dialog that leads to the event page. Both requests share pendingRequests, so the
 * progress dialog stays up until every outstanding request reports done.
 */
package com.ixvovo.app.pointcard.gift;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amo.app.R;
import com.google.gson.Gson;
import com.ixvovo.app.api.ApiClient;
import com.ixvovo.app.member.MemberBaseActivity;
import com.ixvovo.app.model.backend.brand.BrandInfo;
import com.ixvovo.app.model.backend.pointcard.PointCardExchangeBody;
import com.ixvovo.app.model.backend.pointcard.PointCardExchangeResponse;
import com.ixvovo.app.model.backend.pointcard.PointCardGiftDetailBody;
import com.ixvovo.app.model.backend.pointcard.PointCardGiftDetailResponse;
import com.ixvovo.app.model.backend.pointcard.PointCardGiftInfo;
import com.ixvovo.app.pointcard.PointCardDetailActivity;
import com.ixvovo.app.prefs.BrandStorage;
import com.ixvovo.app.ui.ImageLoader;
import com.ixvovo.app.util.Utility2;

import de.hdodenhof.circleimageview.CircleImageView;

import app.net.CallbackSubscriber;
import app.net.ResultCallback;

import java.util.ArrayList;
import java.util.List;

public class PointCardGiftDetailActivity extends MemberBaseActivity {
    private static final String TAG = "PCGiftDetailActivity";
    /**
     * Intent extra keys; launch writes them and getData reads them, so both must use these same
     * constants.
     */
    private static final String GIFT_ID = "GIFT_ID";
    private static final String EVENT_ID = "EVENT_ID";

    private String giftId;
    private String eventId;
    /**
     * Set only by a successful, non-empty detail response; showGiftDetail and showConfirmDialog
     * read these fields, so they must run after that response.
     */
    private PointCardGiftInfo giftInfo;
    private BrandInfo brandInfo;
    /**
     * Holds the dialog most recently shown so the lambda passed when creating it can dismiss it.
     */
    private Utility2.MessageDialog alertDialog;

    @BindView(R.id.featureImage)
    ImageView mFeatureImage;
    @BindView(R.id.accessaryImage)
    CircleImageView accessaryImage;
    @BindView(R.id.publishDate)
    TextView publishDate;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.txvSubTitle1)
    TextView subTitle;
    @BindView(R.id.txvSubTitle2)
    TextView txvGetPointLimit;
    @BindView(R.id.txvSubTitle3)
    TextView txvExchangeLimit;
    @BindView(R.id.progressLayout)
    ProgressBar progressLayout;
    @BindView(R.id.btnBottom)
    LinearLayout btnBottom;
    @BindView(R.id.txvBtnBottom)
    TextView txvBtnBottom;
    @BindView(R.id.b_back)
    TextView b_back;
    @BindView(R.id.webView)
    WebView webView;

    /**
     * Keys of requests still in flight; updateWorkStatus hides the progress dialog only when this
     * list is empty.
     */
    private List<String> pendingRequests = new ArrayList<>();

    private ResultCallback<PointCardGiftDetailResponse> giftDetailCallback = new ResultCallback<PointCardGiftDetailResponse>() {
        @Override
        public void onRequestSuccess(PointCardGiftDetailResponse response) {
            // An empty response leaves giftInfo and brandInfo unset and the views unfilled, but
            // onRequestDone still clears the pending entry.
            if (!response.isEmpty()) {
                giftInfo = response.getData().getPointcard_gift_detail();
                // The brand is resolved from locally stored brands by the gift's brand id rather
                // than from the response.
                brandInfo = BrandStorage.findBrandById(mContext, giftInfo.getBrand_id());
                showGiftDetail();
            }
        }

        @Override
        public void onRequestDone(String requestId) {
            // Removes one matching entry, so with both requests pending the progress dialog stays
            // until the second one reports done.
            pendingRequests.remove(requestId);
            updateWorkStatus();
        }

        @Override
        public void onRequestFailure(boolean showDialog, String request_id, String rm) {
            Utility2.showDialogIf(mContext, showDialog, rm);
        }
    };
    private void loadGiftDetail() {
        // The progress dialog is shown and the key registered before the request starts, so a
        // completion that arrives at once still finds its entry.
        showProgressDialog();
        // The key is the anonymous callback's class name, so detail and exchange keys differ.
        // Repeating the same request adds a duplicate entry, and each done call removes only one.
        pendingRequests.add(giftDetailCallback.getClass().getName());
        ApiClient.getInstance().requestPointCardGiftDetail(
                new PointCardGiftDetailBody(giftId),
                new CallbackSubscriber(mContext, giftDetailCallback)
        );
    }

    /**
     * Builds the intent carrying both ids; the detail request needs giftId, and the error dialog
     * needs eventId.
     */
    public static void launch(Activity activity, String eventId, String giftId) {
        Intent intent = new Intent(activity, PointCardGiftDetailActivity.class);
        intent.putExtra(EVENT_ID, eventId);
        intent.putExtra(GIFT_ID, giftId);
        activity.startActivity(intent);
    }


    private void exchangeGift () {
        showProgressDialog();
        // Uses the same pending-request bookkeeping as loadGiftDetail, keyed by exchangeCallback's
        // class.
        pendingRequests.add(exchangeCallback.getClass().getName());
        ApiClient.getInstance().requestPointCardExchange(
                new PointCardExchangeBody(giftId),
                new CallbackSubscriber(mContext, exchangeCallback)
        );
    }

    /**
     * The positive action opens the point card event page for eventId before it dismisses this
     * dialog.
     */
    private void showErrorDialog(String message) {
        alertDialog = Utility2.showDialogWithCancelTextAndListener(mContext,
                getString(R.string.g_hint), message,
                getString(R.string.pointcardgiftdetail_a_howgetpoint), getString(R.string.pointcardgiftdetail_a_iknow), view -> {
                    PointCardDetailActivity.launch(mContext, eventId
                    );
                    alertDialog.dismiss();
                });
    }

    private void showGiftDetail() {
        // Shows the spinner and hides the image while it loads; both image callbacks hide the
        // spinner and reveal the image, but only success fades it in.
        progressLayout.setVisibility(View.VISIBLE);
        mFeatureImage.setVisibility(View.INVISIBLE);
        ImageLoader.loadDetailImage(mContext, mFeatureImage, giftInfo.getFeature_image().getUrl(), new ImageLoader.ImageLoadCallback() {
            @Override
            public void onFailed() {
                progressLayout.setVisibility(View.GONE);
                mFeatureImage.setVisibility(View.VISIBLE);
            }

            @Override
            public void onSuccess() {
                mFeatureImage.setVisibility(View.VISIBLE);
                progressLayout.setVisibility(View.GONE);
                Utility2.fadeIn(mFeatureImage);
            }
        });
        publishDate.setVisibility(View.GONE);
        title.setText(giftInfo.getTitle());
        subTitle.setText(brandInfo.getName());
        subTitle.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.img_common_detail_store_n),null,null,null);
        txvGetPointLimit.setVisibility(View.VISIBLE);
        txvGetPointLimit.setTextColor(getResources().getColor(R.color.text));
        // getDimension returns pixels, so the unit is COMPLEX_UNIT_PX to stop the size being
        // scaled a second time.
        txvGetPointLimit.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.nav_big_text));
        txvGetPointLimit.setText(
                getString(R.string.pointcardgiftdetail_getpointlimit,
                        giftInfo.getEvent_start_datetime(), giftInfo.getEvent_end_datetime())
        );
        txvExchangeLimit.setVisibility(View.VISIBLE);
        txvExchangeLimit.setTextColor(getResources().getColor(R.color.text));
        txvExchangeLimit.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.nav_big_text));
        txvExchangeLimit.setVisibility(View.VISIBLE);
        txvExchangeLimit.setText(getString(R.string.pointcardgiftdetail_exchangelimit,
                        giftInfo.getRedeem_start_datetime(), giftInfo.getRedeem_end_datetime())
        );
        // Depends on brandInfo having been found in storage, as does the subtitle above.
        Utility2.setupAvatar(mContext, accessaryImage, brandInfo.getIcons().getAccessary_image().getUrl());
        Utility2.loadHtmlContent(mContext, webView, giftInfo.getContent());
        // A click listener is attached only when redemption is enabled; in the disabled branch
        // this method sets none and only greys the button.
        if (giftInfo.isRedeem_button_enable()){
            txvBtnBottom.setTextColor(mContext.getResources().getColor(R.color.white));
            btnBottom.setBackgroundColor(mContext.getResources().getColor(R.color.colorPrimaryDark));
            btnBottom.setOnClickListener(view -> showConfirmDialog());
        }else{
            txvBtnBottom.setTextColor(mContext.getResources().getColor(R.color.text));
            btnBottom.setBackgroundColor(mContext.getResources().getColor(R.color.btn_cancel));
        }
        txvBtnBottom.setText(giftInfo.getRedeem_button_title());
    }

    private void showConfirmDialog() {
        // The confirmation message is formatted with the gift title and its redeem point cost.
        alertDialog = Utility2.showDialogWithCancelTextAndListener(mContext,
                getString(R.string.g_hint), getString(R.string.pointcardgiftdetail_a_msg, giftInfo.getTitle(), giftInfo.getRedeem_points()),
                getString(R.string.pointcardgiftdetail_a_ok), getString(R.string.pointcardgiftdetail_a_cancel), view -> {
                    exchangeGift();
                    alertDialog.dismiss();
                });
    }

    private ResultCallback<PointCardExchangeResponse> exchangeCallback = new ResultCallback<PointCardExchangeResponse>() {
        @Override
        public void onRequestSuccess(PointCardExchangeResponse response) {
            // Branches on the server result code rather than on the transport outcome; failures of
            // the call itself go to onRequestFailure.
            switch (response.getRc()) {
                case 1:
                    if (!response.isEmpty()) {
                        // The history record is serialised to a JSON string with Gson for the
                        // result screen. finish then takes this detail screen off the back stack.
                        PointCardGiftExchangeActivity.launch(
                                mContext,
                                new Gson().toJson(response.getData().getPointcard_history_info()));
                        finish();
                    }
                    break;
                case 100501:
                    // Shows the server's message in the dialog that offers the event page.
                    showErrorDialog(response.getRm());
                    break;
                // Any other code is ignored here, leaving the screen as it is.
                default:
                    break;
            }
        }

        @Override
        public void onRequestDone(String requestId) {
            pendingRequests.remove(requestId);
            updateWorkStatus();
        }

        @Override
        public void onRequestFailure(boolean showDialog, String request_id, String rm) {
            Utility2.showDialogIf(mContext, showDialog, rm);
        }
    };

    private void getData() {
        // If an extra is absent, getStringExtra gives null, and that id is sent as is.
        if (getIntent() != null) {
            giftId = getIntent().getStringExtra(GIFT_ID);
            eventId = getIntent().getStringExtra(EVENT_ID);
            String logText = "mGiftId:" + giftId + "," +
                    "mEventId:" + eventId;
        }
    }

    private void initView() {
        btnBottom.setVisibility(View.VISIBLE);

    }

    /**
     * Called from each callback's onRequestDone; the dialog closes only once nothing is pending.
     */
    private void updateWorkStatus() {
        if (pendingRequests.isEmpty()){
            dismissProgressDialog();
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utility2.setupStatusBarText(mContext, b_back);
        isStatusBarTranslucent = true;
        // getData must come before loadGiftDetail, because the request body is built from giftId.
        getData();
        initView();
        loadGiftDetail();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reports the analytics screen name on every resume, including returns from other screens.
        sendGAScreenName(R.string.ga_pointcard_giftdetail);
    }

    @OnClick(R.id.b_back)
    void back(){
        finish();
    }
}
