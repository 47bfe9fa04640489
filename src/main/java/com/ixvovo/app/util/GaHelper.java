/*
 * Keeps one flag in the private "ga" preferences file that says whether analytics events may be
 * sent, and defaults to true when the flag has never been written. apply saves asynchronously, but
 * reads in the same process see the new value immediately.
 */
package com.ixvovo.app.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * GA 事件是否送出的設定 (會員登入後開啟)
 */
public class GaHelper {

    private static final String PREFERENCES_FILE = "ga";
    private static final String SEND_ENABLED = "send_enabled";

    public static void setSendEnabled(Context context, boolean enabled) {
        SharedPreferences preferences = context.getSharedPreferences(PREFERENCES_FILE, Context.MODE_PRIVATE);
        preferences.edit().putBoolean(SEND_ENABLED, enabled).apply();
    }

    public static boolean isSendEnabled(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(PREFERENCES_FILE, Context.MODE_PRIVATE);
        return preferences.getBoolean(SEND_ENABLED, true);
    }
}
