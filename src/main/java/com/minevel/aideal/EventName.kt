/*
 * Event type names, written in lowercase in the behavior log.
 */
package com.minevel.aideal

import java.util.Locale

enum class EventName {
    SCROLL, VISIBILITY;

    override fun toString(): String {
        return super.toString().lowercase(Locale.ROOT)
    }
}
