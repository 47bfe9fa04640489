// Stand-in for the unserved Batch push SDK (com.batch.android): only the members this app calls.
// Reads a Batch push out of a Firebase message. In this stand-in a Batch push is an FCM data message with a "com.batch"
// entry (a JSON object whose optional "deeplink" is the link to open); all its data entries (e.g. "title", "msg") make
// the push bundle. Other messages are not Batch pushes.
package com.batch.android;

import android.os.Bundle;
import android.text.TextUtils;

import com.google.firebase.messaging.RemoteMessage;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

public class BatchPushPayload {

    private static final String BATCH_KEY = "com.batch";
    private static final String DEEPLINK_KEY = "deeplink";

    /** The message is not a (valid) Batch push. */
    public static class PayloadParsingException extends Exception {
        PayloadParsingException(String message) {
            super(message);
        }
    }

    private final Bundle pushBundle;
    private final String deeplink;

    private BatchPushPayload(Bundle pushBundle, String deeplink) {
        this.pushBundle = pushBundle;
        this.deeplink = deeplink;
    }

    public static BatchPushPayload payloadFromFirebaseMessage(RemoteMessage message) throws PayloadParsingException {
        Map<String, String> data = message == null ? null : message.getData();
        if (data == null || !data.containsKey(BATCH_KEY)) {
            throw new PayloadParsingException("not a Batch push");
        }
        String deeplink;
        try {
            JSONObject batch = new JSONObject(data.get(BATCH_KEY));
            deeplink = batch.isNull(DEEPLINK_KEY) ? null : batch.optString(DEEPLINK_KEY);
        } catch (JSONException e) {
            throw new PayloadParsingException("bad Batch data: " + e.getMessage());
        }
        Bundle bundle = new Bundle();
        for (Map.Entry<String, String> entry : data.entrySet()) {
            bundle.putString(entry.getKey(), entry.getValue());
        }
        return new BatchPushPayload(bundle, TextUtils.isEmpty(deeplink) ? null : deeplink);
    }

    public Bundle getPushBundle() {
        return pushBundle;
    }

    public boolean hasDeeplink() {
        return deeplink != null;
    }

    public String getDeeplink() {
        return deeplink;
    }
}
