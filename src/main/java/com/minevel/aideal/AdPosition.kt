/*
 * Models ad placement as a closed set of four fixed singleton positions plus a custom kind
 * carrying offsets, each turned into a text label by toString.
 */
package com.minevel.aideal

sealed class AdPosition {
    object CenterPosition : AdPosition()
    object RightBottomPosition : AdPosition()
    object LeftTopPosition : AdPosition()
    object RightTopPosition : AdPosition()
    /**
     * With a protected constructor and no setters, both offsets stay zero unless changed from
     * inside this class.
     */
    class CustomPosition protected constructor() : AdPosition() {
        private var offsetX: Float = 0f
        private var offsetY: Float = 0f
        fun getOffsetX(): Float {
            return offsetX
        }

        fun getOffsetY(): Float {
            return offsetY
        }
    }

    override fun toString(): String {
        // No else branch is needed because the sealed class lists every subtype.
        return when (this) {
            is CenterPosition -> "left_bottom"
            is LeftTopPosition -> "left_top"
            is RightBottomPosition -> "right_bottom"
            is RightTopPosition -> "right_top"
            is CustomPosition -> "Custom"
        }
    }

    companion object
}
