/*
 * Acts as a no-argument function that builds a new BadgeIcon from the layout's session badge
 * config on each call.
 */
package com.minevel.aideal.view

import android.content.Context

internal class CampaignLayoutBadgeIconClosure2(private val layout: CampaignLayout, private val context: Context) : () -> BadgeIcon {
  override fun invoke(): BadgeIcon {
    return BadgeIcon(
        layout.sessionInfo.badgeConfig,
        context
    )
  }
}
