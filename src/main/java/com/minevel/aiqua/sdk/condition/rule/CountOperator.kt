/*
 * Maps a comparison symbol such as ">=" to one of six count comparisons, and parse throws
 * PreconditionException for any other text.
 */
package com.minevel.aiqua.sdk.condition.rule

internal enum class CountOperator(val symbol: String) {
    EQUAL("="),
    NOT_EQUAL("!="),
    GREATER_THAN(">"),
    GREATER_THAN_OR_EQUAL(">="),
    LESS_THAN("<"),
    LESS_THAN_OR_EQUAL("<=");

    companion object {

        @Throws(PreconditionException::class)
        fun parse(raw: String): CountOperator {
            // The match is exact and case-sensitive, so " >=" with a leading space finds no entry
            // and throws.
            val countOperator = values().firstOrNull { it.symbol == raw }
            if (countOperator == null) {
                throw PreconditionException("Illegal count operator: $raw")
            }
            return countOperator
        }
    }
}
