/*
 * Shows the details of one counter. An id arrives from a link's query parameter or an intent
 * extra, one detail request is sent, and the screen is filled once it completes. A progress dialog
 * stays up while pendingRequests is non-empty; the callback stores the returned CounterInfo on
 * success and, when the request is done, removes its entry and lets updateWorkStatus dismiss the
 * dialog and build the views. The call and website buttons read the same stored counterInfo and do
 * nothing useful until it has loaded.
 */
package com.ixvovo.app.brand.counter;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.amo.app.R;
import com.google.android.flexbox.FlexboxLayout;
import com.ixvovo.app.api.ApiClient;
import com.ixvovo.app.member.MemberCardActivity;
import com.ixvovo.app.model.backend.counter.CounterDetailBody;
import com.ixvovo.app.model.backend.counter.CounterDetailResponse;
import com.ixvovo.app.model.backend.counter.CounterInfo;
import com.ixvovo.app.util.Utility2;

import app.net.CallbackSubscriber;
import app.net.ResultCallback;

import java.util.ArrayList;
import java.util.List;

public class CounterDetailActivity extends MemberCardActivity {

    private final static String TAG = CounterDetailActivity.class.getSimpleName();
    /**
     * Extra key written by launch and read by getData when the intent carries no URI.
     */
    private final static String ID = "ID";
    /**
     * Query parameter read from a link URI; it takes precedence over the ID extra.
     */
    private static final String COUNTER_ID = "counter_id";

    @BindView(R.id.flexbox_layout)
    FlexboxLayout mFlexboxLayout;
    @BindView(R.id.btnBottomRight)
    TextView mBtnBottomRight;
    @BindView(R.id.progressLayout)
    ProgressBar mProgressBar;
    @BindView(R.id.featureImage)
    ImageView mFeatureImage;
    @BindView(R.id.txvSubTitle1)
    TextView mFloorAndType;
    @BindView(R.id.txvSubTitle2)
    TextView mTel;
    @BindView(R.id.webView)
    WebView mWebView;
    @BindView(R.id.b_back)
    TextView mBtnBack;
    @BindView(R.id.title)
    TextView mTitle;

    private String counterId;
    private CounterInfo counterInfo;

    /**
     * Names of requests still in flight; the progress dialog is dismissed and the views built only
     * after this becomes empty.
     */
    private List<String> pendingRequests = new ArrayList<>();

    @Override
    protected int getContentView() {
        return R.layout.activity_counter_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utility2.setupStatusBarText(mContext, mBtnBack);
        isStatusBarTranslucent = true;

        // The id has to be read before loadDetail builds the request body from it.
        getData();
        loadDetail();
    }

    @Override
    protected void onResume() {
        super.onResume();
        sendGAScreenName(R.string.ga_counter_detail);
    }

    /**
     * Creates a service tag for the FlexboxLayout.
     *
     * @param text tag text
     */
    private TextView createServiceTag(String text) {
        TextView tv = new TextView(this);
        tv.setText(text);
        tv.setGravity(Gravity.CENTER);
        tv.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
        tv.setBackground(getResources().getDrawable(R.drawable.bg_corner_board_primycolor));
        tv.setPadding(Utility2.dpToPx(8, mContext), Utility2.dpToPx(4, mContext),
                Utility2.dpToPx(8, mContext), Utility2.dpToPx(4, mContext));
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.smaller_text));

        FlexboxLayout.LayoutParams lp = new FlexboxLayout.LayoutParams(
                FlexboxLayout.LayoutParams.WRAP_CONTENT, FlexboxLayout.LayoutParams.WRAP_CONTENT);
        // Right and bottom margins of 8 dp space the tags apart horizontally and between wrapped
        // rows.
        lp.setMargins(0, 0, Utility2.dpToPx(8, mContext), Utility2.dpToPx(8, mContext));
        tv.setLayoutParams(lp);
        return tv;
    }

    private void getData() {
        if (getIntent() == null) {
            finish();
        }
        Uri uri = getIntent().getData();
        // A link URI wins; without one the id comes from the extra set by launch. A URI lacking
        // the parameter leaves counterId null.
        counterId = uri != null ? uri.getQueryParameter(COUNTER_ID) : getIntent().getStringExtra(ID);
        Utility2.logString(TAG, "mId:" + counterId);
    }

    private void loadDetail() {
        showProgressDialog();
        // The callback's class name is recorded so onRequestDone can remove it by the name it
        // receives.
        pendingRequests.add(callback.getClass().getName());
        CounterDetailBody body = new CounterDetailBody(counterId);
        ApiClient.getInstance().requestCounterDetail(body, new CallbackSubscriber(mContext, callback));
    }

    /**
     * Called from updateWorkStatus only when counterInfo is non-null; it also expects the feature
     * image, tel and services values to be present.
     */
    private void initView() {
        Utility2.loadImageCropped(mContext, counterInfo.getFeature_detail_image().getUrl(), mFeatureImage, mProgressBar);
        mTitle.setText(counterInfo.getName());
        mFloorAndType.setText(counterInfo.getFloor_and_type());
        mFloorAndType.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.img_common_detail_store_n), null, null, null);
        mFloorAndType.setGravity(Gravity.CENTER_VERTICAL);
        mTel.setText(Utility2.formatPhoneCall(mContext, counterInfo.getTel().getArea_code(),
                counterInfo.getTel().getNumber(), counterInfo.getTel().getExt()));
        mTel.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.img_common_detail_phone_n), null, null, null);
        mTel.setGravity(Gravity.CENTER_VERTICAL);
        // Clears earlier tags so a repeated call does not duplicate them.
        mFlexboxLayout.removeAllViews();
        for (String service : counterInfo.getServices()) {
            mFlexboxLayout.addView(createServiceTag(service));
        }
        Utility2.loadHtmlContent(mContext, mWebView, counterInfo.getContent());
    }

    public static void launch(Activity activity, String id) {
        Intent launcher = new Intent(activity, CounterDetailActivity.class);
        launcher.putExtra(ID, id);
        activity.startActivity(launcher);
    }

    private void updateWorkStatus() {
        // Acts only once every pending request has reported done; if the request failed or
        // returned no detail, counterInfo stays null and the views are left unfilled.
        if (pendingRequests.isEmpty()) {
            dismissProgressDialog();
            if (counterInfo != null) {
                initView();
            }
        }
    }

    @OnClick(R.id.b_back)
    void back() {
        finish();
    }

    @OnClick(R.id.btnBottomRight)
    void website() {
        if (counterInfo != null) {
            // The dialog helper receives both the website and a message to use when there is no
            // website.
            Utility2.showDialog(mContext, counterInfo.getWebsite(), getString(R.string.brandcounterdetail_a_nowebsitemsg));
        }

    }

    @OnClick(R.id.btnBottomLeft)
    void call() {
        // A missing counterInfo or an empty phone number falls through to the no-data toast;
        // otherwise a confirmation dialog shows the formatted number.
        if (counterInfo != null && !counterInfo.getTel().getNumber().equals("")) {
            Utility2.showDialogWithSubMessageAction(mContext, getString(R.string.g_hint), getString(R.string.brandcounterdetail_a_msg), Utility2.formatPhoneNumber(mContext, counterInfo.getTel().getArea_code(), counterInfo.getTel().getNumber(), counterInfo.getTel().getExt()));
        } else {
            Toast.makeText(this, R.string.g_nodata, Toast.LENGTH_SHORT).show();
        }
    }

    private ResultCallback callback = new ResultCallback<CounterDetailResponse>() {
        @Override
        public void onRequestSuccess(CounterDetailResponse data) {
            // An empty response or a missing detail leaves counterInfo as it was, so initView is
            // skipped later.
            if (!data.isEmpty() && data.getData().getCounter_detail() != null) {
                counterInfo = data.getData().getCounter_detail();
            }
        }

        @Override
        public void onRequestFailure(boolean showDialog, String code, String message) {
            // Whether a dialog appears is decided by the showDialog flag passed in by the network
            // layer.
            Utility2.showDialogIf(mContext, showDialog, message);
        }

        @Override
        public void onRequestDone(String name) {
            // Removing the entry before updateWorkStatus lets it see an empty list and dismiss the
            // dialog.
            pendingRequests.remove(name);
            updateWorkStatus();
        }

    };

}
