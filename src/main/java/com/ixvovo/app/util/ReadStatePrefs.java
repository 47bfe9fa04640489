/*
 * Keeps read flags, latest-item time strings, a push-history int and a list of ReadState objects
 * in one private SharedPreferences file. Every setter opens the file, writes one key and calls
 * apply(); every getter reads one key with its own default. The ReadState list is stored as a
 * single Gson JSON string, so setReadStatus replaces the whole list. To change one entry, callers
 * load the list with getReadStatus, modify it and save it back.
 */
package com.ixvovo.app.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixvovo.app.model.local.ReadState;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class ReadStatePrefs {
    /**
     * Every method here shares this file name; renaming it leaves previously stored state
     * unreachable.
     */
    private static final String PREFERENCES_FILE = "is_read";

    private static final String HOME_NEWS_IS_READ = "home_news_is_read";

    private static final String HOME_GAME_IS_READ = "home_game_is_read";

    private static final String HOME_COUPON_IS_READ = "home_coupon_is_read";

    private static final String HOME_MYCOUPON_IS_READ = "home_mycoupon_is_read";

    private static final String PUSH_HISTORY = "push_history";

    private static final String PUSH_PUBLIC_HISTORY = "push_public_history";

    private static final String LATEST_NEWS_TIME = "latest_news_time";

    private static final String LATEST_GAME_TIME = "latest_game_time";

    private static final String LATEST_MY_COUPON_TIME = "latest_my_coupon_time";

    private static final String READSTATUS = "read_status";

    /**
     * Stores the int as given, and getPushHistory returns 0 until this method has been called.
     */
    public static void setPushHistory(Context context, int pushState) {
        SharedPreferences preferences = context.getSharedPreferences(PREFERENCES_FILE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(PUSH_HISTORY, pushState);
        editor.apply();
    }

    /**
     * The time is stored verbatim with no format check, and getLatestGameTime returns "" until it
     * is set.
     */
    public static void setLatestGameTime(Context context, String time) {
        SharedPreferences preferences = context.getSharedPreferences(PREFERENCES_FILE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(LATEST_GAME_TIME, time);
        editor.apply();
    }

    /**
     * Serializes the entire list and replaces the previous JSON. A null list is stored as "null",
     * which getReadStatus then returns as null instead of an empty list.
     */
    public static void setReadStatus(Context context, List<ReadState> readStates) {
        SharedPreferences preferences = context.getSharedPreferences(PREFERENCES_FILE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        Gson gson = new Gson();
        String json = gson.toJson(readStates);
        editor.putString(READSTATUS, json);
        editor.apply();
    }

    /**
     * Writes the coupon flag under HOME_COUPON_IS_READ in the same file as the other read flags.
     */
    public static void setHomeCouponRead(Context context, boolean isRead) {
        SharedPreferences preferences = context.getSharedPreferences(PREFERENCES_FILE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(HOME_COUPON_IS_READ, isRead);
        editor.apply();
    }

    /**
     * A key that was never written counts as read (true) until setHomeGameRead(context, false) is
     * called.
     */
    public static boolean isHomeGameRead(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(PREFERENCES_FILE, Context.MODE_PRIVATE);
        return preferences.getBoolean(HOME_GAME_IS_READ, true);
    }

    public static String getLatestGameTime(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(PREFERENCES_FILE, Context.MODE_PRIVATE);
        return preferences.getString(LATEST_GAME_TIME, "");
    }

    /**
     * Stores the string verbatim under LATEST_MY_COUPON_TIME.
     */
    public static void setLatestMyCouponTime(Context context, String time) {
        SharedPreferences preferences = context.getSharedPreferences(PREFERENCES_FILE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(LATEST_MY_COUPON_TIME, time);
        editor.apply();
    }

    public static void setHomeGameRead(Context context, boolean isRead) {
        SharedPreferences preferences = context.getSharedPreferences(PREFERENCES_FILE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(HOME_GAME_IS_READ, isRead);
        editor.apply();
    }

    /**
     * Returns "" until setLatestNewsTime has stored a value.
     */
    public static String getLatestNewsTime(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(PREFERENCES_FILE, Context.MODE_PRIVATE);
        return preferences.getString(LATEST_NEWS_TIME, "");
    }

    public static void setLatestNewsTime(Context context, String time) {
        SharedPreferences preferences = context.getSharedPreferences(PREFERENCES_FILE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(LATEST_NEWS_TIME, time);
        editor.apply();
    }

    /**
     * Writes under HOME_MYCOUPON_IS_READ, a key separate from the plain coupon flag.
     */
    public static void setHomeMyCouponRead(Context context, boolean isRead) {
        SharedPreferences preferences = context.getSharedPreferences(PREFERENCES_FILE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(HOME_MYCOUPON_IS_READ, isRead);
        editor.apply();
    }

    /**
     * Returns 0 when setPushHistory has never been called.
     */
    public static int getPushHistory(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(PREFERENCES_FILE, Context.MODE_PRIVATE);
        return preferences.getInt(PUSH_HISTORY, 0);
    }

    public static void setHomeNewsRead(Context context, boolean isRead) {
        SharedPreferences preferences = context.getSharedPreferences(PREFERENCES_FILE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(HOME_NEWS_IS_READ, isRead);
        editor.apply();
    }

    /**
     * Returns a new empty list when the key is missing or holds "", and otherwise returns Gson's
     * parse of the stored JSON. A stored "null" yields null, and malformed JSON throws.
     */
    public static List<ReadState> getReadStatus(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(PREFERENCES_FILE, Context.MODE_PRIVATE);
        String json = preferences.getString(READSTATUS, "");
        if (!TextUtils.isEmpty(preferences.getString(READSTATUS, ""))) {
            // The anonymous TypeToken subclass captures List<ReadState>, so Gson builds ReadState
            // elements instead of maps.
            Type arrayType = new TypeToken<List<ReadState>>() {
            }.getType();
            List<ReadState> readStates = new Gson().fromJson(json, arrayType);
            return readStates;
        }
        List<ReadState> readStates = new ArrayList<>();
        return readStates;
    }
}
