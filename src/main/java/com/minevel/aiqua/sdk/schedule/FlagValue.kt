/*
 * Lists the states a flag can take, each giving its string form through getValue.
 */
package com.minevel.aiqua.sdk.schedule

internal enum class FlagValue {

    UNSPECIFIED {
        override fun getValue(): String {
            return "unspecified"
        }
    },
    INVALID {
        override fun getValue(): String {
            return "invalid"
        }
    },
    /**
     * BLOCK yields "true" and ALLOW yields "false".
     */
    BLOCK {
        override fun getValue(): String {
            return "true"
        }
    },
    ALLOW {
        override fun getValue(): String {
            return "false"
        }
    };

    abstract fun getValue(): String
}
