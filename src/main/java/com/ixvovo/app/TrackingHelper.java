/*
 * Connects the app to two SDKs: a campaign SDK (AiDeal) configured in initApplication, and an
 * in-app SDK whose EventTracker receives analytics events. logEvent stores the SDK ids, runs
 * initApplication and logs "app_launched". trackScreen, trackCount, trackAction, trackLogout,
 * trackPurchase and trackView each build a JSONObject through params and log one named event
 * through track. The only shared state is the started field, and SDK failures are logged as
 * warnings and not rethrown.
 */
package com.ixvovo.app;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.amo.app.R;
import com.ixvovo.app.model.backend.member.MemberInfo;
import com.minevel.AiDeal;
import com.minevel.aiqua.sdk.InAppManager;

import org.json.JSONObject;

public class TrackingHelper
{

    private static final String TAG = "TrackingHelper";
    /**
     * Last Application given to initApplication; it is set before configure runs, so a configure
     * that throws is not retried for that same instance.
     */
    private static Application started;

    // Starts the campaign SDK (AiDeal, key from R.string.aideal_api_key) once per application and fetches the in-app
    // campaigns (InAppManager); without their servers the failures are only logged.
    public static void initApplication(Application app) {
        if (started != app) {
            started = app;
            try {
                AiDeal.getInstance().configure(app, app.getString(R.string.aideal_api_key));
            } catch (Exception | LinkageError e) {
                Log.w(TAG, "AiDeal not started", e);
            }
        }
        try {
            // Sits outside the started check, so every call asks the SDK to fetch in-app campaigns
            // again.
            InAppManager.getInstance(app).startInApp(false);
        } catch (Exception | LinkageError e) {
            Log.w(TAG, "In-app campaigns not fetched", e);
        }
    }

    // The SDK's start from MyApplication: name is the in-app SDK's app id, message the push sender id.
    public static void logEvent(Application app, String name, String message) {
        // Both ids are stored before initApplication starts the SDKs, and the launch event is
        // logged only after that.
        com.minevel.aiqua.sdk.Logger.saveString("appId", name, app);
        com.minevel.aiqua.sdk.Logger.saveString("senderId", message, app);
        initApplication(app);
        track(com.minevel.aiqua.sdk.EventTracker.getInstance(app), "app_launched", new JSONObject(), null);
    }

    // Logs the event through the in-app SDK (its conditions read these events); a failure is only logged.
    private static void track(com.minevel.aiqua.sdk.EventTracker tracker, String name, JSONObject parameters, Integer value) {
        try {
            // A non-null count is widened to double, e.g. trackCount with 3 logs 3.0; a null value
            // stays null.
            tracker.logEvent(name, parameters, value != null ? value.doubleValue() : null);
        } catch (Exception e) {
            Log.w(TAG, "Event " + name + " not logged", e);
        }
    }

    /**
     * Reads keyValues as key, value pairs: ("a","1","b") puts a=1, then stops at i=2 because 3 < 3
     * fails, dropping the unpaired "b". A put that throws loses only that pair, and org.json
     * removes a key whose value is null.
     */
    private static JSONObject params(JSONObject json, String... keyValues) {
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            try {
                json.put(keyValues[i], keyValues[i + 1]);
            } catch (Exception e) {
                Log.w(TAG, "Parameter " + keyValues[i] + " dropped", e);
            }
        }
        return json;
    }

    public static void initTracking(Context context) {
        com.minevel.aiqua.sdk.EventTracker tracker = com.minevel.aiqua.sdk.EventTracker.getInstance(context);
        JSONObject visionTracking = new JSONObject();
    }

    public static void setMemberInfo(Context context, MemberInfo memberInfo) {
        com.minevel.aiqua.sdk.EventTracker tracker = com.minevel.aiqua.sdk.EventTracker.getInstance(context);
    }

    public static void setMemberLevel(Context context, Integer currentLevel, Integer nextLevel) {
        com.minevel.aiqua.sdk.EventTracker tracker = com.minevel.aiqua.sdk.EventTracker.getInstance(context);
    }

    public static void trackScreen(Context context, final String screenName) {
        com.minevel.aiqua.sdk.EventTracker tracker = com.minevel.aiqua.sdk.EventTracker.getInstance(context);
        JSONObject visionTracking = new JSONObject();
        // Logged as "screen_view", with the name under "screen_name".
        track(tracker, "screen_view", params(visionTracking, "screen_name", screenName), null);
    }

    public static void trackCount(Context context, final String countName, final Integer value) {
        com.minevel.aiqua.sdk.EventTracker tracker = com.minevel.aiqua.sdk.EventTracker.getInstance(context);
        JSONObject visionTracking = new JSONObject();
        // The count's name goes under "name", and value becomes the event's numeric value.
        track(tracker, "count", params(visionTracking, "name", countName), value);
    }

    public static void trackAction(Context context, final String name, final String action, final String label) {
        com.minevel.aiqua.sdk.EventTracker tracker = com.minevel.aiqua.sdk.EventTracker.getInstance(context);
        JSONObject visionTracking = new JSONObject();
        // name is sent under the "category" key, next to "action" and "label".
        track(tracker, "action", params(visionTracking, "category", name, "action", action, "label", label), null);
    }

    public static void clearMemberInfo(Context context, MemberInfo memberInfo) {
        com.minevel.aiqua.sdk.EventTracker tracker = com.minevel.aiqua.sdk.EventTracker.getInstance(context);
    }

    public static void trackLogout(Context context, final String screenName) {
        com.minevel.aiqua.sdk.EventTracker tracker = com.minevel.aiqua.sdk.EventTracker.getInstance(context);
        JSONObject visionTracking = new JSONObject();
        // Same shape as trackScreen but logged under the "logout" event name.
        track(tracker, "logout", params(visionTracking, "screen_name", screenName), null);
    }

    public static void trackPurchase(Context context, final String name, final String action, final String label) {
        com.minevel.aiqua.sdk.EventTracker tracker = com.minevel.aiqua.sdk.EventTracker.getInstance(context);
        JSONObject visionTracking = new JSONObject();
        // Unlike trackAction, name keeps the "name" key here, and the event is "purchase".
        track(tracker, "purchase", params(visionTracking, "name", name, "action", action, "label", label), null);

    }

    public static void trackView(Context context, final String screenName) {
        com.minevel.aiqua.sdk.EventTracker tracker = com.minevel.aiqua.sdk.EventTracker.getInstance(context);
        JSONObject visionTracking = new JSONObject();
        // Logged as "view", a different event name from trackScreen's "screen_view".
        track(tracker, "view", params(visionTracking, "screen_name", screenName), null);
    }
}
