/*
 * Maps the operator symbols used in JSON rules to enum constants; parse looks for an exact,
 * case-sensitive match on symbol and returns null after a debug log for anything else.
 */
package com.minevel.aiqua.sdk.condition

import com.minevel.aiqua.sdk.LogLevel
import com.minevel.aiqua.sdk.Logger

internal enum class ConditionOperator(val symbol: String) {
    EQUALS("equals"),
    EQUAL_SIGN("="),
    NOT_EQUAL("!="),
    CONTAINS("contains"),
    GREATER_THAN(">"),
    GREATER_THAN_OR_EQUALS(">="),
    LESSER_THAN("<"),
    LESSER_THAN_OR_EQUALS("<="),
    EXISTS("exists");

    companion object {

        fun parse(raw: String): ConditionOperator? {
            val operator = values().firstOrNull { it.symbol == raw }
            if (operator == null) {
                Logger.log(LogLevel.DEBUG, TAG, "Unsupported operator: '$raw'.")
            }
            return operator
        }

        private const val TAG: String = "ConditionOperator"
    }
}
