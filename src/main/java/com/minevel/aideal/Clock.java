/*
 * Wraps System.currentTimeMillis so callers read wall-clock milliseconds through an instance.
 */
package com.minevel.aideal;

public final class Clock {

    public final long getNowMillis() {
        return System.currentTimeMillis();
    }
}
