package com.ixvovo.app.web;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.amo.app.R;
import com.ixvovo.app.member.MemberCardActivity;

import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;

public class WebActivity extends MemberCardActivity {
    private static final String TAG = "WebActivity";

    private static final String URL = "url";
    private static final String TITLE = "title";

    @BindView(R.id.webView)
    WebView mWebView;
    @BindView(R.id.webUrl)
    TextView mWebUrl;
    @BindView(R.id.webBack)
    ImageView mWebBack;
    @BindView(R.id.webNext)
    ImageView mWebNext;
    @BindView(R.id.webLoadingLayout)
    ProgressBar mWebLoadingLayout;

    private String url;
    private String title;
    /**
     * Keys from sslErrorKey that the user has accepted; the client and the dialog share this list.
     */
    private List<String> ignoredSslErrors = new ArrayList<>();

    /** The host and error type that an accepted certificate error is remembered by (also in the other web screens). */
    static String sslErrorKey(SslError error) {
        // A page on host a.b with primary error 3 yields "a.b#3", so a later error of the same
        // type anywhere on that host is accepted without asking.
        return Uri.parse(error.getUrl()).getHost() + "#" + error.getPrimaryError();
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView() {
        WebSettings webSettings = mWebView.getSettings();
        // JavaScript runs, but it cannot open windows by itself, and zoom is turned off.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(false);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setSupportZoom(false);

        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                mWebLoadingLayout.setVisibility(View.GONE);
                // The back and next buttons are enabled only while the history allows each move.
                if (mWebView.canGoBack()) {
                    mWebBack.setEnabled(true);
                } else {
                    mWebBack.setEnabled(false);
                }
                if (mWebView.canGoForward()) {
                    mWebNext.setEnabled(true);
                } else {
                    mWebNext.setEnabled(false);
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                mWebLoadingLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.startsWith("intent://")) {
                    try {
                        Context context = view.getContext();
                        Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                        if (intent != null) {
                            // With the category BROWSABLE added and the component and selector
                            // removed, only activities that accept browsable links can match,
                            // never a component named in the link.
                            intent.addCategory(Intent.CATEGORY_BROWSABLE);
                            intent.setComponent(null);
                            intent.setSelector(null);
                            view.stopLoading();
                            PackageManager packageManager = getPackageManager();
                            // MATCH_DEFAULT_ONLY finds only activities that handle implicit
                            // intents.
                            ResolveInfo info = packageManager.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);
                            if (info != null) {
                                context.startActivity(intent);
                            } else {
                                // If no app matches, the link's browser_fallback_url extra is
                                // loaded here; if there is none, the link is started again as a
                                // plain intent.
                                String fallbackUrl = intent.getStringExtra("browser_fallback_url");
                                if (TextUtils.isEmpty(fallbackUrl)) {
                                    Intent intentView = Intent.parseUri(url, 0);
                                    intentView.addCategory(Intent.CATEGORY_BROWSABLE);
                                    intentView.setComponent(null);
                                    intentView.setSelector(null);
                                    startActivity(intentView);
                                } else {
                                    view.loadUrl(fallbackUrl);
                                    mWebUrl.setText(fallbackUrl);
                                }
                            }
                            return true;
                        }
                    } catch (URISyntaxException e) {
                    } catch (ActivityNotFoundException e) {
                    }
                } else {
                    view.loadUrl(url);
                    mWebUrl.setText(url);
                }
                // Returning true in every branch means the WebView never loads a url by itself; a
                // parse error or a missing activity is caught and loads nothing.
                return true;
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Known keys proceed at once; new ones wait on the dialog, which must call proceed
                // or cancel.
                if (!ignoredSslErrors.contains(sslErrorKey(error))) {
                    new SslErrorDialog(handler, error).show();
                } else {
                    handler.proceed();
                }
            }
        });
        // Clears both memory and disk caches before the first load, so pages are fetched fresh.
        mWebView.clearCache(true);
        if (url != null && !url.isEmpty()) {
            String message = "mUrl:" + url;
            mWebView.loadUrl(url);
            mWebUrl.setText(url);
            // Both buttons start disabled until onPageFinished reads the history.
            mWebBack.setEnabled(false);
            mWebNext.setEnabled(false);
        }
    }

    public static void start(Activity from, String title, String url) {
        Intent intent = new Intent(from, WebActivity.class);
        intent.putExtra(TITLE, title);
        intent.putExtra(URL, url);
        from.startActivity(intent);
    }

    private void getData() {
        // A missing, null or empty url shows a message and closes the screen.
        if (getIntent() == null || getIntent().getExtras() == null
                || getIntent().getStringExtra(URL) == null
                || getIntent().getStringExtra(URL).equals("")) {
            Toast.makeText(this, R.string.g_noopen, Toast.LENGTH_SHORT).show();
            finish();
        }
        url = getIntent().getStringExtra(URL);
        title = getIntent().getStringExtra(TITLE);
    }

    @OnClick(R.id.btnBack)
    void btnBack() {
        finish();
    }

    @Override
    protected int getContentView() {
        return R.layout.view_web;
    }

    @Override
    public void onBackPressed() {
        // Back closes an open member card first, then steps back in the page history, and finishes
        // only when neither applies.
        if (memberCardLayout != null && memberCardLayout.getVisibility() == View.VISIBLE) {
            closeMemberCard();
        } else if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getData();
        toolbarTitle.setText(title);
        initWebView();
    }

    @OnClick(R.id.webBack)
    void webBack() {
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        }
    }

    @OnClick(R.id.webNext)
    void webNext() {
        if (mWebView.canGoForward()) {
            mWebView.goForward();
        }
    }

    @OnClick(R.id.webReload)
    void webReload() {
        mWebView.reload();
    }

    private class SslErrorDialog {
        private SslErrorHandler handler;
        private SslError error;

        private SslErrorDialog(SslErrorHandler handler, SslError error) {
            this.handler = handler;
            this.error = error;
        }

        void show() {
            new AlertDialog.Builder(mContext)
                    .setTitle(R.string.app_name)
                    .setMessage(R.string.g_e_ssl_cert_invalid)
                    .setPositiveButton(R.string.g_ok, (dialog, which) -> {
                        dialog.dismiss();
                        // Accepting records the key before proceeding, so later errors of the same
                        // type on this host do not ask again.
                        ignoredSslErrors.add(sslErrorKey(error));
                        handler.proceed();
                    })
                    .setNegativeButton(R.string.g_cancel, (dialog, which) -> {
                        dialog.dismiss();
                        // Declining cancels the load and closes the whole screen.
                        handler.cancel();
                        finish();
                    })
                    .create().show();
        }
    }
}
