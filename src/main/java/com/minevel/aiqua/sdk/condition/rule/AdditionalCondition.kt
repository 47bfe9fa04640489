/*
 * Parses one group of precondition events joined by a single logic operator, turning JSON errors
 * into PreconditionException.
 */
package com.minevel.aiqua.sdk.condition.rule

import org.json.JSONException
import org.json.JSONObject

internal data class AdditionalCondition(
    val events: List<PreconditionEvent>,
    val operator: LogicOperator
) {

    companion object {

        @Throws(PreconditionException::class)
        fun parse(jsonObject: JSONObject): AdditionalCondition {
            try {
                val op = jsonObject.getString("operator")
                val operator = LogicOperator.parse(op)
                val jsonArray = jsonObject.getJSONArray("events")
                val events = mutableListOf<PreconditionEvent>()

                // An empty events array is accepted and yields a group with no events.
                val n = jsonArray.length()
                for (i in 0 until n) {
                    val o = jsonArray.getJSONObject(i)
                    val event = PreconditionEvent.parse(o)
                    // Each event's own operator must equal the group operator; an event using AND
                    // inside an OR group rejects the whole group.
                    if (event.operator != operator) {
                        throw PreconditionException(
                            "Illegal precondition event operator: ${event.operator}")
                    }
                    events.add(event)
                }

                return AdditionalCondition(events, operator)
            } catch (exception: JSONException) {
                // Missing keys or wrong JSON types surface as PreconditionException wrapping the
                // cause.
                throw PreconditionException(exception)
            }
        }
    }
}
