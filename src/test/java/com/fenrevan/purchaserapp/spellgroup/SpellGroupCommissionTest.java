/*
 * Covers the outstanding-commission screen: the three amounts, both list tabs and pull-to-refresh,
 * the customer-service chat, and the WeChat-binding prompt through to the login it triggers. The
 * test reuses SpellGroupTest's helpers (next, settle, asked, row, popup, openHome). Because next
 * registers launched screens for cleanup, tearDown calls release before stopping the backend. The
 * backend and login are set up inside the test itself, since there is no @Before.
 */
package com.fenrevan.purchaserapp.spellgroup;

import static com.fenrevan.purchaserapp.AppTestSupport.*;
import static com.fenrevan.purchaserapp.spellgroup.SpellGroupTest.*;
import static org.junit.Assert.*;

import android.content.Intent;

import com.chuangyelian.library_base.base_util.SpUtils;
import com.fenrevan.purchaserapp.Config;
import com.fenrevan.purchaserapp.R;
import com.fenrevan.purchaserapp.http.DGApi;
import com.fenrevan.purchaserapp.models.EventBusBean;
import com.fenrevan.purchaserapp.models.UserInfoBean;
import com.fenrevan.purchaserapp.ui.spellgroup.SpellGroupOutstandingCommissionActivity;
import com.google.gson.Gson;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.BackendStandIn;

/** The outstanding commission: the amounts, both tabs with pull-to-refresh, the customer-service chat, the WeChat-binding prompt. */
@RunWith(RobolectricTestRunner.class)
public class SpellGroupCommissionTest {
    /** A token whose payload (unpadded Base64) is {"userId":"1001","exp":4102444800}. */
    private static final String TOKEN = "eyJhbGciOiJIUzI1NiJ9.eyJ1c2VySWQiOiIxMDAxIiwiZXhwIjo0MTAyNDQ0ODAwfQ.c2ln";

    private BackendStandIn backend;

    @After
    public void tearDown() throws Exception {
        release();
        backend.stop();
    }

    @Test
    public void amountsTabsRefreshServiceChatAndTheWeChatBinding() throws Exception {
        backend = startBackend();
        login("token");
        installWeChat();
        // The stored profile has wxStatus 0, and the screen later shows the binding prompt.
        SpUtils.encodeParcelable(Config.userInfo, new Gson().fromJson("{\"wxStatus\":\"0\"}", UserInfoBean.class));
        backend.respond(DGApi.getHeadProfit, ok("{\"unbalancedPrice\":\"12.00\",\"alreadyPrice\":\"3.00\",\"countPrice\":\"15.00\"}"));
        backend.respond(DGApi.memberListPage, ok("[{\"price\":\"1.20\"}]"));
        backend.respond(DGApi.getServiceInfo, ok("{\"account\":\"kf1\",\"nickname\":\"客服\"}"));
        openHome().viewBinding.tvCommission.performClick();
        SpellGroupOutstandingCommissionActivity a = (SpellGroupOutstandingCommissionActivity) next();
        assertEquals("12.00", text(a.viewBinding.tvMoney));
        assertEquals("3.00", text(a.viewBinding.tvMoney1));
        assertEquals("15.00", text(a.viewBinding.tvMoney2));
        // The first tab asks with flag 0; the wait also lasts until the refresh layout returns to
        // idle, so the row is bound.
        settle(() -> asked(backend, DGApi.memberListPage, "{\"flag\":\"0\"}") && a.viewBinding.refresh.getState() == RefreshState.None);
        assertEquals("¥1.20", text(row(a.findViewById(R.id.rvList), 0, R.id.tvPrice)));
        a.viewBinding.tabLayout.getTabAt(1).select();
        settle(() -> asked(backend, DGApi.memberListPage, "{\"flag\":\"1\"}"));
        // The request count is taken before the manual refresh, so any new request proves the
        // refresh reached the backend.
        int before = backend.requests().size();
        a.viewBinding.refresh.autoRefresh();
        settle(() -> backend.requests().size() > before && a.viewBinding.refresh.getState() == RefreshState.None);

        a.viewBinding.titleBar.ivEnd.performClick();
        // A one-element array lets the lambda hand the started intent out of waitFor.
        Intent[] chat = new Intent[1];
        waitFor(() -> (chat[0] = nextStarted()) != null);
        assertEquals("kf1", ((ChatInfo) chat[0].getSerializableExtra("chatInfo")).getId());

        // The binding prompt is already the top popup by this point.
        assertEquals("您的账号还没有绑定微信，可能导致打款失败哟~", text(popup(a).findViewById(R.id.tv_content)));
        popup(a).findViewById(R.id.tv_confirm).performClick();
        // Confirming the prompt sends a WeChat auth request whose state is wx_login.
        assertEquals("wx_login", weChatGot().getString("_wxapi_sendauth_req_state"));
        // WeChat's entry screen hands the code on; the login's profile request is bound to this screen
        backend.respond(DGApi.wechatLoginTest, ok("\"" + TOKEN + "\""));
        backend.respond(DGApi.userInfoTest, ok("{\"avatar\":\"/a.png\",\"memberId\":\"m9\"}"));
        // Posting WxCode on the default EventBus does what WeChat's entry screen would do.
        EventBus.getDefault().post(new EventBusBean.WxCode("c1"));
        assertEquals("{\"code\":\"c1\"}", waitForRequest(backend, DGApi.wechatLoginTest).body);
        // The login stores the memberId from the profile reply as IMUserId and the token as
        // Authorization, then asks for the birthday info.
        waitFor(() -> "m9".equals(SpUtils.decodeString(Config.IMUserId)));
        assertEquals(TOKEN, SpUtils.decodeString(Config.Authorization));
        waitForRequest(backend, DGApi.birthdayInfoTest);
    }
}
