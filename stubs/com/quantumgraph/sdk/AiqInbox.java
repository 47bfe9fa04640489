// Stand-in for com.quantumgraph.sdk.AiqInbox (AIQUA/QGraph SDK, not served): an inbox message built from an
// in-app campaign of type 4, and the app's inbox that keeps them (in SharedPreferences, keyed by campaign id).
package com.quantumgraph.sdk;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONObject;

import java.util.Map;

public class AiqInbox {
    public static final int recordLimit = 20;
    private static final String PREFS = "aiq_inbox";

    private final JSONObject campaign;
    private final long endTime;

    private AiqInbox(JSONObject campaign) {
        this.campaign = campaign;
        JSONObject inApp = campaign.optJSONObject("inApp");
        this.endTime = inApp != null ? inApp.optLong("endTime") : 0L;
    }

    public static AiqInbox getAiqInbox(JSONObject campaign) {
        return new AiqInbox(campaign);
    }

    // Replaces the stored inbox with the given messages, dropping those that have ended.
    public static void updateInbox(Context context, Map<String, AiqInbox> messages) {
        SharedPreferences.Editor editor = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().clear();
        long now = System.currentTimeMillis();
        int count = 0;
        for (Map.Entry<String, AiqInbox> entry : messages.entrySet()) {
            AiqInbox message = entry.getValue();
            if (count >= recordLimit || (message.endTime > 0 && message.endTime * 1000 <= now)) {
                continue;
            }
            editor.putString(entry.getKey(), message.campaign.toString());
            count++;
        }
        editor.apply();
    }
}
