/*
 * Connects a WebView page to native code: attachTo registers this object as a JavaScript
 * interface, and the page then calls conversion, emit and page with JSON argument strings that are
 * parsed and forwarded to the JsBridgeListener. For emit calls that carry an id, and for every
 * accepted page call, the listener's Ack reply is sent back into the page by dispatchEvent, which
 * runs a script through evaluateScript. Replies reach the page only after attachTo has stored the
 * WebView.
 */
package com.minevel.aideal

import android.annotation.SuppressLint
import android.webkit.JavascriptInterface
import android.webkit.WebView
import com.minevel.aideal.ext.encodeToBase64
import com.minevel.aideal.ext.escapeForJavascript
import com.minevel.aideal.model.Event
import io.socket.client.Ack
import org.json.JSONObject

open class JsBridge(private val listener: JsBridgeListener) {
    interface JsBridgeListener {
        fun onConversion(data: String)
        fun onEmit(event: String, data: Any?, callback: Ack?)
        fun onPage(data: String, callback: Ack?)
    }

    companion object {
        private const val JAVASCRIPT_INTERFACE_NAME = "AiDealMobileSDK"
    }

    /**
     * Stays null until attachTo succeeds, and while it is null evaluateScript drops every script.
     */
    private var webView: WebView? = null

    // The script is passed base64-encoded and decoded by the page itself.
    private fun evaluateScript(script: String) {
        // Interface methods are not called on the WebView's thread, so the script load is posted
        // to it.
        webView?.post {
            webView?.loadUrl("javascript: eval(atob('${script.encodeToBase64()}'))")
        }
    }

    private fun dispatchEvent(event: String, data: JSONObject?) {
        var escapedDataString: String? = null
        if (data != null) {
            val dataString = data.toString()
            escapedDataString = dataString.escapeForJavascript()
        }
        val escapedEvent = event.escapeForJavascript()
        // Both values are escaped so that quotes in the JSON cannot close the single-quoted string
        // literals.
        evaluateScript("__zc.socket.dispatch('$escapedEvent', '$escapedDataString')")
    }

    @SuppressLint("AddJavascriptInterface")
    fun attachTo(webView: WebView) {
        // If DOM storage or JavaScript is off, nothing is registered and the bridge stays
        // detached.
        if (!webView.settings.domStorageEnabled) {
            return
        }
        if (!webView.settings.javaScriptEnabled) {
            return
        }
        webView.addJavascriptInterface(this, JAVASCRIPT_INTERFACE_NAME)
        this.webView = webView
    }

    @JavascriptInterface
    fun conversion(argString: String?) {
        if (argString == null) {
            return
        }
        try {
            // optString gives an empty string for a missing key, so {"data":"x"} forwards "x" and
            // {} forwards nothing; malformed JSON is caught and ignored.
            val data = JSONObject(argString).optString("data")
            if (data.isNotEmpty()) {
                listener.onConversion(data)
            }
        } catch (e: Exception) {
            e.message
        }
    }

    @JavascriptInterface
    fun emit(argString: String?) {
        if (argString == null) {
            return
        }
        val event = Event.parse(argString)
        // A null result from Event.parse makes the call do nothing.
        event?.run {
            // With an id, the first Ack argument is returned to the page under that id; without
            // one, no reply is expected.
            if (id != null) {
                listener.onEmit(this.event, data) {
                    // The first reply argument must be a JSONObject or null, or the cast throws.
                    dispatchEvent(id, it[0] as JSONObject?)
                }
            } else {
                listener.onEmit(this.event, data, null)
            }
        }
    }

    @JavascriptInterface
    fun page(argString: String?) {
        if (argString == null) {
            return
        }
        try {
            val jsonObject = JSONObject(argString)
            val id = jsonObject.optString("id")
            // Both id and data must be non-empty, or the call is dropped without reaching the
            // listener.
            if (id.isEmpty()) {
                return
            }
            val data = jsonObject.optString("data")
            if (data.isEmpty()) {
                return
            }
            listener.onPage(data) { dispatchEvent(id, it[0] as JSONObject?) }
        } catch (e: Exception) {
            e.message
        }
    }
}
