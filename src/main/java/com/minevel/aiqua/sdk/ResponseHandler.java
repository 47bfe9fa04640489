package com.minevel.aiqua.sdk;

import android.app.Application;
import android.content.Intent;

import org.json.JSONObject;

/**
 * Applies the parts of the in-app service's response that are not campaigns: the SDK settings
 * (debug logging, app id) and the request for the user's details.
 */
final class ResponseHandler {
    private ResponseHandler() {
    }

    static void process(Application application, JSONObject response) {
        JSONObject settings = response.optJSONObject("settings");
        if (settings != null) {
            if (settings.optBoolean("eld", false)) {
                Logger.enabledLevels.add(LogLevel.DEBUG);
            } else if (settings.has("eld")) {
                Logger.enabledLevels.remove(LogLevel.DEBUG);
            }
            String appId = settings.optString("appId", "");
            if (!appId.isEmpty()) {
                Logger.saveString("appId", appId, application);
            }
        }
        if (response.optBoolean("get_user_details", false)) {
            Intent intent = new Intent(application, NotificationJobIntentService.class);
            intent.setAction("get_user_details");
            NotificationJobIntentService.enqueueIntent(application, intent);
        }
    }
}
