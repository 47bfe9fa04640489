// Stand-in for the unserved Batch push SDK (com.batch.android): only the members this app calls.
// A plain push-service stand-in: it starts with the first activity once configured, knows the device's push token (the
// Firebase Cloud Messaging token, when a Firebase app is set up; else one of its own, made once; kept across launches)
// and notes the pushes that open the app. Notifications are displayed by the app itself (MyFirebaseMessagingService).
package com.batch.android;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.FirebaseApp;
import com.google.firebase.messaging.FirebaseMessaging;

import java.util.UUID;

public final class Batch {

    private static final String TAG = "Batch";
    private static final String PREFS_NAME = "com.batch.android";
    private static final String KEY_PUSH_TOKEN = "push_token";
    /** Intent extra holding the push bundle of the notification that opened the intent. */
    private static final String EXTRA_PUSH_DATA = "com.batch.android.push_data";

    private static Config config;
    private static boolean started;
    private static int startedActivities;
    private static boolean manualDisplay;
    private static String pushToken;

    private Batch() {
    }

    public static void setConfig(Config newConfig) {
        config = newConfig;
        started = false;   // set at each start of the app: Batch starts again with its first activity
    }

    /** An activity of the app started (called by {@link BatchActivityLifecycleHelper}). */
    static void onStart(Activity activity) {
        if (config == null) {
            Log.w(TAG, "Batch.setConfig was not called: Batch does not start");
            return;
        }
        if (!started) {
            started = true;
            Log.i(TAG, "Batch started, API key " + config.apiKey + (manualDisplay ? ", the app displays the pushes" : ""));
            Push.register(activity.getApplicationContext());
        }
        startedActivities++;
        Push.trackOpen(activity.getIntent());
    }

    /** An activity of the app stopped (called by {@link BatchActivityLifecycleHelper}). */
    static void onStop(Activity activity) {
        if (startedActivities > 0 && --startedActivities == 0) {
            Log.i(TAG, "Batch session ended with " + activity.getClass().getSimpleName());
        }
    }

    public static final class Push {

        private Push() {
        }

        /** With manual display the app shows the notifications itself. */
        public static void setManualDisplay(boolean manual) {
            manualDisplay = manual;
        }

        /** The device's push token that Batch knows, or null when it has none yet. */
        public static String getLastKnownPushToken() {
            return pushToken;
        }

        /** Puts the push's data into the intent that the notification opens, so Batch notes the opening. */
        public static void appendBatchData(Bundle pushBundle, Intent intent) {
            if (pushBundle != null && intent != null) {
                intent.putExtra(EXTRA_PUSH_DATA, new Bundle(pushBundle));
            }
        }

        /**
         * Loads the token known from earlier launches (the first launch makes one for the device) and asks Firebase
         * Cloud Messaging for the current one.
         */
        static void register(Context context) {
            final SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
            pushToken = prefs.getString(KEY_PUSH_TOKEN, null);
            if (pushToken == null) {
                pushToken = UUID.randomUUID().toString();
                prefs.edit().putString(KEY_PUSH_TOKEN, pushToken).apply();
            }
            if (FirebaseApp.getApps(context).isEmpty()) {
                Log.i(TAG, "no Firebase app: no new push token");
                return;
            }
            try {
                FirebaseMessaging.getInstance().getToken().addOnSuccessListener(new OnSuccessListener<String>() {
                    @Override
                    public void onSuccess(String token) {
                        pushToken = token;
                        prefs.edit().putString(KEY_PUSH_TOKEN, token).apply();
                    }
                });
            } catch (RuntimeException e) {
                Log.w(TAG, "push token not available: " + e);
            }
        }

        /** Notes (once) that a Batch notification opened this intent. */
        static void trackOpen(Intent intent) {
            if (intent == null || !intent.hasExtra(EXTRA_PUSH_DATA)) {
                return;
            }
            Bundle push = intent.getBundleExtra(EXTRA_PUSH_DATA);
            intent.removeExtra(EXTRA_PUSH_DATA);
            Log.i(TAG, "push opened: " + (push == null ? "" : push.getString("title")));
        }
    }
}
