/*
 * Maps the exact uppercase text "AND" or "OR" to a logic operator, throwing PreconditionException
 * for anything else.
 */
package com.minevel.aiqua.sdk.condition.rule

internal enum class LogicOperator(val symbol: String) {
    AND("AND"),
    OR("OR");

    companion object {

        @Throws(PreconditionException::class)
        fun parse(raw: String): LogicOperator {
            // Lowercase "and" finds no match here and throws.
            val operator = values().firstOrNull { it.symbol == raw }
            if (operator == null) {
                throw PreconditionException("Illegal operator: $raw")
            }
            return operator
        }
    }
}
