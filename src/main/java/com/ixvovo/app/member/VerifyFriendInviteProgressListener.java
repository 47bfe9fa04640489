/*
 * Shows a progress dialog while a page runs, then dismisses it and closes the invite activity when
 * the page finishes.
 */
package com.ixvovo.app.member;

import app.webview.PageListener;

class VerifyFriendInviteProgressListener implements PageListener {

	final VerifyFriendInviteActivity activity;

	VerifyFriendInviteProgressListener(VerifyFriendInviteActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFinish() {
		activity.dismissProgressDialog();
		activity.finish();
	}

	@Override
	public void onStart() {
		activity.showProgressDialog();
	}
}
