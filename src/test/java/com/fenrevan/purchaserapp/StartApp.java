package com.fenrevan.purchaserapp;

import static com.fenrevan.purchaserapp.AppTestSupport.grantStartPermissions;
import static com.fenrevan.purchaserapp.AppTestSupport.launch;
import static com.fenrevan.purchaserapp.AppTestSupport.nextStarted;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.fenrevan.purchaserapp.http.DGApi;
import com.fenrevan.purchaserapp.ui.splash.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import backend.BackendStandIn;

/**
 * The start command, not a test (surefire leaves it out unless named): starts the backend stand-in with the
 * responses of a data file (-Dstart.data, default stubs/backend/start-data.json), launches the app from its
 * launcher activity under Robolectric as its host would, follows every screen the app opens while the clock
 * runs, then writes a screenshot of the screen reached to target/start-screen.png and prints which activity
 * shows and the requests the app made.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        BackendStandIn backend = new BackendStandIn();
        backend.load(System.getProperty("start.data", "stubs/backend/start-data.json"));
        DGApi.baseUrl = backend.url();
        grantStartPermissions();

        Activity shown = launch(SplashActivity.class, new Intent(Intent.ACTION_MAIN)
                .addCategory(Intent.CATEGORY_LAUNCHER).setClass(AppTestSupport.app(), SplashActivity.class));
        // Let the clock run for up to 10 s after each screen; a screen that starts no other one within that is
        // where the start path stops.
        for (int quiet = 0; quiet < 10; quiet++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            Thread.sleep(300);
            Intent next = nextStarted();
            if (next != null && next.getComponent() != null) {
                shown = launch(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next);
                quiet = -1;
            }
        }

        View root = shown.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/start-screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen shown: " + shown.getClass().getName());
        System.out.println("Screenshot: " + png.getAbsolutePath());
        for (BackendStandIn.Request request : backend.requests()) {
            System.out.println("Request: " + request.method + " /" + request.path
                    + (request.query == null || request.query.isEmpty() ? "" : "?" + request.query));
        }
        backend.stop();
    }
}
