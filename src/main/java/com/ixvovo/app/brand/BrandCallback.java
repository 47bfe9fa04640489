/*
 * A single callback with no arguments and no result; BrandCallbackImpl implements it as a no-op.
 */
package com.ixvovo.app.brand;

public interface BrandCallback {
    void invoke();
}
