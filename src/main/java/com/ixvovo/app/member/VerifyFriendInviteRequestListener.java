/*
 * Records a page request in the invite activity's pending set while it runs, showing progress on
 * start and closing the activity on finish.
 */
package com.ixvovo.app.member;

import com.ixvovo.app.util.MemberLoginRouter;

import app.webview.PageListener;

class VerifyFriendInviteRequestListener implements PageListener {

	final VerifyFriendInviteActivity.FriendInviteWorkTracker tracker;

	VerifyFriendInviteRequestListener(VerifyFriendInviteActivity.FriendInviteWorkTracker tracker) {
		this.tracker = tracker;
	}

	@Override
	public void onFinish() {
		// The key is removed before updateWorkStatus so the status sees this request as done. It
		// is the same class-name key that onStart adds.
		tracker.activity.pendingRequests.remove(MemberLoginRouter.class.getName());
		tracker.activity.updateWorkStatus();
		tracker.activity.finish();
	}

	@Override
	public void onStart() {
		tracker.activity.pendingRequests.add(MemberLoginRouter.class.getName());
		tracker.activity.showProgressDialog();
	}
}
