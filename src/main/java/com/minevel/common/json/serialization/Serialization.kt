package com.minevel.common.json.serialization

import com.google.gson.GsonBuilder
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializer
import com.minevel.aideal.CampaignState
import com.minevel.aideal.PageType

// Page types and campaign states travel as their names ("cart", "triggered", ...).
internal val serializer = GsonBuilder()
    .registerTypeHierarchyAdapter(PageType::class.java, JsonSerializer<PageType> { src, _, _ -> JsonPrimitive(src.toString()) })
    .registerTypeHierarchyAdapter(CampaignState::class.java, JsonSerializer<CampaignState> { src, _, _ -> JsonPrimitive(src.toString()) })
    .create()

/** Writes the object's fields as a JSON object string. */
fun serialize(value: Any): String = serializer.toJson(value)
