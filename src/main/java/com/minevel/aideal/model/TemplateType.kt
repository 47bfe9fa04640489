/*
 * Template kinds, each carrying a type string; CampaignData gives no rules for UNKNOWN.
 */
package com.minevel.aideal.model

enum class TemplateType(val type: String?) {
    STANDARD("timesale_ver5_app"),
    ONE_STEP("bannar_and_link_app"),
    UNKNOWN("");

    companion object
}
