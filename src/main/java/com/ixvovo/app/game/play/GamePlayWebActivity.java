/*
 * Shows a web game inside a WebView for a logged-in member, with back, forward, reload and close
 * controls plus a member-card panel inherited from the parent activity. The game address comes
 * either from the launching intent's extras or from a card-info request whose first card number,
 * stored token and language are appended to a configured base URL. onCreate checks login, then
 * runs setupToolbar, getData and setupWebView in that order, because getData fills gameUrl and
 * htmlContent, which setupWebView reads to choose what to load. A deep-link start loads the page
 * later, when the asynchronous card request returns.
 */
package com.ixvovo.app.game.play;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amo.app.R;
import com.ixvovo.app.BaseActivity;
import com.ixvovo.app.ConfigPrefs;
import com.ixvovo.app.home.MainActivity;
import com.ixvovo.app.api.ApiClient;
import com.ixvovo.app.member.LoginActivity;
import com.ixvovo.app.member.MemberCardActivity;
import com.ixvovo.app.member.MemberLoginActivity;
import com.ixvovo.app.model.backend.member.CardList;
import com.ixvovo.app.model.backend.member.GetCardInfoBody;
import com.ixvovo.app.model.backend.member.GetCardInfoResponse;
import com.ixvovo.app.util.AppSettingsPrefs;
import com.ixvovo.app.util.MemberPrefs;
import com.ixvovo.app.util.ReadStatePrefs;
import com.ixvovo.app.util.Utility2;

import app.net.CallbackSubscriber;
import app.net.ResultCallback;

public class GamePlayWebActivity extends MemberCardActivity {

    @BindView(R.id.webView)
    WebView mWebView;
    @BindView(R.id.webUrl)
    TextView mWebUrl;
    @BindView(R.id.webLoadingLayout)
    ProgressBar mWebLoadingLayout;
    @BindView(R.id.webStatusBarLayout)
    RelativeLayout mWebStatusBarLayout;
    @BindView(R.id.pointsLayout)
    TextView mPointsLayout;
    private static final String TAG = "GamePlayWebActivity";

    /**
     * Starts as an empty string so the emptiness checks in getData and setupWebView work before
     * any value is set.
     */
    private String gameUrl = "";
    /**
     * May be null when the extra is absent; TextUtils.isEmpty treats null as empty.
     */
    private String htmlContent;

    /**
     * Extra keys shared by the launcher methods, which write them, and getData, which reads them
     * back.
     */
    private static final String GAME_URL = "game_url";
    private static final String HTML = "html";

    private boolean fromDeepLink;

    private void setupToolbar() {
        toolbarTitle.setText(getString(R.string.gamelist_title));
        mWebStatusBarLayout.setVisibility(View.GONE);
    }

    public static void launchGame(final Activity activity) {
        launchGameWithUrl(activity, "","");
    }

    /**
     * With an empty url the activity opens only after the card request succeeds; if buildGameUrl
     * then returns "", the activity still starts and getData finishes it at once because gameUrl
     * is empty and it was not a deep link.
     */
    public static void launchGameWithUrl(final Activity activity, final String url, final String html ) {
        if(TextUtils.isEmpty(url)){
            fetchGameUrl(activity, new ResultCallback<GetCardInfoResponse>() {
                @Override
                public void onRequestSuccess(GetCardInfoResponse result) {
                    Intent intent = new Intent(activity, GamePlayWebActivity.class);
                    intent.putExtra(GAME_URL, buildGameUrl(activity, result.getData()));
                    intent.putExtra(HTML, html);
                    activity.startActivity(intent);
                }

                @Override
                public void onRequestDone(String endpoint) {
                    if (activity instanceof BaseActivity) {
                        ((BaseActivity) activity).dismissProgressDialog();
                    }
                }

                @Override
                public void onRequestFailure(boolean isReportServerDown, String endpoint, String responseBody) {
                    Utility2.showDialogIf(activity, isReportServerDown, responseBody);
                }
            });
        } else {
            Intent intent = new Intent(activity, GamePlayWebActivity.class);
            intent.putExtra(GAME_URL, url);
            intent.putExtra(HTML, html);
            activity.startActivity(intent);
        }
    }

    /**
     * Shows the progress dialog only for a BaseActivity; the callbacks' onRequestDone is where it
     * gets dismissed.
     */
    private static void fetchGameUrl(Context ctx, ResultCallback<GetCardInfoResponse> callback) {
        if (ctx instanceof BaseActivity) {
            ((BaseActivity) ctx).showProgressDialog();
        }
        ApiClient.getInstance().requestGetCardInfo(new GetCardInfoBody(), new CallbackSubscriber<>(ctx, callback));
    }

    /**
     * Each parameter is joined with "&", never "?", so the stored base must already carry a query.
     * A base P, card N, token T and locale L give "P&account=N&user_access_token=T&langType=L".
     * Any exception, such as an empty card list or a null field, yields "" instead.
     */
    private static String buildGameUrl(Context ctx, CardList cardList) {
        try {
            return ConfigPrefs.getGameUrl(ctx)
                    + "&account=" + cardList.getCards().get(0).getCard_number()
                    + "&user_access_token=" + MemberPrefs.getToken(ctx)
                    + "&langType=" + Utility2.getLocaleFromLanguage(AppSettingsPrefs.getOldLanguage(ctx));
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Deep-link path: gameUrl is filled and loaded only when the request succeeds, after
     * setupWebView has already run with an empty gameUrl.
     */
    private void loadCardGameUrl() {
        fetchGameUrl(mContext, new ResultCallback<GetCardInfoResponse>() {
            @Override
            public void onRequestSuccess(GetCardInfoResponse result) {
                gameUrl = buildGameUrl(mContext, result.getData());
                mWebView.loadUrl(gameUrl);
            }

            @Override
            public void onRequestDone(String endpoint) {
                dismissProgressDialog();
            }

            @Override
            public void onRequestFailure(boolean isReportServerDown, String endpoint, String responseBody) {
                Utility2.showDialogIf(mContext, isReportServerDown, responseBody);
            }
        });
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void setupWebView(){
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(false);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setSupportZoom(false);

        // shouldOverrideUrlLoading loads each navigation in this same WebView and shows it in the
        // URL bar; returning true stops the WebView from also handling the URL.
        mWebView.setWebViewClient(new WebViewClient(){
            @Override
            public void onLoadResource(WebView view, String url) {
                super.onLoadResource(view, url);

                if(url.contains("dzpAct")){
                    try {
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                            }
                        }, 1000);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // onPageStarted and onPageFinished toggle the loading indicator for every page,
                // including in-page navigations.
                mWebLoadingLayout.setVisibility(View.GONE);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                mWebLoadingLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                mWebUrl.setText(url);
                return true;
            }
        });

        // Passing true also removes cached files on disk, so each launch fetches the game fresh.
        mWebView.clearCache(true);
        // A non-empty URL wins over HTML; when both are empty nothing is loaded here.
        if(!TextUtils.isEmpty(gameUrl)) {
            // keep the access token out of the log
            Utility2.logString(TAG, "mGameUrl:" + gameUrl.replaceAll("user_access_token=[^&]*", "user_access_token=***"));
            mWebView.loadUrl(gameUrl);
        } else if(!TextUtils.isEmpty(htmlContent)) {
            Utility2.logString(TAG, "mHtml:" + htmlContent);
            // Blanks the view first, then renders the HTML with a null base URL.
            mWebView.loadUrl("about:blank");
            mWebView.loadDataWithBaseURL(null, htmlContent, "text/html", "UTF-8", null);
        }
        mWebUrl.setText(gameUrl);
    }

    /**
     * A URI with a host marks a deep link and starts the card request; missing extras, or an empty
     * gameUrl without a deep link, end the activity. finish() does not return, so setupWebView
     * still runs afterwards.
     */
    private void getData() {

        try {
            if (getIntent() != null) {
                Uri data = getIntent().getData();
                if (data != null && data.getHost() != null) {
                    fromDeepLink = true;
                    loadCardGameUrl();
                    htmlContent = "";
                } else if (getIntent().getExtras() == null) {
                    finish();
                } else {
                    gameUrl = getIntent().getStringExtra(GAME_URL);
                    htmlContent = getIntent().getStringExtra(HTML);
                }
            }
            if (TextUtils.isEmpty(gameUrl) && !fromDeepLink) {
                finish();
            }
        } catch (NullPointerException npe) {
            npe.printStackTrace();
            finish();
        } catch (Exception e) {
            e.printStackTrace();
            finish();
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.view_web;
    }

    @OnClick(R.id.webBack)
    void webBack(){
        // Does nothing when the WebView has no earlier page; webNext does the same for forward
        // history.
        if(mWebView.canGoBack()){
            mWebView.goBack();
        }
    }

    @OnClick(R.id.webNext)
    void webNext(){
        if(mWebView.canGoForward()){
            mWebView.goForward();
        }
    }

    @OnClick(R.id.webReload)
    void webReload(){
        mWebView.reload();
    }

    @OnClick(R.id.btnBack)
    void btnBack(){
        finish();
    }

    @Override
    public void onBackPressed() {
        RelativeLayout visibleMemberLayout = memberCardLayout;
        if(visibleMemberLayout != null && visibleMemberLayout.getVisibility() == View.VISIBLE){
            closeMemberCard();
        } else {
            if (mWebView.canGoBack()) {
                mWebView.goBack();
            } else {
                finish();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Marked as read before the login check, so it is recorded even when the user is sent to
        // log in.
        ReadStatePrefs.setHomeGameRead(mContext, true);

        // Without a login, stores MainActivity in MemberLoginActivity.mClass and sets
        // MainActivity.sIsGameClick before starting login; the return skips the WebView setup for
        // this finishing instance.
        if(!MemberPrefs.isLoggedIn(mContext)){
            MemberLoginActivity.mClass = MainActivity.class;
            MainActivity.sIsGameClick = true;
            LoginActivity.start(mContext);
            finish();
            return;
        }

        setupToolbar();
        getData();
        setupWebView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reports the screen name on every resume, not only the first creation.
        sendGAScreenName(R.string.ga_game_list);
    }
}
