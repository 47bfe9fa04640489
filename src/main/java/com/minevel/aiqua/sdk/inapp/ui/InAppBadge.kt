/*
 * A badge layer built from a campaign JSON that holds two ExpandableBadge views, one per side, and
 * shows one at a time as draggableView above the inherited delete button. The starting side comes
 * from badge.align, and global layout listeners place the badge once at the campaign margin and
 * keep it vertically in bounds while it is not being dragged. Acting as the Callback for both
 * badges, it turns a success into an expand toggle for type 1 or forwards it to actionListener. On
 * a direction change it swaps to the other side's badge at the same screen position.
 */
package com.minevel.aiqua.sdk.inapp.ui

import android.annotation.SuppressLint
import android.content.Context
import android.view.ViewTreeObserver
import com.minevel.aiqua.sdk.Logger
import com.minevel.aiqua.sdk.condition.Callback
import com.minevel.aiqua.sdk.condition.ConditionException
import org.json.JSONObject

@SuppressLint("ViewConstructor", "ClickableViewAccessibility")
class InAppBadge @Throws(ConditionException::class) constructor(
    context: Context, campaign: JSONObject, actionListener: Callback
) : BaseDragLayout(context, campaign, actionListener), Callback {

    /**
     * This is -1 when the field is missing. Only type 1 turns on the expand behaviour below.
     */
    private val badgeType = campaign.optInt("type", -1)
    /**
     * Both sides are built up front so a side swap reuses an existing instance. This layout is
     * passed as both trailing arguments.
     */
    private val leftBadge = ExpandableBadge(context, campaign, false, Side.LEFT, this, this)
    private val rightBadge = ExpandableBadge(context, campaign, false, Side.RIGHT, this, this)
    override lateinit var draggableView: DraggableBadgeView

    init {
        draggableView = when (resolveAlign(campaign)) {
            Side.LEFT -> leftBadge
            Side.RIGHT -> rightBadge
        }
        clipChildren = false
        // The delete button is added first, so the badge, added later, draws above it.
        addView(deleteButton)
        addView(draggableView)
        if (badgeType == 1 && campaign.optBoolean("expanded", false)) {
            (draggableView as ExpandableBadge).toggleExpand()
        }
        addMarginListener()
        addDragBoundsListener()
    }

    private fun resolveAlign(campaign: JSONObject): Side {
        val badgeObj = campaign.optJSONObject("badge") ?: return Side.LEFT
        // optString with a null fallback yields null when the key is missing. Any value other than
        // topRight, for example bottomRight, resolves to LEFT.
        val align = badgeObj.optString("align", null) ?: return Side.LEFT
        return when (align) {
            "topLeft" -> Side.LEFT
            "topRight" -> Side.RIGHT
            else -> Side.LEFT
        }
    }

    private fun addDragBoundsListener() {
        viewTreeObserver.addOnGlobalLayoutListener {
            // The badge is skipped while dragging so the clamp does not fight the user's finger.
            if (visibility == VISIBLE && !draggableView.isDragging) {
                val minY = dimension.badgeMargin
                // Example: a viewHeight of 1000, a badge height of 100 and a margin of 16 give an
                // allowed y range of 16 to 884.
                val maxY = viewHeight - draggableView.height - dimension.badgeMargin

                val currentY = draggableView.y
                if (currentY < minY || currentY > maxY) {
                    // Only reset if out of bounds
                    val clampedY = currentY.coerceIn(minY, maxY)
                    draggableView.y = clampedY
                }
            }
        }
    }

    private fun addMarginListener() {
        viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                val marginPercentage = campaign.optInt("margin", 0)
                val maxY = viewHeight - draggableView.height
                // The margin value goes through Logger.dpToPx and is capped so the badge bottom
                // stays within viewHeight. With a viewHeight of 800 and a badge of 100, any larger
                // result becomes 700.
                draggableView.y = Logger.dpToPx(marginPercentage).coerceAtMost(maxY).toFloat()
                // The listener stays registered, repositioning the badge on every layout, until a
                // layout pass happens while the view is visible.
                if (visibility == VISIBLE && viewTreeObserver.isAlive) {
                    viewTreeObserver.removeOnGlobalLayoutListener(this)
                }
            }
        })
    }

    override fun onSuccess() {
        if (badgeType == 1) {
            (draggableView as ExpandableBadge).toggleExpand()
        } else {
            actionListener.onSuccess()
        }
    }

    override fun onFailure() {
        actionListener.onFailure()
    }

    override fun onDirectionChanged() {
        // Position and expanded state are read before the old badge is removed, so the replacement
        // keeps the same spot and open message.
        val globalX = draggableView.x + draggableView.badgeView.x
        val globalY = draggableView.y
        val isMbOpen = (draggableView as ExpandableBadge).messageText?.visibility == VISIBLE

        removeView(draggableView)
        when (direction) {
            Side.LEFT -> {
                rightBadge.setExpandStatus(isMbOpen)
                draggableView = rightBadge
                // Example: a globalX of 900, a viewWidth of 1080, a badgeSize of 60 and a
                // badgeMargin of 16 give an x of -104.
                draggableView.x = globalX - viewWidth + dimension.badgeSize + dimension.badgeMargin
            }
            Side.RIGHT -> {
                leftBadge.setExpandStatus(isMbOpen)
                draggableView = leftBadge
                draggableView.x = globalX - dimension.badgeMargin
            }
        }
        draggableView.y = globalY
        addView(draggableView)
    }

    /**
     * This is the current badge y, truncated to an Int.
     */
    val topMargin: Int
        get() = draggableView.y.toInt()
}
