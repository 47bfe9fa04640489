/*
 * Mutable record of a campaign's element id, campaign id, coupon code and optional control flag.
 */
package com.minevel.aideal.model

data class CampaignAttributes(var elementId: Int,
                              var campaignId: Int,
                              var couponCode: String?,
                              var isControl: Boolean? = null)
