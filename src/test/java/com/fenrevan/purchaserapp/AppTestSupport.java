package com.fenrevan.purchaserapp;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chuangyelian.library_base.base_util.ClickUtils;
import com.chuangyelian.library_base.base_util.SpUtils;
import com.chuangyelian.library_base.base_util.UIUtils;
import com.fenrevan.purchaserapp.http.DGApi;
import com.fenrevan.purchaserapp.utils.CountMapUtil;

import org.greenrobot.eventbus.EventBus;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import backend.BackendStandIn;

/**
 * Shared by the tests: the backend stand-in the app talks to, launching screens as the app does, and waiting for
 * what the app does on other threads and the main looper.
 */
public final class AppTestSupport {
    private AppTestSupport() {
    }

    /**
     * Starts a backend stand-in and points the app's API base URL at it. Also gives the app's statics that a real
     * start begins with fresh (the click throttles, the forced-logout flag, the share and analytics switches, the
     * unread counts, the event bus) their start values, because the test
     * JVM keeps them from one test to the next while each test's clock starts again.
     */
    public static BackendStandIn startBackend() throws IOException {
        try {
            Field lastClick = UIUtils.class.getDeclaredField("lastClickTime");
            lastClick.setAccessible(true);
            lastClick.setLong(null, Long.MIN_VALUE / 2);
            // the screens of earlier tests are never destroyed: a fresh EventBus leaves them unsubscribed
            Field eventBus = EventBus.class.getDeclaredField("defaultInstance");
            eventBus.setAccessible(true);
            eventBus.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        ClickUtils.clear();
        CountMapUtil.getMap().clear();
        Config.isWindowsShow = false;
        Config.isShowShare = Config.isUserYM = false;
        BackendStandIn backend = new BackendStandIn();
        DGApi.baseUrl = backend.url();
        return backend;
    }

    /** The server's envelope around a success's data (JSON text, or null for none). */
    public static String ok(String data) {
        return "{\"code\":200,\"message\":\"ok\",\"data\":" + data + "}";
    }

    public static String fail(int code, String message) {
        return "{\"code\":" + code + ",\"message\":\"" + message + "\"}";
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Grants what SplashActivity asks for, as a user who says yes. */
    public static void grantStartPermissions() {
        shadowOf(app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
    }

    public static void login(String token) {
        SpUtils.encode(Config.Authorization, token);
    }

    /** Runs the main looper's due tasks. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper (and lets other threads work) until the condition holds; fails after 10 s. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                org.junit.Assert.fail("condition not reached in 10 s");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Waits until the backend stand-in has been asked for the path and returns that request. */
    public static BackendStandIn.Request waitForRequest(BackendStandIn backend, String path) {
        waitFor(() -> backend.lastRequest(path) != null);
        return backend.lastRequest(path);
    }

    public static <T extends Activity> T launch(Class<T> activity) {
        return launch(activity, new Intent(app(), activity));
    }

    public static <T extends Activity> T launch(Class<T> activity, Intent intent) {
        return Robolectric.buildActivity(activity, intent).setup().get();
    }

    /** The intent of the activity the app started last (through any context), or null. */
    public static Intent nextStarted() {
        return shadowOf(app()).getNextStartedActivity();
    }

    /** Waits for the app to start an activity and launches it with that intent, as Android would. */
    @SuppressWarnings("unchecked")
    public static Activity launchNext() {
        Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = nextStarted()) != null);
        assertNotNull(started[0].getComponent());
        try {
            return launch((Class<Activity>) Class.forName(started[0].getComponent().getClassName()), started[0]);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    public static String text(View v) {
        return ((TextView) v).getText().toString();
    }

    /** The view under root showing text, or null. */
    public static View withText(View root, String text) {
        if (root instanceof TextView && text.equals(text(root))) {
            return root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = withText(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** WeChat as a phone has it: its certificate (the one the SDK checks) and its pay entry. */
    public static void installWeChat() throws ReflectiveOperationException {
        Field cert = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm").getDeclaredField("WX_APP_SIGNATURE");
        cert.setAccessible(true);
        PackageInfo info = new PackageInfo();
        info.packageName = "com.tencent.mm";
        info.signatures = new Signature[]{new Signature((String) cert.get(null))};
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = "com.tencent.mm";
        info.applicationInfo.metaData = new Bundle();
        info.applicationInfo.metaData.putString("com.tencent.mm.BuildInfo.OPEN_SDK_PAY_ENTRY_CLASSNAME",
                "com.tencent.mm.plugin.base.stub.WXPayEntryActivity");
        shadowOf(app().getPackageManager()).installPackage(info);
    }

    /** The request the app handed to WeChat. */
    public static Bundle weChatGot() {
        Intent[] sent = new Intent[1];
        waitFor(() -> (sent[0] = nextStarted()) != null && "com.tencent.mm".equals(sent[0].getComponent().getPackageName()));
        return sent[0].getExtras();
    }
}
