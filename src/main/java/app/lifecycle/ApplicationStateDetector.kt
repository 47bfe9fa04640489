/*
 * Process-wide holder of the app's foreground/background state and its listeners, reached through
 * a lazily created singleton. A ReentrantLock serializes listener registration, while the state
 * sits in an AtomicReference so reads need no lock.
 */
package app.lifecycle

import android.app.Activity
import java.util.ArrayDeque
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.atomic.AtomicReference
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

class ApplicationStateDetector {
    interface Listener

    enum class AppState {
        BACKGROUND, FOREGROUND
    }

    private val lock = ReentrantLock()
    private val currentState = AtomicReference<AppState>()
    private var listeners = ConcurrentLinkedQueue<Listener>()
    private var pendingActivities: ArrayDeque<Class<Activity>> = ArrayDeque()
    val state: AppState?
        get() = currentState.get()

    /**
     * Rejects a listener that equals one already registered. The lock makes the check and the add
     * one step, so two racing calls can't both insert it.
     */
    fun addListener(listener: Listener): Boolean {
        lock.withLock {
            if (listeners.contains(listener)) {
                log("Duplicated listener: $listener")
                return false
            }
            listeners.add(listener)
            return true
        }
    }

    private fun log(message: String) {
    }

    companion object {
        private val TAG = ApplicationStateDetector::class.java.simpleName

        @Volatile
        internal var instance: ApplicationStateDetector? = null

        @JvmStatic
        fun getInstance(): ApplicationStateDetector {
            // Double-checked locking: the volatile field lets the fast path skip the lock, and the
            // second check stops two threads from each creating an instance.
            return instance ?: synchronized(this) {
                instance ?: ApplicationStateDetector().also { instance = it }
            }
        }
    }
}
