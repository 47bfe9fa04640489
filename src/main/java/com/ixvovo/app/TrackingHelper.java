package com.ixvovo.app;

import android.app.Application;
import android.content.Context;

import com.ixvovo.app.model.backend.member.MemberInfo;

import org.json.JSONObject;

public class TrackingHelper
{

    public static void initApplication(Application app) {
    }

    public static void logEvent(Application app, String name, String message) {
    }

    public static void initTracking(Context context) {
        com.quantumgraph.sdk.c tracker = com.quantumgraph.sdk.c.a(context);
        JSONObject visionTracking = new JSONObject();
    }

    public static void setMemberInfo(Context context, MemberInfo memberInfo) {
        com.quantumgraph.sdk.c tracker = com.quantumgraph.sdk.c.a(context);
    }

    public static void setMemberLevel(Context context, Integer currentLevel, Integer nextLevel) {
        com.quantumgraph.sdk.c tracker = com.quantumgraph.sdk.c.a(context);
    }

    public static void trackScreen(Context context, final String screenName) {
        com.quantumgraph.sdk.c tracker = com.quantumgraph.sdk.c.a(context);
        JSONObject visionTracking = new JSONObject();
    }

    public static void trackCount(Context context, final String countName, final Integer value) {
        com.quantumgraph.sdk.c tracker = com.quantumgraph.sdk.c.a(context);
        JSONObject visionTracking = new JSONObject();
    }

    public static void trackAction(Context context, final String name, final String action, final String label) {
        com.quantumgraph.sdk.c tracker = com.quantumgraph.sdk.c.a(context);
        JSONObject visionTracking = new JSONObject();
    }

    public static void clearMemberInfo(Context context, MemberInfo memberInfo) {
        com.quantumgraph.sdk.c tracker = com.quantumgraph.sdk.c.a(context);
    }

    public static void trackLogout(Context context, final String screenName) {
        com.quantumgraph.sdk.c tracker = com.quantumgraph.sdk.c.a(context);
        JSONObject visionTracking = new JSONObject();
    }

    public static void trackPurchase(Context context, final String name, final String action, final String label) {
        com.quantumgraph.sdk.c tracker = com.quantumgraph.sdk.c.a(context);
        JSONObject visionTracking = new JSONObject();

    }

    public static void trackView(Context context, final String screenName) {
        com.quantumgraph.sdk.c tracker = com.quantumgraph.sdk.c.a(context);
        JSONObject visionTracking = new JSONObject();
    }
}
