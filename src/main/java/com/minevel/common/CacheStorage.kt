/*
 * Stores each value in SharedPreferences as the JSON text {"value": …, "expiresAt": ms} under the
 * caller's key, and every getter reads through entry, which parses that text and applies the
 * expiry. The save/put and load/get variants all share one writer and one reader. A value written
 * by any setter can therefore be read by any getter, and org.json converts its type on the way
 * out.
 */
package com.minevel.common

import android.content.Context
import android.content.SharedPreferences
import org.json.JSONObject

/**
 * Key-value cache kept in SharedPreferences. Every entry carries its expiry time; an expired entry reads as
 * missing (unless the caller allows expired entries) and is dropped when read.
 */
open class CacheStorage(context: Context) {
    private val preferences: SharedPreferences =
        context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)

    private fun write(key: String, value: Any, expirySeconds: Int) {
        // A non-positive expirySeconds stores 0, which entry treats as never expiring; 60 stores
        // the current time plus 60,000 ms.
        val expiresAt = if (expirySeconds > 0) System.currentTimeMillis() + expirySeconds * 1000L else 0L
        val entry = JSONObject().put(VALUE, value).put(EXPIRES_AT, expiresAt)
        preferences.edit().putString(key, entry.toString()).apply()
    }

    private fun entry(key: String, allowExpired: Boolean = false): JSONObject? {
        val raw = preferences.getString(key, null) ?: return null
        val entry = try {
            JSONObject(raw)
        } catch (e: Exception) {
            // Stored text that cannot be parsed is deleted, so it is not parsed again on the next
            // read.
            remove(key)
            return null
        }
        val expiresAt = entry.optLong(EXPIRES_AT, 0L)
        // With allowExpired the stale entry is returned and kept; otherwise it is removed and
        // reads as missing.
        if (expiresAt != 0L && expiresAt < System.currentTimeMillis()) {
            if (!allowExpired) {
                remove(key)
                return null
            }
        }
        return if (entry.has(VALUE)) entry else null
    }

    fun load(key: String): String? = entry(key)?.optString(VALUE)

    fun read(key: String): String? = load(key)

    fun getString(key: String): String? = load(key)

    /**
     * optInt gives 0 when the stored value cannot be read as a number, so an entry that is present
     * but not numeric yields 0, not null.
     */
    fun getInt(key: String): Int? = entry(key)?.optInt(VALUE)

    fun getLong(key: String): Long? = entry(key)?.optLong(VALUE)

    fun getBoolean(key: String): Boolean? = entry(key)?.optBoolean(VALUE)

    /**
     * A value stored by put comes back as a nested object, but one stored as a string (through
     * saveString, for example) yields defaultValue.
     */
    fun get(key: String, defaultValue: JSONObject?, allowExpired: Boolean): JSONObject? =
        entry(key, allowExpired)?.optJSONObject(VALUE) ?: defaultValue

    fun saveString(key: String, value: String, expirySeconds: Int) = write(key, value, expirySeconds)

    fun saveInt(key: String, value: Int, expirySeconds: Int) = write(key, value, expirySeconds)

    fun saveLong(key: String, value: Long, expirySeconds: Int) = write(key, value, expirySeconds)

    fun putString(key: String, value: String, expirySeconds: Int) = write(key, value, expirySeconds)

    fun putInt(key: String, value: Int, expirySeconds: Int) = write(key, value, expirySeconds)

    fun putBoolean(key: String, value: Boolean, expirySeconds: Int) = write(key, value, expirySeconds)

    fun put(key: String, value: JSONObject, expirySeconds: Int) = write(key, value, expirySeconds)

    fun remove(key: String) {
        preferences.edit().remove(key).apply()
    }

    companion object {
        private const val PREFERENCES_NAME = "minevel_cache_storage"
        private const val VALUE = "value"
        private const val EXPIRES_AT = "expiresAt"
    }
}
