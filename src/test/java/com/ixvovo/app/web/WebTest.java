package com.ixvovo.app.web;

import android.webkit.WebView;

import com.amo.app.R;
import com.ixvovo.app.AppTest;
import com.ixvovo.app.home.MainActivity;
import com.ixvovo.app.service.ServiceHomeActivity;

import org.junit.Test;

import static com.ixvovo.app.home.HomeTest.drawer;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The web pages that home and the service page open with the backend's urls and contents. */
public class WebTest extends AppTest {

    @Test
    public void shopButtonOpensTheShopSite() {
        MainActivity main = startApp();
        tap(main.findViewById(R.id.fast_btn_layout), "Shop");
        WebActivity web = open(main, WebActivity.class);
        WebView view = web.findViewById(R.id.webView);
        assertEquals("https://shop.amo.example/", shadowOf(view).getLastLoadedUrl());

        // a link to an app that is not installed, with no fallback page, leaves the shop open
        shadowOf(web.getApplication()).checkActivities(true);
        assertTrue(shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, "intent://msg/text/hi#Intent;scheme=line;package=jp.naver.line.android;end"));
        assertTrue(!web.isFinishing());
    }

    @Test
    public void memberRightsShowTheirContent() {
        MainActivity main = startApp();
        drawer(main, "Customer service", "Detail");
        WebWithContentActivity web = open(main, WebWithContentActivity.class);
        WebView view = web.findViewById(R.id.webView);
        assertTrue(shadowOf(view).getLastLoadDataWithBaseURL().data.contains("Gold members get free upgrades."));
    }

    @Test
    public void contactUsOpensItsPage() {
        MainActivity main = startApp();
        drawer(main, "Customer service", "Customer service");
        ServiceHomeActivity service = open(main, ServiceHomeActivity.class);
        tap(service.getWindow().getDecorView(), service.getString(R.string.servicehome_b_contactus));
        WebWithUrlActivity web = open(service, WebWithUrlActivity.class);
        WebView view = web.findViewById(R.id.webView);
        assertEquals("https://amo.example/contact", shadowOf(view).getLastLoadedUrl());
    }

    @Test
    public void contentNotSetOnBackendSaysNotOpen() {
        backend.config("member_right", "");
        try {
            MainActivity main = startApp();
            drawer(main, "Customer service", "Detail");
            assertEquals(main.getString(R.string.g_notopen), lastToast());
            assertNull(shadowOf(main).getNextStartedActivity());
        } finally {
            backend.config("member_right", "<p>Gold members get free upgrades.</p>");
        }
    }
}
