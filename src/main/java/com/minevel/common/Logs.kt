package com.minevel.common

import android.util.Log

/** The SDKs' log hub: messages go to every registered sink. */
object Logs {
    interface Sink {
        fun log(priority: Int, tag: String, message: String)
    }

    /** Writes to the Android log. */
    class ConsoleLogger : Sink {
        override fun log(priority: Int, tag: String, message: String) {
            Log.println(priority, tag, message)
        }
    }

    private val sinks = mutableListOf<Sink>()

    @Synchronized
    fun register(sink: Sink) {
        if (sinks.none { it.javaClass == sink.javaClass }) sinks.add(sink)
    }
}
