/*
 * Records app events and user profile changes, sends them to the in-app service, fetches
 * recommendations and routes push messages to a background service. A logged event takes two
 * paths: it goes into the on-device database, and it joins an in-memory queue that flushTask later
 * sends as one gzipped POST, putting the events back if the request fails. Profile setters merge
 * each change into a JSON object kept in preferences and post the whole merged object. Profile
 * posts, error reports and recommendation requests run one at a time on a single background
 * thread, and recommendation answers come back on the main thread.
 */
package com.minevel.aiqua.sdk;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.webkit.WebView;

import com.amo.app.R;
import com.google.firebase.messaging.RemoteMessage;
import com.minevel.aiqua.sdk.model.LoggedEvent;
import com.minevel.aiqua.sdk.net.HttpRequest;
import com.minevel.aiqua.sdk.net.HttpResponse;
import com.minevel.aiqua.sdk.storage.LoggedEventDbAdapter;
import com.quantumgraph.sdk.RecommendationCallback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The SDK's tracker: logs events (kept on the device for the in-app conditions and queued for the server),
 * keeps the user's profile (attributes, custom keys, device details) and sends them to the in-app service,
 * answers recommendation requests and hands incoming push messages to {@link NotificationJobIntentService}.
 * The service's address is the setting R.string.aiqua_api_url.
 */
public class EventTracker {
    private static final String TAG = "EventTracker";
    /**
     * Upper bound on queued events; past it the oldest queued event is dropped for each new one.
     */
    private static final int MAX_PENDING = 1000;

    /** Set by the app while testing campaigns: the server then also returns test campaigns. */
    public static boolean testMode = false;
    /** A drip push has been prepared and may be shown once the current notification is gone. */
    public static volatile boolean dripPushReady = false;

    /**
     * The static field holds the application context whenever the given context has one, so it
     * does not keep an Activity alive.
     */
    @SuppressLint("StaticFieldLeak")
    private static volatile EventTracker instance;

    private final Context context;
    private final String apiUrl;
    /**
     * A single worker thread runs profile posts, error reports and recommendation requests in the
     * order they are submitted, never in parallel.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    /**
     * Carries recommendation results back to the main thread, where callers can touch views.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Events waiting for flush, guarded by this object's lock. A flush replaces the array with a
     * new one instead of clearing it.
     */
    private JSONArray pendingEvents = new JSONArray();

    /** Sends the queued events to the server; run periodically (see NotificationJobIntentService). */
    public final Runnable flushTask = new Runnable() {
        @Override
        public void run() {
            flush();
        }
    };

    private EventTracker(Context context) {
        // Keeping the application context stops the tracker from holding an Activity; the given
        // context is used only when it has no application context.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        String url = this.context.getString(R.string.aiqua_api_url);
        // A missing trailing slash is added so paths can be appended directly: a setting ending in
        // "/v1" becomes ".../v1/", and events then go to ".../v1/events".
        this.apiUrl = url.endsWith("/") ? url : url + "/";
    }

    /** The tracker of this context's application (a new one for another Application, as each Robolectric test has). */
    public static EventTracker getInstance(Context context) {
        Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        // The second check inside the lock, together with the volatile field, means two threads
        // calling at once build only one tracker. A different application context replaces the
        // current tracker.
        if (instance == null || instance.context != appContext) {
            synchronized (EventTracker.class) {
                if (instance == null || instance.context != appContext) {
                    instance = new EventTracker(context);
                }
            }
        }
        return instance;
    }

    // ---- events

    public void logEvent(String eventName) {
        logEvent(eventName, null, null);
    }

    public void logEvent(String eventName, JSONObject parameters) {
        logEvent(eventName, parameters, null);
    }

    /** Logs an event with its parameters and, if given, its value to sum (vts). */
    public void logEvent(String eventName, JSONObject parameters, Double valueToSum) {
        // The same timestamp goes into the database row and the queued event, so both copies of
        // one event agree.
        long now = System.currentTimeMillis();
        JSONObject event = new JSONObject();
        try {
            event.put("eventName", eventName);
            event.put("timestamp", now);
            if (parameters != null) {
                event.put("parameters", parameters);
            }
            if (valueToSum != null) {
                event.put("vts", valueToSum.doubleValue());
            }
        } catch (JSONException e) {
            // A JSONException here, for example from a non-finite valueToSum, drops the event
            // before anything is stored or queued.
            Logger.logException(e, TAG, "Log event failed");
            return;
        }
        // The row keeps the parameters as a string, or null when there are none; trimOldEvents
        // runs after every insert.
        LoggedEventDbAdapter adapter = LoggedEventDbAdapter.obtain(context).open();
        adapter.insertEvent(new LoggedEvent(eventName, now, parameters != null ? parameters.toString() : null));
        adapter.trimOldEvents();
        // Events are not sent one by one; they wait in the queue until the next flush.
        enqueue(event);
        Logger.log(LogLevel.DEBUG, TAG, "logEvent %s", event);
    }

    /** Tracks an SDK event (notification received, clicked, ...). */
    public void track(String eventName, JSONObject data) {
        logEvent(eventName, data, null);
    }

    /** Remembers an SDK value, such as the id of the last notification shown or clicked. */
    public void track(String key, long value) {
        // The value is only saved locally through Logger; nothing is queued or sent.
        putLong(key, value);
    }

    /** Queues a ready-made event (such as an error report built by Logger.buildErrorData). */
    public void track(JSONObject event) {
        // The event goes straight to the queue without a database row, so on-device conditions
        // never see it.
        enqueue(event);
    }

    public void reportError(JSONObject errorData) {
        Logger.log(LogLevel.DEBUG, TAG, "reportError %s", errorData);
        // Error reports are posted at once on the worker thread instead of waiting for a flush,
        // and a failed post is only logged.
        post("errors", errorData);
    }

    public void putLong(String key, long value) {
        Logger.saveLong(key, value, context);
    }

    // ---- profile

    public void setUserDetails(JSONObject details) {
        // The request carries every stored detail, not only the keys passed in this call.
        JSONObject profile = mergeInto("userDetails", details);
        post("profile", wrap("userDetails", profile));
    }

    public void setUserAttribute(String key, Object value) {
        JSONObject attribute = new JSONObject();
        try {
            // A null value leaves the object empty, so the stored attributes are sent unchanged. A
            // null key or a non-finite number throws, and the call ends without saving or sending.
            attribute.put(key, value);
        } catch (JSONException e) {
            Logger.logException(e, TAG, "Set user attribute failed");
            return;
        }
        // For example, with {"a":1} stored, setUserAttribute("b", 2) saves {"a":1,"b":2} and posts
        // it under "userAttributes" along with appId and userId.
        JSONObject attributes = mergeInto("userAttributes", attribute);
        post("profile", wrap("userAttributes", attributes));
    }

    public void setCustomKey(String key, Object value) {
        JSONObject customKey = new JSONObject();
        try {
            customKey.put(key, value);
        } catch (JSONException e) {
            Logger.logException(e, TAG, "Set custom key failed");
            return;
        }
        // Custom keys follow the same merge, save and post-everything path as attributes, under
        // their own preference key.
        JSONObject customKeys = mergeInto("customKeys", customKey);
        post("profile", wrap("customKeys", customKeys));
    }

    // ---- web views and recommendations

    /** Lets the page in the web view call the SDK through window.QGMobileSdk. */
    @SuppressLint("SetJavaScriptEnabled")
    public void setUpWebView(WebView webView) {
        // JavaScript must be on for the page's script to reach the object that JsBridge installs.
        webView.getSettings().setJavaScriptEnabled(true);
        JsBridge.install(context, webView, "QGMobileSdk");
    }

    public void getRecommendationByScenario(final String scenarioId, final String productId, final JSONObject options,
                                            final RecommendationCallback callback) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // The result stays null after any failure, so the callback gets null instead of an
                // exception.
                JSONObject result = null;
                try {
                    // The request takes the form apiUrl +
                    // "recommendations/<scenarioId>?appId=..&userId=..". appId is empty when none
                    // has been saved.
                    Uri.Builder builder = Uri.parse(apiUrl + "recommendations").buildUpon()
                            .appendPath(scenarioId)
                            .appendQueryParameter("appId", Logger.getString(context, "appId", ""))
                            .appendQueryParameter("userId", Logger.getDeviceId(context));
                    if (productId != null) {
                        builder.appendQueryParameter("productId", productId);
                    }
                    // Null or empty options add no parameter; otherwise the whole object is sent
                    // as one JSON string.
                    if (options != null && options.length() > 0) {
                        builder.appendQueryParameter("options", options.toString());
                    }
                    HttpResponse response = HttpRequest.get(builder.build().toString()).send();
                    // An error status or a missing body gives null. A body that is not JSON
                    // throws, and that exception is caught below.
                    if (!response.isError() && response.getBody() != null) {
                        result = new JSONObject(response.getBody());
                    }
                } catch (Exception e) {
                    Logger.log(LogLevel.DEBUG, TAG, "Recommendation request failed: %s", e);
                }
                final JSONObject answer = result;
                // In every case the callback runs exactly once, on the main thread.
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onResult(answer);
                    }
                });
            }
        });
    }

    // ---- push

    /** Hands a push message of this SDK to NotificationJobIntentService; false when it is not one. */
    public boolean handleMessage(RemoteMessage remoteMessage) {
        Map<String, String> data = remoteMessage.getData();
        // A message without a "message" entry belongs to another sender and is left to the app.
        if (data == null || !data.containsKey("message")) {
            return false;
        }
        String message = data.get("message");
        try {
            // The source match ignores case, so "qg" is also accepted; a "message" that is not
            // JSON means the message is not this SDK's.
            if (!"QG".equalsIgnoreCase(new JSONObject(message).optString("source"))) {
                return false;
            }
        } catch (JSONException e) {
            return false;
        }
        // Every data entry is copied as a string extra, so the service sees the payload exactly as
        // received.
        Bundle extras = new Bundle();
        for (Map.Entry<String, String> entry : data.entrySet()) {
            extras.putString(entry.getKey(), entry.getValue());
        }
        extras.putString("aiq_push_source_key", "aiq_source_fcm");
        Intent intent = new Intent(context, NotificationJobIntentService.class);
        intent.setAction("QG");
        intent.putExtras(extras);
        // The work is queued and runs later; true means the message was accepted, not that a
        // notification was shown.
        NotificationJobIntentService.enqueueIntent(context, intent);
        return true;
    }

    // ---- internals

    private JSONObject mergeInto(String prefKey, JSONObject values) {
        JSONObject stored;
        try {
            // Stored text that does not parse is replaced by an empty object, which drops the old
            // values when it is saved below.
            stored = new JSONObject(Logger.getString(context, prefKey, "{}"));
        } catch (JSONException e) {
            stored = new JSONObject();
        }
        Iterator<String> keys = values.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            try {
                // Keys in values overwrite the stored ones; stored keys that values lacks are
                // kept.
                stored.put(key, values.opt(key));
            } catch (JSONException e) {
                Logger.logException(e, TAG, "Merge " + prefKey + " failed");
            }
        }
        // The merged object is saved before any request, so the local copy is current even if the
        // post fails.
        Logger.saveString(prefKey, stored.toString(), context);
        return stored;
    }

    private JSONObject wrap(String key, JSONObject value) {
        JSONObject body = new JSONObject();
        try {
            body.put("appId", Logger.getString(context, "appId", ""));
            body.put("userId", Logger.getDeviceId(context));
            body.put(key, value);
        } catch (JSONException e) {
            Logger.logException(e, TAG, "Build request failed");
        }
        return body;
    }

    private synchronized void enqueue(JSONObject event) {
        // At the cap the oldest event is removed first, so the length stays at MAX_PENDING: with
        // 1000 queued, a new event replaces the oldest one.
        if (pendingEvents.length() >= MAX_PENDING) {
            pendingEvents.remove(0);
        }
        pendingEvents.put(event);
    }

    private void flush() {
        JSONArray events;
        synchronized (this) {
            if (pendingEvents.length() == 0) {
                return;
            }
            // The queue is swapped under the lock so other threads can keep logging during the
            // network call; their events go into the new array.
            events = pendingEvents;
            pendingEvents = new JSONArray();
        }
        JSONObject body = new JSONObject();
        try {
            body.put("appId", Logger.getString(context, "appId", ""));
            body.put("userId", Logger.getDeviceId(context));
            body.put("events", events);
        } catch (JSONException e) {
            Logger.logException(e, TAG, "Build events request failed");
            return;
        }
        // The request runs on the thread that called flush, not on the executor.
        HttpResponse response = HttpRequest.post(apiUrl + "events", body).sendGzipped();
        if (response.isError()) {
            // keep the events for the next flush
            synchronized (this) {
                // Failed events are appended after any logged during the request, so order can
                // change, and the cap can drop the oldest of them.
                for (int i = 0; i < events.length(); i++) {
                    enqueue(events.optJSONObject(i));
                }
            }
        }
    }

    private void post(final String path, final JSONObject body) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // The body was built on the calling thread when post was called. A failed response
                // is only logged and never retried.
                HttpResponse response = HttpRequest.post(apiUrl + path, body).send();
                Logger.log(LogLevel.DEBUG, TAG, "POST %s -> %s", path, response.getStatusCode());
            }
        });
    }
}
