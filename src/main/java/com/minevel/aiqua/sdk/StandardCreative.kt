/*
 * Reads a notification creative's settings from a JSONObject once, at construction, with a default
 * for each missing key. It keeps the object itself for equality, hashing and toString.
 */
package com.minevel.aiqua.sdk

import org.json.JSONArray
import org.json.JSONObject

class StandardCreative(private val jsonObject: JSONObject) {
    /**
     * The only mutable property; changing it does not affect equals or hashCode, which look only
     * at the wrapped JSONObject.
     */
    var channelId: String = jsonObject.optString("channelId", "")
    val accentColor: String = jsonObject.optString("accentColor", "")
    /**
     * A missing title or message falls back to placeholder text instead of an empty string.
     */
    val title: String = jsonObject.optString("title", "Empty title")
    val message: String = jsonObject.optString("message", "Empty message")
    val subText: String = jsonObject.optString("subText", "")
    val headsUp: Boolean = jsonObject.optBoolean("headsUp", false)
    private val pileUp = jsonObject.optBoolean("pileUp", false)
    val bgColor: String = jsonObject.optString("bgColor", "")
    val textColor: String = jsonObject.optString("textColor", "")
    private val bgColor2: String = jsonObject.optString("bgColor2", "")
    val imageUrl: String = jsonObject.optString("imageUrl", "")
    private val bgGif: String = jsonObject.optString("bgGif", "")
    val q10CFFlag: Boolean = jsonObject.optBoolean("q10CF", false)
    /**
     * Unlike the other flags, resize_image and isCompatibleNetworkType default to true when
     * absent.
     */
    val resizeImage: Boolean = jsonObject.optBoolean("resize_image", true)
    val showTextOnly: Boolean = jsonObject.optBoolean("showTextOnly", false)
    /**
     * -1 marks a missing notificationId.
     */
    val notificationId: Long = jsonObject.optLong("notificationId", -1)
    val deepLink: String = jsonObject.optString("deepLink", "")
    /**
     * Null when the key is absent or does not hold a JSONArray; qgPayload is likewise null without
     * a JSONObject.
     */
    val actions: JSONArray? = jsonObject.optJSONArray("actions")
    val poll: Boolean = jsonObject.optBoolean("poll", false)
    val bigImageUrl: String = jsonObject.optString("bigImageUrl", "")
    val compatibleNetworkType: Boolean = jsonObject.optBoolean("isCompatibleNetworkType", true)

    val soundUrl: String = jsonObject.optString("soundUrl", "")
    val qgPayload:JSONObject? = jsonObject.optJSONObject("qgPayload")

    init {
        Logger.log(LogLevel.DEBUG, "BasicNotificationData", "jsonObject: $jsonObject")
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is StandardCreative) return false
        // org.json's JSONObject does not override equals, so two creatives are equal only when
        // they wrap the same JSONObject instance, not merely equal content.
        return jsonObject == other.jsonObject
    }

    override fun hashCode(): Int {
        return jsonObject.hashCode()
    }

    override fun toString(): String {
        return "StandardCreative(jsonObject=$jsonObject)"
    }
}
