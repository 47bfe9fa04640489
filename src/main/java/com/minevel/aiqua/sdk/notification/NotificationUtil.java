package com.minevel.aiqua.sdk.notification;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Bundle;

import androidx.core.app.NotificationManagerCompat;

import com.minevel.aiqua.sdk.BitmapLoader;
import com.minevel.aiqua.sdk.LogLevel;
import com.minevel.aiqua.sdk.Logger;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class NotificationUtil {

    /**
     * Creates a new Notification Channel and returns the ID associated with it.
     *
     * @param context the context for the application for which channel should be made
     * @param customSound sound for the channel
     * @param addLEDLight true to create the channel with high importance, false for default importance
     * @return ID of the newly created notification channel, or null if the notification service is unavailable
     */
    public static String createChannel(Context context, Uri customSound, boolean addLEDLight) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager == null) {
            return null;
        }
        String channelId = "AIQUA_" + System.currentTimeMillis();
        int priority = addLEDLight ? NotificationManager.IMPORTANCE_HIGH : NotificationManager.IMPORTANCE_DEFAULT;
        NotificationChannel channel = new NotificationChannel(channelId, "Offers and Updates", priority);
        channel.setSound(customSound, new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .build());
        manager.createNotificationChannel(channel);
        return channelId;
    }

    /**
     * @param manager to query NotificationChannel list
     * @return the list of the channels, or an empty list if the query throws a NullPointerException
     */
    private static List<NotificationChannel> queryChannels(NotificationManager manager) {
        try {
            return manager.getNotificationChannels();
        }
        catch (NullPointerException e) {
            String message = "Failed to get notification channels: " + e.getMessage();
            return Collections.emptyList();
        }
    }

    /**
     * @return true if application's notifications are enabled; false if disabled
     */
    public static boolean isNotificationsEnabled(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    /**
     * @return true if the intent carries one of the SDK's actions; "QG" intents also need a message from the "QG" source
     */
    public static boolean isSupportedIntent(Intent intent) {
        if (intent == null)
            return false;

        if (intent.getAction() == null || !isKnownAction(intent.getAction())) {
            return false;
        }

        if ("QG".equals(intent.getAction())) {
            return intent.getExtras() != null && hasValidSource(intent.getExtras());
        }

        return true;
    }

    private static boolean hasValidSource(Bundle extras) {
        if(!extras.containsKey("message")) {
            Logger.log(LogLevel.DEBUG, "NotificationUtil", "Message processing halted: No field with key `message` in extras");
            return false;
        }
        String msg = extras.getString("message");
        try {
            JSONObject messageJson = new JSONObject(msg);
            String source = messageJson.optString("source");
            if (!source.equalsIgnoreCase("QG")){
                Logger.log(LogLevel.DEBUG, "NotificationUtil", "Message processing halted: expected key `source` is missing");
                return false;
            }
        } catch (JSONException e) {
            Logger.log(LogLevel.DEBUG, "NotificationUtil", "Exception: "+e);
            return false;
        }
        return true;
    }

    private static boolean isKnownAction(String action) {
        return Logger.matchesAny(action,
                "get_user_details",
                "displayCorrespondingFrame",
                "dcs",
                "socnbb",
                "dbg",
                "pig",
                "actionClicked",
                "notification_browsed",
                "notification_clicked",
                "notification_deleted",
                "aup",
                "QG");
    }

    /**
     * Creates the default notification channels "po" and "pho" unless channels with these ids already exist.
     *
     * @param context to get system service
     */
    public static void createDefaultChannels(Context context) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager == null) {
            return;
        }

        List<NotificationChannel> channels = queryChannels(manager);
        // set of channel ids not created by the SDK itself
        Set<String> customerCreated = new HashSet<>(channels.size());
        for (NotificationChannel ch : channels) {
            if (!ch.getId().startsWith("AIQUA_")) {
                customerCreated.add(ch.getId());
            }
        }

        BitmapLoader.load(context);

        if (!customerCreated.contains("po")) {
            NotificationChannel channel = new NotificationChannel("po", "Your Personalized Offers", NotificationManager.IMPORTANCE_DEFAULT);
            manager.createNotificationChannel(channel);
        }
        if (!customerCreated.contains("pho")) {
            NotificationChannel channel = new NotificationChannel("pho", "Your Personalized Heads Up Offers", NotificationManager.IMPORTANCE_HIGH);
            manager.createNotificationChannel(channel);
        }
    }

    /**
     * @param context for corresponding application
     * @return the list of the channels, an empty list if the notification service is unavailable or queryChannels(NM) failed
     */
    public static List<NotificationChannel> getChannels(Context context) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager == null) {
            return Collections.emptyList();
        }
        return queryChannels(manager);
    }

    /**
     * @param context for corresponding application
     * @return map of the channel id and the notification channel, skipping channels with no importance; empty map if the notification service is unavailable or notifications are disabled
     */
    public static Map<String, NotificationChannel> getChannelMap(Context context) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager == null || !isNotificationsEnabled(context)) {
            return Collections.emptyMap();
        }

        List<NotificationChannel> channels = queryChannels(manager);
        Map<String, NotificationChannel> channelMap = new HashMap<>(channels.size());
        for (NotificationChannel channel : channels) {
            if (channel.getImportance() == NotificationManager.IMPORTANCE_NONE) {
                continue;
            }
            channelMap.put(channel.getId(), channel);
        }
        return channelMap;
    }

}
