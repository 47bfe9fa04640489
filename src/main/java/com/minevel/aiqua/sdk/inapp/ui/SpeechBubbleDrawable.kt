/*
 * Draws a rounded message box with a small triangular arrow on its left or right edge, both
 * casting a shadow. The arrow path is built once in the constructor from width, height and
 * direction. The rounded rectangle instead follows the bounds, inset by messageBoxInsectX and
 * messageBoxInsectY. draw paints the shadowed rectangle, then the arrow, then an unshadowed body
 * rectangle on top.
 */
package com.minevel.aiqua.sdk.inapp.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import com.amo.app.R
import kotlin.math.min

class SpeechBubbleDrawable(
  context: Context,
  private val width: Int,
  private val height: Int,
  private val direction: Side,
) : Drawable() {
  private val bodyPaint = Paint()
  private val shadowPaint = Paint()
  private val arrowPaint = Paint()
  private val arrowPath = Path()

  private val messageBackgroundColor = ContextCompat.getColor(context, R.color.message_background)
  private val shadowColor = ContextCompat.getColor(context, R.color.inapp_shadow)

  private val dimension = Dimension(context)
  private val contentRect = RectF()

  init {
    initBodyPaint()
    initShadowPaint()
    initArrowPaint()
    buildArrowPath()
  }

  private fun arrowPoints(): Array<Pair<Float, Float>> {
    // The arrow tip sits at half the badge size, or at half the height if the box is shorter:
    // height 200, badgeSize 80 and messageBoxTriangleSize 20 give edge 40 and points (0,40),
    // (20,30), (20,50).
    val edge = min((height / 2f), (dimension.badgeSize / 2f))
    val arrowVertice = arrayOf(
      0f to edge,
      dimension.messageBoxTriangleSize to (edge - dimension.messageBoxTriangleSize / 2f),
      dimension.messageBoxTriangleSize to (edge + dimension.messageBoxTriangleSize / 2f),
    )
    if (direction == Side.LEFT) return arrowVertice;
    else {
      // For RIGHT, each x is mirrored against width: with width 300 the points above become
      // (300,40), (280,30) and (280,50).
      return arrowVertice.map { (x, y) -> (width - x to y) }
        .toTypedArray()
    }
  }

  private fun initBodyPaint() = bodyPaint.apply {
    isAntiAlias = true
    isDither = true
    color = messageBackgroundColor
  }

  private fun initShadowPaint() = shadowPaint.apply {
    isAntiAlias = true
    isDither = true
    color = messageBackgroundColor
    setShadowLayer(
      dimension.roundShadowSize,
      dimension.roundShadowShiftX,
      dimension.roundShadowShiftY,
      shadowColor
    )
  }

  private fun initArrowPaint() = arrowPaint.apply {
    strokeWidth = 4f
    color = messageBackgroundColor
    style = Paint.Style.FILL_AND_STROKE
    isAntiAlias = true
    setShadowLayer(
      dimension.roundShadowSize,
      dimension.roundShadowShiftX,
      dimension.roundShadowShiftY,
      shadowColor
    )
  }

  private fun buildArrowPath() {
    val vertex = arrowPoints()
    arrowPath.apply {
      fillType = Path.FillType.EVEN_ODD
      // Starting at the last vertex and drawing lines to all three traces every edge of the
      // triangle before close.
      moveTo(vertex[2].first, vertex[2].second)
      for (i in 0..2) lineTo(vertex[i].first, vertex[i].second)
      close()
    }
  }

  override fun draw(canvas: Canvas) {
    canvas.apply {
      drawRoundRect(
        contentRect,
        dimension.messageCornerRadius,
        dimension.messageCornerRadius,
        shadowPaint
      )
      drawPath(arrowPath, arrowPaint)
      // The body is drawn last and without a shadow layer, so it paints over the shadow that the
      // arrow and the first rectangle cast onto the box, leaving shadow only outside it.
      drawRoundRect(
        contentRect,
        dimension.messageCornerRadius,
        dimension.messageCornerRadius,
        bodyPaint
      )
    }
  }

  override fun getIntrinsicHeight() = height

  override fun getIntrinsicWidth() = width

  override fun getOpacity() = PixelFormat.TRANSLUCENT

  override fun onBoundsChange(bounds: Rect) {
    super.onBoundsChange(bounds)
    contentRect.apply {
      set(bounds)
      // Only the rectangle shrinks by the inset; the arrow path keeps its fixed coordinates from 0
      // to width and does not move with the bounds.
      inset(dimension.messageBoxInsectX, dimension.messageBoxInsectY)
    }
  }

  override fun setAlpha(alpha: Int) {
    // Alpha, colour filter, dither and bitmap filtering apply to shadowPaint only; bodyPaint and
    // arrowPaint keep their settings.
    if (shadowPaint.alpha != alpha) {
      shadowPaint.alpha = alpha
      invalidateSelf()
    }
  }

  override fun setColorFilter(colorFilter: ColorFilter?) {
    shadowPaint.colorFilter = colorFilter
  }

  override fun setDither(dither: Boolean) {
    shadowPaint.isDither = dither
    invalidateSelf()
  }

  override fun setFilterBitmap(filter: Boolean) {
    shadowPaint.isFilterBitmap = filter
    invalidateSelf()
  }
}
