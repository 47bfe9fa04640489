/*
 * Parses one event requirement: the event name to count, conditions on its parameters joined by a
 * logic operator, and a count threshold with its comparison operator. Validation failures and JSON
 * errors both end in PreconditionException.
 */
package com.minevel.aiqua.sdk.condition.rule

import com.minevel.aiqua.sdk.condition.Condition
import org.json.JSONException
import org.json.JSONObject

internal data class PreconditionEvent(
    val conditions: List<Condition>,
    val count: Int,
    val countOperator: CountOperator,
    val eventName: String,
    val operator: LogicOperator
) {

    companion object {

        @Throws(PreconditionException::class)
        fun parse(jsonObject: JSONObject): PreconditionEvent {
            try {
                val op = jsonObject.getString("operator")
                val operator = LogicOperator.parse(op)
                val eventName = jsonObject.getString("eventName")
                // Rejects an empty name and the literal text "null".
                if (eventName.isEmpty() || eventName == "null") {
                    throw PreconditionException("Illegal event name")
                }
                val count = jsonObject.getInt("count")
                // Counts must be positive, so "never happened" is expressed as LESS_THAN 1 rather
                // than EQUAL 0.
                if (count <= 0) {
                    throw PreconditionException("Illegal count: $count")
                }
                val countOp = jsonObject.getString("countOperator")
                val countOperator = CountOperator.parse(countOp)
                val jsonArray = jsonObject.getJSONArray("conditions")
                val conditions: MutableList<Condition> = mutableListOf()
                val n = jsonArray.length()
                for (i in 0 until n) {
                    val o = jsonArray.getJSONObject(i)
                    // Conditions are not validated here; one with an unknown op parses fine but
                    // never matches.
                    conditions.add(Condition(o))
                }

                return PreconditionEvent(conditions, count, countOperator, eventName, operator)
            } catch (exception: JSONException) {
                throw PreconditionException(exception)
            }
        }
    }
}
