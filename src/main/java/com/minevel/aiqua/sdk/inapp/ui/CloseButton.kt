/*
 * A close button image view that sets its accessibility description when created and shows an
 * image only once setDrawable is called, which wraps the shadowed or plain close bitmap in a
 * CircularBitmapDrawable sized from Dimension.
 */
package com.minevel.aiqua.sdk.inapp.ui

import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.util.AttributeSet
import androidx.core.content.ContextCompat
import app.view.Drawables
import app.view.WordImageView
import com.amo.app.R

class CloseButton : WordImageView {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    init {
        contentDescription = context.getString(R.string.g_close)
    }

    fun setDrawable(hasShadow: Boolean) {
        val sizeInPx = Dimension(context)
        val drawableResId = if (hasShadow) Drawables.inapp_close_button else Drawables.inapp_close_button_no_shadow
        // The resource must be a BitmapDrawable, or this cast throws ClassCastException.
        val bitmap = (ContextCompat.getDrawable(context, drawableResId) as BitmapDrawable).bitmap
        // The pixel size is truncated to an Int, so for example 40.7 becomes 40.
        val size = sizeInPx.closeButtonSize.toInt()
        setImageDrawable(
            CircularBitmapDrawable(
                context,
                bitmap,
                size,
                hasShadow
            )
        )
    }
}
