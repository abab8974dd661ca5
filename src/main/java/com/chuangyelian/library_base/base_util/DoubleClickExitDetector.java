package com.chuangyelian.library_base.base_util;

import android.content.Context;
import android.os.SystemClock;
import android.widget.Toast;

/**
 * Back-to-exit: the first press shows the hint, a second press within the interval confirms.
 */
public class DoubleClickExitDetector {

    private final Context context;
    private final String hint;
    private final int interval;
    private long firstClickTime = -1;

    public DoubleClickExitDetector(Context context, String hint, int interval) {
        this.context = context;
        this.hint = hint;
        this.interval = interval;
    }

    /**
     * true when this press follows a first one within the interval (exit); otherwise shows the hint and false.
     */
    public boolean click() {
        long now = SystemClock.elapsedRealtime();
        if (firstClickTime >= 0 && now - firstClickTime <= interval) {
            firstClickTime = -1;
            return true;
        }
        firstClickTime = now;
        Toast.makeText(context, hint, Toast.LENGTH_SHORT).show();
        return false;
    }
}
