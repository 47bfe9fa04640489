/*
 * Shows one news article fetched from the backend, with its id taken either from a deep-link URI
 * query parameter or from the intent extra that launch sets. onCreate reads the id, then loadNews
 * shows a progress dialog, records a tag in pendingRequests and sends the request. On success the
 * callback stores the article and its brand, then calls initView to fill the views. onRequestDone
 * removes the tag and hides the dialog once no tags remain. When the news view style preference is
 * "true", the bottom previous/next buttons reload the screen with the neighbouring article's id.
 */
package com.ixvovo.app.news;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amo.app.R;
import com.ixvovo.app.FunctionPrefs;
import com.ixvovo.app.api.ApiClient;
import com.ixvovo.app.member.MemberBaseActivity;
import com.ixvovo.app.model.backend.NewsAndCoverDetail;
import com.ixvovo.app.model.backend.brand.BrandInfo;
import com.ixvovo.app.model.backend.news.NewsDetailBody;
import com.ixvovo.app.model.backend.news.NewsDetailResponse;
import com.ixvovo.app.prefs.BrandStorage;
import com.ixvovo.app.util.Utility2;

import app.net.CallbackSubscriber;
import app.net.ResultCallback;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class NewsDetailActivity extends MemberBaseActivity {
    private static final String TAG = "NewsDetailActivity";
    /**
     * Serves as both the intent extra key and the URI query parameter name, so both entry paths
     * share one key.
     */
    private static final String NEWS_ID = "news_id";
    @BindView(R.id.featureImage)
    ImageView featureImage;

    @BindView(R.id.btnBottomLeft)
    TextView mBtnBottomLeft;
    @BindView(R.id.btnBottomRight)
    TextView mBtnBottomRight;
    @BindView(R.id.titleBar)
    RelativeLayout mTitleBar;
    @BindView(R.id.btnBottomStyle2)
    LinearLayout mBtnBottomStyle2;
    @BindView(R.id.scrollView)
    ScrollView mScrollView;
    @BindView(R.id.farglory_webView)
    WebView mFargloryWebView;

    private NewsAndCoverDetail newsDetail;
    private BrandInfo brandInfo;

    @BindView(R.id.accessaryImage)
    CircleImageView accessaryImage;
    @BindView(R.id.publishDate)
    TextView publishDate;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.txvSubTitle1)
    TextView subTitle;
    @BindView(R.id.txvSubTitle2)
    TextView summery;
    @BindView(R.id.progressLayout)
    ProgressBar progressLayout;
    @BindView(R.id.b_back)
    TextView b_back;
    @BindView(R.id.webView)
    WebView webView;

    /**
     * Holds the callback's class name once per loadNews call; onRequestDone removes the tag it is
     * given, and the dialog closes only when the list is empty.
     */
    private List<String> pendingRequests = new ArrayList<>();
    private String newsId;
    /**
     * Only a non-empty response replaces newsDetail and brandInfo, and initView reads both of
     * them.
     */
    private ResultCallback requestCallback = new ResultCallback<NewsDetailResponse>() {
        @Override
        public void onRequestSuccess(NewsDetailResponse response) {
            if (!response.isEmpty()) {
                newsDetail = response.getData();
                // Looks the brand up from locally stored brands by the article's brand id;
                // initView calls methods on the result directly, so the lookup has to find a
                // brand.
                brandInfo = BrandStorage.findBrandById(mContext, newsDetail.getBrand_id());
                initView();
            }
        }

        @Override
        public void onRequestDone(String tag) {
            // List.remove(Object) drops just the first matching entry, so two overlapping loads
            // need two done calls before the dialog closes.
            pendingRequests.remove(tag);
            updateWorkStatus();
        }

        @Override
        public void onRequestFailure(boolean isShowErrorDialog, String errorCode, String errorMsg) {
            // The error dialog appears only when the flag is set.
            Utility2.showDialogIf(mContext, isShowErrorDialog, errorMsg);
        }
    };

    private void loadNews(String id) {
        // A null or empty id does nothing: no dialog and no request.
        if (TextUtils.isEmpty(id)) {
            return;
        }

        prepareNews(id);

        showProgressDialog();

        // The tag is added before the request is sent, so even a fast completion finds an entry to
        // remove.
        pendingRequests.add(requestCallback.getClass().getName());
        ApiClient.getInstance().requestNewsDetail(new NewsDetailBody(id), new CallbackSubscriber(mContext, requestCallback));
    }

    private void prepareNews(String id) {
    }

    private void getData() {
        if (getIntent() == null) {
            finish();
        }
        // A URI on the intent takes precedence and the extra is then ignored; a URI with
        // ?news_id=42 gives "42", and a URI without that parameter gives null, so loadNews returns
        // early.
        Uri data = getIntent().getData();
        newsId = (data != null) ? data.getQueryParameter(NEWS_ID) : getIntent().getStringExtra(NEWS_ID);
        String newsIdLog = "newsId:" + newsId;
    }

    private void initView() {
        // The preference is compared as the exact string "true"; any other value keeps the bottom
        // bar hidden, and the previous/next handlers ignore clicks.
        if (FunctionPrefs.getNewsViewStyle(mContext).equals("true")) {
            // Show the previous/next buttons at the bottom
            mBtnBottomStyle2.setVisibility(View.VISIBLE);
            mBtnBottomLeft.setText(R.string.newsdetail_b_previousnews);
            mBtnBottomRight.setText(R.string.newsdetail_b_nextnews);
        }
        // Sizes the scroll view to fill the parent but end above the bottom bar, so the bar does
        // not cover article content.
        RelativeLayout.LayoutParams scrollViewParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        scrollViewParams.addRule(RelativeLayout.ABOVE, R.id.btnBottomStyle2);
        mScrollView.setLayoutParams(scrollViewParams);
        // Posting the scroll 10 ms later lets the newly set content settle first, which returns
        // the view to the top when previous/next swaps the article while the user is scrolled
        // down.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mScrollView.smoothScrollTo(0, 0);
            }
        }, 10);


        Utility2.loadImageCropped(mContext, newsDetail.getFeature_detail_image().getUrl(), featureImage, progressLayout);
        publishDate.setText(newsDetail.getPublish_date());
        title.setText(newsDetail.getTitle());
        subTitle.setText(brandInfo.getName());
        subTitle.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.img_common_detail_store_n), null, null, null);
        subTitle.setGravity(Gravity.CENTER_VERTICAL);
        summery.setVisibility(View.VISIBLE);
        summery.setText(newsDetail.getSummary());
        Utility2.setupAvatar(mContext, accessaryImage, brandInfo.getIcons().getAccessary_image().getUrl());
        Utility2.loadHtmlContent(mContext, webView, newsDetail.getContent());
        // Sets text zoom to 115 percent for the HTML body.
        webView.getSettings().setTextZoom(115);
        // Closes the dialog once the views are filled, regardless of what pendingRequests holds.
        dismissProgressDialog();
    }

    /**
     * Passes the id as a plain extra; getData reads it because this intent carries no URI.
     */
    public static void launch(Activity activity, String id) {
        Intent intent = new Intent(activity, NewsDetailActivity.class);
        intent.putExtra(NEWS_ID, id);
        activity.startActivity(intent);
    }

    private void updateWorkStatus() {

        if (pendingRequests.isEmpty()) {

            dismissProgressDialog();
        }
    }

    @OnClick(R.id.b_back)
    void back() {
        finish();
    }

    @OnClick(R.id.btnBottomLeft)
    void btnBottomLeft() {
        // Acts only when an article is loaded, the previous id is non-empty and the style
        // preference is on; the analytics event is sent before the reload starts.
        if (newsDetail != null && !TextUtils.isEmpty(newsDetail.getPre_page_id())
                && FunctionPrefs.getNewsViewStyle(mContext).equals("true")) {
            sendGAClick(R.string.ga_news_detail, R.string.ga_category_info, R.string.ga_action_newschange, getString(R.string.ga_label_prd));
            loadNews(newsDetail.getPre_page_id());
        }
    }

    @OnClick(R.id.btnBottomRight)
    void btnBottomRight() {
        // Mirrors btnBottomLeft but uses the next article's id and the "next" analytics label.
        if (newsDetail != null && !TextUtils.isEmpty(newsDetail.getNext_page_id())
                && FunctionPrefs.getNewsViewStyle(mContext).equals("true")) {
            sendGAClick(R.string.ga_news_detail, R.string.ga_category_info, R.string.ga_action_newschange, getString(R.string.ga_label_next));
            loadNews(newsDetail.getNext_page_id());
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The id has to be read before loadNews, which takes it from newsId.
        getData();
        Utility2.setupStatusBarText(mContext, b_back);
        isStatusBarTranslucent = true;
        prepareNews(newsId);
        loadNews(newsId);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Sends the screen name on every resume, including when returning to this screen.
        sendGAScreenName(R.string.ga_news_detail);
    }

}
