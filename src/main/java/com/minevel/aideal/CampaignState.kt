/*
 * A fixed set of singleton campaign states, each of which maps four page outcomes to a next state.
 * fromPageTypes picks the outcome by the first match in the order Cart, Home, Purchase, and falls
 * back to the else case. A state's name is its lowercase simple class name, and parse turns that
 * name back into the object, falling back to Unknown. Dismissed maps every outcome to itself, so
 * once reached it never leaves. Waiting, Triggered and Pending expose setters for some targets.
 * Because the states are singletons, a change made through those setters holds for the whole
 * process.
 */
package com.minevel.aideal

sealed class CampaignState {
    abstract fun cartTarget(): CampaignState
    abstract fun cartFormTarget(): CampaignState
    abstract fun conversionTarget(): CampaignState
    abstract fun elseTarget(): CampaignState

    /**
     * Cart wins over Home, and Home wins over Purchase. Example: Triggered with [Purchase, Cart]
     * returns cartTarget(), which is Active, not Dismissed. An empty list takes elseTarget().
     */
    fun fromPageTypes(pageTypes: ArrayList<PageType>): CampaignState {
        return when {
            pageTypes.contains(PageType.Cart) -> cartTarget()
            pageTypes.contains(PageType.Home) -> cartFormTarget()
            pageTypes.contains(PageType.Purchase) -> conversionTarget()
            else -> elseTarget()
        }
    }

    /**
     * Example: Triggered gives "triggered"; parse relies on this exact form.
     */
    override fun toString(): String {
        return this::class.simpleName!!.lowercase()
    }

    fun getName(): String {
        return this.toString()
    }

    /**
     * Stays Waiting on Cart, goes to Dismissed on Home or Purchase, and goes to Triggered
     * otherwise. Each object's targets are read from other objects while it initializes. A
     * reference cycle between objects could therefore leave a target null, so the current acyclic
     * graph must be kept.
     */
    object Waiting : CampaignState() {
        private var whenCart: CampaignState = this
        private val whenCartForm: CampaignState = Dismissed
        private val whenConversion: CampaignState = Dismissed
        private val whenElse: CampaignState = Triggered

        override fun cartTarget(): CampaignState {
            return whenCart
        }

        override fun cartFormTarget(): CampaignState {
            return whenCartForm
        }

        override fun conversionTarget(): CampaignState {
            return whenConversion
        }

        override fun elseTarget(): CampaignState {
            return whenElse
        }

        /**
         * Changes the Cart target for every caller in the process, not for one campaign.
         */
        fun setWhenCart(state: CampaignState) {
            whenCart = state
        }
    }

    /**
     * Goes to Dismissed on Purchase and to Expired on every other outcome.
     */
    object Active : CampaignState() {
        private val whenCart: CampaignState = Expired
        private val whenCartForm: CampaignState = Expired
        private val whenConversion: CampaignState = Dismissed
        private val whenElse: CampaignState = Expired

        override fun cartTarget(): CampaignState {
            return whenCart
        }

        override fun cartFormTarget(): CampaignState {
            return whenCartForm
        }

        override fun conversionTarget(): CampaignState {
            return whenConversion
        }

        override fun elseTarget(): CampaignState {
            return whenElse
        }
    }

    /**
     * Goes to Dismissed only on Purchase and otherwise stays Expired.
     */
    object Expired : CampaignState() {
        private val whenCart: CampaignState = this
        private val whenCartForm: CampaignState = this
        private val whenConversion: CampaignState = Dismissed
        private val whenElse: CampaignState = this

        override fun cartTarget(): CampaignState {
            return whenCart
        }

        override fun cartFormTarget(): CampaignState {
            return whenCartForm
        }

        override fun conversionTarget(): CampaignState {
            return whenConversion
        }

        override fun elseTarget(): CampaignState {
            return whenElse
        }
    }

    /**
     * Stays Initial on Cart or an unmatched list, and goes to Dismissed on Home or Purchase.
     */
    object Initial : CampaignState() {
        private val whenCart: CampaignState = this
        private val whenCartForm: CampaignState = Dismissed
        private val whenConversion: CampaignState = Dismissed
        private val whenElse: CampaignState = this

        override fun cartTarget(): CampaignState {
            return whenCart
        }

        override fun cartFormTarget(): CampaignState {
            return whenCartForm
        }

        override fun conversionTarget(): CampaignState {
            return whenConversion
        }

        override fun elseTarget(): CampaignState {
            return whenElse
        }
    }

    /**
     * Cart and Home lead to Active unless changed by the setters. Purchase dismisses, and anything
     * else moves to Pending.
     */
    object Triggered : CampaignState() {
        private var whenCart: CampaignState = Active
        private var whenCartForm: CampaignState = Active
        private val whenConversion: CampaignState = Dismissed
        private val whenElse: CampaignState = Pending

        override fun cartTarget(): CampaignState {
            return whenCart
        }

        override fun cartFormTarget(): CampaignState {
            return whenCartForm
        }

        override fun conversionTarget(): CampaignState {
            return whenConversion
        }

        override fun elseTarget(): CampaignState {
            return whenElse
        }

        fun setWhenCart(state: CampaignState) {
            whenCart = state
        }

        fun setWhenCartForm(state: CampaignState) {
            whenCartForm = state
        }
    }

    /**
     * Same as Triggered except that an unmatched list keeps it Pending.
     */
    object Pending : CampaignState() {
        private var whenCart: CampaignState = Active
        private var whenCartForm: CampaignState = Active
        private val whenConversion: CampaignState = Dismissed
        private val whenElse: CampaignState = this

        override fun cartTarget(): CampaignState {
            return whenCart
        }

        override fun cartFormTarget(): CampaignState {
            return whenCartForm
        }

        override fun conversionTarget(): CampaignState {
            return whenConversion
        }

        override fun elseTarget(): CampaignState {
            return whenElse
        }

        fun setWhenCart(state: CampaignState) {
            whenCart = state
        }

        fun setWhenCartForm(state: CampaignState) {
            whenCartForm = state
        }
    }

    /**
     * Every outcome leads to Dismissed. Because parse falls back to Unknown, an unrecognised
     * stored string dismisses the campaign on its next transition.
     */
    object Unknown : CampaignState() {
        private val whenCart: CampaignState = Dismissed
        private val whenCartForm: CampaignState = Dismissed
        private val whenConversion: CampaignState = Dismissed
        private val whenElse: CampaignState = Dismissed

        override fun cartTarget(): CampaignState {
            return whenCart
        }

        override fun cartFormTarget(): CampaignState {
            return whenCartForm
        }

        override fun conversionTarget(): CampaignState {
            return whenConversion
        }

        override fun elseTarget(): CampaignState {
            return whenElse
        }
    }

    object Dismissed : CampaignState() {
        private val whenCart: CampaignState = this
        private val whenCartForm: CampaignState = this
        private val whenConversion: CampaignState = this
        private val whenElse: CampaignState = this

        override fun cartTarget(): CampaignState {
            return whenCart
        }

        override fun cartFormTarget(): CampaignState {
            return whenCartForm
        }

        override fun conversionTarget(): CampaignState {
            return whenConversion
        }

        override fun elseTarget(): CampaignState {
            return whenElse
        }
    }

    companion object {
        fun parse(stateString: String): CampaignState {
            return findState(stateString)
        }

        /**
         * Matches by exact string. Example: "pending" gives Pending, while "Pending" gives
         * Unknown. Subclasses without an object instance are filtered out by mapNotNull.
         */
        private fun findState(stateString: String): CampaignState {
            return CampaignState::class.sealedSubclasses.mapNotNull { it.objectInstance }
                .firstOrNull { it.toString() == stateString } ?: Unknown
        }
    }
}
