package com.fenrevan.purchaserapp.spellgroup;

import static com.fenrevan.purchaserapp.AppTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.chuangyelian.library_base.base_util.SpUtils;
import com.fenrevan.purchaserapp.Config;
import com.fenrevan.purchaserapp.R;
import com.fenrevan.purchaserapp.custom_view.AddressPopView;
import com.fenrevan.purchaserapp.custom_view.PopSpellGroupLeader;
import com.fenrevan.purchaserapp.custom_view.PopSpellGroupNotSpelling;
import com.fenrevan.purchaserapp.custom_view.PopSpellGroupResult;
import com.fenrevan.purchaserapp.custom_view.TcPopup;
import com.fenrevan.purchaserapp.http.DGApi;
import com.fenrevan.purchaserapp.models.EventBusBean;
import com.fenrevan.purchaserapp.ui.spellgroup.SpellGroupActivity;
import com.fenrevan.purchaserapp.ui.spellgroup.SpellGroupAddLeaderActivity;
import com.fenrevan.purchaserapp.ui.spellgroup.SpellGroupDetailActivity;
import com.fenrevan.purchaserapp.ui.spellgroup.SpellGroupInviteFriendActivity;
import com.fenrevan.purchaserapp.ui.spellgroup.SpellGroupMyOrderActivity;
import com.fenrevan.purchaserapp.ui.spellgroup.SpellGroupMyTeamActivity;
import com.fenrevan.purchaserapp.ui.spellgroup.SpellGroupQueueActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;

import backend.BackendStandIn;

/** Group buying: the home and its lists, a product's detail with joining, ordering and paying, the queue and the result popups, my orders and my team by tab. */
@RunWith(RobolectricTestRunner.class)
public class SpellGroupTest {
    private static final String DETAIL = "{\"title\":\"拼团好物\",\"goodsProperty\":\"红色\",\"priceString\":\"9.90\",\"picUrlT\":[]}";
    private static final String QUEUE = "{\"total\":3,\"list\":[{\"groupNo\":\"G1\",\"nickname\":\"小明\",\"lackNum\":1,\"surplusTime\":3600},"
            + "{\"groupNo\":\"G2\",\"nickname\":\"小红\",\"lackNum\":0,\"surplusTime\":60},{\"groupNo\":\"G3\",\"nickname\":\"小刚\",\"lackNum\":2,\"surplusTime\":0}]}";

    private BackendStandIn backend;

    @Before
    public void setUp() throws Exception {
        backend = startBackend();
        login("token");
    }

    @After
    public void tearDown() throws Exception {
        backend.stop();
    }

    private JsonObject body(String path) {
        return JsonParser.parseString(waitForRequest(backend, path).body).getAsJsonObject();
    }

    /** Runs the main looper with its clock moving (layout passes, delayed loading pages) until cond holds. */
    static void settle(java.util.function.BooleanSupplier cond) {
        waitFor(() -> {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return cond.getAsBoolean();
        });
    }

    static boolean asked(BackendStandIn backend, String path, String body) {
        return backend.requests().stream().anyMatch(r -> r.path.equals(path) && r.body.equals(body));
    }

    static String text(View v) {
        return ((TextView) v).getText().toString();
    }

    /** The popup shown last over the activity, once it is there. */
    static BasePopupView popup(Activity a) {
        ViewGroup content = a.findViewById(android.R.id.content);
        settle(() -> content.getChildAt(content.getChildCount() - 1) instanceof BasePopupView);
        return (BasePopupView) content.getChildAt(content.getChildCount() - 1);
    }

    static View row(RecyclerView rv, int pos, int id) {
        settle(() -> rv.findViewHolderForAdapterPosition(pos) != null);
        View item = rv.findViewHolderForAdapterPosition(pos).itemView;
        return id == 0 ? item : item.findViewById(id);
    }

    /** WeChat as the phone has it: its certificate and its pay entry. */
    static void installWeChat() {
        PackageInfo info = new PackageInfo();
        info.packageName = "com.tencent.mm";
        info.signatures = new Signature[]{new Signature(weChatCert())};
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = "com.tencent.mm";
        info.applicationInfo.metaData = new Bundle();
        info.applicationInfo.metaData.putString("com.tencent.mm.BuildInfo.OPEN_SDK_PAY_ENTRY_CLASSNAME",
                "com.tencent.mm.plugin.base.stub.WXPayEntryActivity");
        shadowOf(app().getPackageManager()).installPackage(info);
    }

    private static String weChatCert() {
        try {
            Field f = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm").getDeclaredField("WX_APP_SIGNATURE");
            f.setAccessible(true);
            return (String) f.get(null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The request the app handed to WeChat. */
    static Bundle weChatGot() {
        Intent[] sent = new Intent[1];
        waitFor(() -> (sent[0] = nextStarted()) != null && "com.tencent.mm".equals(sent[0].getComponent().getPackageName()));
        return sent[0].getExtras();
    }

    private SpellGroupDetailActivity openDetail() {
        backend.respond(DGApi.getSpellProductDetail, ok(DETAIL));
        backend.respond(DGApi.getSpellProductDetailPage, ok(QUEUE));
        backend.respond(DGApi.getAddress, ok("[{\"add_id\":7,\"add_consignee\":\"张三\",\"add_address\":\"科技园1号\"}]"));
        backend.respond(DGApi.getSpellGroupJoin, ok("\"G9\""));
        backend.respond(DGApi.addSpellGroup, ok("{\"orderSn\":\"SN1\",\"payData\":\"pd\",\"postData\":\"po\"}"));
        // as the chat's group-buy card opens it
        SpellGroupDetailActivity.startDetail(app(), "77");
        SpellGroupDetailActivity d = (SpellGroupDetailActivity) launchNext();
        waitFor(() -> "拼团好物".equals(text(d.viewBinding.tvTitle)) && d.viewBinding.rvQueue.getAdapter().getItemCount() == 2);
        return d;
    }

    private void chooseAddress(SpellGroupDetailActivity d) {
        d.viewBinding.tvBuy.performClick();
        assertEquals("请选择收货地址", ShadowToast.getTextOfLatestToast());
        BasePopupView pop = popup(d);
        assertTrue(pop instanceof AddressPopView);
        row(pop.findViewById(R.id.rvAddress), 0, 0).performClick();
    }

    @Test
    public void homeFromThePromoPopupWithClassifyTabsSearchAndRows() {
        backend.respond(DGApi.getSpellBanner, ok("[{\"picUrl\":\"http://127.0.0.1/b.png\"}]"));
        backend.respond(DGApi.ptClassifyList, ok("[{\"id\":5,\"name\":\"水果\"}]"));
        backend.respond(DGApi.getSpellList, ok("[{\"goodsId\":\"77\",\"groupId\":\"9\",\"title\":\"拼团好物\",\"priceString\":\"9.90\",\"groupNum\":3}]"));
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        new XPopup.Builder(host).asCustom(new TcPopup(host)).show().findViewById(R.id.imageView8).performClick();
        SpellGroupActivity home = (SpellGroupActivity) launchNext();
        assertEquals("{\"groupCategoryId\":0}", waitForRequest(backend, DGApi.getSpellList).body);
        assertEquals("page=1", backend.lastRequest(DGApi.getSpellList).query);
        RecyclerView rv = home.viewBinding.rvList;
        assertEquals("3人团", text(row(rv, 0, R.id.tvNum)));
        assertEquals("¥9.90", text(row(rv, 0, R.id.tvPrice)));
        waitFor(() -> home.viewBinding.tabLayout.getTabCount() == 2);
        assertEquals("水果", home.viewBinding.tabLayout.getTabAt(1).getText().toString());

        home.viewBinding.tabLayout.getTabAt(1).select();
        waitFor(() -> backend.lastRequest(DGApi.getSpellList).body.contains("classifyId"));
        assertEquals("{\"groupCategoryId\":0,\"classifyId\":5}", backend.lastRequest(DGApi.getSpellList).body);
        home.viewBinding.etSearch.setText("苹果");
        home.viewBinding.etSearch.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> backend.lastRequest(DGApi.getSpellList).body.contains("title"));
        assertEquals("{\"groupCategoryId\":0,\"classifyId\":5,\"title\":\"苹果\"}", backend.lastRequest(DGApi.getSpellList).body);

        row(rv, 0, 0).performClick();
        Intent detail = nextStarted();
        assertEquals(SpellGroupDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("77", detail.getStringExtra("spuId"));
        assertEquals("9", detail.getStringExtra("groupId"));
    }

    @Test
    public void buyIntoANewGroupAndPayByWeChat() {
        installWeChat();
        backend.respond(DGApi.getListPage, ok("[]"));
        backend.respond(DGApi.srdz_order_pay_create, ok("{\"appId\":\"wxa\",\"partnerId\":\"p1\",\"prepayId\":\"pp1\","
                + "\"nonceStr\":\"n\",\"timeStamp\":\"1\",\"sign\":\"s\"}"));
        backend.respond(DGApi.getBySuccess, ok("{\"isGroup\":true,\"isSuccess\":true}"));
        SpellGroupDetailActivity d = openDetail();
        assertEquals("77", body(DGApi.getSpellProductDetail).get("goodsId").getAsString());
        assertEquals("¥9.90", text(d.viewBinding.tvPrice));
        chooseAddress(d);
        assertTrue(text(d.viewBinding.tvAddress).contains("科技园1号"));

        d.viewBinding.tvBuy.performClick();
        assertEquals("", body(DGApi.getSpellGroupJoin).get("groupNo").getAsString());
        BasePopupView sheet = popup(d);
        assertEquals("合计：¥9.90", text(sheet.findViewById(R.id.tvTotalPrice)));
        sheet.findViewById(R.id.tvDone).performClick();
        JsonObject order = body(DGApi.addSpellGroup);
        assertEquals("G9", order.get("groupNo").getAsString());
        assertEquals("7", order.get("addId").getAsString());
        assertEquals("pd", body(DGApi.srdz_order_pay_create).get("payData").getAsString());
        Bundle req = weChatGot();
        assertEquals("pp1", req.getString("_wxapi_payreq_prepayid"));
        assertEquals("Sign=WXPay", req.getString("_wxapi_payreq_packagevalue"));
        assertNull(backend.lastRequest(DGApi.getBySuccess));

        // WeChat's pay entry tells the app the payment went through
        EventBus.getDefault().post(new EventBusBean.PayStatus(true));
        assertEquals("SN1", body(DGApi.getBySuccess).get("orderSn").getAsString());
        BasePopupView result = popup(d);
        waitFor(() -> "拼团成功".equals(text(result.findViewById(R.id.tvTitle))));
        result.findViewById(R.id.tvDetail).performClick();
        assertEquals(SpellGroupMyOrderActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void damageNoticeFirstThenAlipayAnswersUnpaid() {
        backend.respond(DGApi.getListPage, ok("[{\"title\":\"您有一笔拼团未付款\",\"content\":\"继续购买将占用新的名额\"}]"));
        backend.respond(DGApi.createPay, "{\"data\":\"app_id=1&biz_content=x\"}");
        SpellGroupDetailActivity d = openDetail();
        chooseAddress(d);
        d.findViewById(R.id.rbAli).performClick();
        d.viewBinding.tvBuy.performClick();
        BasePopupView notice = popup(d);
        waitFor(() -> "您有一笔拼团未付款".equals(text(notice.findViewById(R.id.tvDetail1))));
        assertEquals("继续购买将占用新的名额", text(notice.findViewById(R.id.tvDetail2)));
        assertNull(backend.lastRequest(DGApi.getSpellGroupJoin));
        notice.findViewById(R.id.tvDetail).performClick();
        popup(d).findViewById(R.id.tvDone).performClick();
        assertEquals("po", body(DGApi.createPay).get("postData").getAsString());
        // Alipay's own answer comes back: not paid, and nothing asks for the group's outcome
        waitFor(() -> "支付未完成".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(backend.lastRequest(DGApi.getBySuccess));
    }

    @Test
    public void wholeQueueEndedAndFullGroupsThenJoinOne() {
        backend.respond(DGApi.getListPage, ok("[]"));
        SpellGroupDetailActivity d = openDetail();
        chooseAddress(d);
        assertEquals("3个团正在拼，可直接参与", text(d.viewBinding.tvQueueCount));
        d.viewBinding.tvQueueMore.performClick();
        Intent open = nextStarted();
        SpellGroupQueueActivity q = (SpellGroupQueueActivity) launch(SpellGroupQueueActivity.class, open);
        RecyclerView rv = q.findViewById(R.id.rvQueue);
        row(rv, 2, R.id.tvJoin).performClick();
        assertEquals("该拼团商品倒计时已结束", text(popup(q).findViewById(R.id.tvDetail1)));
        popup(q).findViewById(R.id.tvList).performClick();
        assertEquals(SpellGroupActivity.class.getName(), nextStarted().getComponent().getClassName());
        row(rv, 0, R.id.tvJoin).performClick();
        assertTrue(q.isFinishing());
        shadowOf(d).receiveResult(open, Activity.RESULT_OK, shadowOf(q).getResultIntent());
        assertEquals("G1", body(DGApi.getSpellGroupJoin).get("groupNo").getAsString());
        popup(d).findViewById(R.id.ivClose).performClick();

        row(d.viewBinding.rvQueue, 1, R.id.tvJoin).performClick();
        assertEquals("唉呀，来晚了~", text(popup(d).findViewById(R.id.tvTitle)));
    }

    @Test
    public void eachOutcomeOfAPaidOrderAndAProductTakenDown() {
        backend.respond(DGApi.getListPage, ok("[]"));
        backend.respond(DGApi.srdz_order_pay_create, ok("{}"));
        SpellGroupDetailActivity d = openDetail();
        chooseAddress(d);
        d.viewBinding.tvBuy.performClick();
        popup(d).findViewById(R.id.tvDone).performClick();
        waitFor(() -> "没有安装微信~".equals(ShadowToast.getTextOfLatestToast()));

        backend.respond(DGApi.getBySuccess, ok("{}"));
        EventBus.getDefault().post(new EventBusBean.PayStatus(true));
        assertTrue(popup(d) instanceof PopSpellGroupNotSpelling);
        popup(d).findViewById(R.id.tvDetail).performClick();
        assertEquals(SpellGroupMyOrderActivity.class.getName(), nextStarted().getComponent().getClassName());

        backend.respond(DGApi.getBySuccess, ok("{\"isGroup\":true,\"isSuccess\":false}"));
        EventBus.getDefault().post(new EventBusBean.PayStatus(true));
        waitFor(() -> popup(d) instanceof PopSpellGroupResult);
        assertEquals("未成团，已为您全额退款", text(popup(d).findViewById(R.id.tvDetail2)));
        popup(d).findViewById(R.id.tvList2).performClick();
        assertEquals(SpellGroupActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(d.isFinishing());

        backend.respond(DGApi.getSpellProductDetail, ok("{\"title\":\"下架了\",\"isDown\":true}"));
        SpellGroupDetailActivity.startDetail(app(), "78");
        SpellGroupDetailActivity down = (SpellGroupDetailActivity) launchNext();
        assertEquals("该拼团商品已下架，请看其他拼团商品", text(popup(down).findViewById(R.id.tvDetail1)));
    }

    @Test
    public void myOrdersOpenOnTheAskedTabAndAnotherTabAsksItsFlag() {
        backend.respond(DGApi.getSpellOrderList, ok("[{\"title\":\"拼团好物\",\"priceString\":\"9.90\",\"statusText\":\"拼团中\"}]"));
        SpellGroupMyOrderActivity.startSpellGroupMyOrder(Robolectric.buildActivity(AppCompatActivity.class).setup().get(), 1);
        SpellGroupMyOrderActivity a = (SpellGroupMyOrderActivity) launchNext();
        settle(() -> asked(backend, DGApi.getSpellOrderList, "{\"flag\":\"1\"}"));
        assertEquals(1, a.viewBinding.viewPager.getCurrentItem());
        a.viewBinding.tabLayout.getTabAt(2).select();
        settle(() -> asked(backend, DGApi.getSpellOrderList, "{\"flag\":\"2\"}"));
        RecyclerView rv = a.findViewById(R.id.rvList);
        assertEquals("拼团中", text(row(rv, 0, R.id.tvStatus)));
    }

    @Test
    public void myTeamByTab() {
        backend.respond(DGApi.memberMyRegimental, ok("[{\"nickname\":\"小明\",\"mobile\":\"138****0000\",\"createTime\":\"2021-06-01\"}]"));
        SpellGroupMyTeamActivity.startSpellGroupMyTeam(Robolectric.buildActivity(AppCompatActivity.class).setup().get());
        SpellGroupMyTeamActivity a = (SpellGroupMyTeamActivity) launchNext();
        settle(() -> asked(backend, DGApi.memberMyRegimental, "{\"commander\":\"0\"}"));
        assertEquals("小明", text(row(a.findViewById(R.id.rvList), 0, R.id.tvTitle)));
        a.viewBinding.tabLayout.getTabAt(1).select();
        settle(() -> asked(backend, DGApi.memberMyRegimental, "{\"commander\":\"1\"}"));
    }

    static SpellGroupActivity openHome() {
        SpellGroupActivity.startSpellGroup(Robolectric.buildActivity(AppCompatActivity.class).setup().get(), 0);
        return (SpellGroupActivity) launchNext();
    }

    @Test
    public void becomingALeaderOrBeingOneAlready() {
        backend.respond(DGApi.getIsLeader, ok("\"0\""));
        backend.respond(DGApi.memberRedisCount, ok("{\"spellNum\":\"2\",\"spellLeave\":\"3单\",\"inviteNum\":\"1\",\"inviteLeave\":\"4人\"}"));
        SpellGroupActivity home = openHome();
        home.viewBinding.tvLeader.performClick();
        SpellGroupAddLeaderActivity add = (SpellGroupAddLeaderActivity) launchNext();
        settle(() -> "2".equals(text(add.viewBinding.tvAddNum)));
        assertEquals("还差3单", text(add.viewBinding.tvAddLeave));
        assertEquals("1", text(add.viewBinding.tvAddNum2));
        assertEquals("还差4人", text(add.viewBinding.tvAddLeave2));
        add.viewBinding.tvBottom2.performClick();
        assertEquals(SpellGroupInviteFriendActivity.class.getName(), nextStarted().getComponent().getClassName());
        add.viewBinding.tvSpellGroup.performClick();
        assertEquals(SpellGroupActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(add.isFinishing());

        backend.respond(DGApi.getIsLeader, ok("\"1\""));
        home.viewBinding.tvLeader.performClick();
        assertTrue(popup(home) instanceof PopSpellGroupLeader);
        popup(home).findViewById(R.id.tvDetail).performClick();
        Intent orders = nextStarted();
        assertEquals(SpellGroupMyOrderActivity.class.getName(), orders.getComponent().getClassName());
        assertEquals(0, orders.getIntExtra("position", -1));
    }

    @Test
    public void invitingAFriendThroughWeChat() {
        installWeChat();
        SpUtils.encode(Config.IMUserId, "M100");
        openHome().viewBinding.tvInvite.performClick();
        SpellGroupInviteFriendActivity invite = (SpellGroupInviteFriendActivity) launchNext();
        assertEquals("我的邀请码：M100", text(invite.viewBinding.tvBottom2));
        invite.viewBinding.tvInvite.performClick();
        Bundle req = weChatGot();
        assertEquals("我在拼团，邀请你一起来！注册时填写我的邀请码：M100", req.getString("_wxtextobject_text"));
        assertEquals(0, req.getInt("_wxapi_sendmessagetowx_req_scene"));
    }
}
