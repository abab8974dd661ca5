/*
 * Robolectric tests cover the order lists, cart, my tab, settings, profile editor and tag screens,
 * each against a backend whose responses are scripted per API path before the screen acts. Helpers
 * launch a screen (open for an order list on one status tab, tab for a main-screen fragment) and
 * find rows and visible texts by walking the view tree. settle runs the main looper with its clock
 * moving until a condition holds. The class registers itself on EventBus and records the names of
 * posted events, so tests can check which app-wide events fired and in what order. tearDown relies
 * on each test having set activity.
 */
package com.fenrevan.purchaserapp.my;

import static com.fenrevan.purchaserapp.AppTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.text.format.Formatter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.chuangyelian.library_base.base_util.SpUtils;
import com.fenrevan.purchaserapp.Config;
import com.fenrevan.purchaserapp.MainActivity;
import com.fenrevan.purchaserapp.R;
import com.fenrevan.purchaserapp.http.DGApi;
import com.fenrevan.purchaserapp.models.EventBusBean;
import com.fenrevan.purchaserapp.models.UserInfoBean;
import com.fenrevan.purchaserapp.ui.address.AddressActivity;
import com.fenrevan.purchaserapp.ui.home.MyFragment;
import com.fenrevan.purchaserapp.ui.home.NewCartFragment;
import com.fenrevan.purchaserapp.ui.home.user.SaveUserInfoActivity;
import com.fenrevan.purchaserapp.ui.home.user.SettingActivity;
import com.fenrevan.purchaserapp.ui.login.TagActivity;
import com.fenrevan.purchaserapp.ui.orders.OrdersActivity;
import com.fenrevan.purchaserapp.ui.spellgroup.SpellGroupActivity;
import com.fenrevan.purchaserapp.wxapi.WXPayEntryActivity;
import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.PictureSelectorActivity;
import com.luck.picture.lib.entity.LocalMedia;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import backend.BackendStandIn;

/** Issue 5: orders by status and each order's actions; the cart; the my tab; settings; the profile; tags. */
@RunWith(RobolectricTestRunner.class)
public class MyTest {
    /**
     * One recommended good; tests wait for its title to appear on the cart and my tabs.
     */
    private static final String GOODS = "[{\"spu_id\":\"9\",\"goods_title\":\"推荐茶叶\",\"goods_pic\":\"\",\"goods_price\":\"500\"}]";
    private BackendStandIn backend;
    private FragmentActivity activity;
    /** Simple names of the EventBus events posted during the test. */
    private final List<String> events = new ArrayList<>();

    /**
     * The parameter type is Object, and EventBus by default also delivers events to subscribers of
     * their supertypes, so every event posted on the default bus while this test is registered is
     * recorded.
     */
    @Subscribe
    public void on(Object event) {
        events.add(event.getClass().getSimpleName());
    }

    @Before
    public void setUp() throws Exception {
        backend = startBackend();
        login("token-1");
        // Registered after login, so only events from the test body on are recorded.
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() throws Exception {
        // Unregistered first, so that a later test's posts never reach this instance.
        EventBus.getDefault().unregister(this);
        // as a destroy would: ends the screen's requests, so that no late answer reaches the next test
        activity.getViewModelStore().clear();
        activity.finish();
        backend.stop();
    }

    /**
     * Builds one order row; goods 2 gives two child items, anything else one. The price 1990 shows
     * as ¥19.90, so a test passing order("A2", "1", 2) expects "共2件商品 实付：¥19.90".
     */
    private static String order(String sn, String status, int goods) {
        String child = "{\"goods_title\":\"茶杯\",\"goods_pic\":\"\"}";
        return "{\"o_sn\":\"" + sn + "\",\"o_status\":\"" + status + "\",\"o_price\":\"1990\",\"child\":["
                + (goods == 2 ? child + "," + child : child) + "]}";
    }

    private static String cart(String lines) {
        // Each run of digits in lines becomes one cart line with that cart_id, quantity 2 and
        // price 1990; for example "7,8" gives two lines with ids 7 and 8.
        return ok("{\"list\":[" + lines.replaceAll("(\\d+)", "{\"cart_id\":$1,\"goods_title\":\"茶壶\",\"goods_pic\":\"\","
                + "\"goods_price\":\"1990\",\"goods_num\":2}") + "]}");
    }

    /** Runs the main looper with its clock moving until cond holds. */
    private static void settle(BooleanSupplier cond) {
        waitFor(() -> {
            // Each poll advances the looper clock by 600 ms, so posts delayed up to that long run
            // between checks.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
            return cond.getAsBoolean();
        });
    }

    /** The orders list as the my tab's order rows open it, on one status tab; waits for its rows. */
    private RecyclerView open(int tab, String... orders) {
        // Scripted before the launch, because the tab loads its list as it opens.
        backend.respond(DGApi.orders_list, ok("{\"data\":[" + String.join(",", orders) + "]}"));
        activity = launch(OrdersActivity.class, new Intent(app(), OrdersActivity.class).putExtra("position", tab));
        // The status tab's fragment is found by the tag "f" plus the tab index and may not exist
        // right after the launch.
        settle(() -> activity.getSupportFragmentManager().findFragmentByTag("f" + tab) != null);
        RecyclerView rv = activity.getSupportFragmentManager().findFragmentByTag("f" + tab).getView().findViewById(R.id.rvOrders);
        // Waiting for the last order's row means every given order has been bound.
        settle(() -> rv.findViewHolderForAdapterPosition(orders.length - 1) != null);
        return rv;
    }

    /** The main screen's tab shown by the bottom bar's button. */
    private View tab(int button, Class<? extends Fragment> type) {
        // Each call launches a fresh main screen and replaces activity; the first fragment of the
        // wanted type gives the view, and an AssertionError is thrown if none is shown.
        activity = launch(MainActivity.class);
        activity.findViewById(button).performClick();
        idle();
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f.getView();
            }
        }
        throw new AssertionError(type + " not shown");
    }

    /** A row of the list (id 0) or a view in it. */
    private static View row(RecyclerView rv, int pos, int id) {
        // Yields no holder for a row not yet laid out, so callers settle on that row first.
        View item = rv.findViewHolderForAdapterPosition(pos).itemView;
        return id == 0 ? item : item.findViewById(id);
    }

    private View text(String s) {
        return find(activity.getWindow().getDecorView(), s);
    }

    private static View find(View v, String s) {
        // Depth-first; only a shown TextView whose whole text matches counts, so labels with a
        // count need the newline too, as in "待付款\n2".
        if (v instanceof TextView && s.equals(text(v)) && v.isShown()) {
            return v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = find(((ViewGroup) v).getChildAt(i), s);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static String text(View v) {
        return ((TextView) v).getText().toString();
    }

    private long count(String path) {
        // Counts every request to the path over the whole test, including failed ones.
        return backend.requests().stream().filter(r -> r.path.equals(path)).count();
    }

    @Test
    public void aStatusTabListsPagesAndRefreshes() {
        RecyclerView rv = open(1, order("A1", "1", 1), order("A2", "1", 2));
        // Tab 1 asks for status "1", first page, with an empty order number.
        assertEquals("{\"o_status\":\"1\",\"page\":1,\"o_sn\":\"\"}", backend.lastRequest(DGApi.orders_list).body);
        assertEquals("待付款", text(row(rv, 0, R.id.tvStatus)));
        assertEquals("共2件商品 实付：¥19.90", text(row(rv, 1, R.id.tvPrice)));
        // An order of status "1" offers pay and hides delete.
        assertTrue(row(rv, 0, R.id.tv_pay).isShown() && !row(rv, 0, R.id.tv_delete).isShown());

        // a failed load-more ends, and the next one asks for the same page
        backend.respond(DGApi.orders_list, fail(500, "服务器繁忙"));
        SmartRefreshLayout refresh = (SmartRefreshLayout) rv.getParent();
        refresh.autoLoadMore();
        // Two requests mean the first load plus the failed one; state None means the load-more has
        // ended.
        settle(() -> count(DGApi.orders_list) == 2 && refresh.getState() == RefreshState.None);
        backend.respond(DGApi.orders_list, ok("{\"data\":[" + order("A3", "1", 1) + "]}"));
        refresh.autoLoadMore();
        settle(() -> rv.getAdapter().getItemCount() == 3);
        // Still page 2: the failed attempt did not move the page on.
        assertEquals("{\"o_status\":\"1\",\"page\":2,\"o_sn\":\"\"}", backend.lastRequest(DGApi.orders_list).body);
        backend.respond(DGApi.orders_list, ok("{\"data\":[]}"));
        refresh.autoRefresh();
        // A refresh that returns no orders shows the empty-list text.
        settle(() -> find(rv, "暂无订单") != null);
    }

    @Test
    public void cancelAsksForAReasonAndRemovesTheOrderFromItsTab() {
        RecyclerView rv = open(1, order("C1", "1", 1), order("C2", "1", 1));
        row(rv, 1, R.id.tv_cancel).performClick();
        text("商品选错/多选").performClick();
        // Choosing a reason marks it with a drawable at index 2 of getCompoundDrawables, the
        // right-hand side.
        assertNotNull(((TextView) text("商品选错/多选")).getCompoundDrawables()[2]);
        // The cancel answer returns C2 with status "5"; the status-1 tab then drops it, leaving
        // one row.
        backend.respond(DGApi.orders_cancel, ok("[" + order("C2", "5", 1) + "]"));
        text("确定").performClick();
        assertEquals("{\"o_sn\":\"C2\"}", waitForRequest(backend, DGApi.orders_cancel).body);
        settle(() -> rv.getAdapter().getItemCount() == 1);
    }

    @Test
    public void confirmReceiptAndDeleteAskFirst() {
        // Tab 0 shows all statuses: D1 (status "4") offers delete, R1 (status "3") offers confirm.
        RecyclerView rv = open(0, order("D1", "4", 1), order("R1", "3", 1));
        row(rv, 1, R.id.tv_confirm).performClick();
        backend.respond(DGApi.confirmOrder, ok("[" + order("R1", "4", 1) + "]"));
        text("是的").performClick();
        assertEquals("{\"o_sn\":\"R1\"}", waitForRequest(backend, DGApi.confirmOrder).body);
        // The confirmed row is redrawn in place from the returned order, whose status is now "4".
        settle(() -> "已完成".equals(text(row(rv, 1, R.id.tvStatus))));

        row(rv, 0, R.id.tv_delete).performClick();
        backend.respond(DGApi.orders_delOrder, ok("null"));
        // The delete is sent only after the dialog's confirm button is tapped.
        text("离开吧").performClick();
        assertEquals("{\"o_sn\":\"D1\"}", waitForRequest(backend, DGApi.orders_delOrder).body);
        settle(() -> rv.getAdapter().getItemCount() == 1);
    }

    /** A confirmed order is redrawn where it is now, when an order above it left the list meanwhile. */
    @Test
    public void aConfirmedOrderIsRedrawnWhereItIsNow() {
        RecyclerView rv = open(0, order("D1", "4", 1), order("R1", "3", 1));
        row(rv, 1, R.id.tv_confirm).performClick();
        backend.respond(DGApi.confirmOrder, ok("[" + order("R1", "4", 1) + "]"));
        text("是的").performClick();
        // The event removes D1 while the confirm is still under way, so R1 has moved from row 1 to
        // row 0 when its answer arrives.
        EventBus.getDefault().post(new EventBusBean.refreshOrderByOSn("D1", "0", "2"));
        settle(() -> rv.getAdapter().getItemCount() == 1 && "已完成".equals(text(row(rv, 0, R.id.tvStatus))));
    }

    @Test
    public void logisticsAndRefundOpenTheirPages() {
        RecyclerView rv = open(3, order("L1", "3", 1), order("L2", "3", 2));
        // Pairs of row and button; the expected URLs line up by index with the taps.
        int[][] taps = {{0, R.id.tv_logistics}, {0, R.id.tv_refund}, {1, R.id.tv_refund}};
        String[] urls = {DGApi.OrderLogistics + "L1", DGApi.orders_refund + "L1", DGApi.orders_refund_select};
        for (int i = 0; i < 3; i++) {
            // Under Robolectric this moves its clock rather than blocking, putting 600 ms between
            // taps.
            SystemClock.sleep(600);
            row(rv, taps[i][0], taps[i][1]).performClick();
            // Row 0 has one item, so refund opens that order's refund page; row 1 has two items,
            // so refund opens the selection page with no order number.
            assertEquals(urls[i], nextStarted().getStringExtra("url"));
        }
    }

    /** Pays order P1 the given way; the order list's pay popup sends the order's number. */
    private RecyclerView pay(String way) {
        RecyclerView rv = open(1, order("P1", "1", 1));
        // The order's number goes to order_insert; its payData and postData are forwarded
        // unchanged to createPay.
        backend.respond(DGApi.order_insert, ok("{\"orderSn\":\"P1\",\"payData\":\"pd\",\"postData\":\"qd\"}"));
        row(rv, 0, R.id.tv_pay).performClick();
        ((View) text(way).getParent()).performClick();
        text("确认支付").performClick();
        assertEquals("{\"o_sn\":\"P1\"}", waitForRequest(backend, DGApi.order_insert).body);
        assertEquals("{\"payData\":\"pd\",\"postData\":\"qd\"}", waitForRequest(backend, DGApi.createPay).body);
        return rv;
    }

    /** Under Robolectric WeChat is not installed; its result entry, opened as WeChat opens it, tells the tabs,
     *  and the paying tab lists its orders again as the server has them. */
    @Test
    public void payByWeChatReachesTheSdk() {
        // The pay parameters handed to the WeChat SDK.
        backend.respond(DGApi.createPay, ok("{\"appId\":\"wx1\",\"prepayId\":\"pp\"}"));
        RecyclerView rv = pay("微信支付");
        settle(() -> "没有安装微信~".equals(ShadowToast.getTextOfLatestToast()));
        backend.respond(DGApi.orders_list, ok("{\"data\":[]}"));
        WXPayEntryActivity entry = launch(WXPayEntryActivity.class);
        // A default PayResp is passed as a result; the entry closes and posts PayStatus as its
        // only event.
        entry.onResp(new PayResp());
        assertTrue(entry.isFinishing());
        assertEquals("[PayStatus]", events.toString());
        // The paying tab reloads after the event and shows the empty list the new response gives.
        settle(() -> find(rv, "暂无订单") != null);
    }

    /** Under Robolectric Alipay's PayTask answers 5000 (not paid), after a while on a busy machine. */
    @Test
    public void payByAlipayReachesTheSdk() throws InterruptedException {
        // Answered with a raw body of code 200 whose data is the order string given to Alipay.
        backend.respond(DGApi.createPay, "{\"code\":200,\"data\":\"app_id=1&biz_content=x\"}");
        pay("支付宝支付");
        // The answer comes from another thread, so this polls by wall clock for up to 30 seconds,
        // idling the main looper each time so the result toast can appear.
        for (long end = System.currentTimeMillis() + 30000; !"支付失败".equals(ShadowToast.getTextOfLatestToast()); Thread.sleep(50)) {
            assertTrue(System.currentTimeMillis() < end);
            idle();
        }
    }

    /** A tab that started no payment ignores a payment result (it used to read row -1). */
    @Test
    public void aPaymentResultReachesTabsThatStartedNoPayment() {
        open(0, order("E1", "1", 1));
        // Posted to a tab that started no payment; the test passes when this is handled and
        // PayStatus is still the only recorded event.
        EventBus.getDefault().post(new EventBusBean.PayStatus(true));
        idle();
        assertEquals("[PayStatus]", events.toString());
    }

    @Test
    public void cartListsChangesAQuantityDeletesAndRecommends() {
        backend.respond(DGApi.getCart, cart("7,8"));
        backend.respond(DGApi.getNewRecommendGood, ok(GOODS));
        View v = tab(R.id.rb4, NewCartFragment.class);
        RecyclerView rv = v.findViewById(R.id.rvCart), goods = v.findViewById(R.id.rvGoods);
        // Waits for both the recommended good and the second cart row.
        settle(() -> goods.getAdapter().getItemCount() == 1 && rv.findViewHolderForAdapterPosition(1) != null);
        // The line shows its unit price of 1990 as ¥19.90, not multiplied by its quantity of 2.
        assertEquals("¥19.90", text(row(rv, 0, R.id.tvPrice)));
        assertEquals("{\"hotType\":3}", backend.lastRequest(DGApi.getNewRecommendGood).body);

        // The edit and delete endpoints answer with a top-level errCode rather than the ok()
        // wrapper.
        backend.respond(DGApi.editCart, "{\"errCode\":\"0\",\"message\":\"ok\"}");
        row(rv, 0, R.id.btnIncrease).performClick();
        assertEquals("cartId=7&goodsNum=3", waitForRequest(backend, DGApi.editCart).body);
        // A successful edit reloads the cart, making two getCart requests in all.
        settle(() -> count(DGApi.getCart) == 2);

        row(rv, 1, R.id.cbCheck).performClick();
        backend.respond(DGApi.deleteCart, "{\"errCode\":\"0\"}");
        backend.respond(DGApi.getCart, cart("7"));
        v.findViewById(R.id.btnDelete).performClick();
        assertEquals("{\"cartIds\":\"[8]\"}", waitForRequest(backend, DGApi.deleteCart).body);
        settle(() -> rv.getAdapter().getItemCount() == 1);
    }

    @Test
    public void loggedOutTheCartIsEmptyUntilALogin() {
        // No stored token, so the screens act logged out.
        SpUtils.removeKey(Config.Authorization);
        backend.respond(DGApi.getNewRecommendGood, ok(GOODS));
        backend.respond(DGApi.getCart, cart("7"));
        View v = tab(R.id.rb4, NewCartFragment.class);
        RecyclerView rv = v.findViewById(R.id.rvCart);
        settle(() -> find(v, "推荐茶叶") != null && find(rv, "购物车还是空的") != null);
        // While logged out the cart is never requested and shows its empty text.
        assertNull(backend.lastRequest(DGApi.getCart));
        login("token-2");
        // The new login alone does not reload the cart; the RefreshLoginInfo event does.
        EventBus.getDefault().post(new EventBusBean.RefreshLoginInfo("小明", ""));
        settle(() -> find(rv, "茶壶") != null);
    }

    @Test
    public void myTabShowsTheProfileAndCountsAndOpensItsRows() {
        SpUtils.encode(Config.nickName, "小明");
        // Each order count shows under its label after a newline, as in "待付款\n2".
        backend.respond(DGApi.getOrderNumberInfo, ok("{\"wait_pay\":2,\"wait_send\":1,\"wait_receive\":0,\"finish\":5}"));
        backend.respond(DGApi.getErweima, ok("{\"url\":\"\"}"));
        backend.respond(DGApi.getMyBanner, ok("{\"img_url\":\"\"}"));
        backend.respond(DGApi.getNewRecommendGood, ok(GOODS));
        View v = tab(R.id.rb5, MyFragment.class);
        settle(() -> find(v, "待付款\n2") != null && find(v, "推荐茶叶") != null);
        assertNotNull(find(v, "已完成\n5"));
        assertEquals("小明", text(v.findViewById(R.id.tvNickName)));
        assertEquals("{\"from\":2}", waitForRequest(backend, DGApi.getMyBanner).body);
        assertNotNull(waitForRequest(backend, DGApi.getErweima));

        int[] rows = {R.id.tvSetting, R.id.userProfile, R.id.tvAddress, R.id.tvWaitSend, R.id.iviAdGroup};
        Class<?>[] screens = {SettingActivity.class, SaveUserInfoActivity.class, AddressActivity.class, OrdersActivity.class,
                SpellGroupActivity.class};
        for (int i = 0; i < rows.length; i++) {
            v.findViewById(rows[i]).performClick();
            Intent started = nextStarted();
            assertEquals(screens[i].getName(), started.getComponent().getClassName());
            // Only the wait-send row passes a position, the orders screen's tab 2; the other
            // screens get no position, so -1 is read.
            assertEquals(i == 3 ? 2 : -1, started.getIntExtra("position", -1));
        }
    }

    @Test
    public void loggedOutTheMyTabAsksToLogInFirst() {
        // Logged out, the tab shows the login prompt, and tapping an order row opens a dialog
        // instead of a screen and requests no counts.
        SpUtils.removeKey(Config.Authorization);
        View v = tab(R.id.rb5, MyFragment.class);
        assertEquals("点击登录", text(v.findViewById(R.id.tvNickName)));
        v.findViewById(R.id.tvWaitPay).performClick();
        assertNotNull(text("您还没有登录？"));
        assertNull(nextStarted());
        assertNull(backend.lastRequest(DGApi.getOrderNumberInfo));
    }

    @Test
    public void settingsRowsOpenTheirPagesAndClearTheCache() throws Exception {
        File cached = new File(app().getCacheDir(), "img.cache");
        // A 2048-byte file in the cache folder gives the cache row a known size to show.
        Files.write(cached.toPath(), new byte[2048]);
        activity = launch(SettingActivity.class);
        RecyclerView rv = activity.findViewById(R.id.rvList);
        // Row 5 is the cache row, so waiting for it means every row is bound.
        settle(() -> rv.findViewHolderForAdapterPosition(5) != null);
        assertEquals(Formatter.formatFileSize(app(), 2048), text(row(rv, 5, R.id.tvCache)));
        String[] titles = {"消息推送", "问题反馈", "隐私政策", "服务协议", "关于我们"};
        for (int i = 0; i < titles.length; i++) {
            row(rv, i, 0).performClick();
            Activity page = launchNext();
            // The pages at index 2 and 3 show their title in tvTitle, the others in title.
            assertEquals(titles[i], text(page.findViewById(i == 2 || i == 3 ? R.id.tvTitle : R.id.title)));
            page.finish();
        }
        row(rv, 5, 0).performClick();
        text("确定").performClick();
        // Confirming the clear deletes the cache file, and the row then shows a size of 0.
        assertFalse(cached.exists());
        settle(() -> Formatter.formatFileSize(app(), 0).equals(text(row(rv, 5, R.id.tvCache))));
    }

    @Test
    public void logOutForgetsTheLoginAndTellsTheApp() {
        SpUtils.encode(Config.nickName, "小明");
        activity = launch(SettingActivity.class);
        activity.findViewById(R.id.btnLogOut).performClick();
        text("确定").performClick();
        // Joining both values keeps one check: it passes only if each decodes to an empty string.
        assertEquals("", SpUtils.decodeString(Config.Authorization) + SpUtils.decodeString(Config.nickName));
        // Log-out posts these three events in this order.
        assertEquals("[refreshCart, RefreshLoginInfo, LoginOut]", events.toString());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void profileEditorSavesNameSexBirthdayAndTheUploadedAvatar() throws Exception {
        // Stored info with sex "1" checks the first radio button.
        SpUtils.encodeParcelable(Config.userInfo, new Gson().fromJson(
                "{\"avatar\":\"/a/old.png\",\"nickname\":\"小明\",\"sex\":\"1\",\"birthday\":\"1990-01-01\"}", UserInfoBean.class));
        activity = launch(SaveUserInfoActivity.class);
        assertEquals("小明", text(activity.findViewById(R.id.etUserName)));
        assertTrue(((RadioButton) activity.findViewById(R.id.rb1)).isChecked());
        ((TextView) activity.findViewById(R.id.etUserName)).setText("小红");
        activity.findViewById(R.id.rb2).performClick();
        activity.findViewById(R.id.tvBirthday).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from 0, so month 4 is May and the field shows 1992-05-06.
        picker.updateDate(1992, 4, 6);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("1992-05-06", text(activity.findViewById(R.id.tvBirthday)));

        // The upload itself is answered with an empty body on the "oss" path.
        backend.respond("oss", "");
        pickAvatar();
        // The upload token is asked for with the file type as a query parameter.
        assertEquals("type=jpg", waitForRequest(backend, DGApi.getOssToken).query);
        assertTrue(waitForRequest(backend, "oss").body.contains("filename=\"pic.jpg\""));

        backend.respond(DGApi.uploadInfo, ok("null"));
        activity.findViewById(R.id.tvEdit).performClick();
        // The saved avatar is the token's host joined to its key with a slash, backend.url() +
        // "oss" + "/" + "u/p.jpg"; sex "2" comes from the second radio button.
        assertEquals("{\"nickname\":\"小红\",\"avatar\":\"" + backend.url() + "oss/u/p.jpg\",\"birthday\":\"1992-05-06\",\"sex\":\"2\"}",
                waitForRequest(backend, DGApi.uploadInfo).body);
        settle(activity::isFinishing);
        // Saving also stores the new nickname and posts RefreshLoginInfo.
        assertEquals("小红", SpUtils.decodeString(Config.nickName));
        assertTrue(events.contains("RefreshLoginInfo"));
        // reopened, the editor shows what was saved
        activity = launch(SaveUserInfoActivity.class);
        assertEquals("小红", text(activity.findViewById(R.id.etUserName)));
        assertTrue(((RadioButton) activity.findViewById(R.id.rb2)).isChecked());
        assertEquals("1992-05-06", text(activity.findViewById(R.id.tvBirthday)));
    }

    /** Picks a photo in the gallery the avatar opens; its upload token names the stand-in's "oss" as the storage. */
    private void pickAvatar() throws Exception {
        activity.findViewById(R.id.ivUserPic).performClick();
        // The avatar opens the gallery for a result; receiveResult below delivers the pick as that
        // result.
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(PictureSelectorActivity.class.getName(), pick.intent.getComponent().getClassName());
        File pic = new File(app().getCacheDir(), "pic.jpg");
        Files.write(pic.toPath(), new byte[16]);
        ArrayList<LocalMedia> picked = new ArrayList<>();
        picked.add(new LocalMedia());
        // The picked item points at a 16-byte file made for the upload.
        picked.get(0).setPath(pic.getPath());
        // The token's host sends the upload to the "oss" path of the same backend.
        backend.respond(DGApi.getOssToken, ok("{\"host\":\"" + backend.url() + "oss\",\"key\":\"u/p.jpg\",\"policy\":\"po\","
                + "\"OSSAccessKeyId\":\"id\",\"signature\":\"si\",\"callback\":\"cb\"}"));
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, PictureSelector.putIntentResult(picked));
    }

    @Test
    public void profileEditorWithoutStoredInfoStillAsksForTheAvatarWhoseUploadFailed() throws Exception {
        // Launched with no stored user info; the fields are filled by hand.
        activity = launch(SaveUserInfoActivity.class);
        ((TextView) activity.findViewById(R.id.etUserName)).setText("小红");
        activity.findViewById(R.id.rb2).performClick();
        ((TextView) activity.findViewById(R.id.tvBirthday)).setText("1992-05-06");
        // No answer is scripted for "oss" in this test, so the upload fails.
        pickAvatar(); // the storage ("oss") does not take the file
        // Waits until the upload path has been requested four times and a toast has shown.
        settle(() -> count("oss") == 4 && ShadowToast.getTextOfLatestToast() != null);
        activity.findViewById(R.id.tvEdit).performClick();
        // Without an uploaded avatar the save is refused on the device and uploadInfo is never
        // called.
        assertEquals("请选择头像", ShadowToast.getTextOfLatestToast());
        assertNull(backend.lastRequest(DGApi.uploadInfo));
    }

    @Test
    public void tagsShowTheFourGroupsAndARefusedSubmitShowsTheServersWord() {
        // One answer fills all four groups; the last label, 瓷器, is waited for, then the other
        // three groups' labels are checked.
        backend.respond(DGApi.getTag, ok("{\"ages\":[{\"name\":\"90后\"}],\"sexs\":[{\"name\":\"女\"}],"
                + "\"identitys\":[{\"name\":\"学生\"}],\"names\":[{\"name\":\"茶道\"},{\"name\":\"瓷器\"}]}"));
        activity = launch(TagActivity.class);
        settle(() -> text("瓷器") != null);
        for (String label : new String[]{"90后", "女", "学生"}) {
            assertNotNull(text(label));
        }
        backend.respond(DGApi.createTag, fail(400, "请至少选择一个标签"));
        activity.findViewById(R.id.submit).performClick();
        settle(() -> "请至少选择一个标签".equals(ShadowToast.getTextOfLatestToast()));
        // The refusal's message shows as a toast, and the tag screen stays open.
        assertFalse(activity.isFinishing());
    }
}
