/*
 * Turns activity start/stop callbacks into app-level visibility events. Two counters track how
 * many activities have started and stopped. When the counts become equal, no activity is visible,
 * so a hidden event is logged and buffered events are flushed.
 */
package com.minevel.aideal

import android.app.Activity
import android.app.Application
import android.os.Bundle

class ActivityVisibilityTracker(private val behaviorLogger: BehaviorLogger) :
    Application.ActivityLifecycleCallbacks {
    private var startedCount = 0
    private var stoppedCount = 0
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        // no op
    }

    override fun onActivityStarted(activity: Activity) {
        // VISIBLE is logged only on a return from background. On the first start both counts are
        // 0, so nothing is logged. After the stop both are 1, so the next start logs.
        if (startedCount == stoppedCount && startedCount >= 1) {
            behaviorLogger.logVisibility(VisibilityState.VISIBLE)
        }
        startedCount++
    }

    override fun onActivityResumed(activity: Activity) {
        // no op
    }

    override fun onActivityPaused(activity: Activity) {
        // no op
    }

    override fun onActivityStopped(activity: Activity) {
        stoppedCount++
        if (startedCount == stoppedCount) {
            behaviorLogger.logVisibility(VisibilityState.HIDDEN)
            behaviorLogger.flush()
        }
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        // no op
    }

    override fun onActivityDestroyed(activity: Activity) {
        // no op
    }
}
