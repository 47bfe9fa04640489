/*
 * Provides one shared Gson instance that turns JSON text into model objects, reading PageType and
 * CampaignState values from their string form through their own parse functions.
 */
package com.minevel.common.json.deserialization

import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializer
import com.google.gson.JsonParseException
import com.minevel.aideal.CampaignState
import com.minevel.aideal.PageType
import java.io.Reader
import kotlin.reflect.KClass

/**
 * Registered for the type hierarchy, so subclasses of PageType and CampaignState are read the same
 * way.
 */
private val deserializer = GsonBuilder()
    .registerTypeHierarchyAdapter(PageType::class.java, JsonDeserializer { json, _, _ -> PageType.parse(json.asString) })
    .registerTypeHierarchyAdapter(CampaignState::class.java, JsonDeserializer { json, _, _ -> CampaignState.parse(json.asString) })
    .create()

/** Reads a JSON object into a new instance of [type], field by field. */
fun <T : Any> deserialize(reader: Reader, type: KClass<T>): T =
    deserializer.fromJson(reader, type.java) ?: throw JsonParseException("Empty JSON for ${type.simpleName}")
