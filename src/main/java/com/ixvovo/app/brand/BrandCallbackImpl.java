/*
 * Implements BrandCallback with a constructor that ignores its BrandActivity argument and an
 * invoke that does nothing.
 */
package com.ixvovo.app.brand;

public class BrandCallbackImpl implements BrandCallback {
    public BrandCallbackImpl(BrandActivity brandActivity) {
    }

    @Override
    public void invoke() {
    }
}
