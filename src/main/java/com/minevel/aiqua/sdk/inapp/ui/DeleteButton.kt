/*
 * A delete button that sets itself up entirely in its initializer. It is a square of
 * deleteButtonSize pixels, pinned bottom-centre with a bottom margin, shows the delete drawable
 * and carries a description.
 */
package com.minevel.aiqua.sdk.inapp.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import app.view.Drawables
import app.view.WordImageView
import com.amo.app.R

class DeleteButton(context: Context, attrs: AttributeSet? = null) : WordImageView(context, attrs) {
    init {
        val sizeInPx = Dimension(context)
        // These rules only take effect when the parent is a RelativeLayout.
        layoutParams = RelativeLayout.LayoutParams(sizeInPx.deleteButtonSize.toInt(), sizeInPx.deleteButtonSize.toInt()).apply {
            addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
            addRule(RelativeLayout.CENTER_HORIZONTAL)
            bottomMargin = sizeInPx.deleteButtonBottomMargin.toInt()
        }
        setImageDrawable(ContextCompat.getDrawable(context, Drawables.inapp_delete_button))
        contentDescription = context.getString(R.string.g_delete)
        // The button starts GONE, so it takes no layout space until its visibility changes.
        visibility = View.GONE
    }
}
