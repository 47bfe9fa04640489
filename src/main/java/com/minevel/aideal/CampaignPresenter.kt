/*
 * Drives one campaign's on-screen layout from the page types reported for a screen. onPageTypes
 * asks the campaign template for the next state, stores it on campaignData when allowed, reports a
 * trigger through the socket, and then shows or hides the layout for the given context. Layouts
 * are cached per context hash code behind weak references, so a live layout is reused and a
 * collected one is rebuilt on demand. CampaignLayout calls back into this presenter on dismiss,
 * close, events and expiry. Those callbacks either move the state stored in campaignData or send
 * interaction events through the socket.
 */
package com.minevel.aideal

import android.content.Context
import android.content.Intent
import com.minevel.aideal.model.CampaignData
import com.minevel.aideal.model.CampaignInteractionEvent
import com.minevel.aideal.model.StandardRules
import com.minevel.aideal.view.CampaignLayout
import java.lang.ref.WeakReference

class CampaignPresenter(
    aiDealCacheStorage: AiDealCacheStorage,
    private val socket: VisitorSocket,
    private val campaignData: CampaignData,
) : CampaignLayout.CampaignListener {
    /**
     * Keyed by Context.hashCode(), so two contexts with equal hash codes share one entry; entries
     * are never removed, only their referents cleared.
     */
    private val layouts = HashMap<Int, WeakReference<CampaignLayout>>()
    /**
     * The non-null assertion makes construction throw if the campaign has no template.
     */
    private val stateResolver = campaignData.template!!

    /**
     * Initial, Waiting, Dismissed and Unknown hide the layout without creating one. Triggered and
     * Active both show the offer view but send different event names. Pending and Expired show the
     * present view and send no event.
     */
    private fun applyState(context: Context, state: CampaignState) {
        when (state) {
            CampaignState.Initial, CampaignState.Waiting, CampaignState.Dismissed, CampaignState.Unknown -> hideLayout(context)
            CampaignState.Triggered -> {
                showOfferLayout(context)
                sendInteractionEvent(CampaignInteractionEvent.Name.SHOW_OFFER_VIEW.event)
            }
            CampaignState.Pending -> showPresentLayout(context)
            CampaignState.Active -> {
                showOfferLayout(context)
                sendInteractionEvent(CampaignInteractionEvent.Name.SHOW_PRESENT_VIEW.event)
            }
            CampaignState.Expired -> showPresentLayout(context)
        }
    }

    private fun reportState(enabled: Boolean) {
        campaignData.attributes.isControl = enabled
        socket.saveCampaign(campaignData.attributes)
    }

    /**
     * Returns true when no reported page is silenced. It also returns true when the list holds
     * Cart, Home or Purchase, even if silenced. Example: [Cart] with Cart silenced gives true,
     * while [Other] with Other silenced gives false.
     */
    private fun hasActivePage(pageTypes: ArrayList<PageType>): Boolean {
        return !matchesTrigger(pageTypes) || pageTypes.any { it == PageType.Cart || it == PageType.Home || it == PageType.Purchase }
    }

    private fun sendInteractionEvent(eventName: String) {
        val event = CampaignInteractionEvent(
            campaignData.attributes.campaignId, campaignData.attributes.elementId, eventName
        )
        socket.sendInteractionEvent(event)
    }

    /**
     * An empty list gives false.
     */
    private fun matchesTrigger(pageTypes: ArrayList<PageType>): Boolean {
        return pageTypes.any { pageType ->
            campaignData.silencedPageTypeSet.contains(pageType)
        }
    }

    /**
     * Builds and caches a new layout only when nothing is cached for this context or the cached
     * one has been collected.
     */
    private fun getLayout(context: Context): CampaignLayout {
        return layouts[context.hashCode()]?.get()
            ?: CampaignLayout(context, campaignData, this).also { layouts[context.hashCode()] = WeakReference(it) }
    }

    private fun showPresentLayout(context: Context) = getLayout(context).updateVisibility(true, false)

    private fun showOfferLayout(context: Context) = getLayout(context).updateVisibility(false, true)

    /**
     * Triggered moves to Pending and stores an end time of now plus offerTimeout, and Active moves
     * to Expired. Any other state is left as it is.
     */
    override fun onDismiss() {
        if (campaignData.state == CampaignState.Triggered) {
            campaignData.setState(CampaignState.Pending)
            val endTime = System.currentTimeMillis() + campaignData.offerTimeout
            campaignData.saveOfferEndTime(endTime)
        }
        if (campaignData.state == CampaignState.Active) {
            campaignData.setState(CampaignState.Expired)
        }
    }

    fun setShowTime(time: Long) {
        campaignData.setCachedOfferEndTime(time)
    }

    /**
     * Sends a broadcast only for StandardRules templates, carrying the campaign's element id.
     */
    override fun onCloseWithContext(context: Context) {
        val template = campaignData.template
        if (template is StandardRules) {
            val intent = Intent()
            intent.putExtra("element_id", campaignData.elementId)
            intent.action = "aideal_offer_tapped"
            context.sendBroadcast(intent)
        }
    }

    /**
     * The new state is stored only when hasActivePage holds and the state changed, but the layout
     * is updated from nextState either way. A control-group campaign reports the trigger but its
     * layout stays hidden. Example: an empty list matches no silenced page, so the state is saved
     * if changed and applied unless this is the control group.
     */
    fun onPageTypes(context: Context, pageTypes: ArrayList<PageType>) {
        val previousState = campaignData.state
        val nextState = stateResolver.nextState(previousState, pageTypes)
        if (hasActivePage(pageTypes) && previousState != nextState) {
            campaignData.setState(nextState)
        }
        val isControlGroup = campaignData.isControl
        if (nextState == CampaignState.Triggered) {
            reportState(isControlGroup)
        }
        if (!isControlGroup && !matchesTrigger(pageTypes)) {
            applyState(context, nextState)
        } else {
            hideLayout(context)
        }
    }

    /**
     * Layouts already collected are skipped.
     */
    fun updateBadge(badgeConfiguration: ObservableState) {
        layouts.forEach { (_, w) ->
            w.get()?.applyBadgeConfiguration(badgeConfiguration)
        }
    }

    override fun onEvent(interactionEventName: String) {
        sendInteractionEvent(interactionEventName)
    }

    override fun onExpire() {
        campaignData.setState(CampaignState.Dismissed)
    }

    /**
     * Cancels the layout's job but keeps its cache entry.
     */
    fun releaseLayout(context: Context) {
        layouts[context.hashCode()]?.get()?.cancelJob()
    }

    /**
     * Unlike the show methods, this never creates a layout.
     */
    fun hideLayout(context: Context) {
        layouts[context.hashCode()]?.get()?.updateVisibility(false, false)
    }

    /**
     * Forces Dismissed before applying, so the layout for this context ends up hidden.
     */
    fun onContextResumed(context: Context) {
        campaignData.setState(CampaignState.Dismissed)
        applyState(context, campaignData.state)
    }
}
