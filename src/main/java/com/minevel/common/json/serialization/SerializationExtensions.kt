package com.minevel.common.json.serialization

/** Writes the object's fields as a JSON object string. */
fun Any.serialize(): String = serializer.toJson(this)
