/*
 * Puts two MemberActivity actions behind runtime permissions. Consumption registration needs the
 * camera, and the photo selector needs the camera plus external storage write. Each request method
 * runs its action at once when the permissions are already held, and otherwise asks the system
 * with its own request code. The activity must pass its permission result to
 * onRequestPermissionsResult, which matches that code and then either runs the action or shows a
 * warning.
 */
package com.ixvovo.app.member;

import android.Manifest;

import androidx.core.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class MemberCameraPermissions {

	/**
	 * The request codes are matched in onRequestPermissionsResult, so they must not collide with
	 * other codes the activity handles.
	 */
	private static final int REQUEST_GETCAMERA = 3;
	private static final int REQUEST_TAKEPICTURE = 4;

	private static final String[] PERMISSION_GETCAMERA = {Manifest.permission.CAMERA};
	private static final String[] PERMISSION_TAKEPICTURE = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};

	static void requestCameraPermission(MemberActivity activity) {
		if (PermissionUtils.hasSelfPermissions(activity, PERMISSION_GETCAMERA)) {
			activity.openConsumptionRegistration();
		} else {
			ActivityCompat.requestPermissions(activity, PERMISSION_GETCAMERA, REQUEST_GETCAMERA);
		}
	}

	/**
	 * Any request code other than the two below passes through the switch with no effect.
	 */
	static void onRequestPermissionsResult(MemberActivity activity, int requestCode, int[] grantResults) {
		switch (requestCode) {
			case REQUEST_GETCAMERA:
				// If camera access is refused for registration, nothing is shown and the action is
				// dropped.
				if (PermissionUtils.verifyPermissions(grantResults)) {
					activity.openConsumptionRegistration();
				}
				break;
			case REQUEST_TAKEPICTURE:
				if (PermissionUtils.verifyPermissions(grantResults)) {
					activity.openPhotoSelector();
				} else {
					// A false rationale flag after a denial usually means the user asked not to be
					// prompted again, so the warning is shown instead of the alert.
					if (!PermissionUtils.shouldShowRequestPermissionRationale(activity, PERMISSION_TAKEPICTURE)) {
						activity.showCameraAccessWarning();
					} else {
						activity.showCameraAccessAlert();
					}
				}
				break;
		}
	}

	static void requestTakePicturePermission(MemberActivity activity) {
		if (PermissionUtils.hasSelfPermissions(activity, PERMISSION_TAKEPICTURE)) {
			activity.openPhotoSelector();
		} else {
			// When a rationale is due, the dialog gets a callback that either asks again or shows
			// the alert, instead of the code requesting directly.
			if (PermissionUtils.shouldShowRequestPermissionRationale(activity, PERMISSION_TAKEPICTURE)) {
				activity.showCameraAccessDialog(new PermissionRequestCallback(activity));
			} else {
				ActivityCompat.requestPermissions(activity, PERMISSION_TAKEPICTURE, REQUEST_TAKEPICTURE);
			}
		}
	}

	private static final class PermissionRequestCallback implements PermissionRequest {

		/**
		 * The activity is held weakly so a pending dialog callback does not keep a destroyed
		 * activity alive. Both methods return quietly once it has been collected.
		 */
		private final WeakReference<MemberActivity> activityRef;

		private PermissionRequestCallback(MemberActivity activity) {
			activityRef = new WeakReference<>(activity);
		}

		@Override
		public void proceed() {
			MemberActivity activity = activityRef.get();
			if (activity == null) {
				return;
			}
			ActivityCompat.requestPermissions(activity, PERMISSION_TAKEPICTURE, REQUEST_TAKEPICTURE);
		}

		@Override
		public void cancel() {
			MemberActivity activity = activityRef.get();
			if (activity == null) {
				return;
			}
			activity.showCameraAccessAlert();
		}
	}

}
