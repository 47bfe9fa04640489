/*
 * Draws a bitmap as a circle, optionally with a shadow beneath it. The constructor centre-crops
 * the source to a square, scales it to diameter and wraps it in a BitmapShader on imagePaint. draw
 * then fills an oval over the current bounds with that paint, painting the shadow oval first when
 * shadowEnabled is set.
 */
package com.minevel.aiqua.sdk.inapp.ui

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import com.amo.app.R

class CircularBitmapDrawable(
  context: Context,
  originalBitmap: Bitmap,
  private val diameter: Int,
  private val shadowEnabled: Boolean
) : Drawable() {
  private val imagePaint = Paint()
  private val shadowPaint = Paint()
  private val contentRect = RectF()
  private val dimension = Dimension(context)
  private val shadowColor = ContextCompat.getColor(context, R.color.inapp_shadow)

  init {
    // Cropping before scaling keeps the aspect ratio: a 300x200 source gives the 200x200 square at
    // x offset 50 and y offset 0, which is then scaled to diameter by diameter.
    val croppedBitmap = cropToSquare(originalBitmap)
    // The shader has no local matrix, so the bitmap is anchored at the canvas origin, and CLAMP
    // stretches its edge pixels over any part of the oval beyond diameter.
    val shader = BitmapShader(croppedBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
    initImagePaint(shader)

    if (shadowEnabled) {
      initShadowPaint()
    }
  }

  private fun cropToSquare(source: Bitmap): Bitmap {
    val minEdge = minOf(source.width, source.height)
    val xOffset = (source.width - minEdge) / 2
    val yOffset = (source.height - minEdge) / 2
    return Bitmap.createBitmap(source, xOffset, yOffset, minEdge, minEdge).let {
      Bitmap.createScaledBitmap(
        it,
        diameter,
        diameter,
        true
      )
    }
  }

  private fun initShadowPaint() = shadowPaint.apply {
    // The fill is transparent, so this paint adds no colour of its own; only the shadow layer set
    // next contributes.
    color = Color.TRANSPARENT
    setShadowLayer(
      dimension.roundShadowSize,
      dimension.roundShadowShiftX,
      dimension.roundShadowShiftY,
      shadowColor
    )
  }

  private fun initImagePaint(shader: BitmapShader) = imagePaint.apply {
    isAntiAlias = true
    isDither = true
    this.shader = shader
  }

  override fun draw(canvas: Canvas) {
    if (shadowEnabled) {
      canvas.drawOval(contentRect, shadowPaint)
    }
    canvas.drawOval(contentRect, imagePaint)
  }

  override fun getIntrinsicHeight(): Int = diameter

  override fun getIntrinsicWidth(): Int = diameter

  override fun getOpacity(): Int = PixelFormat.TRANSLUCENT

  override fun onBoundsChange(bounds: Rect) {
    super.onBoundsChange(bounds)
    // The oval follows the bounds exactly, so bounds that are not square give an ellipse rather
    // than a circle.
    contentRect.apply {
      set(bounds)
    }
  }

  override fun setAlpha(alpha: Int) {
    // Alpha, colour filter, dither and bitmap filtering all apply to imagePaint only; the shadow
    // paint keeps its settings.
    if (imagePaint.alpha != alpha) {
      imagePaint.alpha = alpha
      invalidateSelf()
    }
  }

  override fun setColorFilter(colorFilter: ColorFilter?) {
    imagePaint.colorFilter = colorFilter
  }

  override fun setDither(dither: Boolean) {
    imagePaint.isDither = dither
    invalidateSelf()
  }

  override fun setFilterBitmap(filter: Boolean) {
    imagePaint.isFilterBitmap = filter
    invalidateSelf()
  }
}
