/*
 * Throttles clicks app-wide through one static timestamp: a click within 500 ms of the last
 * accepted click counts as fast.
 */
package com.mibetro.midrive.base.ui;

/***
 * 防快速点击
 */

public abstract class ClickThrottle {

    private static long lastClickTime;

    public static boolean isFastClick() {
        long time = System.currentTimeMillis();
        if (time - lastClickTime > 500) {
            lastClickTime = time;
            return false;
        }
        return true;
    }

    public static void resetClickTime() {
        lastClickTime = 0;
    }

}
