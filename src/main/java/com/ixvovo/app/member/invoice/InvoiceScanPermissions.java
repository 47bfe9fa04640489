/*
 * Makes the scan activity's view setup depend on the camera permission. If it is already granted,
 * requestCameraPermission calls initView directly; otherwise it asks the system. The activity must
 * pass its permission result on to onPermissionResult, which then calls initView or
 * onCameraDenied.
 */
package com.ixvovo.app.member.invoice;

import android.Manifest;

import androidx.core.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class InvoiceScanPermissions {

    /**
     * This request code is matched in onPermissionResult, and results with any other code are
     * ignored.
     */
    private static final int REQUEST_INITVIEW = 2;
    private static final String[] PERMISSION_INITVIEW = {Manifest.permission.CAMERA};

    static void requestCameraPermission(InvoiceScanActivity activity) {
        if (PermissionUtils.hasSelfPermissions(activity, PERMISSION_INITVIEW)) {
            activity.initView();
        } else {
            ActivityCompat.requestPermissions(activity, PERMISSION_INITVIEW, REQUEST_INITVIEW);
        }
    }

    static void onPermissionResult(InvoiceScanActivity activity, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_INITVIEW:
                // An empty result array, such as from a cancelled request, counts as not granted
                // and leads to onCameraDenied.
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    activity.initView();
                } else {
                    activity.onCameraDenied();
                }
                break;
            default:
                break;
        }
    }
}
