/*
 * Robolectric tests that walk the app's start path: the splash, the ad screen, the guide with its
 * privacy dialog, and the main screen with its tabs. Each test gets a fresh local HTTP backend in
 * setUp, gives it bodies per path with respond, launches an activity, and then checks the next
 * started intent, toasts, values stored through SpUtils, or the requests the backend recorded.
 * Asynchronous results are awaited by polling with waitFor or waitForRequest, and timed steps are
 * driven by moving the main looper's clock with advance. Stored state, such as the login token and
 * the FirstTime flag, decides which screen follows the ad.
 */
package com.fenrevan.purchaserapp.start;

import static com.fenrevan.purchaserapp.AppTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.chuangyelian.library_base.base_util.SpUtils;
import com.fenrevan.purchaserapp.Config;
import com.fenrevan.purchaserapp.MainActivity;
import com.fenrevan.purchaserapp.R;
import com.fenrevan.purchaserapp.http.DGApi;
import com.fenrevan.purchaserapp.models.NewStartPicTimeBean;
import com.fenrevan.purchaserapp.ui.home.NewHomeFragment;
import com.fenrevan.purchaserapp.ui.home.SortFragment;
import com.fenrevan.purchaserapp.ui.home.dgdetail.DGDetailActivity;
import com.fenrevan.purchaserapp.ui.splash.ADActivity;
import com.fenrevan.purchaserapp.ui.splash.GuideActivity;
import com.fenrevan.purchaserapp.ui.splash.SplashActivity;
import com.fenrevan.purchaserapp.ui.srdz.activity.SrdzHomeActivity;
import com.fenrevan.purchaserapp.x5web.X5WebActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;

import backend.BackendStandIn;

@RunWith(RobolectricTestRunner.class)
public class StartPathTest {
    private static final String AD_PATH = "business/api/getNewStartPicTime";
    /**
     * The ad body used by several tests: time_ad is 3, type "1" with spu_id "77" points at goods,
     * and active_url is empty.
     */
    private static final String AD = "{\"isOpen\":\"1\",\"time_ad\":\"3\",\"img_url\":\"http://127.0.0.1/ad.png\","
            + "\"type\":\"1\",\"spu_id\":\"77\",\"active_url\":\"\"}";

    /**
     * A new backend per test, stopped in tearDown, so bodies given in one test never answer
     * requests in another.
     */
    private BackendStandIn backend;

    @Before
    public void setUp() throws Exception {
        backend = startBackend();
    }

    @After
    public void tearDown() throws Exception {
        backend.stop();
    }

    /** Waits until the ad screen holds the ad it fetched. */
    private static void waitForAd(ADActivity ad) {
        // Polls the screen's private newStartPicTimeBean field until it is non-null, so later
        // steps run only after the ad response has been applied; if the field is renamed, the
        // reflection fails with an AssertionError instead of waiting.
        waitFor(() -> {
            try {
                Field bean = ADActivity.class.getDeclaredField("newStartPicTimeBean");
                bean.setAccessible(true);
                return bean.get(ad) != null;
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
        });
    }

    private static void advance(int seconds) {
        // idleFor runs the main looper's tasks that fall due within the given time and moves its
        // clock on, which is how countdowns and delayed posts are made to fire.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    @Test
    public void splashAsksItsPermissionsAndGoesOnToTheAd() {
        // Permissions are granted before launch, so the splash is expected to go straight on to
        // the ad screen without waiting on a prompt.
        grantStartPermissions();
        launch(SplashActivity.class);
        assertTrue(launchNext() instanceof ADActivity);
    }

    @Test
    public void theAdShowsWithItsCountdownThenTheGuideOnAFirstRun() {
        backend.respond(AD_PATH, ok(AD));
        ADActivity ad = launch(ADActivity.class);
        waitForAd(ad);
        // Nothing may start while the countdown runs.
        assertNull(nextStarted());
        // Four seconds is one more than the ad's time_ad of 3, so the countdown has passed; with
        // FirstTime unset, the guide follows and the ad screen finishes.
        advance(4);
        assertEquals(GuideActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(ad.isFinishing());
    }

    @Test
    public void withoutAnAdTheAppGoesOnAtOnceToMainOnceTheGuideWasSeen() {
        // "0" is the value the guide stores once it is passed, so the guide is skipped; no ad body
        // is given, so the ad request gets a 404 and main follows at once.
        SpUtils.encode(Config.FirstTime, "0");
        launch(ADActivity.class);
        assertTrue(launchNext() instanceof MainActivity);
    }

    @Test
    public void aTapOnTheAdOpensMainWithIt() {
        backend.respond(AD_PATH, ok(AD));
        ADActivity ad = launch(ADActivity.class);
        waitForAd(ad);
        // The tap hands the fetched bean to main as the serializable extra "info"; spu_id "77"
        // shows it is the same ad.
        ad.findViewById(R.id.ivAd).performClick();
        Intent main = nextStarted();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals("77", ((NewStartPicTimeBean) main.getSerializableExtra("info")).getSpu_id());
    }

    @Test
    public void aStoredTokenIsRefreshed() {
        login("old");
        // The body is the JSON string "new"; the request must carry the old token, and the stored
        // token is then expected to become "new".
        backend.respond("user/login/refreshToken", ok("\"new\""));
        launch(ADActivity.class);
        assertEquals("old", waitForRequest(backend, "user/login/refreshToken").header("Authorization"));
        waitFor(() -> SpUtils.decodeString(Config.Authorization).equals("new"));
    }

    @Test
    public void anExpiredLoginIsClearedWithAToast() {
        login("old");
        SpUtils.encode(Config.nickName, "nick");
        // A 500 answer is the case the app treats as an expired login: the test waits for the
        // expiry toast, then both the token and the nickname must read back as empty.
        backend.respond("user/login/refreshToken", fail(500, "expired"));
        launch(ADActivity.class);
        waitFor(() -> "登录已过期，请重新登录".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", SpUtils.decodeString(Config.Authorization));
        assertEquals("", SpUtils.decodeString(Config.nickName));
    }

    @Test
    public void anotherRefreshErrorKeepsTheLogin() {
        login("old");
        backend.respond("user/login/refreshToken", fail(400, "busy"));
        launch(ADActivity.class);
        waitForRequest(backend, "user/login/refreshToken");
        // A 400 answer is not an expiry; the extra second lets main-thread handling of the
        // response run before the token is checked to be unchanged.
        advance(1);
        assertEquals("old", SpUtils.decodeString(Config.Authorization));
    }

    @Test
    public void theGuideShowsThePrivacyDialogWhoseLinksOpenThePagesAndStartsTheApp() {
        GuideActivity guide = launch(GuideActivity.class);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        TextView content = dialog.findViewById(R.id.tv_content);
        Spanned text = (Spanned) content.getText();
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        // Exactly two links are expected; the first covers the bracketed title, and its page opens
        // with the title without brackets as "name".
        assertEquals(2, links.length);
        assertEquals("《隐私协议》", text.subSequence(text.getSpanStart(links[0]), text.getSpanEnd(links[0])).toString());
        links[0].onClick(content);
        Intent page = nextStarted();
        assertEquals(X5WebActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("隐私协议", page.getStringExtra("name"));
        // Confirming only closes the dialog; the guide stays, and its start button is hidden until
        // the banner reaches item 3.
        dialog.findViewById(R.id.tv_confirm).performClick();
        assertFalse(dialog.isShowing());

        View start = guide.findViewById(R.id.btnStart);
        assertEquals(View.GONE, start.getVisibility());
        ((com.youth.banner.Banner<?, ?>) guide.findViewById(R.id.banner)).setCurrentItem(3);
        idle();
        assertEquals(View.VISIBLE, start.getVisibility());
        // Starting main from the guide stores FirstTime as "0", which the ad screen later reads to
        // skip the guide.
        start.performClick();
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals("0", SpUtils.decodeString(Config.FirstTime));
    }

    @Test
    public void closingThePrivacyDialogLeavesTheGuideForNextTime() {
        GuideActivity guide = launch(GuideActivity.class);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_close).performClick();
        assertTrue(guide.isFinishing());
        // Closing the dialog finishes the guide without storing FirstTime, so it stays empty and
        // the guide comes back on the next start.
        assertEquals("", SpUtils.decodeString(Config.FirstTime));
    }

    @Test
    public void theBottomBarSwitchesTabsAndASecondBackLeaves() {
        MainActivity main = launch(MainActivity.class);
        assertFalse(fragment(main, NewHomeFragment.class).isHidden());
        main.findViewById(R.id.rb2).performClick();
        idle();
        assertFalse(fragment(main, SortFragment.class).isHidden());
        assertTrue(fragment(main, NewHomeFragment.class).isHidden());
        main.findViewById(R.id.llSrdz).performClick();
        assertEquals(SrdzHomeActivity.class.getName(), nextStarted().getComponent().getClassName());

        // The first back press only shows the toast and keeps the activity; a second press right
        // after finishes it.
        main.onBackPressed();
        assertFalse(main.isFinishing());
        assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void theAdsDeepLinkOpensTheGoodsOrThePage() {
        // Type "1" with spu_id "77" is expected to open the goods detail with spuId "77".
        NewStartPicTimeBean goods = new com.google.gson.Gson().fromJson(AD, NewStartPicTimeBean.class);
        launch(MainActivity.class, new Intent(app(), MainActivity.class).putExtra("info", goods));
        Intent detail = nextStarted();
        assertEquals(DGDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("77", detail.getStringExtra("spuId"));

        // Type "2" with an active_url is expected to open a page whose "url" extra is that
        // address.
        NewStartPicTimeBean page = new com.google.gson.Gson().fromJson(
                "{\"type\":\"2\",\"active_url\":\"https://page.example/a\"}", NewStartPicTimeBean.class);
        // Lets main-thread work left by the first launch run before the second launch.
        advance(1);
        launch(MainActivity.class, new Intent(app(), MainActivity.class).putExtra("info", page));
        assertEquals("https://page.example/a", nextStarted().getStringExtra("url"));
    }

    @Test
    public void aLoggedInStartSignsInToImAndSendsThePushId() {
        login("token");
        // Bodies for the IM signature, the unread count and the push id; each request is then
        // awaited in turn, and the IM one must carry the stored token.
        backend.respond(DGApi.getTXIMSign, ok("{\"userid\":\"u1\",\"usersig\":\"sig\"}"));
        backend.respond(DGApi.getMessageUnread, ok("{}"));
        backend.respond(DGApi.setJGId, ok(null));
        launch(MainActivity.class);
        assertEquals("token", waitForRequest(backend, DGApi.getTXIMSign).header("Authorization"));
        waitForRequest(backend, DGApi.getMessageUnread);
        // Only the presence of the registrationId key in the body is checked, not its value.
        assertTrue(waitForRequest(backend, DGApi.setJGId).body.contains("registrationId"));
    }

    /**
     * Returns the first fragment of the given type in main's support fragment manager, and fails
     * the test if none was added.
     */
    private static <T extends androidx.fragment.app.Fragment> T fragment(MainActivity main, Class<T> type) {
        for (androidx.fragment.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError(type + " not added");
    }
}
