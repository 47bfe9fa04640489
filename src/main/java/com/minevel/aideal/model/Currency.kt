/*
 * Lists the supported currencies, each printed as its lowercase name, for example "usd" for USD.
 */
package com.minevel.aideal.model

import java.util.Locale

enum class Currency {
    JPY,
    USD,
    AUD,
    CAD,
    CHF,
    CNY,
    EUR,
    GBP,
    HKD,
    IDR,
    INR,
    KRW,
    MYR,
    NZD,
    PHP,
    SEK,
    SGD,
    THB,
    TWD,
    VND,
    ZAR;

    override fun toString(): String {
        // Locale.ROOT makes the lowercasing the same whatever the device language.
        return name.toLowerCase(Locale.ROOT)
    }
}
