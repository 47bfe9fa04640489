// Stand-in for com.quantumgraph.sdk.QGBaseSdkManager (AIQUA/QGraph SDK, not served): the SDK's event logger.
// Plain stand-in: events are kept in memory (newest last, bounded) and written to the Android log.
package com.quantumgraph.sdk;

import android.content.Context;
import android.util.Log;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class QGBaseSdkManager {
    private static final String TAG = "QGBaseSdkManager";
    private static final int MAX_EVENTS = 500;
    private static volatile QGBaseSdkManager instance;

    private final Context context;
    private final List<JSONObject> loggedEvents = new ArrayList<>();

    private QGBaseSdkManager(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static QGBaseSdkManager getInstance(Context context) {
        if (instance == null) {
            synchronized (QGBaseSdkManager.class) {
                if (instance == null) {
                    instance = new QGBaseSdkManager(context);
                }
            }
        }
        return instance;
    }

    public void logEvent(String eventName, JSONObject parameters) {
        JSONObject event = new JSONObject();
        try {
            event.put("eventName", eventName);
            event.put("timestamp", System.currentTimeMillis());
            event.put("parameters", parameters != null ? new JSONObject(parameters.toString()) : new JSONObject());
        } catch (Exception e) {
            Log.w(TAG, "Event not logged: " + eventName, e);
            return;
        }
        synchronized (loggedEvents) {
            loggedEvents.add(event);
            if (loggedEvents.size() > MAX_EVENTS) {
                loggedEvents.remove(0);
            }
        }
        Log.d(TAG, context.getPackageName() + " logEvent " + event);
    }
}
