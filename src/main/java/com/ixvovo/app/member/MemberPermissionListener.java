/*
 * Callback pair reporting whether a requested member permission was granted or denied.
 */
package com.ixvovo.app.member;

public interface MemberPermissionListener {
	void onGranted();

	void onDenied();
}
