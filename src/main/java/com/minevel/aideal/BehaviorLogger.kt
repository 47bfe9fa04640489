/*
 * Buffers page behavior events as JSON text and sends them in batches over the visitor socket.
 * start opens a new session, cancels any earlier timer and schedules a daemon timer that flushes
 * every 10 seconds. stop cancels that timer, logs a hidden event and flushes at once. Each event
 * copies the view geometry last given to setView, so setView must run before logging for an event
 * to carry that page's size and scroll.
 */
package com.minevel.aideal

import android.content.Context
import android.view.View
import java.util.Timer
import java.util.TimerTask
import org.json.JSONArray
import org.json.JSONObject

class BehaviorLogger(
    systemTimer: Clock,
    socket: VisitorSocket
) {
    private val LOG_TAG = "behaviorLogger"

    private val systemTimer: Clock

    private val socket: VisitorSocket
    /**
     * Holds each event as a serialized string. After each send it is replaced by a new array
     * rather than cleared.
     */
    private var pendingEvents = JSONArray()
    private var flushTimer: Timer? = null
    private var pageHeight = 0
    private var pageX = 0
    private var pageY = 0
    private var sessionCount = 0
    private var eventCount = 0

    private var lastTimestamp: Long = 0

    init {
        this.systemTimer = systemTimer
        this.socket = socket
    }

    fun flush() {
        // Skips empty buffers, so no empty batch reaches the socket.
        if (pendingEvents.length() == 0) return
        socket.sendUserBehavior(pendingEvents)
        pendingEvents = JSONArray()
    }

    // The page's view: its height and scroll position go with the logged events.
    fun setView(view: View?) {
        pageHeight = view?.height ?: 0
        pageX = view?.scrollX ?: 0
        pageY = view?.scrollY ?: 0
    }

    // A page starts: a new logging session whose events are sent every FLUSH_INTERVAL_MS.
    fun start(context: Context) {
        sessionCount++
        cancelFlushTimer()
        // A daemon timer thread doesn't keep the process alive. The first flush comes 10 s after
        // start.
        flushTimer = Timer(LOG_TAG, true).apply {
            schedule(object : TimerTask() {
                override fun run() = flush()
            }, FLUSH_INTERVAL_MS, FLUSH_INTERVAL_MS)
        }
        logVisibility(VisibilityState.VISIBLE)
    }

    // The page stops: its last events are sent now.
    fun stop(context: Context) {
        cancelFlushTimer()
        logVisibility(VisibilityState.HIDDEN)
        flush()
    }

    fun cancelFlushTimer() {
        flushTimer?.cancel()
        flushTimer = null
    }

    /**
     * Event layout by position: timestamp, an object {name: true}, state, x, y, session count,
     * height, event count, action. For example, a visibility event in session 1 with a zero-sized
     * view is [t, {"visibility":true}, "visible", 0, 0, 1, 0, 0, 0].
     */
    private fun buildEvent(
        timestamp: Long,
        name: EventName,
        state: VisibilityState,
        x: Int,
        y: Int,
        height: Int,
        action: Int
    ): JSONArray {
        val event = JSONArray()
        event.put(timestamp)
        val type = JSONObject()
        type.put(name.toString(), true)
        event.put(type)
        event.put(state.toString())
        event.put(x)
        event.put(y)
        event.put(sessionCount)
        event.put(height)
        event.put(eventCount)
        event.put(action)
        return event
    }

    fun logVisibility(state: VisibilityState) {
        lastTimestamp = systemTimer.nowMillis
        val event: JSONArray = buildEvent(
            lastTimestamp, EventName.VISIBILITY, state, pageX, pageY, pageHeight,
            0
        )
        // Stored as its JSON text, so the sent batch is an array of strings, not nested arrays.
        pendingEvents.put(event.toString())
    }

    private companion object {
        const val FLUSH_INTERVAL_MS = 10_000L
    }
}
