/*
 * Wraps one Socket.IO client for a visitor session, opened at socketUrl followed directly by
 * apiKey. connect registers the connect and reconnect handlers and opens the socket. init sends
 * the init data and marks the session ready when the server acknowledges it. A conversion passed
 * to setPendingConversion is held until that point and then sent once. All other sends go out at
 * once, whatever the ready state. setReceiveListener answers each incoming campaign with
 * "campaign_receive" and then gives the decoded attributes to the listener.
 */
package com.minevel.aideal

import com.minevel.aideal.model.CampaignAttributes
import com.minevel.aideal.model.CampaignInteractionEvent
import com.minevel.aideal.model.InitData
import com.minevel.common.json.deserialization.deserialize
import com.minevel.common.json.serialization.serialize
import io.socket.client.Ack
import io.socket.client.IO
import io.socket.client.Socket
import java.io.StringReader
import org.json.JSONArray
import org.json.JSONObject

open class VisitorSocket(apiKey: String, socketUrl: String) {
    interface SocketListener {
        fun onConnect()
        fun onReceive(attributes: CampaignAttributes)
        fun onReply(response: JSONObject)
    }

    // Set once the server has replied to "init".
    @Volatile
    private var ready = false
    /**
     * Created once in init and reused across connect and disconnect calls.
     */
    private val socket: Socket

    private val forceNew = false
    private val transports = arrayOf("websocket", "polling")
    /**
     * Holds at most one conversion: a newer call replaces one that has not been sent yet.
     */
    private var pendingConversion: JSONObject? = null

    init {
        val options = IO.Options().apply {
            // With forceNew false, an existing manager for the same host can be reused; websocket
            // is tried before polling.
            forceNew = this@VisitorSocket.forceNew
            transports = this@VisitorSocket.transports
        }
        // No separator is added, so socketUrl must already end where apiKey should begin.
        socket = IO.socket("$socketUrl$apiKey", options)
    }

    // Sends a queued conversion once the socket is ready, then clears it.
    private fun flushPendingConversion() {
        pendingConversion?.let {
            // If the socket is not ready, the conversion stays queued until init's acknowledgement
            // flushes it.
            if (ready) {
                emit("conversion", it)
                pendingConversion = null
            }
        }
    }

    private fun sendCampaignReceive(data: JSONObject) {
        socket.emit("campaign_receive", data)
    }

    fun disconnect() {
        ready = false
        // off() removes every handler, including ReceiveCampaign, so connect and
        // setReceiveListener must be called again before reuse.
        socket.off()
        socket.disconnect()
    }

    fun sendInteractionEvent(interactionEvent: CampaignInteractionEvent) {
        val serializedData = serialize(interactionEvent)
        val eventData = JSONObject(serializedData)
        socket.emit("campaign_event", eventData)
    }

    fun saveCampaign(attributes: CampaignAttributes) {
        val serializedData = serialize(attributes)
        emit("save_campaign", serializedData)
    }

    fun init(initData: InitData, listener: SocketListener) {
        // Resetting ready makes conversions queued during a re-init wait for the new
        // acknowledgement.
        ready = false
        emit("init", JSONObject(serialize(initData))) {
            ready = true
            // The server's first reply argument must be a JSONObject, or the cast throws.
            listener.onReply(it[0] as JSONObject)
            flushPendingConversion()
        }
    }

    fun connect(listener: SocketListener) {
        socket.on("connect") { listener.onConnect() }
        socket.on("connect_error") { }
        socket.on("reconnect") { listener.onConnect() }
        socket.connect()
    }

    fun emit(event: String, o: Any?, listener: Ack? = null) {
        // The value is wrapped in a one-element array so it goes out as a single argument; a null
        // listener means no acknowledgement is requested.
        socket.emit(event, arrayOf(o), listener)
    }

    fun sendUserBehavior(behaviors: JSONArray) {
        emit("user_behavior", behaviors)
    }

    fun setPendingConversion(data: JSONObject) {
        pendingConversion = data
        flushPendingConversion()
    }

    fun setReceiveListener(listener: SocketListener) {
        socket.on("ReceiveCampaign") {
            val data = it[0] as JSONObject
            sendCampaignReceive(data)
            val dataString = data.toString()
            // The object is converted to text so the shared deserializer can read it from a
            // Reader.
            val attributes = deserialize(StringReader(dataString), CampaignAttributes::class)
            listener.onReceive(attributes)
        }
    }
}
