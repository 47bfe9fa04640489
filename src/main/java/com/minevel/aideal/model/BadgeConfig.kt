package com.minevel.aideal.model

/**
 * How a campaign's badge looks (from the campaign's variables): its notice text, icon, colour, the language of
 * its countdown, its position ("left_bottom", "right_bottom", "right_top") and the text shown once the offer is taken.
 */
data class BadgeConfig(
    val notice: String? = null,
    val iconUrl: String? = null,
    val baseColor: String? = null,
    val countdownLang: String? = null,
    val position: String? = null,
    val presentText: String? = null
)
