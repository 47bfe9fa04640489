/*
 * Reports crashes whose stack trace mentions the SDK package to Rollbar, then passes every crash
 * on to the handler that was the default when this object was created. reportError builds the item
 * JSON from the trace, the app's package info, device fields from Build, the api key and two ids
 * read from cacheStorage. It then queues a Volley POST through requestManager. The response and
 * any error are discarded, so sending is fire-and-forget and never affects the crash flow.
 */
package com.minevel.aideal

import android.app.Application
import android.os.Build
import android.util.Log
import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.VolleyError
import com.android.volley.toolbox.JsonObjectRequest
import com.amo.app.R
import org.json.JSONObject

class RollbarCrashReporter(
    private val application: Application,
    private val apiKey: String,
    private val cacheStorage: AiDealCacheStorage,
    private val requestManager: RequestManager
) : Thread.UncaughtExceptionHandler {
    companion object {
        private const val LEVEL = "error"
        private const val PLATFORM = "android"
        private const val LANGUAGE = "java"
        private const val CONTEXT = "refer_to_the_message"
        private const val ROLLBAR_URL = "https://api.rollbar.com/api/1/item/"
        private const val PACKAGE = "com.minevel.aideal"
    }

    // Handler installed before this one; every crash is passed on to it.
    private val defaultHandler = Thread.getDefaultUncaughtExceptionHandler()

    /**
     * Does nothing on purpose: the report's response is not used.
     */
    private object RollbarSuccessListener : Response.Listener<JSONObject> {
        override fun onResponse(response: JSONObject) {
        }
    }

    /**
     * Errors while sending are ignored so that reporting a crash cannot raise another one.
     */
    private object RollbarErrorListener : Response.ErrorListener {
        override fun onErrorResponse(error: VolleyError) {
        }
    }

    private fun reportError(stackTrace: String) {
        try {
            // Flags 0 is enough here, because only versionCode and versionName are read.
            val packageInfo = application.packageManager.getPackageInfo(
                application.packageName,
                0
            )
            // Converts milliseconds to whole seconds, for example 5250 ms becomes 5.
            val timestamp = System.currentTimeMillis() / 1000
            val postedData = JSONObject().apply {
                put("access_token", "")
                put("data", JSONObject().apply {
                    put("environment", "release")
                    put("body", JSONObject().apply {
                        put("message", JSONObject().apply {
                            put("body", stackTrace)
                        })
                        put("level", LEVEL)
                        put("timestamp", timestamp.toString())
                        put("code_version", packageInfo.versionCode)
                        put("platform", PLATFORM)
                        put("language", LANGUAGE)
                        put("context", CONTEXT)
                        put("client", JSONObject().apply {
                            // Joins manufacturer and model with a space, for example "Acme X1".
                            put("model", "${Build.MANUFACTURER} ${Build.MODEL}")
                            put("os_version", Build.VERSION.SDK_INT.toString())
                            put("app_version", packageInfo.versionName)
                            put("identifier", application.packageName)
                            put("build_number", Build.VERSION.RELEASE)
                        })
                        put("custom", JSONObject().apply {
                            put("apikey", apiKey)
                            put("uuid", cacheStorage.read("aiDealUuid"))
                            put("usid", cacheStorage.read("aiDealUsid"))
                        })
                    })
                })
            }
            // The endpoint comes from the app's string resources.
            val request = JsonObjectRequest(
                Request.Method.POST,
                application.getString(R.string.rollbar_api_url),
                postedData,
                RollbarSuccessListener,
                RollbarErrorListener
            )
            requestManager.enqueue(request)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun uncaughtException(t: Thread, e: Throwable) {
        // The string holds the full trace with its causes, so a crash whose cause comes from the
        // SDK package also matches.
        val stackTrace = Log.getStackTraceString(e)
        // Only crashes that involve the SDK's own code are reported.
        if (stackTrace.contains(PACKAGE)) {
            reportError(stackTrace)
        }
        // When no previous handler exists, the trace is only printed.
        defaultHandler?.uncaughtException(t, e) ?: e.printStackTrace()
    }
}
