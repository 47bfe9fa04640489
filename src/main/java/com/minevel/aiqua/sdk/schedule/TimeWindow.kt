/*
 * Holds a daily UTC time window parsed from JSON start and end strings and tests whether a
 * timestamp falls inside it. Each "HHmm" string becomes an HHmmss integer, and isActiveAt puts the
 * timestamp's UTC clock time in the same form, so integers order times of day.
 */
package com.minevel.aiqua.sdk.schedule

import org.json.JSONException
import org.json.JSONObject
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

class TimeWindow internal constructor(private val start: Int, private val end: Int) {

    companion object Parser {

        @JvmStatic
        @Throws(ScheduleException::class)
        fun parse(json: JSONObject): TimeWindow {
            try {
                // A missing start or end key throws JSONException, which is rethrown as
                // ScheduleException.
                val start = parseTime(json.getString("start"))
                val end = parseTime(json.getString("end"))
                return TimeWindow(start, end)
            } catch (e: JSONException) {
                throw ScheduleException(e)
            }

        }

        // Converts an "HHmm" string into an HHmmss integer.
        @Throws(ScheduleException::class)
        private fun parseTime(s: String): Int {
            try {
                if (s.length != 4) {
                    throw ScheduleException("Unexpected length: " + s.length)
                }
                // For "2230" the hour is 22 and the minute 30, giving 223000; non-digit input
                // throws NumberFormatException, which is wrapped below.
                val hour = s.toInt() / 100
                val minute = s.toInt() % 100
                if (hour < 0 || hour >= 24) {
                    throw ScheduleException("Out of range: hour=$hour")
                }
                if (minute < 0 || minute >= 60) {
                    throw ScheduleException("Out of range: minute=$minute")
                }
                return hour * 10000 + minute * 100
            } catch (e: NumberFormatException) {
                throw ScheduleException(e)
            }

        }
    }

    fun isActiveAt(timeMillis: Long): Boolean {
        val date = Date(timeMillis)
        val format = SimpleDateFormat("HHmmss", Locale.ENGLISH)
        format.timeZone = TimeZone.getTimeZone("UTC")
        val time = format.format(date).toInt()

        // A window whose start is after its end wraps past midnight.
        val isReversed = start > end
        // Both bounds are inclusive and the end is HHmm00, so with end "0600" 06:00:00 matches but
        // 06:00:30 does not; equal start and end match one second.
        return if (isReversed) time >= start || time <= end else time >= start && time <= end
    }
}
