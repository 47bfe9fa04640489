/*
 * Shows a campaign as an overlay: a full-size web view, a close button pinned top right, and a
 * badge icon, all in one layout that attaches itself over the activity's content view when built.
 * It starts out showing nothing. updateVisibility is the switch that turns the badge and the
 * content on or off. While the badge shows a running campaign, a main-thread coroutine updates its
 * countdown once a second, and when time runs out it reports expiry and hides everything. Web view
 * callbacks go to the CampaignListener, and closing drops back to badge-only.
 */
package com.minevel.aideal.view

import android.annotation.SuppressLint
import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.Toast
import com.minevel.aideal.CampaignState
import com.minevel.aideal.ObservableState
import com.minevel.aideal.model.CampaignData
import com.minevel.aideal.model.SessionInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@SuppressLint("ViewConstructor")
class CampaignLayout(
  context: Context,
  internal val campaignData: CampaignData,
  campaignEventListener: CampaignListener
) : RelativeLayout(context), CampaignWebView.Listener {

  companion object {
    const val DEFAULT_NOTICE = "NOTICE"
    const val DEFAULT_ICON_URL = "https://publish.example/assets/campaigns/coupon/icons/bell.png"
    const val DEFAULT_BASE_COLOR = "#ff4646"
    const val DEFAULT_COUNTDOWN_LANG = "universal"
    const val DEFAULT_BADGE_POSITION = "left_bottom"

    private const val BADGE_MARGIN_TOP: Int = 20
    private const val ENCODING = "UTF-8"
    private const val MIME_TYPE = "text/html"
    private const val CLIP_DATA_LABEL = "aiDealCouponCode"
  }

  internal val listener: CampaignListener = campaignEventListener
  internal val sessionInfo: SessionInfo = campaignData.campaignConfig.variables

  /**
   * Read once from the session info at construction; when empty, copyCoupon does nothing.
   */
  private var couponCode: String = sessionInfo.couponCode

  // When set, the countdown is also shown while the campaign is pending
  private var showPendingCountdown: Boolean = false

  private lateinit var closeButton: FadeImageView
  private lateinit var webView: CampaignWebView
  /**
   * Built lazily with this layout and its context; the first access is the addView call in init.
   */
  internal val badgeIcon: BadgeIcon by lazy(CampaignLayoutBadgeIconClosure2(this, context))
  /**
   * Holds the countdown coroutine started in showBadgeIcon; hideBadgeIcon and cancelJob cancel it.
   */
  var job: Job? = null
    private set

  init {
    webView = CampaignWebView(context, this)
    closeButton = FadeImageView(context).apply {
      setImageResource(android.R.drawable.ic_menu_close_clear_cancel)
      setOnClickListener { onClose() }
    }
    addView(webView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    addView(closeButton, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
      addRule(ALIGN_PARENT_TOP)
      addRule(ALIGN_PARENT_RIGHT)
      topMargin = BADGE_MARGIN_TOP
    })
    addView(badgeIcon)
    badgeIcon.position = badgeIcon.badgeIconPosition
    // The layout is attached but stays transparent and non-clickable, with the badge hidden, until
    // updateVisibility is called.
    hideContent()
    badgeIcon.visibility = View.GONE
    // the layout covers the activity's content
    (context as? Activity)?.findViewById<ViewGroup>(android.R.id.content)
      ?.addView(this, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
  }

  private fun hideBadgeIcon() {
    job?.cancel()
    badgeIcon.visibility = View.GONE
  }

  private fun showBadgeIcon() {
    refreshBadgePosition()
    badgeIcon.visibility = View.VISIBLE
    val state = campaignData.state
    when {
      // A pending campaign gets a countdown only when showPendingCountdown is set.
      state == CampaignState.Triggered || (state == CampaignState.Pending && showPendingCountdown) -> {
        // Runs on Dispatchers.Main because it touches views; as a GlobalScope coroutine, it stops
        // only through job.cancel or when its loop ends.
        job = GlobalScope.launch(Dispatchers.Main) {
          val endTime = campaignData.offerEndTime
          var diff = endTime - System.currentTimeMillis()
          // Example: an offer ending 5000 ms from now ticks about five times, then diff drops to 0
          // or below, so onExpire fires and all is hidden. If the state leaves Pending or
          // Triggered first, the loop exits with diff still positive and nothing expires.
          while (diff > 0 && campaignData.state.let { it == CampaignState.Pending || it == CampaignState.Triggered }) {
            badgeIcon.updateCountdown(diff)
            delay(1000)
            diff = endTime - System.currentTimeMillis()
          }
          if (diff <= 0) {
            listener.onExpire()
            updateVisibility(false, false)
          }
        }
      }
      // Active and Expired show fixed text with no countdown.
      state == CampaignState.Active || state == CampaignState.Expired -> badgeIcon.text.text =
        badgeIcon.presentText
      else -> updateVisibility(false, false)
    }
  }

  private fun refreshBadgePosition() {
    val position = badgeIcon.badgeIconPosition
    badgeIcon.position = position
  }

  private fun showContent() {
    // Loading the HTML does not make the web view visible; only showWebViewAndClose does.
    webView.loadData(campaignData.buildHtml(), MIME_TYPE, ENCODING)
    setBackgroundColor(Color.BLACK)
    // Set after setBackgroundColor because that call replaces the background drawable; 128 of 255
    // gives a half-transparent dim.
    background.alpha = 128
    isClickable = true
  }

  private fun hideContent() {
    webView.visibility = View.GONE
    closeButton.visibility = View.GONE
    setBackgroundColor(Color.TRANSPARENT)
    isClickable = false
  }

  private fun dismiss() {
    // Keeps the badge and hides the content.
    updateVisibility(true, false)
    listener.onDismiss()
  }

  override fun copyCoupon() {
    if (couponCode.isEmpty()) return
    val cm = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    val cd = ClipData.newPlainText(CLIP_DATA_LABEL, couponCode)
    cm.setPrimaryClip(cd)
    Toast.makeText(
        context, "Coupon Copied to Clipboard",
        Toast.LENGTH_SHORT
    ).show()
  }

  fun applyBadgeConfiguration(badgeConfiguration: ObservableState) {
    badgeIcon.apply {
      // Sets badge visibility directly, apart from updateVisibility.
      visibility = if (badgeConfiguration.isEnabled()) View.VISIBLE else View.GONE
      setBadgePositionOverride(badgeConfiguration.state)
    }
  }

  /* CampaignWebView.Listener impl */

  override fun onEvent(eventName: String) {
    listener.onEvent(eventName)
  }

  override fun onClose() {
    listener.onCloseWithContext(context)
    dismiss()
  }

  override fun showWebViewAndClose() {
    webView.visibility = View.VISIBLE
    closeButton.visibility = View.VISIBLE
  }

  fun cancelJob() {
    job?.cancel()
  }

  interface CampaignListener {
    fun onEvent(event: String)
    fun onExpire()
    fun onDismiss()
    fun onCloseWithContext(context: Context)
  }

  /**
   * (false, false) resets the badge and hides the whole layout; any other pair keeps the layout
   * visible. For example, dismiss passes (true, false) to show only the badge.
   */
  fun updateVisibility(badgeIcon: Boolean, content: Boolean) {
    if (!badgeIcon && !content) {
      this.badgeIcon.reset()
      visibility = View.GONE
    } else {
      visibility = View.VISIBLE
    }
    if (badgeIcon) showBadgeIcon()
    else hideBadgeIcon()
    if (content) showContent()
    else hideContent()
  }
}
