/*
 * Shows the detail page of one point-card event, chosen by an event id passed in the launching
 * Intent. onCreate reads that id and then sends one detail request while a progress dialog is
 * shown. On success the callback stores the event, looks up its brand in local brand storage and
 * fills the views. The done callback removes the request from the pending list, and the dialog is
 * dismissed once that list is empty. The static launch method is the entry point: it stores the id
 * under the same extra key that getData reads back.
 */
package com.ixvovo.app.pointcard;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amo.app.R;
import com.ixvovo.app.api.ApiClient;
import com.ixvovo.app.member.MemberCardActivity;
import com.ixvovo.app.model.backend.brand.BrandInfo;
import com.ixvovo.app.model.backend.pointcard.PointCardDetailBody;
import com.ixvovo.app.model.backend.pointcard.PointCardDetailResponse;
import com.ixvovo.app.model.backend.pointcard.PointCardEventInfo;
import com.ixvovo.app.prefs.BrandStorage;
import com.ixvovo.app.ui.ImageLoader;
import com.ixvovo.app.util.Utility2;

import de.hdodenhof.circleimageview.CircleImageView;

import app.net.CallbackSubscriber;
import app.net.ResultCallback;

import java.util.ArrayList;
import java.util.List;

public class PointCardDetailActivity extends MemberCardActivity {

    private static final String TAG = "PointCardDetailActivity";

    /**
     * Extra key shared by launch and getData; if the two disagree, eventId stays null and the
     * request is built without an id.
     */
    private static final String EVENT_ID = "EVENT_ID";

    @BindView(R.id.webView)
    WebView webView;

    @BindView(R.id.b_back)
    TextView b_back;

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

    //兌換期限
    @BindView(R.id.txvSubTitle3)
    TextView txvExchangeLimit;

    @BindView(R.id.progressLayout)
    ProgressBar progressLayout;

    private String eventId;

    /**
     * Keys of requests still in flight. requestData adds a key, onRequestDone removes one, and the
     * progress dialog stays up until the list is empty.
     */
    private List<String> pendingRequests = new ArrayList<>();

    private PointCardEventInfo eventInfo;

    private BrandInfo brandInfo;

    @Override
    protected int getContentView() {
        return R.layout.activity_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utility2.setupStatusBarText(mContext, b_back);
        isStatusBarTranslucent = true;
        // Must run before requestData, because the request body is built from eventId.
        getData();
        requestData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        sendGAScreenName(R.string.ga_pointcard_detail);
    }

    /**
     * Views are filled only when the response is not empty; an empty result leaves the layout as
     * inflated, and the dialog still closes through onRequestDone.
     */
    private ResultCallback requestCallback = new ResultCallback<PointCardDetailResponse>() {
        @Override
        public void onRequestSuccess(PointCardDetailResponse result) {
            if (!result.isEmpty()) {
                eventInfo = result.getData().getPointcard_event_detail();
                // initView reads both eventInfo and brandInfo, so both are assigned before it is
                // called.
                brandInfo = BrandStorage.findBrandById(mContext, eventInfo.getBrand_id());
                initView();
            }
        }

        @Override
        public void onRequestDone(String apiName) {
            // Removal is by apiName, and the dialog is dismissed only when no pending entries
            // remain.
            pendingRequests.remove(apiName);
            updateWorkStatus();
        }

        @Override
        public void onRequestFailure(boolean isDefaultHandling, String apiName, String msg) {
            // Failure only shows a message; the pending list is cleared in onRequestDone, not
            // here.
            Utility2.showDialogIf(mContext, isDefaultHandling, msg);
        }
    };

    private void requestData() {
        showProgressDialog();
        // The pending key is the callback's class name, so the dialog closes only when the apiName
        // handed to onRequestDone matches this string.
        pendingRequests.add(requestCallback.getClass().getName());
        ApiClient.getInstance().requestPointCardDetail(new PointCardDetailBody(eventId), new CallbackSubscriber(mContext, requestCallback));
    }

    @OnClick({R.id.b_back})
    void back() {
        finish();
    }

    private void getData(){
        if (getIntent() != null) {
            eventId = getIntent().getStringExtra(EVENT_ID);
            String logMessage = "mEventId:" + eventId;
        }
    }

    private void initView(){
        // The progress bar shows and the image stays hidden until the load reports back. Both
        // outcomes hide the bar and show the image view, and only success fades it in.
        progressLayout.setVisibility(View.VISIBLE);
        mFeatureImage.setVisibility(View.INVISIBLE);
        ImageLoader.loadDetailImage(mContext, mFeatureImage, eventInfo.getFeature_detail_image().getUrl(), new ImageLoader.ImageLoadCallback() {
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

        // The publish date is not used on this page. The first subtitle shows the brand name with
        // a store icon drawn on its left.
        publishDate.setVisibility(View.GONE);
        title.setText(eventInfo.getTitle());
        subTitle.setText(brandInfo.getName());
        subTitle.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.img_common_detail_store_n), null, null, null);

        txvGetPointLimit.setVisibility(View.VISIBLE);
        txvGetPointLimit.setTextColor(getResources().getColor(R.color.text));
        txvGetPointLimit.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.nav_big_text));
        // Fills the format string with the event's point-collection start and end datetimes, as
        // the backend sends them.
        txvGetPointLimit.setText(getString(R.string.pointcardlist_getpointlimit, eventInfo.getEvent_start_datetime(), eventInfo.getEvent_end_datetime()));

        //兌換期限
        txvExchangeLimit.setVisibility(View.VISIBLE);
        txvExchangeLimit.setTextColor(getResources().getColor(R.color.text));
        txvExchangeLimit.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.nav_big_text));
        txvExchangeLimit.setVisibility(View.VISIBLE);
        // Same styling as the collection line, filled with the redeem start and end datetimes.
        txvExchangeLimit.setText(getString(R.string.pointcardlist_exchangelimit, eventInfo.getRedeem_start_datetime(), eventInfo.getRedeem_end_datetime()));

        Utility2.setupAvatar(mContext, accessaryImage, brandInfo.getIcons().getAccessary_image().getUrl());
        Utility2.loadHtmlContent(mContext, webView, eventInfo.getContent());
    }

    /**
     * Called after each request finishes; with one request, the first completion dismisses the
     * dialog.
     */
    private void updateWorkStatus() {
        if (pendingRequests.isEmpty()) {
            dismissProgressDialog();
        }
    }

    /**
     * Callers use this instead of building the Intent themselves, so the extra key stays private.
     */
    public static void launch(Activity activity, String eventId) {
        Intent intent = new Intent(activity, PointCardDetailActivity.class);
        intent.putExtra(PointCardDetailActivity.EVENT_ID, eventId);
        activity.startActivity(intent);
    }
}
