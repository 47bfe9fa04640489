/*
 * Lets the user drag a badge around this RelativeLayout and, on release, either dismisses the
 * in-app campaign or settles the badge on a side. onDragStart records the grab offset. onDragMove
 * uses that offset to place and clamp the badge. onDragEnd either closes the campaign near the
 * delete button or animates the badge back, calling the subclass's onDirectionChanged if its side
 * changed. viewWidth and viewHeight come from onMeasure and bound both the clamping and the side
 * choice.
 */
package com.minevel.aiqua.sdk.inapp.ui

import android.content.Context
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.RelativeLayout
import com.minevel.aiqua.sdk.Logger
import com.minevel.aiqua.sdk.condition.Callback
import com.minevel.aiqua.sdk.condition.InAppUtils
import kotlin.math.pow
import kotlin.math.sqrt
import org.json.JSONObject

abstract class BaseDragLayout(
  context: Context, protected val campaign: JSONObject, protected val actionListener: Callback
) : RelativeLayout(context),
  DraggableBadgeView.DragListener {
  /**
   * Falls back to -1 when the campaign has no notificationId; this is the id logged when the badge
   * is dropped on the delete button.
   */
  private val notificationId = campaign.optLong("notificationId", -1L)

  protected val dimension = Dimension(context)
  protected val deleteButton = DeleteButton(context)
  abstract var draggableView: DraggableBadgeView
  val direction get() = draggableView.direction
  protected var viewWidth = 0
  protected var viewHeight = 0
  private var touchOffsetX = 0f
  private var touchOffsetY = 0f

  override fun onDragStart(touchX: Float, touchY: Float) {
    // Keeping the offset from the touch point to the view origin means the view moves with the
    // finger without its corner jumping under it.
    touchOffsetX = draggableView.x - touchX
    touchOffsetY = draggableView.y - touchY
  }

  // Moves the badge with the touch and clamps it within this layout
  override fun onDragMove(currentX: Float, currentY: Float, startX: Float, startY: Float) {
    val badgeSize = dimension.badgeSize
    val innerContainerStartX = draggableView.badgeView.x
    // badgeView sits inside draggableView at badgeView.x, so the limits shift by it: with
    // viewWidth 1000, badgeSize 100 and badgeView.x 40, x stays in -40..860 and the badge's left
    // edge in 0..900.
    val minX = -innerContainerStartX
    val maxX = (viewWidth - badgeSize - innerContainerStartX)
    val maxY = (viewHeight - badgeSize)

    draggableView.x = (currentX + touchOffsetX).coerceIn(minX, maxX)
    draggableView.y = (currentY + touchOffsetY).coerceIn(0f, maxY)

    deleteButton.visibility = View.VISIBLE
  }

  override fun onDragEnd() {
    val closestX = draggableView.x + draggableView.badgeView.x
    val closestY = draggableView.y + draggableView.badgeView.y;
    val distanceFromDeleteButton =
      sqrt((closestX - deleteButton.x).pow(2) + (closestY - deleteButton.y).pow(2)).toInt()
    // The distance is measured between the badge's and the delete button's top-left corners and
    // converted with Logger.pxToDp before the 50 threshold.
    if (Logger.pxToDp(context, distanceFromDeleteButton) < 50) {
      InAppUtils.logInAppClosed(context, notificationId)
      actionListener.onFailure()
    } else {
      // The side comes from the badge centre as a fraction of viewWidth: x 300, badgeView.x 20,
      // badgeSize 60 and viewWidth 1000 give 350/1000 = 0.35, so LEFT.
      val newDirection = if (
        (draggableView.x +
                draggableView.badgeView.x +
                (dimension.badgeSize / 2))
        / viewWidth <= 0.5) Side.LEFT else Side.RIGHT
      if (direction != newDirection) onDirectionChanged()
      draggableView.animate().apply {
        translationX(0f)
        duration = 200L
        interpolator = AccelerateDecelerateInterpolator()
        start()
      }
    }
    deleteButton.visibility = View.GONE
  }

  protected abstract fun onDirectionChanged()

  override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    viewHeight = MeasureSpec.getSize(heightMeasureSpec)
    viewWidth = MeasureSpec.getSize(widthMeasureSpec)
  }
}
