/*
 * WebView with JavaScript and DOM storage on and a transparent background, so the campaign page
 * draws over what lies beneath it. Calls from the page arrive on a WebView background thread and
 * are posted to the main looper before they reach the listener. Each finished page load calls
 * showWebViewAndClose.
 */
package com.minevel.aideal.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.webkit.JavascriptInterface
import android.webkit.WebView
import android.webkit.WebViewClient

/**
 * Shows a campaign's HTML. The page talks back through window.AiDealCampaign: copyCoupon(), event(name) and
 * close(); the view (with its close button) is shown once the page has loaded.
 */
@SuppressLint("ViewConstructor", "SetJavaScriptEnabled", "AddJavascriptInterface")
class CampaignWebView(context: Context, private val listener: Listener) : WebView(context) {

    interface Listener {
        fun copyCoupon()
        fun onEvent(eventName: String)
        fun onClose()
        fun showWebViewAndClose()
    }

    private val mainHandler = Handler(Looper.getMainLooper())

    init {
        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true
        setBackgroundColor(Color.TRANSPARENT)
        addJavascriptInterface(Bridge(), JAVASCRIPT_INTERFACE_NAME)
        webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String?) {
                // Runs for every finished load, including later navigations inside this view.
                listener.showWebViewAndClose()
            }
        }
    }

    private inner class Bridge {
        @JavascriptInterface
        fun copyCoupon() {
            mainHandler.post { listener.copyCoupon() }
        }

        @JavascriptInterface
        fun event(eventName: String?) {
            // Null or empty event names from the page are dropped.
            if (eventName.isNullOrEmpty()) return
            mainHandler.post { listener.onEvent(eventName) }
        }

        @JavascriptInterface
        fun close() {
            mainHandler.post { listener.onClose() }
        }
    }

    private companion object {
        const val JAVASCRIPT_INTERFACE_NAME = "AiDealCampaign"
    }
}
