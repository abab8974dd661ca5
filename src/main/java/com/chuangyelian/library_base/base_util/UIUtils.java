package com.chuangyelian.library_base.base_util;

import android.os.SystemClock;

public class UIUtils {

    private static final long MIN_CLICK_DELAY = 500;
    private static long lastClickTime = -MIN_CLICK_DELAY;

    /**
     * true when the click may act: at least MIN_CLICK_DELAY ms after the last click that was let through.
     */
    public static boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        if (now - lastClickTime >= MIN_CLICK_DELAY || now < lastClickTime) {
            lastClickTime = now;
            return true;
        }
        return false;
    }
}
