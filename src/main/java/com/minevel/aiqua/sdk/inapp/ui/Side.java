/*
 * Names the two horizontal sides, left and right, as constants.
 */
package com.minevel.aiqua.sdk.inapp.ui;

public enum Side {
    LEFT,
    RIGHT
}
