/*
 * Builds a draggable in-app badge from a campaign JSONObject by inflating a left- or right-sided
 * layout and wiring its badge image and close button. When the campaign type is 1, a message
 * bubble sits beside the badge. The user expands or collapses it with animation, and
 * setExpandStatus sets the state silently. A global layout listener keeps the bubble's
 * speech-bubble background and vertical margins matched to the message's current size. Tapping the
 * message opens the campaign's deep link, and campaign flags can then report failure to the action
 * listener.
 */
package com.minevel.aiqua.sdk.inapp.ui

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import app.view.Colors
import app.view.Layouts
import app.view.ViewIds
import com.minevel.aiqua.sdk.Logger
import com.minevel.aiqua.sdk.condition.Callback
import com.minevel.aiqua.sdk.condition.ConditionException
import com.minevel.aiqua.sdk.condition.InAppUtils
import org.json.JSONObject

/**
 * The class has no (Context, AttributeSet) constructor, so it cannot be inflated from XML; the
 * suppression silences that lint check.
 */
@SuppressLint("ViewConstructor")
class ExpandableBadge @Throws(ConditionException::class) constructor(
    context: Context,
    campaign: JSONObject,
    expanded: Boolean?,
    direction: Side,
    actionListener: Callback,
    dragListener: DraggableBadgeView.DragListener
) : DraggableBadgeView(context, campaign, direction, actionListener, dragListener) {

    override val badgeView: AppCompatImageView
    override val badgeCloseButton: CloseButton
    private val messageCloseButton: CloseButton?
    val messageText: TextView?
    private val badgeType = campaign.optInt("type", -1)
    private val slideOffset: Float
    /**
     * Null until the first layout, so the first pass always builds a background.
     */
    private var bubbleSize: Pair<Int, Int>? = null

    init {
        clipChildren = false
        when (direction) {
            Side.LEFT -> RelativeLayout.inflate(context, Layouts.inapp_badge_left, this)
            Side.RIGHT -> RelativeLayout.inflate(context, Layouts.inapp_badge_right, this)
        }
        badgeView = findViewById(ViewIds.badgeView)!!
        setBadgeView(campaign)
        badgeCloseButton = findViewById(ViewIds.badgeCloseButton)!!
        setBadgeCloseButton(campaign)

        // Unique to when badge type is FLOAT
        if (badgeType == 1) {
            contentDescription = "inapp_floating"
            messageText = findViewById(ViewIds.messageText)
            // messageText is assigned first because setMessageText reads the property and does
            // nothing while it is null.
            setMessageText(campaign)
            if (campaign.optBoolean("creativeCloseButton", false)) {
                messageCloseButton = findViewById(ViewIds.messageCloseButton)
                setupMessageCloseButton()
            } else {
                messageCloseButton = null
            }
            // A null expanded counts as collapsed; the views keep the visibility set by the
            // inflated layout.
            if (expanded == true) {
                messageText!!.visibility = VISIBLE
                messageCloseButton?.visibility = VISIBLE
            }
            slideOffset = when (direction) {
                Side.LEFT -> -dimension.messageAnimationShift
                Side.RIGHT -> dimension.messageAnimationShift
            }
            // Runs after every layout pass, so the bubble and margins follow changes in text or
            // size.
            viewTreeObserver.addOnGlobalLayoutListener(::updateMessageBackground)
        } else {
            contentDescription = "inapp_icon"
            messageText = null
            messageCloseButton = null
            slideOffset = 0f
        }
    }

    /**
     * Fades to the given alpha, slides by slideOffset and shrinks to 70% width and 90% height over
     * 150 ms, then sets the view GONE with translation left at slideOffset.
     */
    private fun hideWithAnimation(view: View, alpha: Float) {
        view.alpha = 1f
        view.animate().apply {
            alpha(alpha)
            translationX(slideOffset)
            scaleX(0.7f)
            scaleY(0.9f)
            duration = 150
            withEndAction { view.visibility = GONE }
            interpolator = AccelerateInterpolator(1f)
        }.start()
    }

    private fun showWithAnimation(view: View, alpha: Float) {
        // Adding slideOffset to x raises translationX, so animating it to 0 slides the view in
        // from its side. For example, on RIGHT with a 20 px shift it starts 20 px further right.
        view.x = view.x + slideOffset
        view.alpha = alpha
        view.visibility = VISIBLE
        view.scaleX = 0.7f
        view.scaleY = 0.9f
        view.animate()
            .alpha(1f)
            .translationX(0f)
            .scaleX(1f)
            .scaleY(1f)
            .setDuration(150)
            .setInterpolator(DecelerateInterpolator(1f))
            .start()
    }

    private fun openDeepLink() {
        val deepLink = campaign.optString("deepLink", "")
        val qgTag = campaign.optString("qgTag", "")
        // isNull is true for a missing key as well as a JSON null, and a non-object value also
        // ends as null through optJSONObject.
        val qgPayload = if (campaign.isNull("qgPayload")) {
            null
        } else {
            campaign.optJSONObject("qgPayload")?.let {
                Logger.jsonToBundle(it)
            }
        }

        // The notification is cancelled and the link is opened even when deepLink is empty; only
        // the click log depends on it.
        Logger.cancelNotification(context, notificationId)

        if (deepLink.isNotEmpty()) {
            InAppUtils.logInAppClicked(context, notificationId, qgTag)
        }
        Logger.openDeepLink(context, deepLink, qgPayload)
    }

    private fun setupMessageCloseButton() {
        messageCloseButton?.setDrawable(true) // true means has shadow
        messageCloseButton?.setOnClickListener {
            toggleExpand()
        }
    }

    private fun updateMessageMargins() {
        val badgeSize = dimension.badgeSize.toInt()
        val messageText = messageText ?: return
        
        // With a 48 px badge and 30 px text, diff is 18 and the top margin is 9, which centres the
        // text. Text taller than the badge gets 0.
        val diff = maxOf(badgeSize - messageText.height, 0)
        val marginVertical = diff / 2
        
        val oldMargins = (messageText.layoutParams as RelativeLayout.LayoutParams).let { listOf(it.leftMargin, it.topMargin, it.rightMargin, it.bottomMargin) }
        val params = (messageText.layoutParams as RelativeLayout.LayoutParams).apply {
            // The start and end margins swap sides, so the start margin lies on the badge side of
            // the message.
            when (direction) {
                Side.LEFT -> setMargins(
                    dimension.messageStartMargin.toInt(),
                    marginVertical,
                    dimension.messageEndMargin.toInt(),
                    0
                )
                Side.RIGHT -> setMargins(
                    dimension.messageEndMargin.toInt(),
                    marginVertical,
                    dimension.messageStartMargin.toInt(),
                    0
                )
            }
        }
        // a new layout pass only when the margins change (this runs on every global layout)
        if (oldMargins != listOf(params.leftMargin, params.topMargin, params.rightMargin, params.bottomMargin)) messageText.layoutParams = params
    }

    private fun updateMessageBackground() {
        if (badgeType != 1) return
        
        messageText?.let {
            if (bubbleSize != it.width to it.height) { // a new bubble only when the message's size changed
            bubbleSize = it.width to it.height
            it.background = SpeechBubbleDrawable(
                it.context,
                it.width,
                it.height,
                direction
            )
            }
        } ?: return

        updateMessageMargins()
    }

    private fun setMessageText(campaign: JSONObject) {
        messageText?.run {
            text = campaign.optString("text", "")
            contentDescription = "inapp_floating_text_message"
            setTextColor(ContextCompat.getColor(context, Colors.message_text_color))
            setOnClickListener {
                openDeepLink()
                // With killOnDeepLinkClick set, onFailure is called after the link is opened, not
                // instead of it.
                if (campaign.optBoolean("killOnDeepLinkClick", false)) {
                    actionListener.onFailure()
                }
            }
        }
    }

    /**
     * Does nothing without a message view. Otherwise it animates and logs "open" or "close", and
     * on collapse it calls onFailure when killOnCollapse is set.
     */
    fun toggleExpand() {
        val messageText = messageText ?: return
        if (messageText.visibility == VISIBLE) {
            hideWithAnimation(messageText, 0.0f)
            messageCloseButton?.let { hideWithAnimation(it, 0.7f) }
            InAppUtils.logInAppToggled(context, notificationId, "close")
            if (campaign.optBoolean("killOnCollapse", false)) {
                actionListener.onFailure()
            }
        } else {
            showWithAnimation(messageText, 0f)
            messageCloseButton?.let {
                showWithAnimation(it, 0.7f)
            }
            InAppUtils.logInAppToggled(context, notificationId, "open")
        }
    }

    /**
     * Applies the state instantly, with no animation, logging or kill flags, and only when the
     * state differs. Expanding resets translation, alpha and scale left behind by a hide
     * animation.
     */
    fun setExpandStatus(expanded: Boolean) {
        val messageText = messageText ?: return
        when {
            expanded && messageText.visibility != VISIBLE -> {
                messageText.translationX = 0f
                messageText.alpha = 1f
                messageText.scaleX = 1f
                messageText.scaleY = 1f
                messageText.visibility = VISIBLE
                messageCloseButton?.let {
                    it.translationX = 0f
                    it.alpha = 1f
                    it.scaleX = 1f
                    it.scaleY = 1f
                    it.visibility = VISIBLE
                }
            }
            !expanded && messageText.visibility == VISIBLE -> {
                messageText.visibility = GONE
                messageCloseButton?.visibility = GONE
            }
            else -> return
        }
    }
}
