// Stand-in for com.quantumgraph.sdk.QGBaseSdkManager (AIQUA/QGraph SDK, not served): the SDK's event logger.
// Plain stand-in: events are handed on to the SDK's EventTracker, which keeps them in the event database that the
// in-app conditions read and queues them for the server.
package com.quantumgraph.sdk;

import android.content.Context;

import com.minevel.aiqua.sdk.EventTracker;

import org.json.JSONObject;

public class QGBaseSdkManager {
    private static volatile QGBaseSdkManager instance;

    private final Context context;

    private QGBaseSdkManager(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /** The logger of this context's application (a new one for another Application, as each Robolectric test has). */
    public static QGBaseSdkManager getInstance(Context context) {
        Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (instance == null || instance.context != appContext) {
            synchronized (QGBaseSdkManager.class) {
                if (instance == null || instance.context != appContext) {
                    instance = new QGBaseSdkManager(context);
                }
            }
        }
        return instance;
    }

    public void logEvent(String eventName, JSONObject parameters) {
        EventTracker.getInstance(context).logEvent(eventName, parameters);
    }
}
