// Stand-in for the ToastUtils library, which the registry does not serve: shows a plain Android Toast on the main
// thread, one at a time. MyApplication must call ToastUtils.init(this) before any toast.
package com.hjq.toast;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public final class ToastUtils {
    private static Application application;
    private static Toast toast;

    private ToastUtils() {
    }

    public static void init(Application app) {
        application = app;
    }

    public static void show(CharSequence text) {
        onMainThread(() -> {
            if (toast != null) {
                toast.cancel();
            }
            toast = Toast.makeText(application, text, Toast.LENGTH_SHORT);
            toast.show();
        });
    }

    public static void show(int resId) {
        show(application.getText(resId));
    }

    public static void cancel() {
        onMainThread(() -> {
            if (toast != null) {
                toast.cancel();
            }
        });
    }

    private static void onMainThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            new Handler(Looper.getMainLooper()).post(runnable);
        }
    }
}
