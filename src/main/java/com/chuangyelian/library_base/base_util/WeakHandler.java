package com.chuangyelian.library_base.base_util;

import android.os.Handler;
import android.os.Looper;

/**
 * A Handler on the main thread.
 */
public class WeakHandler extends Handler {

    public WeakHandler() {
        super(Looper.getMainLooper());
    }
}
