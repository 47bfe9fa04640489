package com.minevel.aiqua.sdk.condition.rule

/**
 * Failure while parsing a rule, built from a message or cause.
 */
internal class PreconditionException : Exception {

    constructor(msg: String) : super(msg)

    constructor(throwable: Throwable) : super(throwable)
}
