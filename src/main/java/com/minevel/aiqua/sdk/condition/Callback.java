/*
 * Reports a two-way outcome, success or failure, with no arguments.
 */
package com.minevel.aiqua.sdk.condition;

public interface Callback {
    void onSuccess();

    void onFailure();
}
