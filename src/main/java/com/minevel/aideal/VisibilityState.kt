/*
 * Page visibility states whose text form is the lowercase name, such as "visible".
 */
package com.minevel.aideal

import java.util.Locale

enum class VisibilityState {
    VISIBLE, HIDDEN;

    override fun toString(): String {
        return super.toString().lowercase(Locale.ROOT)
    }
}
