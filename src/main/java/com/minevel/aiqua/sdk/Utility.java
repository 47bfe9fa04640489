/*
 * Reads and writes typed values in the SDK's preferences and hashes text with SHA-256. The type of
 * a read is chosen by the class of the default, and the type of a write by the class of the value.
 */
package com.minevel.aiqua.sdk;

import android.content.Context;
import android.content.SharedPreferences;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Typed access to the SDK's preferences, and hashing.
 */
public final class Utility {
    private Utility() {
    }

    @SuppressWarnings("unchecked")
    public static <T> T getPreference(Context context, String key, T defaultValue) {
        SharedPreferences prefs = Logger.getPrefs(context);
        // A missing key returns the default without any type check.
        if (!prefs.contains(key)) {
            return defaultValue;
        }
        // The default's class picks the getter; if the stored value has another type,
        // SharedPreferences throws ClassCastException.
        if (defaultValue instanceof String) {
            return (T) prefs.getString(key, (String) defaultValue);
        } else if (defaultValue instanceof Long) {
            return (T) Long.valueOf(prefs.getLong(key, (Long) defaultValue));
        } else if (defaultValue instanceof Boolean) {
            return (T) Boolean.valueOf(prefs.getBoolean(key, (Boolean) defaultValue));
        } else if (defaultValue instanceof Integer) {
            return (T) Integer.valueOf(prefs.getInt(key, (Integer) defaultValue));
        }
        // Other default types, including a null default, get the raw stored object through an
        // unchecked cast, so a mismatch shows up only where the caller uses it.
        Object value = prefs.getAll().get(key);
        return value != null ? (T) value : defaultValue;
    }

    public static <T> void setPreference(String key, T value, Context context) {
        SharedPreferences.Editor editor = Logger.getPrefs(context).edit();
        if (value instanceof String) {
            editor.putString(key, (String) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value == null) {
            editor.remove(key);
        } else {
            // Other types are stored as text: 3.5 is saved as "3.5" and reads back only with a
            // String default.
            editor.putString(key, value.toString());
        }
        // apply commits in memory at once and writes to disk in the background.
        editor.apply();
    }

    /** Lower-case hex SHA-256 of the text's UTF-8 bytes. */
    public static String sha256hash(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                // Masking turns a negative byte such as -1 into 255, giving "ff". Each byte yields
                // two digits, so the 32-byte digest becomes 64 characters.
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide SHA-256, so this branch is not expected to run.
            throw new IllegalStateException("SHA-256 unavailable", e);
        }
    }
}
