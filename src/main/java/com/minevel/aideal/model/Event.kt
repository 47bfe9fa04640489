/*
 * Turns a JSON string into an Event with an optional id, a required event name and optional data.
 * parse returns null on any exception, such as malformed JSON or a missing event key. parseData
 * tries the data as a JSON object, then as an array, and otherwise keeps the raw string.
 */
package com.minevel.aideal.model

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class Event private constructor(val id: String?, val event: String, val data: Any?) {
  companion object EventParser {
    fun parse(argString: String): Event? {
      return try {
        val eventJSON = JSONObject(argString)
        val id = eventJSON.optString("id", null)
        val event = eventJSON.getString("event")
        // A missing data key yields an empty string, so data becomes null.
        val data = parseData(eventJSON.optString("data"))
        Event(id, event, data)
      } catch (e: Exception) {
        e.message
        null
      }
    }

    private fun parseData(dataString: String?): Any? {
      if (dataString.isNullOrEmpty()) {
        return null
      }
      return try {
        JSONObject(dataString)
      } catch (e: JSONException) {
        try {
          JSONArray(dataString)
        } catch (e: JSONException) {
          // Fallback to return a string as data
          dataString
        }
      }
    }
  }
}
