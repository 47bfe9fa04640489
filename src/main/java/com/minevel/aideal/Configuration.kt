package com.minevel.aideal

/** The app's handle on AiDeal's campaign settings; it acts on the campaign manager in use. */
class Configuration internal constructor(internal val campaignManager: CampaignManager)
