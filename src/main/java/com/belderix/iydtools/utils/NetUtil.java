/*
 * Throttles user actions with two static timestamps shared by all callers.
 */
package com.belderix.iydtools.utils;

public class NetUtil {

    private static long lastClickTime = 0;
    private static long lastRefreshTime = 0;

    /**
     * Returns true when under 500 ms have passed since the previous call. The timestamp updates
     * either way, so a steady stream of fast taps stays blocked.
     */
    public static boolean isFastClick() {
        long time = System.currentTimeMillis();
        if (time - lastClickTime < 500) {
            lastClickTime = time;
            return true;
        } else {
            lastClickTime = System.currentTimeMillis();
            return false;
        }
    }

    /**
     * The timestamp moves only when true is returned, allowing at most one refresh per 3000 ms.
     * The first call always passes because the timestamp starts at 0.
     */
    public static boolean isRefreshDue() {
        long time = System.currentTimeMillis();
        if (time - lastRefreshTime > 3000) {
            lastRefreshTime = time;
            return true;
        } else {
            return false;
        }
    }

}
