/*
 * Serves in-app message JSON for an app, user and flag set, checking cacheStorage before an HTTP
 * fetch. Both entry points build the same request URL, and its hash is the cache key, so each
 * parameter combination has its own entry. The suspending path runs on the dispatcher and holds
 * the mutex across the cache check, the fetch and the cache write. The blocking fetch itself runs
 * on executor.
 */
package com.minevel.aiqua.sdk.repo

import android.net.Uri
import com.minevel.aiqua.sdk.HttpClient
import com.minevel.aiqua.sdk.JsonResponseParser
import com.minevel.aiqua.sdk.Utility
import com.minevel.aiqua.sdk.result.ApiResult
import com.minevel.common.ApiClient
import com.minevel.common.CacheStorage
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import org.json.JSONObject
import java.net.URL
import java.util.concurrent.Executor
import java.util.concurrent.Executors
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

class InAppRepository(
    private val cacheStorage: CacheStorage,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
    private val httpClient: HttpClient = HttpClient(),
    private val executor: Executor = Executors.newSingleThreadExecutor()
) {

    /**
     * Held for the whole check-fetch-save sequence, so a caller queued behind a fetch finds the
     * newly saved entry unless it passes forceNetwork.
     */
    private val mutex = Mutex()

    fun fetchInApp(
        appId: String,
        userId: String,
        pushNotifications: Boolean,
        exitPush: Boolean,
        firstTime: Boolean
    ): ApiResult<JSONObject>? {
        // Passes allowExpired = true, so a stale entry is still returned; null means nothing is
        // cached for this URL, and no network call is made.
        val cached = loadCached(createUrl(appId, userId, pushNotifications, exitPush, firstTime), true)
        if (cached != null) return ApiResult.Success(cached, null)
        return null
    }

    suspend fun fetchInAppSuspend(
        appId: String,
        userId: String,
        pushNotifications: Boolean,
        exitPush: Boolean,
        firstTime: Boolean,
        forceNetwork: Boolean
    ): ApiResult<JSONObject> {
        return withContext(dispatcher) {
            val url = createUrl(appId, userId, pushNotifications, exitPush, firstTime)
            mutex.withLock {
                try {
                    if (!forceNetwork) {
                        // Only an unexpired entry counts here, and a cache hit reports a null
                        // elapsed time.
                        loadCached(url)?.let { return@withLock ApiResult.Success(it, null) }
                    }

                    // The timing covers only the network fetch, not the wait for the mutex or the
                    // cache write.
                    val start = System.currentTimeMillis()
                    val json = fetchFromNetwork(url)
                    val elapsed = System.currentTimeMillis() - start
                    saveToCache(url, json)
                    ApiResult.Success(json, elapsed)
                } catch (ex: Exception) {
                    // Exceptions from the cache read, the fetch or the cache write become a
                    // Failure instead of propagating.
                    ApiResult.Failure(ex)
                }
            }
        }
    }

    private fun cacheKey(url: URL): String {
        // Keeps the first 8 characters of the hash of the full URL string, so every query
        // parameter changes the key.
        return "in_app_" + Utility.sha256hash(url.toString()).take(8)
    }

    private fun loadCached(url: URL, allowExpired: Boolean = false): JSONObject? {
        return cacheStorage.get(cacheKey(url), null, allowExpired)
    }

    // Cached responses live for five minutes.
    private fun saveToCache(url: URL, json: JSONObject) {
        cacheStorage.put(cacheKey(url), json, 5 * 60)
    }

    private fun createUrl(
        appId: String, userId: String, pushNotifications: Boolean, exitPush: Boolean, firstTime: Boolean
    ): URL {
        // The base comes from cacheStorage used as an ApiClient, with aiq-data appended directly
        // to apiUrl.
        val builder = Uri.parse((cacheStorage as ApiClient).apiUrl + "aiq-data").buildUpon()
            .appendQueryParameter("device", "android")
            .appendQueryParameter("appId", appId)
            .appendQueryParameter("userId", userId)
            .appendQueryParameter("inapp", "1")
            .appendQueryParameter("pushNotifications", if (pushNotifications) "1" else "0")

        // exitPush is sent only when true, but firstTime is always sent as 1 or 0; exitPush=false
        // and firstTime=true give ...&pushNotifications=0&firstTime=1.
        if (exitPush) {
            builder.appendQueryParameter("exitPush", "1")
        }

        builder.appendQueryParameter("firstTime", if (firstTime) "1" else "0")

        return URL(builder.toString())
    }

    private suspend fun fetchFromNetwork(url: URL): JSONObject {
        // Suspends until the executor runs the blocking fetch; a thrown exception resumes the
        // coroutine with it, so it reaches fetchInAppSuspend's catch.
        return suspendCoroutine { cont ->
            executor.execute(Runnable {
                try {
                    cont.resume(httpClient.fetch(url, JsonResponseParser()))
                } catch (ex: Exception) {
                    cont.resumeWithException(ex)
                }
            })
        }
    }
}
