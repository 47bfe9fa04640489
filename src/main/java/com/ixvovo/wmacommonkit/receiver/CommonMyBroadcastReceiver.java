/*
 * Broadcast receiver that turns an alarm intent into a high-priority local notification. It acts
 * only when the type extra equals the scheduler's local-notification marker and the data extra
 * holds non-empty text, which becomes the notification body in both the short and expanded views.
 */
package com.ixvovo.wmacommonkit.receiver;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import com.ixvovo.wmacommonkit.widget.LocalNotificationScheduler;

import app.strings.StringRes;

/**
 * Receives the alarm set by {@link LocalNotificationScheduler} and shows its local notification;
 * tapping the notification opens the app.
 */
public class CommonMyBroadcastReceiver extends BroadcastReceiver {

    /**
     * Using the scheduler's request code as the notification id gives one slot, so each new alert
     * replaces the one still shown.
     */
    private static final int NOTIFICATION_ID = LocalNotificationScheduler.ALERT_REQUEST_CODE;

    @Override
    public void onReceive(Context context, Intent intent) {
        // A null intent, or one without the marker, is ignored.
        if (intent == null || !LocalNotificationScheduler.LOCALNOTIFICATION_ALERT.equals(
                intent.getStringExtra(LocalNotificationScheduler.ALERT_TYPE))) {
            return;
        }
        String message = intent.getStringExtra(LocalNotificationScheduler.ALERT_DATA);
        // A null or empty message shows nothing.
        if (TextUtils.isEmpty(message)) {
            return;
        }
        // The channel id comes from a string resource; on Android 8 and later, a notification on a
        // channel that does not exist is not shown.
        String channelId = context.getString(StringRes.common_local_notification_channel_id);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId)
                .setSmallIcon(context.getApplicationInfo().icon)
                .setContentTitle(context.getString(StringRes.common_local_notification_title))
                .setContentText(message)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(message))
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setAutoCancel(true);

        // This is null when the package has no launcher activity; the notification then has no tap
        // action and only auto-cancels.
        Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (launchIntent != null) {
            int flags = PendingIntent.FLAG_UPDATE_CURRENT;
            // FLAG_IMMUTABLE exists from API 23, and newer platforms require an explicit
            // mutability flag on pending intents.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                flags |= PendingIntent.FLAG_IMMUTABLE;
            }
            // FLAG_UPDATE_CURRENT replaces the extras of an existing pending intent that has the
            // same request code.
            builder.setContentIntent(PendingIntent.getActivity(context, NOTIFICATION_ID, launchIntent, flags));
        }

        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null) {
            manager.notify(NOTIFICATION_ID, builder.build());
        }
    }
}
