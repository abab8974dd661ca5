/*
 * Sets up shared libraries for the whole process and tracks which activity is in front. The static
 * block installs ClassicsHeader and ClassicsFooter as the defaults for every SmartRefreshLayout.
 * onCreate then publishes the instance, starts SpUtils and ToastUtils, hooks RxHttp so each
 * request's parameters pick up the stored token, and registers lifecycle callbacks that keep
 * currentActivity up to date.
 */
package com.fenrevan.purchaserapp;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.chuangyelian.library_base.base_util.SpUtils;
import com.hjq.toast.ToastUtils;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import rxhttp.wrapper.param.RxHttp;

/**
 * The application: sets up the libraries the screens rely on and keeps track of the activity in front.
 */
public class MyApplication extends Application {
    /**
     * Set in onCreate, so getInstance returns null until the application has been created.
     */
    private static MyApplication instance;
    private Activity currentActivity;

    static {
        // A static initializer runs when the class loads, before onCreate, so these defaults exist
        // before any screen builds a SmartRefreshLayout.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator((context, layout) -> new ClassicsHeader(context));
        SmartRefreshLayout.setDefaultRefreshFooterCreator((context, layout) -> new ClassicsFooter(context));
    }

    public static MyApplication getInstance() {
        return instance;
    }

    public Activity getCurrentActivity() {
        return currentActivity;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        SpUtils.init(this);
        ToastUtils.init(this);
        // Every request carries the stored login token; an empty one means not logged in.
        RxHttp.setOnParamAssembly(p -> {
            // Read on each request rather than cached, so a token saved or cleared after login
            // applies to the very next request.
            String authorization = SpUtils.decodeString(Config.Authorization);
            if (!authorization.equals("")) {
                p.addHeader("Authorization", authorization);
            }
        });
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                currentActivity = activity;
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                // Reassigned on resume, so returning to an earlier activity makes it current
                // again.
                currentActivity = activity;
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                // Compared by identity, so destroying an activity in the background, such as A
                // after B has resumed, leaves B as current.
                if (currentActivity == activity) {
                    currentActivity = null;
                }
            }
        });
    }
}
