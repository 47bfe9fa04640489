/*
 * Implements both permission callbacks with empty bodies, so grant or denial does nothing.
 */
package com.ixvovo.app.member;

public class EmptyMemberPermissionListener implements MemberPermissionListener {

	public EmptyMemberPermissionListener(MemberActivity memberActivity) {

	}

	@Override
	public void onGranted() {

	}

	@Override
	public void onDenied() {

	}
}
