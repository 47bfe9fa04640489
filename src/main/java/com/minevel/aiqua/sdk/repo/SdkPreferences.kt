/*
 * Reads and writes SDK settings through Utility preferences under fixed keys: sub type, sub
 * version, user ID creation time and a first-launch in-app match flag.
 */
package com.minevel.aiqua.sdk.repo

import android.content.Context
import com.minevel.aiqua.sdk.Utility

class SdkPreferences(private val context: Context) {

    /**
     * An unset sub type or sub version reads as the empty string.
     */
    fun getSubType(): String {
        return Utility.getPreference(context, KEY_SUB_TYPE, "")
    }

    fun setUserIdCreateTime(createTime: Long) {
        Utility.setPreference(KEY_USER_ID_CREATE_TIME, createTime, context)
    }

    fun getSubVersion(): String {
        return Utility.getPreference(context, KEY_SUB_VERSION, "")
    }

    /**
     * Returns 0 when no creation time has been stored.
     */
    fun getUserIdCreateTime() = Utility.getPreference(context, KEY_USER_ID_CREATE_TIME, 0L)

    fun isFirstLaunchInAppMatched() = Utility.getPreference(context, KEY_FIRST_LAUNCH, false)

    fun markFirstLaunchInAppMatched() = Utility.setPreference(KEY_FIRST_LAUNCH, true, context)

    companion object {
        private const val KEY_SUB_TYPE = "aiq_sdk_sub_type"
        private const val KEY_SUB_VERSION = "aiq_sdk_sub_version"
        private const val KEY_USER_ID_CREATE_TIME = "userIdCreateTime"
        private const val KEY_FIRST_LAUNCH = "firstLaunchInAppMatched"
    }
}
