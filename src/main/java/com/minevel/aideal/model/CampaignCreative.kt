/*
 * Holds a creative's CSS text and its view set, both defaulting to empty.
 */
package com.minevel.aideal.model

data class CampaignCreative(val css: String = "", val views: Views = Views())
