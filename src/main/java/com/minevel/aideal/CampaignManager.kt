/*
 * Coordinates the campaign shown to a visitor. Campaign data is read from AiDealCacheStorage, and
 * one CampaignPresenter per element id is created on demand and reused for scheduling, showing,
 * hiding and badge updates. Visited page types build up in memory, and once a cart or purchase
 * page has been seen, newly created presenters start Dismissed. Attribute updates move the stored
 * state from Initial to Waiting and may trigger display.
 */
package com.minevel.aideal

import android.content.Context
import com.minevel.aideal.model.CampaignAttributes
import com.minevel.aideal.model.CampaignData
import com.minevel.common.json.serialization.serialize
import java.lang.ref.WeakReference
import java.util.Observable
import java.util.Observer

class CampaignManager(
    private val aiDealCacheStorage: AiDealCacheStorage,
    private val socket: VisitorSocket
) : Observer {
    /**
     * Only grows; nothing here removes entries, so a blocking page stays recorded for as long as
     * this manager exists.
     */
    private val pageVisitedHistory: MutableSet<PageType> by lazy {
        return@lazy mutableSetOf()
    }
    /**
     * Keyed by elementId, so each element keeps one presenter even though obtainHandler reloads
     * the data on every call.
     */
    private val campaignHandlers: HashMap<Int, CampaignPresenter> = HashMap()

    /**
     * Returns null when no campaign data is cached or it has no template. Otherwise it returns the
     * stored presenter, or a new one that is stored before it is returned. The blocking-page check
     * applies only when a presenter is first created.
     */
    private fun obtainHandler(): CampaignPresenter? {
        CampaignData.fromCache(aiDealCacheStorage)?.let { data ->
            if (campaignHandlers[data.elementId] != null)
                return campaignHandlers[data.elementId]
            if (data.template == null)
                return null
            if (hasBlockingPageVisited())
                data.setState(CampaignState.Dismissed)
            CampaignPresenter(aiDealCacheStorage, socket, data).let {
                campaignHandlers[data.elementId] = it
                return it
            }
        }
        return null
    }

    fun scheduleAfterSeconds(afterSeconds: Int) {
        // Converts seconds to milliseconds as a Long: 30 gives 30000L, and the Long multiply
        // avoids Int overflow.
        obtainHandler()?.setShowTime(afterSeconds * 1000L)
    }

    fun resumeCampaign(context: Context) {
        obtainHandler()?.releaseLayout(context)
    }

    fun recordPageVisits(pageTypes: ArrayList<PageType>) {
        pageVisitedHistory.addAll(pageTypes)
    }

    fun pauseCampaign(context: Context) {
        obtainHandler()?.hideLayout(context)
    }

    fun cleanupAll(context: Context) {
        for ((_, value) in campaignHandlers) {
            value.onContextResumed(context)
        }
    }

    override fun update(o: Observable, arg: Any?) {
        // Throws ClassCastException if this observer is registered on an Observable other than
        // ObservableState.
        obtainHandler()?.updateBadge(o as ObservableState)
    }

    fun onAttributesUpdated(
        contextReference: WeakReference<Context>?,
        pageTypes: ArrayList<PageType>,
        attributes: CampaignAttributes
    ) {
        // On cart or purchase pages the campaign is suppressed and the attributes are not stored.
        if (pageTypes.contains(PageType.Cart) || pageTypes.contains(PageType.Purchase))
            return
        // Acts only on the first update for a session; later updates find Waiting or another state
        // and return.
        if (aiDealCacheStorage.campaignState != CampaignState.Initial)
            return
        aiDealCacheStorage.putString("aiDealCampaignAttributes", attributes.serialize())
        aiDealCacheStorage.setCampaignState(CampaignState.Waiting)
        // On a home page the campaign is stored as Waiting but not displayed yet.
        if (pageTypes.contains(PageType.Home))
            return
        // Skipped when no reference was given or the context has already been garbage-collected.
        contextReference?.get()?.let { displayCampaign(it, pageTypes) }
    }

    fun displayCampaign(context: Context, pageTypes: ArrayList<PageType>) {
        obtainHandler()?.onPageTypes(context, pageTypes)
    }

    private fun hasBlockingPageVisited(): Boolean {
        val blockingPages = arrayOf(PageType.Cart, PageType.Purchase)
        for (page in blockingPages) {
            if (pageVisitedHistory.contains(page)) {
                return true
            }
        }
        return false
    }
}
