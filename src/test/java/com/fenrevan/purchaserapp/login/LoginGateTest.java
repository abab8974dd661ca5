/*
 * Opens MainActivity through Robolectric and checks what happens around login. A logged-out tap on
 * a guarded action shows a prompt whose confirm starts the login screen. While logged in, an
 * expired-login answer clears stored login data and shows exactly one dialog, even though two
 * calls fail. A server error while logged out shows no dialog. popups counts popup views in the
 * content frame, which is how the tests see dialogs.
 */
package com.fenrevan.purchaserapp.login;

import static com.fenrevan.purchaserapp.AppTestSupport.*;
import static org.junit.Assert.*;

import android.view.ViewGroup;
import android.widget.TextView;

import com.chuangyelian.library_base.base_util.SpUtils;
import com.fenrevan.purchaserapp.Config;
import com.fenrevan.purchaserapp.MainActivity;
import com.fenrevan.purchaserapp.R;
import com.fenrevan.purchaserapp.http.DGApi;
import com.fenrevan.purchaserapp.ui.login.Login.NewLoginActivity;
import com.fenrevan.purchaserapp.ui.srdz.activity.SrdzHomeActivity;
import com.lxj.xpopup.core.BasePopupView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import backend.BackendStandIn;

/** The main screen's side of login: the gate of guarded actions and the forced logout of an expired login. */
@RunWith(RobolectricTestRunner.class)
public class LoginGateTest {
    /**
     * The dialog shows this server message verbatim.
     */
    private static final String EXPIRED = "登录已过期，请重新登录";

    private BackendStandIn backend;
    /**
     * Every test sets this through openMain, while srdz is set by only one test, which is why
     * tearDown checks srdz for null.
     */
    private ActivityController<MainActivity> main;
    private ActivityController<SrdzHomeActivity> srdz;

    @Before
    public void setUp() throws Exception {
        backend = startBackend();
    }

    @After
    public void tearDown() throws Exception {
        main.pause().stop().destroy();
        if (srdz != null) {
            srdz.pause().stop().destroy();
        }
        backend.stop();
    }

    private MainActivity openMain() {
        main = Robolectric.buildActivity(MainActivity.class).setup();
        return main.get();
    }

    /**
     * Counts direct children of the content frame that are popup views, so each popup shown adds
     * one.
     */
    private static int popups(MainActivity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        int count = 0;
        for (int i = 0; i < content.getChildCount(); i++) {
            count += content.getChildAt(i) instanceof BasePopupView ? 1 : 0;
        }
        return count;
    }

    @Test
    public void aLoggedOutTapOnAGuardedActionOffersLoginAndOpensTheLoginScreen() {
        openMain().findViewById(R.id.llSrdz).performClick();
        // Robolectric does not launch started activities by itself, so the screen is built from
        // the intent MainActivity just started.
        srdz = Robolectric.buildActivity(SrdzHomeActivity.class, nextStarted()).setup();
        SrdzHomeActivity activity = srdz.get();
        // Switches to the My tab, then taps the custom-order entry, which requires login.
        activity.viewBinding.rbMy.performClick();
        idle();
        activity.findViewById(R.id.tvCustomOrder).performClick();
        assertEquals("您还没有登录？", ((TextView) activity.findViewById(R.id.tv_content)).getText().toString());
        activity.findViewById(R.id.tv_confirm).performClick();
        // one-key login is not to be had, so RouteView falls back to the login screen
        assertEquals(NewLoginActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void anExpiredLoginLogsOutWithOneDialogThatOffersLoginAgain() {
        login(LoginTest.TOKEN);
        SpUtils.encode(Config.nickName, "小明");
        // Two different calls fail with the same expiry message while a token and a nickname are
        // stored.
        backend.respond(DGApi.getTXIMSign, fail(500, EXPIRED));
        backend.respond(DGApi.getMessageUnread, fail(500, EXPIRED));
        MainActivity activity = openMain();
        waitForRequest(backend, DGApi.getTXIMSign);
        waitForRequest(backend, DGApi.getMessageUnread);
        waitFor(() -> popups(activity) > 0);
        // Idling after the first dialog lets any second dialog appear before counting.
        idle();
        assertEquals(1, popups(activity));
        assertEquals(EXPIRED, ((TextView) activity.findViewById(R.id.tv_content)).getText().toString());
        // Both the token and the nickname are reset to empty strings.
        assertEquals("", SpUtils.decodeString(Config.Authorization));
        assertEquals("", SpUtils.decodeString(Config.nickName));
        activity.findViewById(R.id.tv_confirm).performClick();
        assertEquals(NewLoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals(0, popups(activity));
        assertFalse(Config.isWindowsShow);
    }

    @Test
    public void aServerErrorWhileLoggedOutIsNoForcedLogout() {
        // MainActivity makes this call while logged out; a plain server error must not be read as
        // an expired login.
        backend.respond(DGApi.showShare, fail(500, "服务器错误"));
        MainActivity activity = openMain();
        waitForRequest(backend, DGApi.showShare);
        idle();
        assertEquals(0, popups(activity));
        assertFalse(Config.isWindowsShow);
    }
}
