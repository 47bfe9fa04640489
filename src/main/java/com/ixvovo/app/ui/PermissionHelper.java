/*
 * Reports whether location permission is held, treating either fine or coarse location as enough,
 * and exposes both permission names as one array. A null context counts as not granted.
 */
package com.ixvovo.app.ui;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

/**
 * 權限檢查
 */
public class PermissionHelper {

    public static final String[] LOCATION_PERMISSIONS = {
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
    };

    /**
     * @return 是否已取得定位權限 (精確或大約位置)
     */
    public static boolean hasLocationPermission(Context context) {
        if (context == null) {
            return false;
        }
        // Returns at the first granted entry. For example, if only coarse location is granted, the
        // result is still true.
        for (String permission : LOCATION_PERMISSIONS) {
            if (ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED) {
                return true;
            }
        }
        return false;
    }
}
