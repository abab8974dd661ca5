/*
 * Covers group buying against a local backend: the home with tabs and search, and a product detail
 * reached from a chat card, with address choice, joining, paying and the outcome popups. It also
 * covers the queue screen, my orders and my team by tab, a rotation, and the leader and invite
 * flow. The static helpers are shared with SpellGroupCommissionTest. Screens launched through next
 * are kept in LAUNCHED so release can unregister them from the default EventBus after each test.
 * Otherwise a screen left from one test would still receive events such as PayStatus or WxCode in
 * the next. openDetail registers every reply the detail flow needs before opening it.
 */
package com.fenrevan.purchaserapp.spellgroup;

import static com.fenrevan.purchaserapp.AppTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.chuangyelian.library_base.base_util.SpUtils;
import com.fenrevan.purchaserapp.Config;
import com.fenrevan.purchaserapp.R;
import com.fenrevan.purchaserapp.custom_view.PopSpellGroupLeader;
import com.fenrevan.purchaserapp.custom_view.PopSpellGroupNotSpelling;
import com.fenrevan.purchaserapp.custom_view.PopSpellGroupResult;
import com.fenrevan.purchaserapp.custom_view.TcPopup;
import com.fenrevan.purchaserapp.http.DGApi;
import com.fenrevan.purchaserapp.models.EventBusBean;
import com.fenrevan.purchaserapp.ui.address.AddLocationActivity;
import com.fenrevan.purchaserapp.ui.chat.ChatActivity;
import com.fenrevan.purchaserapp.ui.spellgroup.SpellGroupActivity;
import com.fenrevan.purchaserapp.ui.spellgroup.SpellGroupAddLeaderActivity;
import com.fenrevan.purchaserapp.ui.spellgroup.SpellGroupDetailActivity;
import com.fenrevan.purchaserapp.ui.spellgroup.SpellGroupInviteFriendActivity;
import com.fenrevan.purchaserapp.ui.spellgroup.SpellGroupMyOrderActivity;
import com.fenrevan.purchaserapp.ui.spellgroup.SpellGroupMyTeamActivity;
import com.fenrevan.purchaserapp.ui.spellgroup.SpellGroupQueueActivity;
import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.tencent.qcloud.tim.uikit.modules.chat.CustomMessage;

import org.greenrobot.eventbus.EventBus;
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
import java.util.function.BooleanSupplier;

import backend.BackendStandIn;

/** Group buying: the home, a product's detail with joining, ordering and paying, the queue, the result popups, my orders and team, becoming a leader, inviting. */
@RunWith(RobolectricTestRunner.class)
public class SpellGroupTest {
    /**
     * The queue reply: total 3 drives the count text, and the three groups differ in lackNum and
     * surplusTime (one has 0 seconds left).
     */
    private static final String QUEUE = "{\"total\":3,\"list\":[{\"groupNo\":\"G1\",\"lackNum\":1,\"surplusTime\":3600},"
            + "{\"groupNo\":\"G2\",\"lackNum\":0,\"surplusTime\":60},{\"groupNo\":\"G3\",\"lackNum\":2,\"surplusTime\":0}]}";

    private BackendStandIn backend;

    @Before
    public void setUp() throws Exception {
        backend = startBackend();
        login("token");
    }

    @After
    public void tearDown() throws Exception {
        release();
        backend.stop();
    }

    /**
     * Static, so it holds screens until release clears it; a test that skips release leaves them
     * registered.
     */
    private static final List<Activity> LAUNCHED = new ArrayList<>();

    /** Launches what the app started; its EventBus subscription ends with the test. */
    static Activity next() {
        Activity a = launchNext();
        LAUNCHED.add(a);
        return a;
    }

    static void release() {
        for (Activity a : LAUNCHED) {
            if (EventBus.getDefault().isRegistered(a)) {
                EventBus.getDefault().unregister(a);
            }
        }
        LAUNCHED.clear();
    }

    /**
     * Waits for a request to path, parses its body as a JSON object and returns one field as a
     * string; the key must be present.
     */
    private String sent(String path, String key) {
        return JsonParser.parseString(waitForRequest(backend, path).body).getAsJsonObject().get(key).getAsString();
    }

    /** Runs the main looper with its clock moving (layout passes) until cond holds. */
    static void settle(BooleanSupplier cond) {
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return cond.getAsBoolean();
        });
    }

    /**
     * Matches the path and the whole body exactly, so key order and spacing in the expected body
     * must equal what the app sends.
     */
    static boolean asked(BackendStandIn backend, String path, String body) {
        return backend.requests().stream().anyMatch(r -> r.path.equals(path) && r.body.equals(body));
    }

    /**
     * Asserts that the next started intent targets the given activity, which consumes that intent.
     */
    static void opened(Class<?> screen) {
        assertEquals(screen.getName(), nextStarted().getComponent().getClassName());
    }

    /** The popup shown last over the activity. */
    static BasePopupView popup(Activity a) {
        ViewGroup content = a.findViewById(android.R.id.content);
        // Waits until the last child of the content frame is a popup, since XPopup attaches its
        // view after looper passes.
        settle(() -> content.getChildAt(content.getChildCount() - 1) instanceof BasePopupView);
        return (BasePopupView) content.getChildAt(content.getChildCount() - 1);
    }

    static View row(RecyclerView rv, int pos, int id) {
        settle(() -> rv.findViewHolderForAdapterPosition(pos) != null);
        View item = rv.findViewHolderForAdapterPosition(pos).itemView;
        // Passing id 0 returns the row's own view, for clicking the whole row.
        return id == 0 ? item : item.findViewById(id);
    }

    static SpellGroupActivity openHome() {
        // Starts the home from a bare host activity with 0 as the starter's argument, then
        // launches the started intent without adding it to LAUNCHED.
        SpellGroupActivity.startSpellGroup(Robolectric.buildActivity(AppCompatActivity.class).setup().get(), 0);
        return (SpellGroupActivity) launchNext();
    }

    /** Opened from the chat's group-buy card; then an address is picked on the first buy. */
    private SpellGroupDetailActivity openDetail(String damage) {
        backend.respond(DGApi.getSpellProductDetail, ok("{\"title\":\"拼团好物\",\"priceString\":\"9.90\"}"));
        backend.respond(DGApi.getSpellProductDetailPage, ok(QUEUE));
        backend.respond(DGApi.getAddress, ok("[{\"add_id\":7,\"add_address\":\"科技园1号\"}]"));
        // damage is the getListPage reply: "[]" means no notice, and a non-empty list shows a
        // notice before any join request.
        backend.respond(DGApi.getListPage, ok(damage));
        // Every join answers with group G9, and the purchase answers with SN1 and the payData and
        // postData the pay calls must forward.
        backend.respond(DGApi.getSpellGroupJoin, ok("\"G9\""));
        backend.respond(DGApi.addSpellGroup, ok("{\"orderSn\":\"SN1\",\"payData\":\"pd\",\"postData\":\"po\"}"));
        CustomMessage.ProductDTO goods = new Gson().fromJson("{\"goodsPrice\":\"9.9\",\"goodsSpuId\":\"77\"}", CustomMessage.ProductDTO.class);
        ChatActivity.startChat(Robolectric.setupActivity(Activity.class), ChatActivity.getChatInfo("kf", "客服"),
                ChatActivity.getCustomMessage("pt_goods_info", goods));
        ((LinearLayout) launchNext().findViewById(R.id.llMessage)).getChildAt(0).performClick();
        SpellGroupDetailActivity d = (SpellGroupDetailActivity) next();
        // The queue list must show two rows before the buy button is used.
        settle(() -> d.viewBinding.rvQueue.getAdapter().getItemCount() == 2);
        // The first buy has no address yet, so it only shows the toast and the address popup.
        // Picking row 0 selects add_id 7.
        d.viewBinding.tvBuy.performClick();
        assertEquals("请选择收货地址", ShadowToast.getTextOfLatestToast());
        row(popup(d).findViewById(R.id.rvAddress), 0, 0).performClick();
        assertTrue(text(d.viewBinding.tvAddress).contains("科技园1号"));
        return d;
    }

    @Test
    public void homeFromThePromoPopupWithClassifyTabsSearchAndRows() {
        backend.respond(DGApi.ptClassifyList, ok("[{\"id\":5,\"name\":\"水果\"}]"));
        backend.respond(DGApi.getSpellList, ok("[{\"goodsId\":\"77\",\"groupId\":\"9\",\"priceString\":\"9.90\",\"groupNum\":3}]"));
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        new XPopup.Builder(host).asCustom(new TcPopup(host)).show().findViewById(R.id.imageView8).performClick();
        SpellGroupActivity home = (SpellGroupActivity) launchNext();
        assertEquals("{\"groupCategoryId\":0}", waitForRequest(backend, DGApi.getSpellList).body);
        assertEquals("page=1", backend.lastRequest(DGApi.getSpellList).query);
        RecyclerView rv = home.viewBinding.rvList;
        assertEquals("3人团", text(row(rv, 0, R.id.tvNum)));
        assertEquals("¥9.90", text(row(rv, 0, R.id.tvPrice)));
        settle(() -> home.viewBinding.tabLayout.getTabCount() == 2);
        home.viewBinding.tabLayout.getTabAt(1).select();
        home.viewBinding.etSearch.setText("苹果");
        home.viewBinding.etSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        settle(() -> asked(backend, DGApi.getSpellList, "{\"groupCategoryId\":0,\"classifyId\":5,\"title\":\"苹果\"}"));
        row(rv, 0, 0).performClick();
        Intent detail = nextStarted();
        assertEquals("77", detail.getStringExtra("spuId"));
        assertEquals("9", detail.getStringExtra("groupId"));
    }

    @Test
    public void buyIntoANewGroupPayByWeChatAndEachOutcome() throws Exception {
        installWeChat();
        backend.respond(DGApi.srdz_order_pay_create, ok("{\"appId\":\"wxa\",\"partnerId\":\"p1\","
                + "\"prepayId\":\"pp1\",\"nonceStr\":\"n\",\"timeStamp\":\"1\",\"sign\":\"s\"}"));
        SpellGroupDetailActivity d = openDetail("[]");
        assertEquals("77", sent(DGApi.getSpellProductDetail, "goodsId"));
        // The second buy has an address. An empty groupNo asks the server for a new group, and the
        // join reply's G9 is then sent to addSpellGroup.
        d.viewBinding.tvBuy.performClick();
        assertEquals("", sent(DGApi.getSpellGroupJoin, "groupNo"));
        assertEquals("合计：¥9.90", text(popup(d).findViewById(R.id.tvTotalPrice)));
        popup(d).findViewById(R.id.tvDone).performClick();
        assertEquals("G9", sent(DGApi.addSpellGroup, "groupNo"));
        assertEquals("7", sent(DGApi.addSpellGroup, "addId"));
        assertEquals("pd", sent(DGApi.srdz_order_pay_create, "payData"));
        Bundle req = weChatGot();
        assertEquals("pp1", req.getString("_wxapi_payreq_prepayid"));
        assertEquals("Sign=WXPay", req.getString("_wxapi_payreq_packagevalue"));
        // No outcome is asked for until a payment result arrives.
        assertNull(backend.lastRequest(DGApi.getBySuccess));
        // WeChat's pay entry screen says the payment went through; the server tells the group's outcome
        String[] outcomes = {"{\"isGroup\":true,\"isSuccess\":true}", "{}", "{\"isGroup\":true,\"isSuccess\":false}"};
        ViewGroup content = d.findViewById(android.R.id.content);
        // Each posted PayStatus makes the screen ask for the outcome and add one popup without
        // removing earlier ones. So after outcome i the content frame holds i + 2 children, for
        // example 2, 3 and then 4.
        for (int i = 0; i < outcomes.length; i++) {
            backend.respond(DGApi.getBySuccess, ok(outcomes[i]));
            EventBus.getDefault().post(new EventBusBean.PayStatus(true));
            int shown = i + 2;
            settle(() -> content.getChildCount() == shown);
        }
        assertEquals("SN1", sent(DGApi.getBySuccess, "orderSn"));
        // Child 1 is from the first outcome (isGroup and isSuccess true), and child 2 is from the
        // empty reply.
        assertEquals("拼团成功", text(content.getChildAt(1).findViewById(R.id.tvTitle)));
        assertTrue(content.getChildAt(2) instanceof PopSpellGroupNotSpelling);
        // The third outcome (isSuccess false) shows the refund text on the top popup.
        assertEquals("未成团，已为您全额退款", text(popup(d).findViewById(R.id.tvDetail2)));
        // Its list button opens the home and finishes the detail, while its detail button opens my
        // orders.
        popup(d).findViewById(R.id.tvList2).performClick();
        opened(SpellGroupActivity.class);
        assertTrue(d.isFinishing());
        popup(d).findViewById(R.id.tvDetail).performClick();
        opened(SpellGroupMyOrderActivity.class);
    }

    @Test
    public void damageNoticeFirstThenAlipayAnswersUnpaid() {
        // This reply is raw, not wrapped by ok; its data string is what the Alipay call receives.
        backend.respond(DGApi.createPay, "{\"data\":\"app_id=1\"}");
        SpellGroupDetailActivity d = openDetail("[{\"title\":\"您有一笔拼团未付款\",\"content\":\"继续购买将占用新名额\"}]");
        d.findViewById(R.id.rbAli).performClick();
        d.viewBinding.tvBuy.performClick();
        settle(() -> "您有一笔拼团未付款".equals(text(popup(d).findViewById(R.id.tvDetail1))));
        assertEquals("继续购买将占用新名额", text(popup(d).findViewById(R.id.tvDetail2)));
        // With a damage notice showing, no join has been requested yet.
        assertNull(backend.lastRequest(DGApi.getSpellGroupJoin));
        // tvDetail on the notice continues the purchase, and tvDone then confirms it; the Alipay
        // call must carry postData "po".
        popup(d).findViewById(R.id.tvDetail).performClick();
        popup(d).findViewById(R.id.tvDone).performClick();
        assertEquals("po", sent(DGApi.createPay, "postData"));
        // Alipay's own answer comes back unpaid: nothing asks for the group's outcome
        waitFor(() -> "支付未完成".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(backend.lastRequest(DGApi.getBySuccess));
    }

    /** An address added from the address popup becomes the one the purchase sends. */
    @Test
    public void aNewAddressFromThePopupIsChosen() {
        SpellGroupDetailActivity d = openDetail("[]");
        d.viewBinding.tvAddress.performClick();
        // The address popup's done button opens the add-address screen, launched through next so
        // release covers it.
        popup(d).findViewById(R.id.tvDone).performClick();
        AddLocationActivity add = (AddLocationActivity) next();
        ((TextView) add.findViewById(R.id.etName)).setText("赵六");
        ((TextView) add.findViewById(R.id.etPhone)).setText("13700000004");
        ((TextView) add.findViewById(R.id.tvAddress)).setText("上海市\t浦东新区");
        ((TextView) add.findViewById(R.id.etAddress)).setText("世纪大道5号");
        backend.respond(DGApi.saveAddress, ok("{\"add_id\":\"40\"}"));
        add.findViewById(R.id.btnAdd).performClick();
        // Saving returns add_id 40; the detail shows the new street, and the next purchase sends
        // 40.
        settle(() -> text(d.viewBinding.tvAddress).contains("世纪大道5号"));
        d.viewBinding.tvBuy.performClick();
        popup(d).findViewById(R.id.tvDone).performClick();
        assertEquals("40", sent(DGApi.addSpellGroup, "addId"));
    }

    @Test
    public void wholeQueueEndedAndFullGroupsThenJoinOne() {
        SpellGroupDetailActivity d = openDetail("[]");
        // The count text uses the queue's total of 3.
        assertEquals("3个团正在拼，可直接参与", text(d.viewBinding.tvQueueCount));
        d.viewBinding.tvQueueMore.performClick();
        Intent open = nextStarted();
        SpellGroupQueueActivity q = (SpellGroupQueueActivity) launch(SpellGroupQueueActivity.class, open);
        RecyclerView rv = q.findViewById(R.id.rvQueue);
        // On the queue screen, joining row 2 shows the ended popup, whose list button opens the
        // home.
        row(rv, 2, R.id.tvJoin).performClick();
        assertEquals("该拼团商品倒计时已结束", text(popup(q).findViewById(R.id.tvDetail1)));
        popup(q).findViewById(R.id.tvList).performClick();
        opened(SpellGroupActivity.class);
        // Joining row 0 finishes the queue screen with a result; that result is handed back to the
        // detail by hand, which joins G1.
        row(rv, 0, R.id.tvJoin).performClick();
        assertTrue(q.isFinishing());
        shadowOf(d).receiveResult(open, Activity.RESULT_OK, shadowOf(q).getResultIntent());
        assertEquals("G1", sent(DGApi.getSpellGroupJoin, "groupNo"));
        popup(d).findViewById(R.id.ivClose).performClick();
        // Row 1 of the detail's own queue shows the came-too-late popup.
        row(d.viewBinding.rvQueue, 1, R.id.tvJoin).performClick();
        assertEquals("唉呀，来晚了~", text(popup(d).findViewById(R.id.tvTitle)));

        // A product reply with isDown true makes a freshly opened detail show the
        // removed-from-sale popup.
        backend.respond(DGApi.getSpellProductDetail, ok("{\"isDown\":true}"));
        SpellGroupDetailActivity.startDetail(app(), "78");
        assertEquals("该拼团商品已下架，请看其他拼团商品", text(popup(next()).findViewById(R.id.tvDetail1)));
    }

    /** My group orders by tab (a row's detail, its logistics, confirming receipt) and my team by tab. */
    @Test
    public void myOrdersAndMyTeamByTab() {
        backend.respond(DGApi.getSpellOrderList, ok("[{\"statusText\":\"拼团中\",\"orderSn\":\"P1\"}]"));
        backend.respond(DGApi.spellGroupOrderDetail, ok("{\"orderSn\":\"P1\",\"title\":\"苹果\",\"priceString\":\"9.90\","
                + "\"statusText\":\"待收货\",\"createTime\":\"2026-01-01\"}"));
        backend.respond(DGApi.spellGroupExpressTrack, ok("{\"expressName\":\"顺丰\",\"expressSn\":\"SF1\",\"list\":[{\"time\":\"10:00\",\"context\":\"已揽收\"}]}"));
        backend.respond(DGApi.spellGroupConfirm, ok("\"\""));
        backend.respond(DGApi.memberMyRegimental, ok("[{\"nickname\":\"小明\"}]"));
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // Starting with 1 must make the first list request use flag 1.
        SpellGroupMyOrderActivity.startSpellGroupMyOrder(host, 1);
        SpellGroupMyOrderActivity orders = (SpellGroupMyOrderActivity) launchNext();
        settle(() -> asked(backend, DGApi.getSpellOrderList, "{\"flag\":\"1\"}"));
        assertEquals("拼团中", text(row(orders.findViewById(R.id.rvList), 0, R.id.tvStatus)));
        row(orders.findViewById(R.id.rvList), 0, 0).performClick();
        assertEquals("P1", sent(DGApi.spellGroupOrderDetail, "orderSn"));
        // The order popup is matched by its combined text, so the status, title, price, number and
        // time must all appear.
        settle(() -> withText(popup(orders), "待收货\n苹果\n¥9.90\n订单编号：P1\n下单时间：2026-01-01") != null);
        withText(popup(orders), "查看物流").performClick();
        assertEquals("P1", sent(DGApi.spellGroupExpressTrack, "orderSn"));
        settle(() -> withText(popup(orders), "顺丰  SF1\n10:00  已揽收") != null);
        // Closing the logistics popup lets the row be clicked again, this time to confirm receipt.
        withText(popup(orders), "确定").performClick();
        row(orders.findViewById(R.id.rvList), 0, 0).performClick();
        settle(() -> withText(popup(orders), "确认收货") != null);
        withText(popup(orders), "确认收货").performClick();
        assertEquals("P1", sent(DGApi.spellGroupConfirm, "orderSn"));
        // Confirming must trigger a second flag 1 list request; this count matches by path suffix
        // rather than through asked.
        settle(() -> backend.requests().stream().filter(r -> r.path.endsWith(DGApi.getSpellOrderList) && r.body.equals("{\"flag\":\"1\"}")).count() >= 2);
        orders.viewBinding.tabLayout.getTabAt(2).select();
        settle(() -> asked(backend, DGApi.getSpellOrderList, "{\"flag\":\"2\"}"));

        SpellGroupMyTeamActivity.startSpellGroupMyTeam(host);
        SpellGroupMyTeamActivity team = (SpellGroupMyTeamActivity) launchNext();
        // My team asks with commander 0 first and commander 1 for the second tab.
        settle(() -> asked(backend, DGApi.memberMyRegimental, "{\"commander\":\"0\"}"));
        assertEquals("小明", text(row(team.findViewById(R.id.rvList), 0, R.id.tvTitle)));
        team.viewBinding.tabLayout.getTabAt(1).select();
        settle(() -> asked(backend, DGApi.memberMyRegimental, "{\"commander\":\"1\"}"));
    }

    /** After a rotation a tab's selection reloads the page shown (the restored one). */
    @Test
    public void myOrdersAfterARotation() {
        backend.respond(DGApi.getSpellOrderList, ok("[]"));
        ActivityController<SpellGroupMyOrderActivity> c = Robolectric.buildActivity(SpellGroupMyOrderActivity.class,
                new Intent(app(), SpellGroupMyOrderActivity.class).putExtra("position", 1)).setup();
        // Built directly with extra position 1, the screen's first load asks with flag 2.
        settle(() -> asked(backend, DGApi.getSpellOrderList, "{\"flag\":\"2\"}"));
        c.recreate();
        // After recreate the requests total exactly 4.
        settle(() -> backend.requests().size() == 4);
        c.get().viewBinding.tabLayout.getTabAt(2).select();
        // Selecting tab 2 must add exactly one request, and it must be a flag 2 request.
        settle(() -> backend.requests().size() == 5 && backend.lastRequest(DGApi.getSpellOrderList).body.equals("{\"flag\":\"2\"}"));
    }

    @Test
    public void becomingALeaderInvitingAFriendOrBeingALeaderAlready() throws Exception {
        installWeChat();
        // The invite code shown and shared is the stored IMUserId.
        SpUtils.encode(Config.IMUserId, "M100");
        // A "0" answer opens the add-leader screen rather than the leader popup.
        backend.respond(DGApi.getIsLeader, ok("\"0\""));
        backend.respond(DGApi.memberRedisCount, ok("{\"spellNum\":\"2\",\"spellLeave\":\"3单\",\"inviteNum\":\"1\",\"inviteLeave\":\"4人\"}"));
        SpellGroupActivity home = openHome();
        home.viewBinding.tvLeader.performClick();
        SpellGroupAddLeaderActivity add = (SpellGroupAddLeaderActivity) launchNext();
        settle(() -> "2".equals(text(add.viewBinding.tvAddNum)));
        // The screen prefixes the served leave values, for example "3单" becomes "还差3单".
        assertEquals("还差3单", text(add.viewBinding.tvAddLeave));
        assertEquals("还差4人", text(add.viewBinding.tvAddLeave2));
        add.viewBinding.tvBottom2.performClick();
        SpellGroupInviteFriendActivity invite = (SpellGroupInviteFriendActivity) launchNext();
        assertEquals("我的邀请码：M100", text(invite.viewBinding.tvBottom2));
        invite.viewBinding.tvInvite.performClick();
        // Inviting sends WeChat a text share that contains the invite code.
        assertEquals("我在拼团，邀请你一起来！注册时填写我的邀请码：M100", weChatGot().getString("_wxtextobject_text"));
        add.viewBinding.tvSpellGroup.performClick();
        opened(SpellGroupActivity.class);
        assertTrue(add.isFinishing());

        // With "1" the leader popup appears instead, and its detail button starts a screen with
        // position 0.
        backend.respond(DGApi.getIsLeader, ok("\"1\""));
        home.viewBinding.tvLeader.performClick();
        assertTrue(popup(home) instanceof PopSpellGroupLeader);
        popup(home).findViewById(R.id.tvDetail).performClick();
        assertEquals(0, nextStarted().getIntExtra("position", -1));
    }
}
