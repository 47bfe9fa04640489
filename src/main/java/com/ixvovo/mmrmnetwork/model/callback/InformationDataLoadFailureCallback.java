/*
 * Callback for a failed load, given an exception flag, a code and a message.
 */
package com.ixvovo.mmrmnetwork.model.callback;

public interface InformationDataLoadFailureCallback {

    void onLoadFailure(boolean isException, String exceptionCode, String message);
}
