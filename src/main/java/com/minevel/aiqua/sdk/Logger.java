/*
 * Holds the SDK's level-filtered logging together with the static helpers its other classes share.
 * These cover one private SharedPreferences file (device id, closed in-app list), raw downloads
 * and gzip, a lazily created single-thread scheduler, dp/px conversion, payload checks that answer
 * with a FlagValue, device and error JSON, and notification and deep-link actions. All state is
 * static: the set of enabled levels, the scheduler and the future of the periodic flush.
 */
package com.minevel.aiqua.sdk;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;

import com.minevel.aiqua.sdk.schedule.FlagValue;
import com.minevel.aiqua.sdk.schedule.ScheduleException;
import com.minevel.aiqua.sdk.schedule.TimeWindow;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.EnumSet;
import java.util.IllegalFormatException;
import java.util.Iterator;
import java.util.Locale;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.zip.GZIPOutputStream;

/**
 * Logging and the shared helpers of the in-app/notification SDK: its preferences, device data, conversions.
 * A log message is written through android.util.Log only when its {@link LogLevel} is enabled.
 */
public final class Logger {
    private static final String TAG = "AIQUA";
    private static final String PREFS_NAME = "aiqua_sdk_prefs";
    /**
     * Reported in both the device info and the error data.
     */
    private static final String SDK_VERSION = "7.8.0";

    /** Levels written to the log; developer errors are always on, DEBUG can be switched on by the server. */
    public static final Set<LogLevel> enabledLevels = Collections.synchronizedSet(EnumSet.of(LogLevel.DEVELOPER_ERRORS));

    /** The running periodic flush of tracked events, if any. */
    public static volatile ScheduledFuture<?> flushFuture;

    /**
     * Created lazily, and only read or replaced through the synchronized scheduler().
     */
    private static ScheduledExecutorService scheduler;

    private Logger() {
    }

    public static void log(LogLevel level, String tag, String format, Object... args) {
        // Checked before formatting, so a disabled message costs only this lookup.
        if (!enabledLevels.contains(level)) {
            return;
        }
        String message = format;
        // The format is applied only when args are given, so a message with a literal % and no
        // args prints unchanged; Locale.ENGLISH keeps the number formatting fixed.
        if (args != null && args.length > 0) {
            try {
                message = String.format(Locale.ENGLISH, format, args);
            } catch (IllegalFormatException e) {
                // If the format and the args do not match, the args are appended separated by
                // spaces, e.g. format "a %d" with "x" gives "a %d x".
                StringBuilder sb = new StringBuilder(format);
                for (Object arg : args) {
                    sb.append(' ').append(arg);
                }
                message = sb.toString();
            }
        }
        // DEVELOPER_ERRORS goes to the error log and DEBUG to the debug log, all under one AIQUA
        // tag with the caller's tag prefixed.
        if (level == LogLevel.DEVELOPER_ERRORS) {
            Log.e(TAG, tag + ": " + message);
        } else {
            Log.d(TAG, tag + ": " + message);
        }
    }

    public static void log(Throwable e, String tag, String message) {
        // Written as a warning, and only while DEBUG is enabled.
        if (enabledLevels.contains(LogLevel.DEBUG)) {
            Log.w(TAG, tag + ": " + message, e);
        }
    }

    public static void logException(Throwable e, String tag, String message) {
        // Unlike log, this is not filtered by level; e() below behaves the same way.
        Log.e(TAG, tag + ": " + message, e);
    }

    public static void e(Throwable e, String tag, String message) {
        Log.e(TAG, tag + ": " + message, e);
    }

    public static String getSdkVersion() {
        return SDK_VERSION;
    }

    public static boolean isNotEmpty(String value) {
        // The literal text "null" also counts as empty.
        return value != null && !value.isEmpty() && !"null".equals(value);
    }

    public static boolean matchesAny(String value, String... candidates) {
        // Compared case-insensitively; a null value never matches, and a null candidate matches
        // nothing either.
        if (value == null) {
            return false;
        }
        for (String candidate : candidates) {
            if (value.equalsIgnoreCase(candidate)) {
                return true;
            }
        }
        return false;
    }

    public static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException ignored) {
            // nothing more can be done with a stream that fails to close
        }
    }

    public static byte[] gzip(String text) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        GZIPOutputStream gzip = new GZIPOutputStream(bytes);
        try {
            gzip.write(text.getBytes(StandardCharsets.UTF_8));
        } finally {
            // Closing writes the gzip trailer, so the bytes are taken only afterwards; read before
            // the close, the output would be truncated.
            gzip.close();
        }
        return bytes.toByteArray();
    }

    public static byte[] downloadBytes(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        InputStream in = null;
        try {
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(20000);
            in = connection.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            // Copies the body in 8 KB chunks until end of stream.
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } finally {
            closeQuietly(in);
            connection.disconnect();
        }
    }

    public static synchronized ScheduledExecutorService scheduler() {
        // A shut-down executor is replaced, so a call after shutdown returns a new one.
        if (scheduler == null || scheduler.isShutdown()) {
            scheduler = Executors.newSingleThreadScheduledExecutor();
        }
        return scheduler;
    }

    // ---- preferences

    public static SharedPreferences getPrefs(Context context) {
        // Every preference helper in this class goes through this one private file.
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static SharedPreferences getSharedPreferences(Context context) {
        return getPrefs(context);
    }

    public static String getString(Context context, String key, String defaultValue) {
        return getPrefs(context).getString(key, defaultValue);
    }

    public static String getString(Context context, String key) {
        // A missing key reads as an empty string.
        return getString(context, key, "");
    }

    public static boolean getBoolean(Context context, String key, boolean defaultValue) {
        return getPrefs(context).getBoolean(key, defaultValue);
    }

    public static void saveString(String key, String value, Context context) {
        // apply() writes to disk in the background, but the new value is visible to reads at once.
        getPrefs(context).edit().putString(key, value).apply();
    }

    public static void saveLong(String key, long value, Context context) {
        getPrefs(context).edit().putLong(key, value).apply();
    }

    /** The id of this installation, created (with its creation time) on first use. */
    public static synchronized String getDeviceId(Context context) {
        // synchronized, together with apply's immediate in-memory update, so two first calls in
        // this process cannot create two ids; the creation time is saved in the same edit.
        SharedPreferences prefs = getPrefs(context);
        String deviceId = prefs.getString("deviceId", null);
        if (deviceId == null) {
            deviceId = UUID.randomUUID().toString();
            prefs.edit().putString("deviceId", deviceId).putLong("userIdCreateTime", System.currentTimeMillis()).apply();
        }
        return deviceId;
    }

    // ---- display

    public static int dpToPx(int dp) {
        // Uses the system display density, not a context's, e.g. 16 dp at density 2.75 gives 44
        // px.
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    public static int pxToDp(Context context, int px) {
        // Rounds to the nearest dp, e.g. 100 px at density 2.75 is 36.36, which gives 36.
        return Math.round(px / context.getResources().getDisplayMetrics().density);
    }

    /** Width (px) that notification images are scaled to: the screen's width. */
    public static float getResizeWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    // ---- payloads

    public static Bundle jsonToBundle(JSONObject json) throws JSONException {
        // Maps each JSON value to the matching Bundle type and recurses into nested objects.
        // Arrays are kept as their JSON text, and values of any other kind, such as JSON null, are
        // left out.
        Bundle bundle = new Bundle();
        Iterator<String> keys = json.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            Object value = json.get(key);
            if (value instanceof String) {
                bundle.putString(key, (String) value);
            } else if (value instanceof Integer) {
                bundle.putInt(key, (Integer) value);
            } else if (value instanceof Long) {
                bundle.putLong(key, (Long) value);
            } else if (value instanceof Double) {
                bundle.putDouble(key, (Double) value);
            } else if (value instanceof Boolean) {
                bundle.putBoolean(key, (Boolean) value);
            } else if (value instanceof JSONObject) {
                bundle.putBundle(key, jsonToBundle((JSONObject) value));
            } else if (value instanceof JSONArray) {
                bundle.putString(key, value.toString());
            }
        }
        return bundle;
    }

    /** A "dynamic" template arrives base64-encoded; returns the decoded JSON text. */
    public static String decodeTemplate(String encoded) {
        String trimmed = encoded.trim();
        // Text that starts with { after trimming is taken as plain JSON; anything else is
        // base64-decoded and read as UTF-8.
        if (trimmed.startsWith("{")) {
            return trimmed;
        }
        return new String(Base64.decode(trimmed, Base64.DEFAULT), StandardCharsets.UTF_8);
    }

    /** BLOCK while now is inside the payload's "blackout" window (HHmm UTC), ALLOW outside it. */
    public static FlagValue getBlackoutStatus(JSONObject payload, long now) {
        JSONObject blackout = payload.optJSONObject("blackout");
        // No blackout object gives UNSPECIFIED, and a window that fails to parse gives INVALID, so
        // callers can tell bad data from no data.
        if (blackout == null) {
            return FlagValue.UNSPECIFIED;
        }
        try {
            return TimeWindow.parse(blackout).isActiveAt(now) ? FlagValue.BLOCK : FlagValue.ALLOW;
        } catch (ScheduleException e) {
            log(LogLevel.DEBUG, "Logger", "Invalid blackout window: %s", e);
            return FlagValue.INVALID;
        }
    }

    /** BLOCK when the payload's "expiry" (epoch seconds) has passed, ALLOW before it. */
    public static FlagValue getExpiryStatus(JSONObject payload, long now) {
        // isNull is true both for a missing key and for a JSON null.
        if (payload.isNull("expiry")) {
            return FlagValue.UNSPECIFIED;
        }
        long expiry = payload.optLong("expiry", -1L);
        // A non-numeric, zero or negative expiry is INVALID.
        if (expiry <= 0) {
            return FlagValue.INVALID;
        }
        // Seconds are scaled to milliseconds, e.g. expiry 1000 blocks only once now exceeds
        // 1000000; now equal to 1000000 still allows.
        return expiry * 1000 < now ? FlagValue.BLOCK : FlagValue.ALLOW;
    }

    public static String getChannelId(JSONObject payload) {
        String channelId = payload.optString("channelId", "");
        // A missing or empty channelId gives null.
        return channelId.isEmpty() ? null : channelId;
    }

    public static boolean isChannelEnabled(Context context, String channelId) {
        // Below API 26 there are no channels, and the method answers true without any further
        // check.
        if (Build.VERSION.SDK_INT < 26) {
            return true;
        }
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // From API 26 on, notifications turned off for the app disable every channel. An unknown
        // channel counts as enabled, while one at IMPORTANCE_NONE counts as disabled.
        if (manager == null || !manager.areNotificationsEnabled()) {
            return false;
        }
        NotificationChannel channel = manager.getNotificationChannel(channelId);
        return channel == null || channel.getImportance() != NotificationManager.IMPORTANCE_NONE;
    }

    public static JSONObject buildDeviceInfo(Context context) {
        JSONObject info = new JSONObject();
        // A JSONException stops the filling at the failing key, so the returned object may hold
        // only the keys put before it.
        try {
            info.put("deviceId", getDeviceId(context));
            info.put("os", "android");
            info.put("osVersion", Build.VERSION.RELEASE);
            info.put("sdkInt", Build.VERSION.SDK_INT);
            info.put("model", Build.MODEL);
            info.put("manufacturer", Build.MANUFACTURER);
            info.put("locale", Locale.getDefault().toString());
            info.put("appPackage", context.getPackageName());
            info.put("sdkVersion", SDK_VERSION);
            info.put("networkType", DeviceInfo.getNetworkType(context));
            info.put("screenWidth", context.getResources().getDisplayMetrics().widthPixels);
            info.put("screenHeight", context.getResources().getDisplayMetrics().heightPixels);
        } catch (JSONException e) {
            logException(e, "Logger", "Build device info failed");
        }
        return info;
    }

    public static JSONObject buildErrorData(Context context, Exception exception) {
        JSONObject data = new JSONObject();
        try {
            StringWriter trace = new StringWriter();
            // Captures the full stack trace as text; message becomes the text "null" when the
            // exception has none.
            exception.printStackTrace(new PrintWriter(trace));
            data.put("eventName", "aiq_sdk_error");
            data.put("message", String.valueOf(exception.getMessage()));
            data.put("stackTrace", trace.toString());
            data.put("sdkVersion", SDK_VERSION);
            data.put("deviceId", getDeviceId(context));
            data.put("timestamp", System.currentTimeMillis());
        } catch (JSONException e) {
            logException(e, "Logger", "Build error data failed");
        }
        return data;
    }

    // ---- actions

    public static void cancelNotification(Context context, long notificationId) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null) {
            // NotificationManager takes int ids, so a long beyond int range wraps, e.g. 4294967297
            // cancels id 1.
            manager.cancel((int) notificationId);
        }
    }

    public static void openDeepLink(Context context, String deepLink, Bundle extras) {
        // A null or empty link does nothing.
        if (deepLink == null || deepLink.isEmpty()) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(deepLink));
        if (extras != null) {
            intent.putExtras(extras);
        }
        // NEW_TASK allows starting from a context that is not an activity, and REORDER_TO_FRONT
        // brings an existing instance of the target activity forward instead of stacking a new
        // one.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            // Any failure to start, such as no activity handling the link, is logged and not
            // thrown.
            log(LogLevel.DEVELOPER_ERRORS, "DEVELOPER_ERROR", "No activity for deep link `%s`: %s", deepLink, e);
        }
    }
}
