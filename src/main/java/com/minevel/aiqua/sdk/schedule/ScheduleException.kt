/*
 * Raised by schedule parsing, from a message or by wrapping a cause.
 */
package com.minevel.aiqua.sdk.schedule

class ScheduleException : Exception {

    constructor(msg: String) : super(msg)

    constructor(t: Throwable) : super(t)
}
