package com.minevel.aiqua.sdk.condition.rule

import org.json.JSONException
import org.json.JSONObject
import java.util.concurrent.TimeUnit

/**
 * How far back a precondition looks at the logged events: {"value": 7, "unit": "day"} (unit: minute, hour, day).
 */
internal data class TimeRange(val durationMillis: Long) {

    /** Time (ms) from which logged events count, for a check made at [now]. */
    fun startAt(now: Long): Long = now - durationMillis

    companion object {

        @JvmStatic
        @Throws(PreconditionException::class)
        fun parse(jsonObject: JSONObject): TimeRange {
            try {
                val value = jsonObject.getLong("value")
                if (value < 0) {
                    throw PreconditionException("Negative time range: $value")
                }
                val unit = when (jsonObject.optString("unit", "day")) {
                    "minute" -> TimeUnit.MINUTES
                    "hour" -> TimeUnit.HOURS
                    "day" -> TimeUnit.DAYS
                    else -> throw PreconditionException("Unsupported time unit: ${jsonObject.optString("unit")}")
                }
                return TimeRange(unit.toMillis(value))
            } catch (exception: JSONException) {
                throw PreconditionException(exception)
            }
        }
    }
}
