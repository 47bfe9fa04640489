/*
 * Receives the lifecycle of a member profile request: a start, then success with the profile bean
 * or failure.
 */
package com.ixvovo.baseresource.model;

import com.ixvovo.baseresource.model.local.MemberProfileDataBean;

public interface MemberProfileDataListener {

	void onStart();

	void onRequestSuccess(MemberProfileDataBean memberProfileData);

	void onRequestFailure(boolean isNetworkError, String errorCode, String errorMessage);
}
