/*
 * Drives the login screen, the WeChat entry screen and the tag screen against the local backend,
 * checking request bodies, stored values and which screens start. Each login path ends in
 * assertLoggedIn: the token is stored, the profile is fetched with it, and a RefreshLoginInfo
 * event is posted. The test hears that event by registering itself on the default EventBus.
 * Screens opened through open are recorded and destroyed after the test, so they do not react to
 * events from later tests.
 */
package com.fenrevan.purchaserapp.login;

import static com.fenrevan.purchaserapp.AppTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import com.chuangyelian.library_base.base_util.SpUtils;
import com.fenrevan.purchaserapp.Config;
import com.fenrevan.purchaserapp.MainActivity;
import com.fenrevan.purchaserapp.R;
import com.fenrevan.purchaserapp.databinding.ActivityNewLoginBinding;
import com.fenrevan.purchaserapp.http.DGApi;
import com.fenrevan.purchaserapp.models.EventBusBean;
import com.fenrevan.purchaserapp.ui.login.Login.NewLoginActivity;
import com.fenrevan.purchaserapp.ui.login.TagActivity;
import com.fenrevan.purchaserapp.wxapi.WXEntryActivity;
import com.fenrevan.purchaserapp.x5web.AndroidInterface;
import com.fenrevan.purchaserapp.x5web.X5WebActivity;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import backend.BackendStandIn;

/** The login screen: SMS-code login with the captcha page, WeChat login and phone binding, the legal pages. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    /** A token whose payload (unpadded Base64) is {"userId":"1001","exp":4102444800}. */
    static final String TOKEN = "eyJhbGciOiJIUzI1NiJ9.eyJ1c2VySWQiOiIxMDAxIiwiZXhwIjo0MTAyNDQ0ODAwfQ.c2ln";
    /**
     * The stored picture is the profile's relative avatar path joined to a media host.
     */
    static final String PIC = "https://media-bucket.example/a/1.png";
    /**
     * The profile every login fetches; memberId becomes the stored IM user id.
     */
    static final String PROFILE = "{\"nickname\":\"小明\",\"avatar\":\"/a/1.png\",\"memberId\":\"m9\"}";

    private BackendStandIn backend;
    private final List<ActivityController<?>> opened = new ArrayList<>();
    /**
     * Events heard during the test, with the newest last.
     */
    private final List<EventBusBean.RefreshLoginInfo> refreshed = new ArrayList<>();

    @Subscribe
    public void onRefresh(EventBusBean.RefreshLoginInfo event) {
        refreshed.add(event);
    }

    @Before
    public void setUp() throws Exception {
        backend = startBackend();
        backend.respond(DGApi.userInfoTest, ok(PROFILE));
        // Registered for the whole test and unregistered first in tearDown.
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() throws Exception {
        EventBus.getDefault().unregister(this);
        for (ActivityController<?> c : opened) {
            c.pause().stop().destroy();
        }
        backend.stop();
    }

    /** Opens a screen; it is closed after the test, so that it hears no later events. */
    private <T extends android.app.Activity> T open(Class<T> type, Intent intent) {
        // setup runs the screen through create, start and resume before the test touches it.
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        opened.add(c);
        return c.get();
    }

    /** The login screen as RouteView opens it. */
    private NewLoginActivity open() {
        return open(NewLoginActivity.class, new Intent(app(), NewLoginActivity.class));
    }

    /**
     * Advances the main looper's clock so delayed posts and timers run; the countdown and the
     * delayed show and hide of the captcha panel depend on it.
     */
    private static void later(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Logged in: token, its payload's user id and the profile stored, the screens told, the login screen closed. */
    private void assertLoggedIn(NewLoginActivity activity) {
        waitFor(activity::isFinishing);
        String[] keys = {Config.Authorization, Config.UserId, Config.IMUserId, Config.nickName, Config.picPath};
        StringBuilder stored = new StringBuilder();
        for (String key : keys) {
            stored.append(SpUtils.decodeString(key)).append(' ');
        }
        // In order: the token, the user id from the token's payload, memberId, the nickname, and
        // the avatar as a full URL.
        assertEquals(TOKEN + " 1001 m9 小明 " + PIC + " ", stored.toString());
        // The profile request already carries the new token.
        assertEquals(TOKEN, backend.lastRequest(DGApi.userInfoTest).header("Authorization"));
        EventBusBean.RefreshLoginInfo last = refreshed.get(refreshed.size() - 1);
        assertEquals("小明 " + PIC, last.getNickName() + " " + last.getUserPic());
    }

    @Test
    public void smsCodeLoginFromTheMainScreen() {
        MainActivity main = open(MainActivity.class, new Intent(app(), MainActivity.class));
        // Called while logged out, it puts up the login prompt, whose confirm button starts the
        // login screen.
        MainActivity.isLogin();
        main.findViewById(R.id.tv_confirm).performClick();
        NewLoginActivity activity = open(NewLoginActivity.class, nextStarted());
        ActivityNewLoginBinding b = activity.viewBinding;
        b.etPhone.setText("12345");
        // A malformed number gets a toast and adds no captcha page.
        b.tvGetCode.performClick();
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        assertEquals(0, b.llWeb.getChildCount());

        b.etPhone.setText("13800000000");
        b.tvGetCode.performClick();
        // A valid number adds a captcha WebView and disables the code button.
        WebView web = (WebView) b.llWeb.getChildAt(0);
        assertEquals("https://static-web.shop-app.example/captcha/index.html", shadowOf(web).getLastLoadedUrl());
        assertFalse(b.tvGetCode.isEnabled());
        // the captcha page shows its captcha, then hands over its result
        AndroidInterface page = (AndroidInterface) shadowOf(web).getJavascriptInterface("android");
        page.buttonVis(true);
        later(500);
        assertEquals(View.VISIBLE, b.llWeb.getVisibility());
        backend.respond(DGApi.sendCodeTest, ok("null"));
        page.endVerify("ticket-1");
        // The ticket from endVerify is sent with the phone in the send-code body.
        assertEquals("{\"phone\":\"13800000000\",\"kaptcha\":\"ticket-1\"}", waitForRequest(backend, DGApi.sendCodeTest).body);
        // Either 60 or 59 seconds may show, depending on whether the first tick has already run.
        waitFor(() -> b.tvGetCode.getText().toString().equals("60s重新获取")
                || b.tvGetCode.getText().toString().equals("59s重新获取"));
        later(500);
        assertEquals(View.GONE, b.llWeb.getVisibility());
        assertFalse(b.tvGetCode.isEnabled());
        // After 61 s the countdown is over, so the label is restored and the button is enabled.
        later(61000);
        assertTrue(b.tvGetCode.getText().toString().equals("获取验证码") && b.tvGetCode.isEnabled());

        b.etVerify.setText("1234");
        b.btnLogin.performClick();
        // Without the agreement box checked, login stops at a toast and sends nothing.
        assertEquals(activity.getString(R.string.please_read), ShadowToast.getTextOfLatestToast());
        b.cbRead.setChecked(true);
        // The data field of the login answer is the token as a JSON string.
        backend.respond(DGApi.newLoginTest, ok("\"" + TOKEN + "\""));
        b.btnLogin.performClick();
        assertLoggedIn(activity);
        assertEquals("{\"code\":\"1234\",\"phone\":\"13800000000\"}", backend.lastRequest(DGApi.newLoginTest).body);
        // the main screen, told of the login, signs in to IM with the new token
        assertEquals(TOKEN, waitForRequest(backend, DGApi.getTXIMSign).header("Authorization"));
    }

    /** What WeChat does after the user answered its login request: opens the app's entry screen. */
    private static void weChatAnswers(String code) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = code;
        // Builds a fresh entry screen for each answer and passes the response straight to onResp.
        Robolectric.buildActivity(WXEntryActivity.class).setup().get().onResp(resp);
    }

    @Test
    public void weChatLogin() {
        NewLoginActivity activity = open();
        activity.viewBinding.ivWxLogin.performClick();
        assertEquals(activity.getString(R.string.please_read), ShadowToast.getTextOfLatestToast());
        activity.viewBinding.cbRead.setChecked(true);
        activity.viewBinding.ivWxLogin.performClick();
        backend.respond(DGApi.wechatLoginTest, ok("\"" + TOKEN + "\""));
        weChatAnswers("wx-code");
        assertLoggedIn(activity);
        assertEquals("{\"code\":\"wx-code\"}", backend.lastRequest(DGApi.wechatLoginTest).body);

        // the login opens the interest tags: two chosen in two groups are sent, and the page closes
        backend.respond(DGApi.getTag, ok("{\"ages\":[{\"name\":\"90后\"},{\"name\":\"00后\"}],\"sexs\":[{\"name\":\"女\"}],"
                + "\"identitys\":[],\"names\":[{\"name\":\"茶道\"},{\"name\":\"瓷器\"}]}"));
        // After a WeChat login the tag screen is started next.
        TagActivity tags = (TagActivity) open(TagActivity.class, nextStarted());
        waitFor(() -> tags.viewBinding.labelInterest.getChildCount() == 2);
        // Picking the second age and the second interest gives one name per chosen group; groups
        // with no pick are sent as empty arrays.
        tags.viewBinding.labelAge.getChildAt(1).performClick();
        tags.viewBinding.labelInterest.getChildAt(1).performClick();
        backend.respond(DGApi.createTag, ok(null));
        tags.viewBinding.submit.performClick();
        assertEquals("{\"ages\":[\"00后\"],\"sexs\":[],\"identitys\":[],\"names\":[\"瓷器\"]}",
                waitForRequest(backend, DGApi.createTag).body);
        waitFor(tags::isFinishing);
    }

    @Test
    public void weChatUserWithoutPhoneBindsOne() {
        NewLoginActivity activity = open();
        ActivityNewLoginBinding b = activity.viewBinding;
        // Code 9997 with the token as its message starts phone binding, and the token is stored
        // anyway.
        backend.respond(DGApi.wechatLoginTest, fail(9997, TOKEN));
        // A null code sends nothing: only one request is seen afterwards, which comes from the
        // second answer.
        weChatAnswers(null);
        weChatAnswers("wx-code");
        waitFor(() -> "手机号绑定".equals(b.titleBar.title.getText().toString()));
        assertEquals(1, backend.requests().size());
        assertEquals(TOKEN, SpUtils.decodeString(Config.Authorization));
        // Binding mode hides the WeChat button and the bottom links.
        assertTrue(b.ivWxLogin.getVisibility() == View.INVISIBLE && b.bottomLl.getVisibility() == View.INVISIBLE);
        // the user looks up the SMS in another app and comes back: still binding
        opened.get(0).pause().resume();
        // leaving the binding drops the WeChat token and tells the screens the user is logged out
        b.titleBar.back.performClick();
        assertTrue(activity.isFinishing());
        assertEquals("", SpUtils.decodeString(Config.Authorization));
        // The logout event carries a null nickname.
        assertNull(refreshed.get(refreshed.size() - 1).getNickName());
    }

    @Test
    public void legalPages() {
        NewLoginActivity activity = open();
        // A second of looper time passes before each tap, and each tap starts X5WebActivity with a
        // name and a URL extra.
        later(1000);
        activity.viewBinding.tvPrivacy.performClick();
        Intent privacy = nextStarted();
        later(1000);
        activity.viewBinding.tvAgreement.performClick();
        Intent agreement = nextStarted();
        assertEquals(X5WebActivity.class.getName(), privacy.getComponent().getClassName());
        assertEquals("隐私政策 https://api.shop-app.example/business/api/userLegalDeclaration",
                privacy.getStringExtra("name") + " " + privacy.getStringExtra("url"));
        assertEquals("服务协议 https://api.shop-app.example/business/api/userServicesAgreement",
                agreement.getStringExtra("name") + " " + agreement.getStringExtra("url"));
    }
}
