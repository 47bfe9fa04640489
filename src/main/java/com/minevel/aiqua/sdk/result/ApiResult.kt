package com.minevel.aiqua.sdk.result

/**
 * Outcome of an SDK API request: the parsed response (with the time the network request took, null when it was
 * served from the cache) or the failure.
 */
sealed class ApiResult<out T> {
    data class Success<out T>(val data: T, val elapsedMillis: Long?) : ApiResult<T>() {
        val value: T? get() = data
    }

    data class Failure(val exception: Exception) : ApiResult<Nothing>()
}
