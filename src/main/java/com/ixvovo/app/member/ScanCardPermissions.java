/*
 * Runs ScanCardActivity.initView only when camera permission is held, either at once or after the
 * system dialog reports a grant.
 */
package com.ixvovo.app.member;

import android.Manifest;

import androidx.core.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class ScanCardPermissions {

	private static final int REQUEST_INITVIEW = 5;

	private static final String[] PERMISSION_INITVIEW = {Manifest.permission.CAMERA};

	static void requestCameraPermission(ScanCardActivity activity) {
		if (PermissionUtils.hasSelfPermissions(activity, PERMISSION_INITVIEW)) {
			activity.initView();
		} else {
			ActivityCompat.requestPermissions(activity, PERMISSION_INITVIEW, REQUEST_INITVIEW);
		}
	}

	static void onRequestPermissionsResult(ScanCardActivity activity, int requestCode, int[] grantResults) {
		// Other request codes and denials are ignored, so the view stays uninitialised if the
		// camera is refused.
		if (requestCode == REQUEST_INITVIEW) {
			if (PermissionUtils.verifyPermissions(grantResults)) {
				activity.initView();
			}
		}
	}

}
