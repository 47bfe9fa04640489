/*
 * Shows one cover story: it takes the story id from a deep-link URI or an intent extra, fetches
 * the story detail, fills the header views and embedded HTML, then fetches the brand's news and,
 * for logged-in members, its coupons. The requests chain through the three callbacks: cover-detail
 * success stores coverStory and brandInfo before starting the list requests, because both list
 * loaders read brandInfo's id. Each request adds a key to pendingRequests, each onRequestDone
 * removes an entry, and the progress dialog opened at the start is dismissed once that list is
 * empty. Each list that arrives rebuilds every bottom form whose data is present.
 */
package com.ixvovo.app.home;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amo.app.R;
import com.linkwish.util.AndroidUtils;
import com.ixvovo.app.FunctionPrefs;
import com.ixvovo.app.coupon.CouponDetailActivity;
import com.ixvovo.app.coupon.CouponListActivity;
import com.ixvovo.app.formItem.CoverDetailBottomItem;
import com.ixvovo.app.api.ApiClient;
import com.ixvovo.app.member.MemberCardActivity;
import com.ixvovo.app.model.backend.NewsAndCoverDetail;
import com.ixvovo.app.model.backend.brand.BrandInfo;
import com.ixvovo.app.model.backend.coupon.CouponDetail;
import com.ixvovo.app.model.backend.coupon.CouponListBody;
import com.ixvovo.app.model.backend.coupon.CouponListResponse;
import com.ixvovo.app.model.backend.home.CoverStoryDetailBody;
import com.ixvovo.app.model.backend.home.CoverStoryDetailResponse;
import com.ixvovo.app.model.backend.news.NewsListBody;
import com.ixvovo.app.model.backend.news.NewsListResponse;
import com.ixvovo.app.news.NewsDetailActivity;
import com.ixvovo.app.news.NewsListActivity;
import com.ixvovo.app.prefs.BrandStorage;
import com.ixvovo.app.util.MemberPrefs;
import com.ixvovo.app.util.Utility2;
import com.ixvovo.wmaformview.FormView;
import com.ixvovo.wmaformview.adapter.FormAdapter;

import de.hdodenhof.circleimageview.CircleImageView;

import app.net.CallbackSubscriber;
import app.net.ResultCallback;

import java.util.ArrayList;
import java.util.List;

public class CoverStoryDetailActivity extends MemberCardActivity {

    @BindView(R.id.form_news)
    FormView form_news;
    @BindView(R.id.progressLayout)
    ProgressBar mProgressLayout;
    @BindView(R.id.featureImage)
    ImageView featureImage;
    @BindView(R.id.publishDate)
    TextView publishDate;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.b_back)
    TextView b_back;
    @BindView(R.id.txvSubTitle1)
    TextView subTitle;
    @BindView(R.id.summery)
    TextView summery;
    @BindView(R.id.accessaryImage)
    CircleImageView accessaryImage;
    @BindView(R.id.form_coupons)
    FormView form_coupons;
    @BindView(R.id.shadow_view_up)
    View shadowViewUp;

    private static final String STORY_ID = "story_id";

    /**
     * Keys of requests still in flight; updateWorkStatus dismisses the progress dialog only when
     * this is empty.
     */
    private List<String> pendingRequests = new ArrayList<>();
    /**
     * Set only by a non-empty cover-detail response; initView and both list loaders read it and
     * brandInfo, so none of them may run before that success.
     */
    private NewsAndCoverDetail coverStory;
    private BrandInfo brandInfo;
    /**
     * Both lists stay null until their request returns a non-empty result, and refreshLists skips
     * any form whose list is null.
     */
    private List<NewsAndCoverDetail> newsList;
    private List<CouponDetail> couponList;
    private String storyId;

    private static final String TAG = "CoverStoryDetail";
    private static final String COVER_DETAIL = "coverDetail";

    private CoverDetailBottomItem couponItem;

    private CoverDetailBottomItem newsItem;


    //  Load Cover Story------------------------------------------------------------------------------------------------

    private void loadCoverStory(){
        showProgressDialog();
        loadCoverDetail();
    }

    private void loadCoupons(){
        // The key is recorded before the call is sent, so the pending list is non-empty while the
        // request runs.
        pendingRequests.add(couponCallback.getClass().getName());
        List<String> filter = new ArrayList<>();
        // Coupons are filtered to this story's brand alone.
        filter.add(brandInfo.getId());
        ApiClient.getInstance().requestCouponList(new CouponListBody(filter, false, 0), new CallbackSubscriber<>(mContext, couponCallback));
    }

    private void loadCoverDetail(){
        pendingRequests.add(coverDetailCallback.getClass().getName());
        ApiClient.getInstance().requestCoverStoryDetail(new CoverStoryDetailBody(storyId), new CallbackSubscriber<>(mContext, coverDetailCallback));
    }

    private void loadNews(){
        pendingRequests.add(newsCallback.getClass().getName());
        List<String> filter = new ArrayList<>();
        filter.add(brandInfo.getId());
        ApiClient.getInstance().requestNewsList(new NewsListBody(filter, false, 0), new CallbackSubscriber<>(mContext, newsCallback));
    }

    //  Set Form Adapter-----------------------------------------------------------------------------------------------

    private void setupCouponsForm() {
        FormAdapter adapter = new FormAdapter();
        couponItem = new CoverDetailBottomItem(this, getString(R.string.cover_h_coupons), couponList);
        couponItem.setMoreClickListener(new CoverDetailBottomItem.MoreClickListener() {
            @Override
            public void onMoreClick() {
                CouponListActivity.launch(mContext, brandInfo.getId());
            }
        });
        couponItem.setItemClickListener(new CoverDetailBottomItem.ItemClickListener() {
            @Override
            public void onItemClick(String id) {
                CouponDetailActivity.launch(mContext, id);
            }
        });
        adapter.addItem(couponItem);
        form_coupons.setAdapter(adapter);
        // Only the exact string "false" from the feature preference hides the form, and the check
        // runs after the adapter is set.
        if(FunctionPrefs.getNewsCoupon(mContext).equals("false")) form_coupons.setVisibility(View.GONE);
    }

    private void setupNewsForm(){
        FormAdapter adapter = new FormAdapter();
        // This constructor takes the list before the title, unlike the coupons item.
        newsItem = new CoverDetailBottomItem(this, newsList, getString(R.string.cover_h_news));
        newsItem.setMoreClickListener(new CoverDetailBottomItem.MoreClickListener() {
            @Override
            public void onMoreClick() {
                NewsListActivity.launch(mContext, brandInfo.getId());
            }
        });
        newsItem.setItemClickListener(new CoverDetailBottomItem.ItemClickListener() {
            @Override
            public void onItemClick(String id) {
                NewsDetailActivity.launch(mContext, id);
            }
        });
        adapter.addItem(newsItem);
        form_news.setAdapter(adapter);
        if(FunctionPrefs.getNewsCoupon(mContext).equals("false")) form_news.setVisibility(View.GONE);
    }

    private void refreshLists(){
        // Runs after each list arrives, so a form can be rebuilt more than once: news arriving and
        // then coupons builds the news form twice. Coupons also need a logged-in member, the same
        // condition under which loadCoupons is sent.
        if(newsList != null) setupNewsForm();
        if(MemberPrefs.isLoggedIn(mContext) && couponList != null) setupCouponsForm();
    }

    private void getData() {
        if(getIntent() != null) {
            Uri dirUri = getIntent().getData();
            if (dirUri != null) {
                // A deep link to any other host returns early and leaves storyId null; the intent
                // extra is read only when the intent carries no URI.
                if (!dirUri.getHost().equals(getString(R.string.host_story_detail))) return;
                storyId = dirUri.getQueryParameter(STORY_ID);
            } else {
                storyId = getIntent().getStringExtra(STORY_ID);
            }
        }
    }

    private void initView() {
        Utility2.loadImageScaled(mContext, coverStory.getFeature_detail_image().getUrl(), featureImage, mProgressLayout);
        publishDate.setText(coverStory.getPublish_date());
        title.setText(coverStory.getTitle());
        ViewGroup.LayoutParams titleParams = title.getLayoutParams();
        // The title is limited to three quarters of the screen width, for example 810 px on a 1080
        // px wide screen; the cast drops any fraction.
        titleParams.width = (int) (AndroidUtils.getScreenWidth(mContext) * 0.75);
        subTitle.setText(brandInfo.getName());
        subTitle.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.img_common_detail_store_n), null, null, null);
        summery.setText(coverStory.getSummary());
        // The brand fields come from the stored brand record; the remaining fields come from the
        // cover-detail response.
        Utility2.setupAvatar(mContext, accessaryImage, brandInfo.getIcons().getAccessary_image().getUrl());
        Utility2.loadHtmlContent(mContext, webView, coverStory.getContent());
    }

    public static void launch(Activity activity, String story_id) {
        Intent intent = new Intent(activity, CoverStoryDetailActivity.class);
        intent.putExtra(STORY_ID, story_id);
        activity.startActivity(intent);
    }

    @OnClick(R.id.b_back)
    void back(){
        finish();
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_cover_story_detail;
    }

    private void updateWorkStatus(){
        // The dialog stays up while any tracked request is outstanding.
        if(pendingRequests.isEmpty()) dismissProgressDialog();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utility2.setupStatusBarText(mContext, b_back);
        isStatusBarTranslucent = true;
        // getData must run before loadCoverStory, because the detail request sends storyId.
        getData();
        loadCoverStory();
    }

    @Override
    protected void onResume() {
        super.onResume();
        sendGAScreenName(R.string.ga_cover_story_detail);
    }

    private ResultCallback couponCallback = new ResultCallback<CouponListResponse>() {
        @Override
        public void onRequestSuccess(CouponListResponse result) {
            // An empty response leaves couponList null, so no coupons form is built.
            if(!result.isEmpty()) {
                couponList = result.getData();
                refreshLists();
            }
        }

        @Override
        public void onRequestDone(String endpoint) {
            // The entry is dropped before the dialog check, so the last request to finish can
            // close the dialog.
            pendingRequests.remove(endpoint);
            updateWorkStatus();
        }

        @Override
        public void onRequestFailure(boolean isReportServerDown, String endpoint, String responseBody) {
            // A failure leaves the lists and views unchanged and only passes the server-down flag
            // and the response body to Utility2.
            Utility2.showDialogIf(mContext, isReportServerDown, responseBody);
        }
    };

    private ResultCallback newsCallback = new ResultCallback<NewsListResponse>() {
        @Override
        public void onRequestSuccess(NewsListResponse result) {
            if(!result.isEmpty()) {
                newsList = result.getData();
                refreshLists();
            }
        }

        @Override
        public void onRequestDone(String endpoint) {
            pendingRequests.remove(endpoint);
            updateWorkStatus();
        }

        @Override
        public void onRequestFailure(boolean isReportServerDown, String endpoint, String responseBody) {
            Utility2.showDialogIf(mContext, isReportServerDown, responseBody);
        }
    };

    private ResultCallback coverDetailCallback = new ResultCallback<CoverStoryDetailResponse>() {
        @Override
        public void onRequestSuccess(CoverStoryDetailResponse result) {
            if(!result.isEmpty()){
                coverStory = result.getData();
                // The brand is looked up in local brand storage by the story's brand id; it is not
                // part of this response.
                brandInfo = BrandStorage.findBrandById(mContext, coverStory.getBrand_id());
                initView();
                // The list requests start only here, after brandInfo is set, because both filter
                // by its id.
                loadNews();
                if(MemberPrefs.isLoggedIn(mContext)) loadCoupons();
            }
        }

        @Override
        public void onRequestDone(String endpoint) {
            pendingRequests.remove(endpoint);
            updateWorkStatus();
        }

        @Override
        public void onRequestFailure(boolean isReportServerDown, String endpoint, String responseBody) {
            Utility2.showDialogIf(mContext, isReportServerDown, responseBody);
        }
    };
}
