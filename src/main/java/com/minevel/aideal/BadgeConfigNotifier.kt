/*
 * Registers the given observer with a privately held ObservableState when the notifier is
 * constructed.
 */
package com.minevel.aideal

import java.util.Observer

class BadgeConfigNotifier(badgeConfigObserver: Observer) {
    private val notifier: ObservableState = ObservableState()

    init {
        notifier.addObserver(badgeConfigObserver)
    }
}
