/*
 * Builds one campaign from cached JSON and answers questions about it. fromCache loads the
 * attributes first, then uses their element id to pick the matching config and creative, and gives
 * null if any part is missing or fails to parse. The resulting object reads campaign state and
 * offer end time through the cache storage. It decides control-group membership from a stored
 * random draw, picks a rules template, and renders an HTML page whose body depends on the current
 * state.
 */
package com.minevel.aideal.model

import android.annotation.SuppressLint
import com.minevel.aideal.AiDealCacheStorage
import com.minevel.aideal.CampaignState
import com.minevel.aideal.PageType
import com.minevel.common.json.deserialization.deserialize
import org.json.JSONException
import org.json.JSONObject
import java.io.StringReader
import java.security.SecureRandom
import java.util.LinkedList

open class CampaignData(private val aiDealCacheStorage: AiDealCacheStorage,
                                 val attributes: CampaignAttributes,
                                 val campaignConfig: CampaignConfig,
                                 private val campaignCreative: CampaignCreative) {
    /**
     * Zero means unset, in which case offerTimeout falls back to the configured duration.
     */
    private var cachedOfferEndTime: Long = 0L

    val isControl: Boolean by lazy { computeIsControl() }

    val silencedPageTypeSet: Set<PageType> by lazy { loadSilencedPageTypes() }

    val state: CampaignState
        get() = aiDealCacheStorage.campaignState

    val elementId: Int
        get() = attributes.elementId

    /**
     * Returns a nonzero cached value first, then the variables' offerDuration, then the fixed
     * 7200000 if reading the variables throws JSONException.
     */
    val offerTimeout: Long
        get() = cachedOfferEndTime.takeIf {
            it != 0L
        } ?: try {
            campaignConfig.variables.offerDuration()
        } catch (e: JSONException) {
            7200000L
        }

    fun setCachedOfferEndTime(value: Long) {
        cachedOfferEndTime = value
    }

    /**
     * Read from storage on every access; 0 when nothing is stored.
     */
    val offerEndTime: Long
        get() = aiDealCacheStorage.getLong("aiDealOfferEndTime") ?: 0L

    /**
     * Builds a new rules object on every access; UNKNOWN gives no template.
     */
    val template: StateMachine?
        get() = when (campaignConfig.templateType) {
            TemplateType.STANDARD -> StandardRules()
            TemplateType.ONE_STEP -> OneStepRules()
            TemplateType.UNKNOWN -> null
        }

    fun saveOfferEndTime(timestamp: Long) = aiDealCacheStorage.putLong("aiDealOfferEndTime", timestamp)

    /**
     * A percent of 0 returns early, so no number is drawn or stored. Otherwise a draw in 0..99 is
     * reused from storage, or generated and stored with 31536000 passed as the extra argument. It
     * is then tested against the campaign's sample, which is seeded by the campaign id.
     */
    internal fun computeIsControl(): Boolean {
        if (campaignConfig.campaignControlPercent == 0) {
            return false
        }
        // The drawn number is stored so later checks use the same one
        val randomNumber = aiDealCacheStorage.getInt("aiDealAppRdNum")
                ?: generateRandomNumber().also { aiDealCacheStorage.putInt("aiDealAppRdNum", it, 31536000) }
        return isSampled(campaignConfig.campaignId, campaignConfig.campaignControlPercent, randomNumber)
    }

    internal fun loadSilencedPageTypes(): Set<PageType> = campaignConfig.variables.silencedPageTypes()

    @SuppressLint("TrulyRandom")
    private fun generateRandomNumber() = SecureRandom().nextInt(100)

    /**
     * One 32-bit xorshift step using shifts 13, 17 and 5. shr is arithmetic, so the sign bit
     * spreads before the result is reinterpreted as unsigned.
     */
    private fun xorShift(initial: Int): UInt {
        var x = initial
        x = x xor (x shl 13)
        x = x xor (x shr 17)
        x = x xor (x shl 5)
        return x.toUInt()
    }

    // Picks `percent` distinct numbers out of 0..99 in an order driven by a xorshift
    // sequence seeded with `seed`, then checks whether `value` is among them.
    fun isSampled(seed: Int, percent: Int, value: Int): Boolean {

        // The seed is scrambled once, and the unsigned result widened to Long, so the modulo below
        // never sees a negative value.
        val initialRand = xorShift(seed).toLong()

        var rand = initialRand

        val values = LinkedList<Int>()

        // push adds at the front, so units holds 99 down to 0 and index i holds 99 - i.
        val units = LinkedList<Int>()
        (0..99).forEach { units.push(it) }

        (0 until percent).forEach {

            // For example, rand 150 with 100 units gives j = 50, which picks 49. percent must not
            // exceed 100, because otherwise units.size reaches 0 and the modulo throws.
            val j = (rand % units.size).toInt()
            values.push(units[j])
            units.removeAt(j)

            // rand lies in the unsigned 32-bit range, so toInt keeps the same bit pattern for the
            // next step.
            rand = xorShift(rand.toInt()).toLong()
        }
        return values.contains(value)
    }

    /**
     * Writes through to storage, and the state getter reads from there, so later reads see the
     * change.
     */
    fun setState(newState: CampaignState) = aiDealCacheStorage.setCampaignState(newState)

    /**
     * Triggered and Pending show the offer view, and Active and Expired show the present view
     * (empty if it is absent). Any other state, including null, gives an empty body.
     */
    private fun htmlBody(state: CampaignState?): String = when (state) {
        CampaignState.Triggered, CampaignState.Pending -> campaignCreative.views.offer
        CampaignState.Active, CampaignState.Expired -> campaignCreative.views.present ?: ""
        else -> ""
    }

    /**
     * State is read at call time, so calling this after setState renders the new body. trimIndent
     * removes the shared leading indentation.
     */
    fun buildHtml() =
            """
                <!DOCTYPE html>
                <html>
                <head>
                <title></title>
                <style>
                ${campaignCreative.css}
                ${campaignConfig.customCss ?: ""}
                </style>
                </head>
                <body>
                <div id="zc-plugincontainer">
                ${htmlBody(state)}
                </div>
                </body>
                </html>
                """.trimIndent()

    companion object {

        // The cached campaign JSON is an object keyed by element id as a string. The matching
        // entry is serialized again and deserialized as a CampaignCreative, and any exception,
        // such as a missing key, gives null.
        private fun loadCreative(aiDealCacheStorage: AiDealCacheStorage, elementId: Int): CampaignCreative? {
            val json = aiDealCacheStorage.getString("aiDealCampaign") ?: ""
            if (json.isEmpty()) {
                return null
            }
            return try {
                val contents = JSONObject(json).getJSONObject(elementId.toString())
                deserialize(StringReader(contents.toString()), CampaignCreative::class) as CampaignCreative?
            } catch (e: Exception) {
                "No Campaigns Cache for $elementId"
                null
            }
        }

        private fun loadAttributes(aiDealCacheStorage: AiDealCacheStorage): CampaignAttributes? {
            val json = aiDealCacheStorage.getString("aiDealCampaignAttributes") ?: ""
            if (json.isEmpty()) {
                return null
            }
            return try {
                deserialize(StringReader(json), CampaignAttributes::class) as CampaignAttributes?
            } catch (e: Exception) {
                e.message.toString()
                null
            }
        }

        // The config cache holds a Configs wrapper. Its campaignObjectsByElementId map is looked
        // up by the element id as a string, and a null map or missing key gives null.
        private fun loadConfig(aiDealCacheStorage: AiDealCacheStorage, elementId: Int): CampaignConfig? {
            val json = aiDealCacheStorage.getString("aiDealConfig") ?: ""
            if (json.isEmpty()) {
                return null
            }
            return try {
                (deserialize(StringReader(json), Configs::class) as Configs)
                        .campaignObjectsByElementId?.get(elementId.toString())
            } catch (e: Exception) {
                e.message.toString()
                null
            }
        }

        // Attributes must load first because their elementId selects the config and the creative.
        // The first null stops the chain.
        fun fromCache(aiDealCacheStorage: AiDealCacheStorage): CampaignData? {
            val attributes = loadAttributes(aiDealCacheStorage) ?: return null
            val config = loadConfig(aiDealCacheStorage, attributes.elementId) ?: return null
            val creative = loadCreative(aiDealCacheStorage, attributes.elementId) ?: return null
            return CampaignData(aiDealCacheStorage, attributes, config, creative)
        }
    }
}
