/*
 * Makes DmListActivity's image download depend on write access to external storage. If access is
 * already granted it downloads at once; otherwise it asks the system, and the activity must pass
 * its permission callback to onStoragePermissionResult to finish the flow.
 */
package com.ixvovo.app.dm;

import android.Manifest;

import androidx.core.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class DmPermissionHelper {
    private static final int REQUEST_DOWNLOADDM = 1;
    private static final String[] PERMISSION_DOWNLOADDM = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};

    static void requestStoragePermission(DmListActivity dmListActivity) {
        if (PermissionUtils.hasSelfPermissions(dmListActivity, PERMISSION_DOWNLOADDM)) {
            dmListActivity.downloadEdmImages();
        } else {
            ActivityCompat.requestPermissions(dmListActivity, PERMISSION_DOWNLOADDM, REQUEST_DOWNLOADDM);
        }
    }

    static void onStoragePermissionResult(DmListActivity dmListActivity, int requestCode, int[] grantResults) {
        // Results for other request codes are ignored, and a denial shows the activity's storage
        // permission dialog instead of downloading.
        if (requestCode == REQUEST_DOWNLOADDM) {
            if (PermissionUtils.verifyPermissions(grantResults)) {
                dmListActivity.downloadEdmImages();
            } else {
                dmListActivity.showStoragePermissionDialog();
            }
        }
    }
}
