/*
 * Parses a full precondition: a time range plus an exclude group and an include group, each
 * required as a JSON object. Any JSONException from missing fields is wrapped in
 * PreconditionException.
 */
package com.minevel.aiqua.sdk.condition.rule

import org.json.JSONException
import org.json.JSONObject

internal data class Precondition(
    val timeRange: TimeRange,
    val excludes: AdditionalCondition,
    val includes: AdditionalCondition
) {

    companion object {

        @JvmStatic
        @Throws(PreconditionException::class)
        fun parse(jsonObject: JSONObject): Precondition {
            try {
                val timeRangeJSONObject = jsonObject.getJSONObject("timeRange")
                val timeRange = TimeRange.parse(timeRangeJSONObject)
                val excludesJSONObject = jsonObject.getJSONObject("excludes")
                val excludes = AdditionalCondition.parse(excludesJSONObject)
                val includesJSONObject = jsonObject.getJSONObject("includes")
                val includes = AdditionalCondition.parse(includesJSONObject)

                // One empty group is allowed; both empty is rejected, as the checker would then
                // pass every history.
                if (excludes.events.isEmpty() && includes.events.isEmpty()) {
                    throw PreconditionException("Excludes and includes events are empty")
                }

                return Precondition(timeRange, excludes, includes)
            } catch (exception: JSONException) {
                throw PreconditionException(exception)
            }
        }
    }
}
