/*
 * Static helpers that read device facts from a Context: display size from the resources' metrics,
 * the secure Android ID, and whether a location provider is on.
 */
package com.linkwish.util;

import android.content.Context;
import android.location.LocationManager;
import android.provider.Settings;
import android.util.DisplayMetrics;

/**
 * 裝置相關工具:螢幕尺寸、Android ID、GPS 狀態
 */
public class AndroidUtils {

    private static DisplayMetrics getDisplayMetrics(Context context) {
        // Metrics follow the current configuration, so the width and height values can change when
        // the configuration does.
        return context.getResources().getDisplayMetrics();
    }

    /**
     * @return 螢幕寬度 (px)
     */
    public static int getScreenWidth(Context context) {
        return getDisplayMetrics(context).widthPixels;
    }

    /**
     * @return 螢幕高度 (px)
     */
    public static int getScreenHeight(Context context) {
        return getDisplayMetrics(context).heightPixels;
    }

    /**
     * @return 裝置的 Android ID,取不到時為空字串
     */
    public static String getAndroidId(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return androidId == null ? "" : androidId;
    }

    /**
     * @return 定位服務(GPS 或網路定位)是否開啟
     */
    public static boolean isGPSEnabled(Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // If there is no location service, the result is false.
        if (locationManager == null) {
            return false;
        }
        // Either provider is enough, so a device with only network location on returns true.
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }
}
