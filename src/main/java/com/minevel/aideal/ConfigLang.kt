/*
 * Language setting with English, Japanese and universal options.
 */
package com.minevel.aideal

enum class ConfigLang {
    ENGLISH, JAPANESE, UNIVERSAL;

    companion object {
    }
}
