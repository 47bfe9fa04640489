/*
 * Builds one Android notification from a push message and posts it. The caller creates the builder
 * with the message type, plus the frame bitmap and whether that frame may alert when it is an
 * animation frame. It then calls setPayload, and setSchedule for a repeated message, before show,
 * because show reads only the payload copy, timeoutMillis and scheduled that those calls set. show
 * reads the message through StandardCreative and gathers the extras that taps, dismissals and
 * action buttons share into one Intent. It wraps each of these in a broadcast PendingIntent to
 * NotificationInterceptionProcessor, then posts the notification through
 * NotificationManagerCompat.
 */
package com.minevel.aiqua.sdk;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.minevel.aiqua.sdk.notification.NotificationUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds and posts the system notification of a push message: title, text, picture (an animation frame, the
 * message's big image or its content image), action buttons, and the tap/dismiss intents that come back to
 * {@link NotificationJobIntentService} through {@link NotificationInterceptionProcessor}.
 */
final class NotificationBuilder {
    private final Context context;
    private final String type;
    private final Bitmap frame;
    private final boolean alert;
    /**
     * Starts as an empty object, which stays in place when setPayload is never called or its copy
     * fails.
     */
    private JSONObject payload = new JSONObject();
    /**
     * Zero means no timeout; show sets one only when this is positive.
     */
    private long timeoutMillis = 0L;
    private boolean scheduled = false;

    NotificationBuilder(Context context, String type) {
        this(context, type, null, true);
    }

    /** A frame of an animated notification; only the first frame (alert true) makes a sound. */
    NotificationBuilder(Context context, String type, Bitmap frame, boolean alert) {
        this.context = context;
        this.type = type;
        this.frame = frame;
        this.alert = alert;
    }

    /** Uses a copy of the message as it is now (callers go on changing it for the next frame). */
    void setPayload(JSONObject message) {
        try {
            // Copying through toString hides the caller's later changes from this builder; on a
            // parse failure the previous payload is kept.
            payload = new JSONObject(message.toString());
        } catch (JSONException e) {
            Logger.logException(e, "NotificationBuilder", "Invalid payload");
        }
    }

    /** A scheduled (repeated) notification: silent after the first time and gone at the message's expiry. */
    void setSchedule(JSONObject message) {
        scheduled = true;
        // expiry is read as Unix seconds (it is multiplied by 1000 against the millisecond clock);
        // 0 or a missing key leaves no timeout.
        long expiry = message.optLong("expiry", 0L);
        if (expiry > 0) {
            // The remaining lifetime is floored at 1 ms, so an expiry already past still gives a
            // positive timeout and the notification goes almost at once. For example, expiry 2000
            // s with the clock at 1,900,000 ms gives 100,000 ms.
            timeoutMillis = Math.max(1L, expiry * 1000 - System.currentTimeMillis());
        }
    }

    /**
     * All these PendingIntents target the same receiver, so Android tells them apart only by
     * action and request code. FLAG_UPDATE_CURRENT puts the newest extras into an equal one, and
     * FLAG_IMMUTABLE exists only from API 23.
     */
    private PendingIntent broadcast(String action, int requestCode, Intent extras) {
        Intent intent = new Intent(context, NotificationInterceptionProcessor.class);
        intent.setAction(action);
        intent.putExtras(extras);
        int flags = PendingIntent.FLAG_UPDATE_CURRENT;
        if (Build.VERSION.SDK_INT >= 23) {
            flags |= PendingIntent.FLAG_IMMUTABLE;
        }
        return PendingIntent.getBroadcast(context, requestCode, intent, flags);
    }

    void show() {
        StandardCreative creative = new StandardCreative(payload);
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationUtil.createDefaultChannels(context);
        }
        // A channel named by the message wins; otherwise heads-up messages go to "pho" and the
        // rest to "po".
        String channelId = !creative.getChannelId().isEmpty() ? creative.getChannelId() : (creative.getHeadsUp() ? "pho" : "po");
        // one notification of the SDK at a time (id 281739, the one its activities cancel) unless the message piles up
        int androidNotificationId = payload.optBoolean("pileUp", false) ? (int) creative.getNotificationId() : 281739;

        Intent common = new Intent();
        common.putExtra("notificationId", creative.getNotificationId());
        common.putExtra("androidNotificationId", androidNotificationId);
        common.putExtra("androidNotificationChannelId", channelId);
        common.putExtra("type", type);
        // the replies asked for by the message's type, read by NotificationJobIntentService when it is tapped
        if ("fetchEmail".equalsIgnoreCase(type)) {
            common.putExtra("shareEmail", true);
        } else if ("fetchPhone".equalsIgnoreCase(type)) {
            common.putExtra("sharePhoneNumber", true);
        } else if ("copyText".equalsIgnoreCase(type)) {
            common.putExtra("copyCode", true);
        }
        if (!creative.getDeepLink().isEmpty()) {
            common.putExtra("deepLink", creative.getDeepLink());
        }
        if (creative.getQgPayload() != null) {
            try {
                common.putExtra("qgPayload", Logger.jsonToBundle(creative.getQgPayload()));
            } catch (JSONException e) {
                Logger.logException(e, "NotificationBuilder", "qgPayload dropped");
            }
        }

        // An app whose icon is 0 falls back to a platform drawable, because a notification cannot
        // be posted without a small icon.
        int icon = context.getApplicationInfo().icon != 0 ? context.getApplicationInfo().icon : android.R.drawable.stat_notify_more;
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId)
                .setSmallIcon(icon)
                .setContentTitle(creative.getTitle())
                .setContentText(creative.getMessage())
                .setAutoCancel(true)
                .setOnlyAlertOnce(!alert || scheduled)
                .setPriority(creative.getHeadsUp() ? NotificationCompat.PRIORITY_HIGH : NotificationCompat.PRIORITY_DEFAULT)
                .setContentIntent(broadcast("notification_clicked", androidNotificationId, common))
                .setDeleteIntent(broadcast("notification_deleted", androidNotificationId + 1, common));
        if (!creative.getSubText().isEmpty()) {
            builder.setSubText(creative.getSubText());
        }
        if (!creative.getAccentColor().isEmpty()) {
            try {
                builder.setColor(Color.parseColor(creative.getAccentColor()));
            } catch (IllegalArgumentException e) {
                Logger.log(LogLevel.DEBUG, "NotificationBuilder", "Invalid accent color %s", creative.getAccentColor());
            }
        }
        if (timeoutMillis > 0) {
            builder.setTimeoutAfter(timeoutMillis);
        }

        Bitmap picture = frame;
        // A supplied frame is used as is. Otherwise an image is fetched only when the message is
        // not text-only and the network type suits it, and the big image takes precedence over
        // contentImageUrl.
        if (picture == null && !creative.getShowTextOnly() && creative.getCompatibleNetworkType()) {
            String imageUrl = !creative.getBigImageUrl().isEmpty() ? creative.getBigImageUrl() : payload.optString("contentImageUrl", "");
            if (!imageUrl.isEmpty()) {
                picture = creative.getResizeImage()
                        ? BitmapLoader.loadBitmap(context, imageUrl, Float.valueOf(Logger.getResizeWidth(context)))
                        : BitmapLoader.loadBitmap(context, imageUrl);
            }
        }
        if (picture != null) {
            // The large icon comes from the separate imageUrl and is set only together with a big
            // picture; an empty imageUrl sets it to null.
            builder.setLargeIcon(creative.getImageUrl().isEmpty() ? null : BitmapLoader.loadBitmap(context, creative.getImageUrl()));
            builder.setStyle(new NotificationCompat.BigPictureStyle().bigPicture(picture).setSummaryText(creative.getMessage()));
        } else {
            // Without any picture, the whole message text is shown in expanded form instead.
            builder.setStyle(new NotificationCompat.BigTextStyle().bigText(creative.getMessage()));
        }

        JSONArray actions = creative.getActions();
        if (actions != null) {
            for (int i = 0; i < actions.length(); i++) {
                JSONObject action = actions.optJSONObject(i);
                if (action == null) {
                    continue;
                }
                // Each button copies the shared extras, then adds its own id and the creative's
                // poll value. If the button has its own deep link, it replaces the message's deep
                // link.
                Intent actionExtras = new Intent(common);
                // A button without "id" is identified by its position; the third button gets "2".
                actionExtras.putExtra("actionId", action.optString("id", String.valueOf(i)));
                actionExtras.putExtra("poll", creative.getPoll());
                String actionLink = action.optString("deepLink", "");
                if (!actionLink.isEmpty()) {
                    actionExtras.putExtra("deepLink", actionLink);
                }
                builder.addAction(0, action.optString("text", ""),
                        broadcast("actionClicked", androidNotificationId + 2 + i, actionExtras));
            }
        }

        // Posting under an id that is already shown replaces that notification, which keeps
        // animation frames and messages under the shared id 281739 to a single notification on
        // screen.
        NotificationManagerCompat.from(context).notify(androidNotificationId, builder.build());
    }
}
