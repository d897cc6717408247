/*
 * Wraps System.currentTimeMillis so callers read the wall-clock time from one static place.
 */
package com.ai.aif.log4x.common.datetime;

public final class SysDate {
    private SysDate() {
    }

    /**
     * The current time in epoch milliseconds.
     */
    public static long currentTime() {
        return System.currentTimeMillis();
    }
}
