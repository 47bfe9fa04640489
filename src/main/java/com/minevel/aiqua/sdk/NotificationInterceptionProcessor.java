package com.minevel.aiqua.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receives the SDK's notification broadcasts (taps, dismissals, the end of an animated notification) and
 * hands them to {@link NotificationJobIntentService}; an intent without action is an animation to process ("pig").
 */
public class NotificationInterceptionProcessor extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Intent work = new Intent(context, NotificationJobIntentService.class);
        work.setAction(intent.getAction() != null ? intent.getAction() : "pig");
        if (intent.getExtras() != null) {
            work.putExtras(intent.getExtras());
        }
        NotificationJobIntentService.enqueueIntent(context, work);
    }
}
