/*
 * Keeps two capped JSON arrays in preferences through Logger: keys of messages already handled,
 * queried with isStored and extended with store, and copies of received messages stamped with
 * receivedAt. Each call reads the whole array, changes it and writes it back. The methods are
 * therefore synchronized on the class, so concurrent calls in this process do not overwrite each
 * other's entries.
 */
package com.minevel.aiqua.sdk;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Remembers the push messages already handled (so one is never shown twice) and keeps the latest messages.
 */
final class NotificationStore {
    private static final String KEY_HANDLED = "handledNotifications";
    private static final String KEY_SAVED = "savedNotifications";
    private static final int MAX_HANDLED = 100;
    private static final int MAX_SAVED = 50;

    private NotificationStore() {
    }

    /**
     * Id 42 with rno 7 gives "42_7", so the same id with another rno counts as a different
     * message.
     */
    private static String key(long notificationId, long rno) {
        return notificationId + "_" + rno;
    }

    private static JSONArray readArray(Context context, String prefKey) {
        try {
            // A missing or unparsable value reads as an empty array, so corrupt data starts the
            // history afresh instead of failing.
            return new JSONArray(Logger.getString(context, prefKey, "[]"));
        } catch (JSONException e) {
            return new JSONArray();
        }
    }

    private static void writeArray(Context context, String prefKey, JSONArray array, int max) {
        // New entries are appended, so removing from index 0 drops the oldest; with 101 handled
        // keys the first one goes, leaving 100.
        while (array.length() > max) {
            array.remove(0);
        }
        Logger.saveString(prefKey, array.toString(), context);
    }

    static synchronized boolean isStored(Context context, long notificationId, long rno) {
        JSONArray handled = readArray(context, KEY_HANDLED);
        String key = key(notificationId, rno);
        for (int i = 0; i < handled.length(); i++) {
            if (key.equals(handled.optString(i))) {
                return true;
            }
        }
        return false;
    }

    static synchronized void store(Context context, long notificationId, long rno) {
        JSONArray handled = readArray(context, KEY_HANDLED);
        handled.put(key(notificationId, rno));
        writeArray(context, KEY_HANDLED, handled, MAX_HANDLED);
    }

    static synchronized void saveNotification(Context context, JSONObject payload) {
        JSONArray saved = readArray(context, KEY_SAVED);
        try {
            // The entry is a copy, so adding receivedAt leaves the caller's payload unchanged.
            JSONObject entry = new JSONObject(payload.toString());
            entry.put("receivedAt", System.currentTimeMillis());
            saved.put(entry);
        } catch (JSONException e) {
            Logger.logException(e, "NotificationStore", "Save notification failed");
            return;
        }
        writeArray(context, KEY_SAVED, saved, MAX_SAVED);
    }
}
