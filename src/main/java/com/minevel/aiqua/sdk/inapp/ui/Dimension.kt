/*
 * Reads fixed sizes from dimension resources once, when the object is built, into read-only Float
 * fields so layout and drawing code can reuse them without repeated lookups.
 * Resources.getDimension returns each value already converted to pixels for the given context's
 * display metrics.
 */
package com.minevel.aiqua.sdk.inapp.ui

import android.content.Context
import app.view.Dimens

/**
 * The context's resources must contain every Dimens id listed; a missing one makes getDimension
 * throw Resources.NotFoundException and construction fails.
 */
class Dimension(context: Context) {
    val badgeSize = context.resources.getDimension(Dimens.badge_size)
    val badgeMargin = context.resources.getDimension(Dimens.badge_margin)
    val closeButtonSize = context.resources.getDimension(Dimens.close_button_size)
    val roundShadowSize = context.resources.getDimension(Dimens.round_drawable_shadow_size)
    val roundShadowShiftX = context.resources.getDimension(Dimens.round_drawable_shadow_shift_X)
    val roundShadowShiftY = context.resources.getDimension(Dimens.round_drawable_shadow_shift_Y)
    val deleteButtonSize = context.resources.getDimension(Dimens.delete_button_size)
    val deleteButtonBottomMargin = context.resources.getDimension(Dimens.delete_button_bottom_margin)
    val messageAnimationShift = context.resources.getDimension(Dimens.message_animation_shift)
    val messageStartMargin = context.resources.getDimension(Dimens.message_start_margin)
    val messageEndMargin = context.resources.getDimension(Dimens.message_end_margin)
    val messageCornerRadius = context.resources.getDimension(Dimens.message_corner_radius)
    val messageBoxTriangleSize = context.resources.getDimension(Dimens.message_box_triangle_size)
    val messageBoxInsectX = context.resources.getDimension(Dimens.message_box_insect_X)
    val messageBoxInsectY = context.resources.getDimension(Dimens.message_box_insect_Y)
}
