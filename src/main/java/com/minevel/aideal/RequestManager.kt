package com.minevel.aideal

import android.content.Context
import com.android.volley.Request
import com.android.volley.RequestQueue
import com.android.volley.toolbox.BasicNetwork
import com.android.volley.toolbox.DiskBasedCache
import com.android.volley.toolbox.HurlStack
import java.io.File

class RequestManager(private val requestQueue: RequestQueue) {
    fun <T> enqueue(req: Request<T>) {
        requestQueue.add(req)
    }

    companion object {
        @Volatile
        private var INSTANCE: RequestManager? = null

        fun getOrCreate(context: Context): RequestManager = INSTANCE ?: synchronized(this) {
            // the queue Volley.newRequestQueue makes (HurlStack, disk cache "volley"), without its helper class that
            // links the legacy Apache HTTP client, which newer Android (and Robolectric) no longer has
            val requestQueue = RequestQueue(DiskBasedCache(File(context.applicationContext.cacheDir, "volley")),
                BasicNetwork(HurlStack())).apply { start() }
            INSTANCE ?: RequestManager(requestQueue).also { INSTANCE = it }
        }
    }
}
