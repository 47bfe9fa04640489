/*
 * Read and copy helpers for org.json objects that tolerate missing keys. Each helper locks on the
 * source object while reading it, so callers that synchronize on the same object get a consistent
 * snapshot.
 */
package app.json

import org.json.JSONObject

/**
 * Returns defaultValue when the key is missing or holds a non-String value, such as a number or
 * JSONObject.NULL.
 */
fun JSONObject.optStringWithDefault(name: String, defaultValue: String?): String? {
    var result = defaultValue
    synchronized(this) {
        opt(name)?.let {
            if (it is String) result = it
        }
    }
    return result
}

fun JSONObject.optJSONObjectList(name: String): List<JSONObject> {
    synchronized(this) {
        val result = ArrayList<JSONObject>()
        val jsonArray = optJSONArray(name) ?: return result
        val length = jsonArray.length()
        for (i in 0 until length) {
            // getJSONObject throws JSONException if an element is not an object, so one bad entry
            // aborts the whole list.
            result.add(jsonArray.getJSONObject(i))
        }
        return result
    }
}

fun JSONObject.optClone(vararg names: String): JSONObject {
    val result = JSONObject()
    optCopy(result, *names)
    return result
}

fun JSONObject.optCopy(to: JSONObject, vararg names: String) {
    synchronized(this) {
        for (name in names) {
            opt(name)?.let {
                to.put(name, it)
            }
        }
    }
}
