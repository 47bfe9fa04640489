/*
 * Holds an API key and campaign configs keyed by element id.
 */
package com.minevel.aideal.model

data class Configs(private var apikey: String? = null, var campaignObjectsByElementId: Map<String, CampaignConfig>? = null)
