package com.minevel.aiqua.sdk.model

import org.json.JSONException
import org.json.JSONObject

/**
 * An event logged on this device, as stored by LoggedEventDbAdapter: its name, time (ms) and parameters.
 */
internal class LoggedEvent(val name: String, val timestamp: Long, parametersJson: String?) {
    val parameters: JSONObject? = parametersJson?.let {
        try {
            JSONObject(it)
        } catch (e: JSONException) {
            null
        }
    }

    val eventName: String get() = name
}
