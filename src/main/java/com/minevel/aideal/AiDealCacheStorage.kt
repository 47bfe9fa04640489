/*
 * Cache for the campaign session, built on CacheStorage. The keys aiDealUsid, aiDealSid and
 * aiDealCampaignState are written with a default expiry of 7200 and are refreshed or removed
 * together.
 */
package com.minevel.aideal

import android.app.Application
import com.minevel.common.CacheStorage

open class AiDealCacheStorage(application: Application) : CacheStorage(application) {
    val campaignState: CampaignState
        get() {
            // Falls back to Initial when nothing is stored under the key.
            load("aiDealCampaignState")?.let {
                return CampaignState.parse(it)
            }
            return CampaignState.Initial
        }

    fun setCampaignState(state: CampaignState) {
        putString("aiDealCampaignState", state.getName())
    }

    fun putInt(key: String, value: Int) {
        saveInt(key, value, 7200)
    }

    fun putLong(key: String, value: Long) {
        saveLong(key, value, 7200)
    }

    fun putString(key: String, value: String) {
        saveString(key, value, 7200)
    }

    fun clearSession() {
        remove("aiDealUsid")
        remove("aiDealSid")
        remove("aiDealCampaignState")
    }

    fun refreshExpiry(expiry: Int) {
        // Rewrites each of the three session keys with the new expiry. Keys that are absent stay
        // absent.
        load("aiDealUsid")?.let {
            saveString("aiDealUsid", it, expiry)
        }
        load("aiDealSid")?.let {
            saveString("aiDealSid", it, expiry)
        }
        load("aiDealCampaignState")?.let {
            saveString("aiDealCampaignState", it, expiry)
        }
    }
}
