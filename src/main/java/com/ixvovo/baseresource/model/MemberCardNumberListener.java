/*
 * Receives the lifecycle of a member card number request: a start, then success with the number or
 * failure.
 */
package com.ixvovo.baseresource.model;

public interface MemberCardNumberListener {

	void onStart();

	void onRequestSuccess(String cardNumber);

	void onRequestFailure(boolean isNetworkError, String errorCode, String errorMessage);
}
