/*
 * Shows an HTML content string, passed in by start, in a WebView and sends an analytics screen
 * name on each resume. onCreate reads the title, content and screen-name extras, then sets the
 * toolbar title and calls initWebView, which needs the content field. Certificate errors use the
 * same key format from WebActivity, and the keys the user accepts are kept in this activity's own
 * list.
 */
package com.ixvovo.app.web;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.amo.app.R;
import com.ixvovo.app.member.MemberCardActivity;
import com.ixvovo.app.util.Utility2;

import java.util.ArrayList;
import java.util.List;

public class WebWithContentActivity extends MemberCardActivity {
    private static final String TAG = "WebWithContentActivity";

    private static final String TYPE = "type";
    private static final String CONTENT = "content";
    private static final String TITLE = "title";
    private static final String GA = "ga";

    private static final int URL = 1;
    private static final int HTML = 2;

    @BindView(R.id.webView)
    WebView webView;

    private String title;
    private String content;
    private String gaScreenName;
    /**
     * Keys accepted by the user in this activity, filled in by the dialog's OK button.
     */
    private List<String> ignoredSslErrors = new ArrayList<>();

    private void initWebView() {
        // The content is loaded through Utility2 before the client is set, so the client's
        // certificate check applies only to loads that start after that.
        Utility2.loadHtmlContent(mContext, webView, content);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // An error key already accepted proceeds without asking; any other key opens the
                // dialog.
                if (!ignoredSslErrors.contains(WebActivity.sslErrorKey(error))) {
                    new SslErrorDialog(handler, error).show();
                } else {
                    handler.proceed();
                }
            }
        });
    }

    public static void start(Context from, String title, String content, String ga) {
        // content must not be null; an empty string shows a message and does not start the screen.
        if (content.equals("")) {
            Toast.makeText(from, R.string.g_notopen, Toast.LENGTH_SHORT).show();
        } else {
            Intent intent = new Intent(from, WebWithContentActivity.class);
            intent.putExtra(TITLE, title);
            intent.putExtra(CONTENT, content);
            intent.putExtra(GA, ga);
            from.startActivity(intent);
        }
    }

    private void getData() {
        // Extras that are absent stay null, including the title and the screen name.
        if (getIntent() != null) {
            title = getIntent().getStringExtra(TITLE);
            content = getIntent().getStringExtra(CONTENT);
            gaScreenName = getIntent().getStringExtra(GA);
        } else {
            finish();
        }
    }

    @OnClick(R.id.btnBack)
    void btnBack() {
        // Back closes an open member card first, then steps back in the page history, and finishes
        // only when neither applies.
        if (memberCardLayout != null && memberCardLayout.getVisibility() == View.VISIBLE) {
            closeMemberCard();
        } else if (webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_webview;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getData();
        toolbarTitle.setText(title);
        initWebView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so returning from another screen records the view again.
        sendGAScreenName(gaScreenName);
    }

    private class SslErrorDialog {
        private SslErrorHandler handler;
        private SslError error;

        private SslErrorDialog(SslErrorHandler handler, SslError error) {
            this.handler = handler;
            this.error = error;
        }

        void show() {
            new androidx.appcompat.app.AlertDialog.Builder(WebWithContentActivity.this)
                    .setTitle(R.string.app_name)
                    .setMessage(R.string.g_e_ssl_cert_invalid)
                    .setPositiveButton(R.string.g_ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            // The key is stored before proceeding, so later errors of that type on
                            // this host skip the dialog.
                            ignoredSslErrors.add(WebActivity.sslErrorKey(error));
                            handler.proceed();
                        }
                    })
                    .setNegativeButton(R.string.g_cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            // Cancelling stops the load and closes this screen.
                            handler.cancel();
                            finish();
                        }
                    })
                    .create().show();
        }
    }
}
