/*
 * Configuration for one campaign: the control percentage, ids, optional custom CSS, the template
 * type, and SessionInfo variables that supply the offer duration and silenced page types.
 */
package com.minevel.aideal.model

data class CampaignConfig(var campaignControlPercent: Int,
                          var campaignId: Int,
                          var elementId: Int,
                          var customCss: String?,
                          var templateType: TemplateType,
                          var variables: SessionInfo)
