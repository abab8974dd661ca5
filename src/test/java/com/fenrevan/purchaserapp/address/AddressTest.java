package com.fenrevan.purchaserapp.address;

import static com.fenrevan.purchaserapp.AppTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.fenrevan.purchaserapp.Config;
import com.fenrevan.purchaserapp.R;
import com.fenrevan.purchaserapp.custom_view.AddressPopView;
import com.fenrevan.purchaserapp.http.DGApi;
import com.fenrevan.purchaserapp.models.AddressBean;
import com.fenrevan.purchaserapp.models.EventBusBean;
import com.fenrevan.purchaserapp.ui.address.AddLocationActivity;
import com.fenrevan.purchaserapp.ui.address.AddressActivity;
import com.fenrevan.purchaserapp.ui.address.adapter.AddressAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import backend.BackendStandIn;

/** Delivery addresses: the list, default, delete, add with the region picker, edit, and choosing one to buy. */
@RunWith(RobolectricTestRunner.class)
public class AddressTest {
    /**
     * Address 7 is complete, default (add_default 1) and has region ids 1, 2 and 3, while address
     * 8 has only a province and a street. Tests therefore see a full row and a partial row, and a
     * row shows its region names and street joined, e.g. 广东省深圳市南山区科技园1号.
     */
    private static final String TWO = "[{\"add_id\":7,\"add_consignee\":\"张三\",\"add_mobile\":\"13800000001\","
            + "\"add_province_name\":\"广东省\",\"add_city_name\":\"深圳市\",\"add_distric_name\":\"南山区\",\"add_address\":\"科技园1号\","
            + "\"add_province\":1,\"add_city\":2,\"add_distric\":3,\"add_default\":1},"
            + "{\"add_id\":8,\"add_province_name\":\"北京市\",\"add_address\":\"长安街2号\"}]";

    /**
     * Replaced in every setUp, so no answer set by one test reaches the next.
     */
    private BackendStandIn backend;
    /**
     * Objects handed to track; tearDown unregisters those that are still on the bus.
     */
    private final List<Object> subscribers = new ArrayList<>();
    /**
     * AddId events delivered to onAddId, kept in arrival order so tests can serialize them with
     * Gson.
     */
    private final List<Object> events = new ArrayList<>();

    /**
     * Receives events only while this object is registered, which only the web-mode and popup
     * tests do.
     */
    @Subscribe
    public void onAddId(EventBusBean.AddId event) {
        events.add(event);
    }

    /**
     * Tests that need another list answer replace it before they launch or refresh.
     */
    @Before
    public void setUp() throws Exception {
        backend = startBackend();
        backend.respond(DGApi.getAddress, ok(TWO));
    }

    @After
    public void tearDown() throws Exception {
        // The isRegistered check skips objects that never registered or have already unregistered
        // themselves, such as a finished screen.
        for (Object o : subscribers) {
            if (EventBus.getDefault().isRegistered(o)) {
                EventBus.getDefault().unregister(o);
            }
        }
        backend.stop();
    }

    /** Runs the main looper with its clock moving (delayed loading pages, refresh animation) until cond holds. */
    private static void settle(BooleanSupplier cond) {
        // Each round first advances looper time by 100 ms, so delayed work and animations move
        // forward. waitFor then adds its 20 ms real sleep and its 10 s limit.
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return cond.getAsBoolean();
        });
    }

    /**
     * Returns its argument so that launches can be wrapped inline.
     */
    private <T> T track(T a) {
        subscribers.add(a);
        return a;
    }

    /**
     * Counts all requests made so far to path, e.g. 2 for the list after the first load plus one
     * reload.
     */
    private long count(String path) {
        return backend.requests().stream().filter(r -> r.path.equals(path)).count();
    }

    /**
     * Waits until the holder at pos is bound, because rows appear only after the looper lays the
     * list out. An id of 0 returns the whole row; any other id returns that child.
     */
    private static View row(RecyclerView rv, int pos, int id) {
        settle(() -> rv.findViewHolderForAdapterPosition(pos) != null);
        View item = rv.findViewHolderForAdapterPosition(pos).itemView;
        return id == 0 ? item : item.findViewById(id);
    }

    /**
     * Compares marks by the resource id the drawable was created from, not by image content.
     */
    private static int mark(View v) {
        return shadowOf(((ImageView) v).getDrawable()).getCreatedFromResId();
    }

    /** As the my tab's address row opens it: no extras. */
    private AddressActivity openList() {
        AddressActivity a = track(launch(AddressActivity.class));
        RecyclerView rv = a.findViewById(R.id.rvLocation);
        // A bound holder at position 1 shows that the second row has been laid out, not just
        // counted.
        settle(() -> rv.getAdapter().getItemCount() == 2 && rv.findViewHolderForAdapterPosition(1) != null);
        return a;
    }

    @Test
    public void listShowsRowsAndPullToRefreshShowsTheEmptyView() {
        AddressActivity a = openList();
        RecyclerView rv = a.findViewById(R.id.rvLocation);
        // Row 0 is address 7, default in TWO, so its box starts checked.
        assertEquals("张三", text(row(rv, 0, R.id.tv_name)));
        assertEquals("广东省深圳市南山区科技园1号", text(row(rv, 0, R.id.tv_location)));
        assertTrue(((CheckBox) row(rv, 0, R.id.cb_check)).isChecked());

        // An empty answer still leaves one adapter item, the empty view carrying 暂无收货地址, hence the
        // wait for a count of 1.
        backend.respond(DGApi.getAddress, ok("[]"));
        ((SmartRefreshLayout) a.findViewById(R.id.refresh)).autoRefresh();
        settle(() -> count(DGApi.getAddress) == 2 && rv.getAdapter().getItemCount() == 1);
        assertNotNull(withText(rv, "暂无收货地址"));
    }

    @Test
    public void aFailedLoadShowsTheEmptyPageWhoseTapRetries() {
        // The failed first load shows an error page with 点击重试 instead of the list.
        backend.respond(DGApi.getAddress, fail(500, "服务器错误"));
        AddressActivity a = track(launch(AddressActivity.class));
        View content = a.findViewById(android.R.id.content);
        settle(() -> withText(content, "点击重试") != null && withText(content, "点击重试").isShown());
        // The answer is switched back before the tap so that the retry, the second list request,
        // gets the two rows.
        backend.respond(DGApi.getAddress, ok(TWO));
        ((View) withText(content, "点击重试").getParent()).performClick();
        RecyclerView rv = a.findViewById(R.id.rvLocation);
        // rv.isShown confirms that the list has replaced the error page.
        settle(() -> count(DGApi.getAddress) == 2 && rv.getAdapter().getItemCount() == 2 && rv.isShown());
    }

    @Test
    public void checkingABoxSetsTheDefaultAndUncheckingIsUndone() {
        AddressActivity a = openList();
        RecyclerView rv = a.findViewById(R.id.rvLocation);
        backend.respond(DGApi.setDefaultAddress, ok("\"ok\""));
        // Tapping the box of the row that is already default keeps it checked; the single request
        // counted afterwards shows this tap sent nothing.
        row(rv, 0, R.id.cb_check).performClick();
        assertTrue(((CheckBox) row(rv, 0, R.id.cb_check)).isChecked());
        // Checking address 8 posts its id and then reloads the list.
        row(rv, 1, R.id.cb_check).performClick();
        assertEquals("{\"add_id\":8}", waitForRequest(backend, DGApi.setDefaultAddress).body);
        settle(() -> count(DGApi.getAddress) == 2);
        assertEquals(1, count(DGApi.setDefaultAddress));
    }

    @Test
    public void deleteAsksFirstThenDeletesAndReloads() {
        AddressActivity a = openList();
        RecyclerView rv = a.findViewById(R.id.rvLocation);
        backend.respond(DGApi.deleteAddress, ok("\"ok\""));
        // The delete icon only opens a confirmation; nothing is posted until 确定 is tapped.
        row(rv, 1, R.id.iv_delete_location).performClick();
        View content = a.findViewById(android.R.id.content);
        assertNotNull(withText(content, "您确定删除此地址信息吗？"));
        assertNull(backend.lastRequest(DGApi.deleteAddress));
        withText(content, "确定").performClick();
        assertEquals("{\"add_id\":8}", waitForRequest(backend, DGApi.deleteAddress).body);
        settle(() -> count(DGApi.getAddress) == 2);
        // A confirmed delete posts the id, reloads the list and toasts 删除成功.
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void addChecksTheFormPicksFourRegionLevelsAndSaves() {
        AddressActivity list = openList();
        // The add button starts AddLocationActivity, which launchNext picks up from the started
        // intents.
        list.findViewById(R.id.btnAdd).performClick();
        AddLocationActivity a = track((AddLocationActivity) launchNext());
        TextView name = a.findViewById(R.id.etName), phone = a.findViewById(R.id.etPhone);
        // The checks run in order: phone format (seven digits are rejected), name, region and then
        // street. Each failure only toasts, so no save request is made.
        phone.setText("1380000");
        a.findViewById(R.id.btnAdd).performClick();
        assertEquals("手机号格式不对，请重新输入", ShadowToast.getTextOfLatestToast());
        phone.setText("13800000003");
        a.findViewById(R.id.btnAdd).performClick();
        assertEquals("请输入收货人真实姓名", ShadowToast.getTextOfLatestToast());
        name.setText("王五");
        a.findViewById(R.id.btnAdd).performClick();
        assertEquals("请选择所在地区", ShadowToast.getTextOfLatestToast());
        assertNull(backend.lastRequest(DGApi.saveAddress));

        // Each level is an id and a name; each id becomes the parent_id of the next lookup.
        String[][] levels = {{"11", "广东省"}, {"22", "深圳市"}, {"33", "南山区"}, {"44", "粤海街道"}};
        backend.respond(DGApi.getCityName, ok("[{\"add_id\":" + levels[0][0] + ",\"add_name\":\"" + levels[0][1] + "\"}]"));
        a.findViewById(R.id.tvAddress).performClick();
        RecyclerView rv = a.findViewById(R.id.rv_address);
        // Each pass waits for the n-th region request and its single row showing level i. It then
        // sets the answer for the next level, an empty list after the fourth, and taps the row.
        for (int i = 0; i < 4; i++) {
            int n = i + 1;
            String shown = levels[i][1];
            settle(() -> count(DGApi.getCityName) == n && rv.getAdapter().getItemCount() == 1
                    && ((AddressAdapter) rv.getAdapter()).getData().get(0).getAdd_name().equals(shown));
            String next = i < 3 ? "[{\"add_id\":" + levels[i + 1][0] + ",\"add_name\":\"" + levels[i + 1][1] + "\"}]" : "[]";
            backend.respond(DGApi.getCityName, ok(next));
            row(rv, 0, 0).performClick();
        }
        // The picker is gone once the list is no longer under the form's decor view or is
        // detached.
        settle(() -> rv.getRootView() != a.getWindow().getDecorView() || !rv.isAttachedToWindow());
        StringBuilder parents = new StringBuilder();
        backend.requests().stream().filter(r -> r.path.equals(DGApi.getCityName)).forEach(r -> parents.append(r.body));
        // Five lookups: parent 0 for provinces, then each tapped id in turn. The last, below 44,
        // gets the empty list that closes the picker.
        assertEquals("{\"parent_id\":0}{\"parent_id\":11}{\"parent_id\":22}{\"parent_id\":33}{\"parent_id\":44}", parents.toString());
        // The four picked names are joined with tabs.
        assertEquals("广东省\t深圳市\t南山区\t粤海街道", text(a.findViewById(R.id.tvAddress)));

        a.findViewById(R.id.btnAdd).performClick();
        assertEquals("请输入街道、楼牌号等", ShadowToast.getTextOfLatestToast());
        ((TextView) a.findViewById(R.id.etAddress)).setText("海天路3号");
        backend.respond(DGApi.saveAddress, ok("{\"add_id\":\"31\"}"));
        a.findViewById(R.id.btnAdd).performClick();
        // A new address posts add_id 0 and add_default 0, with province, city, district and town
        // ids 11, 22, 33 and 44 from the picker.
        assertEquals("{\"add_id\":0,\"add_consignee\":\"王五\",\"add_mobile\":\"13800000003\",\"add_province\":11,"
                        + "\"add_city\":22,\"add_distric\":33,\"add_town\":44,\"add_address\":\"海天路3号\",\"add_default\":0}",
                waitForRequest(backend, DGApi.saveAddress).body);
        // After the save the form finishes, toasts 添加成功, and the list behind it reloads, which is
        // its second list request.
        settle(a::isFinishing);
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        settle(() -> count(DGApi.getAddress) == 2);
    }

    @Test
    public void aRegionPickedAgainAfterGoingBackPostsNoEarlierLowerLevels() {
        // Launched directly without extras, as a new address.
        AddLocationActivity a = track(launch(AddLocationActivity.class));
        String[] levels = {"[{\"add_id\":11,\"add_name\":\"广东省\"}]", "[{\"add_id\":22,\"add_name\":\"深圳市\"}]",
                "[{\"add_id\":33,\"add_name\":\"南山区\"}]", "[{\"add_id\":44,\"add_name\":\"粤海街道\"}]"};
        backend.respond(DGApi.getCityName, ok(levels[0]));
        a.findViewById(R.id.tvAddress).performClick();
        RecyclerView rv = a.findViewById(R.id.rv_address);
        // Three taps go from province to city, district and town; the fourth list then shows 粤海街道
        // after four requests.
        for (int i = 0; i < 3; i++) {
            int n = i + 1;
            settle(() -> count(DGApi.getCityName) == n && rv.getAdapter().getItemCount() == 1);
            backend.respond(DGApi.getCityName, ok(levels[i + 1]));
            row(rv, 0, 0).performClick();
        }
        settle(() -> count(DGApi.getCityName) == 4 && withText(rv, "粤海街道") != null);
        // back to the province tab; the other province has no cities
        backend.respond(DGApi.getCityName, ok("[{\"add_id\":55,\"add_name\":\"海南省\"}]"));
        ((com.google.android.material.tabs.TabLayout) a.findViewById(R.id.tabLayout)).getTabAt(0).select();
        // Reselecting the first tab reloads the provinces as the fifth request.
        settle(() -> count(DGApi.getCityName) == 5 && withText(rv, "海南省") != null);
        backend.respond(DGApi.getCityName, ok("[]"));
        // A province with an empty city list closes the picker straight away.
        row(rv, 0, 0).performClick();
        settle(() -> !rv.isAttachedToWindow());
        // The earlier city, district and town names are dropped: four fields joined by three tabs,
        // and only the first is filled.
        assertEquals("海南省\t\t\t", text(a.findViewById(R.id.tvAddress)));
    }

    @Test
    public void editOpensTheFormFilledAndSavesUnderTheSameId() {
        AddressActivity list = openList();
        // Opens the edit form for row 0, address 7.
        row(list.findViewById(R.id.rvLocation), 0, R.id.iv_edit_location).performClick();
        AddLocationActivity a = track((AddLocationActivity) launchNext());
        assertEquals("13800000001", text(a.findViewById(R.id.etPhone)));
        ((TextView) a.findViewById(R.id.etName)).setText("张三丰");
        backend.respond(DGApi.saveAddress, ok("{\"add_id\":\"7\"}"));
        a.findViewById(R.id.btnAdd).performClick();
        // The save keeps add_id 7, region ids 1, 2 and 3 and add_default 1 from the row. add_town
        // is 0 because TWO gives none.
        assertEquals("{\"add_id\":7,\"add_consignee\":\"张三丰\",\"add_mobile\":\"13800000001\",\"add_province\":1,"
                        + "\"add_city\":2,\"add_distric\":3,\"add_town\":0,\"add_address\":\"科技园1号\",\"add_default\":1}",
                waitForRequest(backend, DGApi.saveAddress).body);
        settle(() -> count(DGApi.getAddress) == 2);
    }

    @Test
    public void webModeTapOnAnAddressSendsItsIdAndCloses() {
        // Registered so that the AddId posted by the screen is recorded.
        EventBus.getDefault().register(track(this));
        // from = WEB switches the list into pick mode.
        Intent intent = new Intent(app(), AddressActivity.class).putExtra(Config.from, "WEB");
        AddressActivity a = track(launch(AddressActivity.class, intent));
        RecyclerView rv = a.findViewById(R.id.rvLocation);
        row(rv, 1, R.id.tv_location).performClick();
        // A tap in pick mode posts the row's id as a string and closes the list.
        assertEquals("[{\"addId\":\"8\"}]", new Gson().toJson(events));
        assertTrue(a.isFinishing());
    }

    @Test
    public void popupMarksTheChosenAddressAndItsNewAddressSavesForThePurchase() {
        EventBus.getDefault().register(track(this));
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        List<AddressBean> list = new Gson().fromJson(TWO, new TypeToken<List<AddressBean>>() { }.getType());
        // The popup gets the two addresses and "8" as the chosen id.
        BasePopupView pop = new XPopup.Builder(host).asCustom(new AddressPopView(host, list, "8")).show();
        RecyclerView rv = pop.findViewById(R.id.rvAddress);
        assertEquals("北京市长安街2号", text(row(rv, 1, R.id.tvSZName)));
        // Address 8, the chosen one, carries the selected mark; address 7 carries the unselected
        // one.
        assertEquals(R.drawable.address_select, mark(row(rv, 1, R.id.ivSelect)));
        assertEquals(R.drawable.address_unselect, mark(row(rv, 0, R.id.ivSelect)));
        // Tapping another row leaves the popup open.
        row(rv, 0, 0).performClick();
        assertNotNull(pop.getParent());

        // Done closes the popup and starts AddLocationActivity with from = WEB.
        pop.findViewById(R.id.tvDone).performClick();
        assertNull(pop.getParent());
        AddLocationActivity add = track((AddLocationActivity) launchNext());
        assertEquals("WEB", add.getIntent().getStringExtra(Config.from));
        ((TextView) add.findViewById(R.id.etName)).setText("赵六");
        ((TextView) add.findViewById(R.id.etPhone)).setText("13700000004");
        ((TextView) add.findViewById(R.id.tvAddress)).setText("上海市\t浦东新区");
        ((TextView) add.findViewById(R.id.etAddress)).setText("世纪大道5号");
        backend.respond(DGApi.saveAddress, ok("{\"add_id\":\"40\"}"));
        add.findViewById(R.id.btnAdd).performClick();
        settle(add::isFinishing);
        // In this mode the AddId event carries the whole saved address as JSON. Its add_id comes
        // from the save answer, where the string "40" becomes the int 40.
        AddressBean saved = new Gson().fromJson(new Gson().toJsonTree(events.get(0)).getAsJsonObject().get("addId").getAsString(),
                AddressBean.class);
        assertEquals(40, saved.getAdd_id());
        assertEquals("浦东新区", saved.getAdd_city_name());
        assertEquals("赵六", saved.getAdd_consignee());
    }
}
