package com.chuangyelian.library_base.base_util;

import android.os.SystemClock;
import android.util.SparseLongArray;

/**
 * Per-view click throttle.
 */
public class ClickUtils {

    private static final long MIN_CLICK_DELAY = 1000;
    private static final SparseLongArray lastClickTimes = new SparseLongArray();

    /**
     * true when the view was clicked less than MIN_CLICK_DELAY ms ago (the click should be ignored).
     */
    public static boolean isFastClick(int viewId) {
        long now = SystemClock.elapsedRealtime();
        int index = lastClickTimes.indexOfKey(viewId);
        if (index >= 0) {
            long last = lastClickTimes.valueAt(index);
            if (now >= last && now - last < MIN_CLICK_DELAY) {
                return true;
            }
        }
        lastClickTimes.put(viewId, now);
        return false;
    }

    public static void clear() {
        lastClickTimes.clear();
    }
}
