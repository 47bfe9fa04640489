/*
 * Reads a boolean flag from the app manifest's meta-data, fetched once at construction. The flag
 * counts as enabled when the key or the whole meta-data bundle is absent.
 */
package com.minevel.aideal

import android.app.Application
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager

class DataCollectionConfig(application: Application) {
    private val dataCollectionKey = "apr_data_collection"
    private var applicationInfo: ApplicationInfo

    init {
        applicationInfo = application.packageManager.getApplicationInfo(application.packageName, PackageManager.GET_META_DATA)
    }

    fun isDataCollectionEnabled(): Boolean {
        // The metaData bundle is null when the manifest declares no meta-data, and that case also
        // gives true.
        return applicationInfo.metaData?.getBoolean(dataCollectionKey, true) ?: true
    }
}
