/*
 * Base layout for an in-app badge that shows a circular campaign icon with an optional close
 * button, and tells taps on the icon apart from drags. Subclasses supply the close button and
 * image view, then call setBadgeView and setBadgeCloseButton to fill them from the campaign JSON.
 * Touches on the icon go through handleTouch. It records the start point on down, reports moves to
 * the DragListener once they pass the touch slop, and on up either fires actionListener.onSuccess
 * for a tap or ends the drag. The close button logs the close and calls actionListener.onFailure.
 */
package com.minevel.aiqua.sdk.inapp.ui

import android.annotation.SuppressLint
import android.content.Context
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import app.json.optStringWithDefault
import com.minevel.aiqua.sdk.BitmapLoader
import com.minevel.aiqua.sdk.condition.Callback
import com.minevel.aiqua.sdk.condition.ConditionException
import com.minevel.aiqua.sdk.condition.InAppUtils
import kotlin.math.hypot
import org.json.JSONObject

@SuppressLint("ClickableViewAccessibility")
abstract class DraggableBadgeView(
  context: Context,
  protected val campaign: JSONObject,
  val direction: Side,
  protected val actionListener: Callback,
  private val dragListener: DragListener
) :
  RelativeLayout(context) {
  /**
   * Defaults to -1 when the campaign has no notificationId, and that value is what the close log
   * receives.
   */
  protected val notificationId = campaign.optLong("notificationId", -1L)

  var isDragging: Boolean
    get() = dragging
    set(value) {
      dragging = value
    }
  /**
   * Becomes true only after a move passes the slop, and is reset on up or cancel.
   */
  private var dragging = false
  private var touchStartX = 0f
  private var touchStartY = 0f

  protected val dimension = Dimension(context)
  protected abstract val badgeCloseButton: CloseButton
  abstract val badgeView: AppCompatImageView

  private fun handleTouch(e: MotionEvent): Boolean {
    when (e.actionMasked) {
      MotionEvent.ACTION_DOWN -> {
        touchStartX = e.rawX
        touchStartY = e.rawY
        dragListener.onDragStart(touchStartX, touchStartY)
      }

      MotionEvent.ACTION_MOVE -> {
        val vc = ViewConfiguration.get(context)
        val slop = vc.scaledTouchSlop.toFloat()
        // Distance is measured from the down point in raw screen coordinates. With a slop of 8 px,
        // a move of (6, 6) gives about 8.49 and starts a drag, while (5, 5) gives about 7.07 and
        // does not.
        val distance = hypot(e.rawX - touchStartX, e.rawY - touchStartY)
        if (distance > slop) {
          dragging = true
          dragListener.onDragMove(e.rawX, e.rawY, touchStartX, touchStartY)
        }
      }

      MotionEvent.ACTION_UP -> {
        if (!dragging) {
          actionListener.onSuccess()
          return false // A tap without dragging is not consumed
        } else {
          dragging = false
          dragListener.onDragEnd()
        }
      }

      // Cancel ends an active drag without firing the tap action.
      MotionEvent.ACTION_CANCEL -> {
        if (dragging) {
          dragging = false
          dragListener.onDragEnd()
        }
      }

      else -> return false
    }
    // Returning true consumes down, move and drag-ending events, so the view keeps receiving the
    // rest of the gesture.
    return true
  }

  protected fun setBadgeCloseButton(campaign: JSONObject) {
    // Does nothing unless the campaign sets badgeCloseButton to true, which leaves the button as
    // the subclass created it.
    if (!campaign.optBoolean("badgeCloseButton", false)) return

    badgeCloseButton.setDrawable(true)
    badgeCloseButton.setOnClickListener {

      InAppUtils.logInAppClosed(context, notificationId)
      actionListener.onFailure()
    }
    badgeCloseButton.visibility = VISIBLE
  }

  @Throws(ConditionException::class)
  protected fun setBadgeView(campaign: JSONObject) {
    val imageUrl = campaign.optStringWithDefault("icon", null)
    // Rejects a missing icon, an empty one, or the literal text null before any load is tried.
    if (imageUrl == null || imageUrl.isEmpty() || imageUrl == "null") {
      throw ConditionException("Invalid image URL")
    }
    // A null bitmap from the loader also aborts with ConditionException, so callers must handle
    // either failure.
    val originalBitmap =
      BitmapLoader.loadBitmap(context, imageUrl, "qginapp")
        ?: run {
          throw ConditionException("Invalid bitmap")
        }
    // The badge size is truncated to whole pixels for the drawable.
    val intBadgeSize = dimension.badgeSize.toInt()
    val circularBitmapDrawable =
      CircularBitmapDrawable(context, originalBitmap, intBadgeSize, true)
    badgeView.setImageDrawable(circularBitmapDrawable)
    // Touch handling is attached only after the image is set, so a campaign that throws above
    // never gets a touch listener.
    badgeView.setOnTouchListener { _, event -> handleTouch(event) }
  }

  /**
   * Callbacks receive raw screen coordinates, and onDragMove gets both the current and the start
   * point so the listener can compute the offset.
   */
  interface DragListener {
    fun onDragStart(touchX: Float, touchY: Float)
    fun onDragMove(currentX: Float, currentY: Float, startX: Float, startY: Float)
    fun onDragEnd()
  }
}
