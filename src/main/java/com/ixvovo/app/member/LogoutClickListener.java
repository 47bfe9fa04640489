/*
 * Clears all stored member preferences on click and sends the user back to the login screen.
 */
package com.ixvovo.app.member;

import android.content.Intent;
import android.view.View;

import com.ixvovo.app.util.MemberPrefs;

class LogoutClickListener implements View.OnClickListener {

	final VerifyCellPhoneCodeActivity activity;

	LogoutClickListener(VerifyCellPhoneCodeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		MemberPrefs.clearAll(activity.mContext);
		Intent intent = new Intent(activity.mContext, LoginActivity.class);
		// CLEAR_TOP finishes any activities above an existing LoginActivity in the task, so Back
		// does not return here.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		activity.mContext.startActivity(intent);
	}
}
