/*
 * Holds one process-wide Volley request queue and forwards requests to it. getOrCreate builds the
 * instance lazily, checking once before locking on the companion and again inside the lock.
 */
package com.minevel.aideal

import android.content.Context
import com.android.volley.Request
import com.android.volley.RequestQueue
import com.android.volley.toolbox.Volley

class RequestManager(private val requestQueue: RequestQueue) {
    fun <T> enqueue(req: Request<T>) {
        requestQueue.add(req)
    }

    companion object {
        @Volatile
        private var INSTANCE: RequestManager? = null

        fun getOrCreate(context: Context): RequestManager = INSTANCE ?: synchronized(this) {
            // Uses the application context so the queue does not keep the caller's Activity alive.
            val requestQueue = Volley.newRequestQueue(context.applicationContext)
            INSTANCE ?: RequestManager(requestQueue).also { INSTANCE = it }
        }
    }
}
