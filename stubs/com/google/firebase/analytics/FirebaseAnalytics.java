// Stand-in for the unserved Firebase Analytics (com.google.firebase.analytics; firebase-analytics is not on Maven
// Central): only the members this app calls. A plain analytics stand-in: it logs each event with its parameters.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

public final class FirebaseAnalytics {

    private static final String TAG = "FirebaseAnalytics";
    private static FirebaseAnalytics instance;

    /** Event names. */
    public static final class Event {
        public static final String SCREEN_VIEW = "screen_view";
    }

    /** Event parameter names. */
    public static final class Param {
        public static final String SCREEN_NAME = "screen_name";
    }

    private final String appPackage;

    private FirebaseAnalytics(String appPackage) {
        this.appPackage = appPackage;
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics(context.getPackageName());
        }
        return instance;
    }

    public void logEvent(String name, Bundle params) {
        StringBuilder line = new StringBuilder(appPackage).append(": ").append(name);
        if (params != null) {
            for (String key : params.keySet()) {
                line.append(' ').append(key).append('=').append(params.get(key));
            }
        }
        Log.i(TAG, line.toString());
    }
}
