/*
 * Reports in-app message lifecycle events (closed, clicked, toggled) through QGBaseSdkManager.
 * Each function builds a JSON property object keyed by notificationId, sends it under a fixed
 * event name, and logs rather than rethrows a JSONException.
 */
package com.minevel.aiqua.sdk.condition

import android.content.Context
import com.minevel.aiqua.sdk.Logger
import com.quantumgraph.sdk.QGBaseSdkManager
import org.json.JSONException
import org.json.JSONObject

internal object InAppUtils {

internal fun logInAppClosed(context: Context, notificationId: Long) {
    // Negative ids are dropped silently, so no event is sent for them.
    if (notificationId < 0) {
        return
    }
    try {
        val props = JSONObject()
        props.put("notificationId", notificationId)
        QGBaseSdkManager.getInstance(context).logEvent("qg_inapp_closed", props)
    } catch (exception: JSONException) {
        Logger.logException(exception, TAG, "Log qg_inapp_closed failed.")
    }
}

internal fun logInAppClicked(context: Context, notificationId: Long, qgTag: String) {
    if (notificationId < 0) {
        return
    }
    try {
        val props = JSONObject()
        props.put("notificationId", notificationId)
        // qgTag is sent only when non-empty, so an empty tag leaves the key absent.
        if (qgTag.isNotEmpty()) {
            props.put("qgTag", qgTag)
        }
        QGBaseSdkManager.getInstance(context).logEvent("qg_inapp_clicked", props)
    } catch (exception: JSONException) {
        Logger.logException(exception, TAG, "Log qg_inapp_clicked failed.")
    }
}

internal fun logInAppToggled(context: Context, notificationId: Long, state: String) {
    if (notificationId < 0) {
        return
    }
    try {
        val props = JSONObject()
        props.put("notificationId", notificationId)
        // The state string is passed through unchanged.
        props.put("state", state)
        QGBaseSdkManager.getInstance(context).logEvent("qg_inapp_toggled", props)
    } catch (exception: JSONException) {
        Logger.logException(exception, TAG, "Log qg_inapp_toggled failed.")
    }
}
}

/**
 * File-level tag shared by the log calls inside InAppUtils.
 */
private const val TAG: String = "InAppUtils"
