// Stand-in for com.quantumgraph.sdk.QGBaseSdkManager (AIQUA/QGraph SDK, not served): the SDK's event logger.
// Plain stand-in: events are handed on to the SDK's EventTracker, which keeps them in the event database that the
// in-app conditions read and queues them for the server.
package com.quantumgraph.sdk;

import android.content.Context;

import com.minevel.aiqua.sdk.EventTracker;

import org.json.JSONObject;

public class QGBaseSdkManager {
    private final EventTracker tracker;

    private QGBaseSdkManager(EventTracker tracker) {
        this.tracker = tracker;
    }

    /** The logger of this context's application: a handle on the SDK's EventTracker, which keeps one per application. */
    public static QGBaseSdkManager getInstance(Context context) {
        return new QGBaseSdkManager(EventTracker.getInstance(context));
    }

    public void logEvent(String eventName, JSONObject parameters) {
        tracker.logEvent(eventName, parameters);
    }
}
