/*
 * Robolectric tests drive real-person verification from the marketplace home screen against a
 * backend whose answers are scripted per API path before the screen acts. goVerify walks through
 * the "my" tab's prompt and returns the screen it launched. The test then waits for that screen to
 * close itself and checks the requests sent, the latest toast or the stored verified flag. setUp
 * logs in before any screen opens, and tearDown destroys the controller that goVerify stores in
 * home, so it relies on every test calling goVerify.
 */
package com.fenrevan.purchaserapp.login;

import static com.fenrevan.purchaserapp.AppTestSupport.*;
import static org.junit.Assert.*;

import android.app.Activity;

import com.chuangyelian.library_base.base_util.SpUtils;
import com.fenrevan.purchaserapp.Config;
import com.fenrevan.purchaserapp.R;
import com.fenrevan.purchaserapp.http.DGApi;
import com.fenrevan.purchaserapp.ui.realPersonVerify.RpVerifyActivity;
import com.fenrevan.purchaserapp.ui.srdz.activity.SrdzHomeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import backend.BackendStandIn;

/** Real-person verification, from the prompt the marketplace's "my" tab shows to an unverified user. */
@RunWith(RobolectricTestRunner.class)
public class RealPersonTest {
    private BackendStandIn backend;
    /**
     * Set only by goVerify; tearDown pauses, stops and destroys it.
     */
    private ActivityController<SrdzHomeActivity> home;

    @Before
    public void setUp() throws Exception {
        backend = startBackend();
        // Logs in first, so later requests carry LoginTest.TOKEN.
        login(LoginTest.TOKEN);
    }

    @After
    public void tearDown() throws Exception {
        home.pause().stop().destroy();
        backend.stop();
    }

    /** The marketplace's "my" tab (opened from the main screen) prompts an unverified user; "go" opens the check. */
    private Activity goVerify() {
        home = Robolectric.buildActivity(SrdzHomeActivity.class).setup();
        home.get().viewBinding.rbMy.performClick();
        idle();
        home.get().findViewById(R.id.iViUnauthorized).performClick();
        home.get().findViewById(R.id.ivGoReal).performClick();
        // The "go" button is no longer found on the home screen once it has been tapped, so the
        // prompt has closed before the next screen is taken.
        assertNull(home.get().findViewById(R.id.ivGoReal));
        return launchNext();
    }

    @Test
    public void verificationResultGoesToServer() {
        // Two attempts left, so the check goes on to post its result to faceVerify.
        backend.respond(DGApi.getAliToken, ok("{\"surplusCount\":2,\"token\":\"rp-token\"}"));
        backend.respond(DGApi.faceVerify, ok("null"));
        Activity verify = goVerify();
        assertTrue(verify instanceof RpVerifyActivity);
        // The check screen finishes itself once the server has answered.
        waitFor(verify::isFinishing);
        assertEquals("POST", backend.lastRequest(DGApi.faceVerify).method);
        // The token request carries the login token from setUp as its Authorization header.
        assertEquals(LoginTest.TOKEN, backend.lastRequest(DGApi.getAliToken).header("Authorization"));
        // the stand-in verifies no one (AUDIT_NOT), so the user stays unverified
        assertFalse(SpUtils.decodeBoolean(Config.isVerify));
    }

    /** The server turns the result down: its word shows and the check closes. */
    @Test
    public void serverRefusesTheResult() {
        backend.respond(DGApi.getAliToken, ok("{\"surplusCount\":2,\"token\":\"rp-token\"}"));
        // The failure's message is what the test expects to see as the toast.
        backend.respond(DGApi.faceVerify, fail(500, "认证未通过"));
        Activity verify = goVerify();
        waitFor(() -> verify.isFinishing() && "认证未通过".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void noAttemptLeftToday() {
        // With surplusCount 0 the check stops at once: it toasts the count of attempts left and
        // never calls faceVerify.
        backend.respond(DGApi.getAliToken, ok("{\"surplusCount\":0,\"token\":\"rp-token\"}"));
        Activity verify = goVerify();
        waitFor(verify::isFinishing);
        assertEquals("今日剩余认证次数0次", ShadowToast.getTextOfLatestToast());
        assertNull(backend.lastRequest(DGApi.faceVerify));
    }
}
