package com.minevel.common

import android.content.Context
import com.amo.app.R

/**
 * The in-app service's client side: its address (the setting R.string.aiqua_api_url) and the store of its
 * responses, cached with their expiry (see [CacheStorage]).
 */
class ApiClient(context: Context) : CacheStorage(context.applicationContext ?: context) {
    val apiUrl: String = context.getString(R.string.aiqua_api_url).let { if (it.endsWith("/")) it else "$it/" }
}
