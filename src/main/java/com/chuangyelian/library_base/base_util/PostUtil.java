/*
 * Delays a LoadSir page switch by posting it to a new main-thread Handler, so it can be scheduled
 * from any thread.
 */
package com.chuangyelian.library_base.base_util;

import android.os.Handler;
import android.os.Looper;

import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;

/**
 * Switches a LoadService page on the main thread after a delay.
 */
public class PostUtil {

    public static void postCallbackDelayed(LoadService loadService, Class<? extends Callback> callback, long delay) {
        // The Handler is neither returned nor kept, so a posted switch cannot be removed later.
        new Handler(Looper.getMainLooper()).postDelayed(() -> loadService.showCallback(callback), delay);
    }

    public static void postSuccessDelayed(LoadService loadService, long delay) {
        new Handler(Looper.getMainLooper()).postDelayed(loadService::showSuccess, delay);
    }
}
