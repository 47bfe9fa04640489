/*
 * The badge is a horizontal row with a 24 dp icon and white text on a rounded background. The
 * notice, countdown language, base colour, icon URL and position come from the configuration, with
 * CampaignLayout defaults when absent. The icon downloads on a background thread and is set on the
 * main thread. Assigning position rewrites this view's RelativeLayout params, so the badge expects
 * a RelativeLayout parent.
 */
package com.minevel.aideal.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.minevel.aideal.AdPosition
import com.minevel.aideal.ConfigLang
import com.minevel.aideal.ext.dpToPixels
import com.minevel.aideal.model.BadgeConfig
import java.net.URL
import java.util.Locale
import kotlin.concurrent.thread

/**
 * The campaign's badge: its icon and a text that shows the notice with the offer's countdown, or the "present"
 * text once the offer is taken. It sits in a corner of the campaign layout, as its configuration or an
 * override says.
 */
@SuppressLint("ViewConstructor")
class BadgeIcon(private val config: BadgeConfig?, context: Context) : LinearLayout(context) {

    private val notice: String = config?.notice ?: CampaignLayout.DEFAULT_NOTICE
    /**
     * The language name is matched without regard to case, and any value other than the English or
     * Japanese names uses the universal format.
     */
    private val lang: ConfigLang = when ((config?.countdownLang ?: CampaignLayout.DEFAULT_COUNTDOWN_LANG).lowercase(Locale.ROOT)) {
        "english", "en" -> ConfigLang.ENGLISH
        "japanese", "ja" -> ConfigLang.JAPANESE
        else -> ConfigLang.UNIVERSAL
    }
    /**
     * Set by setBadgePositionOverride; when present, it wins over the configured position,
     * including on reset.
     */
    private var positionOverride: AdPosition? = null
    private val icon = ImageView(context)

    val text = TextView(context)

    /**
     * Falls back to the notice when no present text is configured.
     */
    val presentText: String = config?.presentText ?: notice

    /**
     * Computed on each read; any name other than the three listed corners maps to CenterPosition.
     */
    val badgeIconPosition: AdPosition
        get() = positionOverride ?: when (config?.position ?: CampaignLayout.DEFAULT_BADGE_POSITION) {
            "right_bottom" -> AdPosition.RightBottomPosition
            "right_top" -> AdPosition.RightTopPosition
            "left_top" -> AdPosition.LeftTopPosition
            else -> AdPosition.CenterPosition
        }

    /**
     * Starts as CenterPosition without applying any rules, and each later assignment lays out the
     * badge again.
     */
    var position: AdPosition = AdPosition.CenterPosition
        set(value) {
            field = value
            applyPosition(value)
        }

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        val padding = 8.dpToPixels()
        setPadding(padding, padding, padding, padding)
        background = GradientDrawable().apply {
            cornerRadius = 20.dpToPixels().toFloat()
            // A colour string that cannot be parsed falls back to the default base colour.
            setColor(parseColor(config?.baseColor ?: CampaignLayout.DEFAULT_BASE_COLOR))
        }
        text.setTextColor(Color.WHITE)
        text.text = notice
        addView(icon, LayoutParams(24.dpToPixels(), 24.dpToPixels()))
        addView(text, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply { marginStart = 6.dpToPixels() })
        loadIcon(config?.iconUrl ?: CampaignLayout.DEFAULT_ICON_URL)
    }

    /**
     * Color.parseColor throws IllegalArgumentException for an unknown format, and the default
     * colour is then parsed instead.
     */
    private fun parseColor(color: String): Int = try {
        Color.parseColor(color)
    } catch (e: IllegalArgumentException) {
        Color.parseColor(CampaignLayout.DEFAULT_BASE_COLOR)
    }

    private fun loadIcon(url: String) {
        val handler = Handler(Looper.getMainLooper())
        // A daemon thread does not keep the process running while the download is in progress.
        thread(isDaemon = true, name = "aiDealBadgeIcon") {
            try {
                // use closes the stream, and decodeStream returns null for data it cannot decode,
                // which leaves the icon empty.
                val bitmap = URL(url).openStream().use { BitmapFactory.decodeStream(it) }
                // The icon view is touched only on the main thread, through the handler.
                if (bitmap != null) handler.post { icon.setImageBitmap(bitmap) }
            } catch (e: Exception) {
                // the badge shows its text only
            }
        }
    }

    private fun applyPosition(position: AdPosition) {
        // Reuses the current RelativeLayout params when there are any, and otherwise builds
        // wrap-content ones.
        val params = (layoutParams as? RelativeLayout.LayoutParams)
            ?: RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT)
        val margin = 20.dpToPixels()
        params.setMargins(margin, margin, margin, margin)
        // All four parent alignment rules are cleared first, so a previous corner does not combine
        // with the new one.
        listOf(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.ALIGN_PARENT_RIGHT,
            RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.ALIGN_PARENT_BOTTOM).forEach { params.removeRule(it) }
        when (position) {
            is AdPosition.RightBottomPosition -> {
                params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
            }
            is AdPosition.RightTopPosition -> {
                params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
                params.addRule(RelativeLayout.ALIGN_PARENT_TOP)
            }
            is AdPosition.CustomPosition -> {
                params.addRule(RelativeLayout.ALIGN_PARENT_LEFT)
                params.addRule(RelativeLayout.ALIGN_PARENT_TOP)
                // A custom position is aligned top-left and then offset through translation.
                translationX = position.getOffsetX()
                translationY = position.getOffsetY()
            }
            else -> {
                // Positions not matched above are aligned to the left and bottom of the parent.
                params.addRule(RelativeLayout.ALIGN_PARENT_LEFT)
                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
            }
        }
        layoutParams = params
    }

    /** Shows the time left (ms) of the offer. */
    fun updateCountdown(millisLeft: Long) {
        // Negative time left shows as zero. Example: 3,725,000 ms becomes 3725 s, shown as
        // 01:02:05.
        val seconds = (millisLeft / 1000).coerceAtLeast(0)
        // Locale.ROOT keeps ASCII digits whatever the device locale is. Hours do not wrap, so 100
        // hours prints as 100.
        val time = String.format(Locale.ROOT, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60)
        // The notice stays on the first line, and the time goes on the second in the format for
        // the chosen language.
        text.text = when (lang) {
            ConfigLang.ENGLISH -> "$notice\n$time left"
            ConfigLang.JAPANESE -> "$notice\n残り $time"
            ConfigLang.UNIVERSAL -> "$notice\n$time"
        }
    }

    /** Uses the given position instead of the configured one. */
    fun setBadgePositionOverride(override: AdPosition) {
        positionOverride = override
        // Assigning position also applies it to the layout params.
        position = override
    }

    /** Back to the initial text and position (the badge is hidden). */
    fun reset() {
        text.text = notice
        // Reapplies the override if one is set, and otherwise the configured position.
        position = badgeIconPosition
    }
}
