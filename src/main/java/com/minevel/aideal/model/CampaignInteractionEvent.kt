/*
 * Holds one campaign interaction as campaign id, element id and event name text.
 */
package com.minevel.aideal.model

data class CampaignInteractionEvent(val campaignId: Int, val elementId: Int, val eventName: String) {
    /**
     * Each constant carries a lowercase snake_case event string.
     */
    enum class Name(val event: String) {
        SHOW_OFFER_VIEW("show_offerview"),
        SHOW_PRESENT_VIEW("show_presentview"),
        CLICK_FILTER("click_filter"),
        CLICK_CLOSE("click_close"),
        CLICK_BADGE("click_badge")
    }
}
