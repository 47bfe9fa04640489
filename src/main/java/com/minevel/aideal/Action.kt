package com.minevel.aideal

/** What the user did in the app, reported to AiDeal with [com.minevel.AiDeal.log]. */
enum class Action {
    DidRedeemCoupon,
    DidAddToCart
}
