/*
 * Listener that is handed an rc string together with a description string.
 */
package com.ixvovo.mmrmnetwork.model.callback;

public interface SpecialRCListener {

    void onHandleSpecialRC(String rc, String specialDescription);

}
