/*
 * Holds one parameter test read from JSON; an unknown or missing "op" gives a null operator, and a
 * missing "value" gives a null value.
 */
package com.minevel.aiqua.sdk.condition

import org.json.JSONObject

internal class Condition(jsonObject: JSONObject) {

    val operator: ConditionOperator?
    val param: String
    val value: Any?

    init {
        val op = jsonObject.optString("op", "")
        this.operator = ConditionOperator.parse(op)
        this.param = jsonObject.optString("param", "")
        this.value = jsonObject.opt("value")
    }
}
