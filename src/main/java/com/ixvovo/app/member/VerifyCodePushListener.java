/*
 * Forwards a received push token to the verify-code activity so it can continue to friend
 * verification.
 */
package com.ixvovo.app.member;

import android.text.TextUtils;

import com.ixvovo.app.push.PushTokenHelper;

class VerifyCodePushListener implements PushTokenHelper.PushTokenCallback {

	final VerifyCellPhoneCodeActivity.VerifyCodeReceiver receiver;

	VerifyCodePushListener(VerifyCellPhoneCodeActivity.VerifyCodeReceiver receiver) {
		this.receiver = receiver;
	}

	@Override
	public void onSuccess(String deviceToken) {
		// Null or empty tokens are dropped, so the activity stays where it is.
		if (!TextUtils.isEmpty(deviceToken)) {
			receiver.activity.goToVerifyFriend(deviceToken);
		}
	}

}
