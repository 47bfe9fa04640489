package com.minevel.aiqua.sdk.ext

import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Job
import kotlinx.coroutines.selects.select

/**
 * Wait for the first of the tasks to complete and return it
 *
 * @return The earliest completed task
 */
internal suspend fun <E : Job> Iterable<E>.joinFirst(): E {
    return select {
        for (job in this@joinFirst) {
            job.onJoin {
                job
            }
        }
    }
}

/**
 * Await the earliest completed task and return its result
 */
internal suspend fun <E : Deferred<R>, R> Iterable<E>.awaitFirst(): R {
    return this.joinFirst().await()
}
