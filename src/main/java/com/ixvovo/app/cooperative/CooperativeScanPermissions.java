/*
 * Gates the scan activity's initView behind the camera permission. checkCameraPermission calls
 * initView at once if the permission is held, or asks the system for it. The activity must pass
 * the answer to onCameraPermissionResult, which calls initView only when the grant results verify.
 */
package com.ixvovo.app.cooperative;

import android.Manifest;

import androidx.core.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class CooperativeScanPermissions {

  private static final int REQUEST_INITVIEW = 0;
  private static final String[] PERMISSION_INITVIEW = {Manifest.permission.CAMERA};

  static void checkCameraPermission(CooperativeScanActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_INITVIEW)) {
      target.initView();
    } else {
      ActivityCompat.requestPermissions(target, PERMISSION_INITVIEW, REQUEST_INITVIEW);
    }
  }

  static void onCameraPermissionResult(CooperativeScanActivity target, int requestCode, int[] grantResults) {
    // Results carrying any request code other than 0 are ignored.
    switch (requestCode) {
      case REQUEST_INITVIEW: {
        if (PermissionUtils.verifyPermissions(grantResults)) {
          target.initView();
        }
        break;
      }
    }
  }
}
