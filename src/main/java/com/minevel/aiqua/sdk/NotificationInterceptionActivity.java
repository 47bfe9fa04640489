package com.minevel.aiqua.sdk;

import android.app.Activity;
import android.content.Intent;
import android.content.Context;
import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Takes over a notification message that asks to be handled in the foreground ("intercept": true in the
 * message), passes it on to {@link NotificationJobIntentService} and closes.
 */
public class NotificationInterceptionActivity extends Activity {

    static boolean shouldIntercept(Context context, Bundle bundle) {
        if (bundle == null || bundle.getString("message") == null) {
            return false;
        }
        try {
            return new JSONObject(bundle.getString("message")).optBoolean("intercept", false);
        } catch (JSONException e) {
            return false;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent work = new Intent(this, NotificationJobIntentService.class);
        work.setAction("pig");
        if (getIntent().getExtras() != null) {
            work.putExtras(getIntent().getExtras());
        }
        NotificationJobIntentService.enqueueIntent(this, work);
        finish();
    }
}
