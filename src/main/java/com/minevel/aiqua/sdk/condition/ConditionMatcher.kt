/*
 * Evaluates a single Condition against an event's parameter object. Numbers on both sides are
 * widened to Double and compared with the numeric operators, strings are compared
 * case-insensitively with "contains" or "equals", and EXISTS only checks that the key is present.
 * A type mismatch, a null value or an operator that does not fit the value types yields false with
 * a debug log rather than an exception.
 */
package com.minevel.aiqua.sdk.condition

import com.minevel.aiqua.sdk.LogLevel
import com.minevel.aiqua.sdk.Logger
import org.json.JSONObject

internal class ConditionMatcher {

    /**
     * Widening every Number to Double lets an Int 5 from JSON match a Double 5.0.
     */
    private fun normalize(value: Any?): Any? {
        return if (value is Number) value.toDouble() else value
    }

    private fun compareDoubles(
        operator: ConditionOperator,
        expected: Double,
        actual: Double
    ): Boolean {
        val result = when (operator) {
            ConditionOperator.GREATER_THAN -> actual > expected
            ConditionOperator.GREATER_THAN_OR_EQUALS -> actual >= expected
            ConditionOperator.LESSER_THAN -> actual < expected
            ConditionOperator.LESSER_THAN_OR_EQUALS -> actual <= expected
            ConditionOperator.EQUAL_SIGN -> actual == expected
            ConditionOperator.NOT_EQUAL -> actual != expected
            else -> {
                Logger.log(LogLevel.DEBUG, TAG, "Unsupported operator for Double.")
                false
            }
        }
        return result
    }

    private fun compareStrings(
        operator: ConditionOperator,
        expected: String,
        actual: String
    ): Boolean {
        val result = when (operator) {
            // Both string operators ignore case, so "Shoes" contains "shoe" is true.
            ConditionOperator.CONTAINS -> actual.contains(expected, true)
            ConditionOperator.EQUALS -> expected.equals(actual, true)
            else -> {
                Logger.log(LogLevel.DEBUG, TAG, "Unsupported operator for String.")
                false
            }
        }

        return result
    }

    fun matches(condition: Condition, parameter: JSONObject): Boolean {
        val param = condition.param
        // A condition whose "op" failed to parse never matches.
        val op = condition.operator ?: return false
        var result = false

        when {
            // True when the key exists and is not JSON null; the condition's value is ignored.
            op == ConditionOperator.EXISTS -> result = !parameter.isNull(param)
            else -> {
                val expected = normalize(condition.value)
                val actual = normalize(parameter.opt(param))
                when {
                    expected is Double && actual is Double -> {
                        result = compareDoubles(op, expected, actual)
                    }
                    // A numeric string such as "5" against the number 5 falls through to the
                    // mismatch branch, as do booleans.
                    expected is String && actual is String -> {
                        result = compareStrings(op, expected, actual)
                    }
                    else -> {
                        Logger.log(
                            LogLevel.DEBUG,
                            "ConditionOperator",
                            "Value types are mismatched or value is null: " +
                                "expected='$expected', actual='$actual'"
                        )
                    }
                }
            }
        }

        return result
    }

    companion object {
        private const val TAG: String = "ConditionMatcher"
    }
}
