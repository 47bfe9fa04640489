/*
 * Schedules a one-shot broadcast to CommonMyBroadcastReceiver ten seconds after the call, carrying
 * a type marker and the caller's data string as extras. On API 26 and up it first registers a
 * high-importance notification channel with lights and vibration. It then builds a PendingIntent
 * with a fixed request code, cancels any alarm already set for it, and sets an RTC wakeup alarm
 * with the most exact method the running API level offers.
 */
package com.ixvovo.wmacommonkit.widget;

import android.annotation.TargetApi;
import android.app.AlarmManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.ixvovo.wmacommonkit.receiver.CommonMyBroadcastReceiver;

import app.strings.StringRes;

import java.util.Calendar;

public class LocalNotificationScheduler {
    /**
     * A fixed request code means every call maps to the same PendingIntent, so a later call
     * replaces both the earlier alarm and its data.
     */
    public static final int ALERT_REQUEST_CODE = 6688;
    public static final String ALERT_TYPE = "ALERT_TYPE";
    public static final String LOCALNOTIFICATION_ALERT = "LocalNotification_ALERT";
    public static final String ALERT_DATA = "ALERT_DATA";

    @TargetApi(26)
    private static void createNotificationChannel3(Context context) {
        try {
            int importance = NotificationManager.IMPORTANCE_HIGH;
            String id = context.getString(StringRes.common_local_notification_channel_id);
            String name = context.getString(StringRes.common_local_notification_channel_name);
            NotificationChannel mChannel = new NotificationChannel(id, name, importance);
            mChannel.enableLights(true);
            mChannel.enableVibration(true);

            NotificationManager mNotificationManager =
                    (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            mNotificationManager.createNotificationChannel(mChannel);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public static void scheduleLocalNotification(Context context, String data) {
        // Notification channels only exist from API 26 on
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createNotificationChannel3(context);
        }
        Intent intent = new Intent(context, CommonMyBroadcastReceiver.class);
        intent.putExtra(ALERT_TYPE, LOCALNOTIFICATION_ALERT);
        intent.putExtra(ALERT_DATA, data);
        // FLAG_UPDATE_CURRENT puts the new extras on the existing PendingIntent; FLAG_IMMUTABLE is
        // added only from API 23, the first level that has it.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, ALERT_REQUEST_CODE, intent, PendingIntent.FLAG_UPDATE_CURRENT
                | (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE : 0));
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Calendar calendar = Calendar.getInstance();
        // Removes any alarm still pending from an earlier call, so at most one is queued. For
        // example, calls at t and t+5s leave a single alarm at t+15s that carries the second
        // call's data.
        alarmManager.cancel(pendingIntent);
        calendar.setTimeInMillis(System.currentTimeMillis());
        calendar.add(Calendar.SECOND, 10);//從現在開始10秒後
        // Compares a fresh current time against the target; the check fails only if the clock
        // jumps forward ten seconds or more in between.
        if (Calendar.getInstance().getTimeInMillis() < calendar.getTimeInMillis()) {
            // On API 19–22 setExact is used because set is inexact from 19 on; below 19 set is
            // still exact; from 23 setExactAndAllowWhileIdle also fires while the device is in
            // Doze.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                if (Build.VERSION.SDK_INT >= 19) {
                    alarmManager.setExact(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pendingIntent);
                } else {
                    alarmManager.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pendingIntent);
                }
            } else {
                alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pendingIntent);
            }
        }
    }

}
