/*
 * Plain exception type that carries only a message string.
 */
package com.minevel.aiqua.sdk.condition

internal class ConditionException(msg: String) : Exception(msg)
