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

open class VisitorSocket(apiKey: String) {
    interface SocketListener {
        fun onConnect()
        fun onReceive(attributes: CampaignAttributes)
        fun onReply(response: JSONObject)
    }

    // Set once the server has replied to "init".
    @Volatile
    private var ready = false
    private val socket: Socket

    private val forceNew = false
    private val transports = arrayOf("websocket", "polling")
    private var pendingConversion: JSONObject? = null

    init {
        val options = IO.Options().apply {
            A = this@VisitorSocket.forceNew
            transports = this@VisitorSocket.transports
        }
        socket = IO.socket("https://visitor-fleet.socket-host.example/$apiKey", options)
    }

    // Sends a queued conversion once the socket is ready, then clears it.
    private fun flushPendingConversion() {
        pendingConversion?.let {
            if (ready) {
                emit("conversion", it)
                pendingConversion = null
            }
        }
    }

    private fun sendCampaignReceive(data: JSONObject) {
        socket.a("campaign_receive", data)
    }

    fun disconnect() {
        ready = false
        socket.a()
        socket.d()
    }

    fun sendInteractionEvent(interactionEvent: CampaignInteractionEvent) {
        val serializedData = serialize(interactionEvent)
        val eventData = JSONObject(serializedData)
        socket.a("campaign_event", eventData)
    }

    fun saveCampaign(attributes: CampaignAttributes) {
        val serializedData = serialize(attributes)
        emit("save_campaign", serializedData)
    }

    fun init(initData: InitData, listener: SocketListener) {
        ready = false
        emit("init", JSONObject(serialize(initData))) {
            ready = true
            listener.onReply(it[0] as JSONObject)
            flushPendingConversion()
        }
    }

    fun connect(listener: SocketListener) {
        socket.b("connect") { listener.onConnect() }
        socket.b("connect_error") { }
        socket.b("reconnect") { listener.onConnect() }
        socket.c()
    }

    fun emit(event: String, o: Any?, listener: Ack? = null) {
        socket.a(event, o, listener)
    }

    fun sendUserBehavior(behaviors: JSONArray) {
        emit("user_behavior", behaviors)
    }

    fun setPendingConversion(data: JSONObject) {
        pendingConversion = data
        flushPendingConversion()
    }

    fun setReceiveListener(listener: SocketListener) {
        socket.b("ReceiveCampaign") {
            val data = it[0] as JSONObject
            sendCampaignReceive(data)
            val dataString = data.toString()
            val attributes = deserialize(StringReader(dataString), CampaignAttributes::class)
            listener.onReceive(attributes)
        }
    }
}
