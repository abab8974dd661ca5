/*
 * Drives the chat screens under Robolectric against a local HTTP backend: each test scripts a
 * response per API path with backend.respond, launches a screen, and checks what it renders and
 * the request bodies it sent. Network results reach the UI through the paused main looper, so the
 * tests wait with settle, which advances the looper in 100 ms steps until a condition holds. setUp
 * starts the backend and logs in before every test, and tearDown stops it. msg builds the
 * type-and-content message envelope that the history, poll and order-circle responses are made of.
 */
package com.fenrevan.purchaserapp.chat;

import static com.fenrevan.purchaserapp.AppTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.fenrevan.purchaserapp.MainActivity;
import com.fenrevan.purchaserapp.R;
import com.fenrevan.purchaserapp.http.DGApi;
import com.fenrevan.purchaserapp.jpush.JPushService;
import com.fenrevan.purchaserapp.ui.chat.ChatMessageActivity;
import com.fenrevan.purchaserapp.ui.chat.HuDongActivity;
import com.fenrevan.purchaserapp.ui.chat.JieDanActivity;
import com.fenrevan.purchaserapp.ui.chat.JieDanFragment;
import com.fenrevan.purchaserapp.ui.chat.VideoPlayActivity;
import com.fenrevan.purchaserapp.ui.chat.adapter.JieDanListAdapter;
import com.fenrevan.purchaserapp.ui.srdz.customization.detail.SrdzDetailActivity;
import com.fenrevan.purchaserapp.utils.CountMapUtil;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import cn.jpush.android.api.JPushInterface;
import cn.jzvd.JzvdStd;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import backend.BackendStandIn;

/** Interaction messages, the order-taking circle, the video player and the push registration. */
@RunWith(RobolectricTestRunner.class)
public class MessagesTest {
    /**
     * Replaced in every setUp, so requests counted or read through it belong to the current test
     * only.
     */
    private BackendStandIn backend;

    @Before
    public void setUp() throws Exception {
        backend = startBackend();
        login("token-1");
    }

    @After
    public void tearDown() throws Exception {
        backend.stop();
    }

    /** A server message: its type and its content, a JSON text. */
    static String msg(String type, String content) {
        // The content is passed through Gson.toJson, so the inner JSON becomes a quoted, escaped
        // string. For example, msg("a", "{\"id\":\"1\"}") gives
        // {"type":"a","content":"{\"id\":\"1\"}"}, and the app has to parse content a second time.
        return "{\"type\":\"" + type + "\",\"content\":" + new Gson().toJson(content) + "}";
    }

    /**
     * Each waitFor attempt first runs 100 ms of queued main-thread work and only then checks cond.
     * Without this idling, responses posted to the main thread would never be delivered, and cond
     * could never turn true.
     */
    static void settle(BooleanSupplier cond) {
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return cond.getAsBoolean();
        });
    }

    /**
     * root must be a RecyclerView, or the cast throws. Rows exist only after layout, so the method
     * waits until the holder at pos is bound before reading the TextView with that id.
     */
    static String text(View root, int pos, int id) {
        RecyclerView rv = (RecyclerView) root;
        settle(() -> rv.findViewHolderForAdapterPosition(pos) != null);
        return ((TextView) rv.findViewHolderForAdapterPosition(pos).itemView.findViewById(id)).getText().toString();
    }

    /** Opens the reply input of the item's sheet and sends the text from it. */
    static void reply(HuDongActivity a, String text) {
        // tv1 in the item's sheet opens the reply popup. That popup is added as the newest child
        // of the content frame, which is why the next lines take the last child.
        a.findViewById(R.id.tv1).performClick();
        ViewGroup content = a.findViewById(android.R.id.content);
        EditText input = content.getChildAt(content.getChildCount() - 1).findViewById(R.id.etInput);
        input.setText(text);
        // Fires the editor action a keyboard's send key would, so the screen's own send listener
        // builds and posts the reply.
        input.onEditorAction(EditorInfo.IME_ACTION_SEND);
    }

    /**
     * Counts every recorded request to path, letting a test detect that one more reload has
     * happened after an action.
     */
    private long count(String path) {
        return backend.requests().stream().filter(r -> r.path.equals(path)).count();
    }

    @Test
    public void interactionsNewestFirstATapRepliesOrOpensTheDemand() {
        // Three history messages, but the interaction list keeps two. The demandGoodNotice entry
        // is not shown, and the item with the later createTime (id 12) comes first.
        backend.respond(DGApi.getHistoryMessage, ok("["
                + msg("demandNotice", "{\"id\":\"11\",\"demandId\":\"D1\",\"createTime\":\"2024-01-01 10:00\",\"content\":\"旧留言\"}") + ","
                + msg("demandGoodNotice", "{\"id\":\"13\",\"createTime\":\"2024-01-03 10:00\"}") + ","
                + msg("sysnoticeTreasure", "{\"id\":\"12\",\"treasureId\":\"T1\",\"createTime\":\"2024-01-02 10:00\",\"content\":\"新留言\"}") + "]"));
        // Both reply endpoints succeed, so each reply ends with the success toast checked at 120.
        backend.respond(DGApi.setTreasureMessage, ok(null));
        backend.respond(DGApi.setDemandMessage, ok(null));
        HuDongActivity a = launch(HuDongActivity.class, new Intent(app(), HuDongActivity.class).putExtra("SessionId", "S1"));
        RecyclerView rv = a.findViewById(R.id.rvHuDong);
        settle(() -> rv.getAdapter().getItemCount() == 2);
        assertEquals("新留言", text(rv, 0, R.id.tvContent));
        assertEquals("宝贝互动", text(rv, 0, R.id.tvType));
        assertEquals("旧留言", text(rv, 1, R.id.tvContent));

        rv.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The sheet for the treasure item hides tv2; the sheet for the demand item at position 1
        // offers it, and tv2 opens the demand at 128.
        assertEquals(View.GONE, a.findViewById(R.id.tv2).getVisibility());
        reply(a, "谢谢");
        // lastPid and parentId are both the tapped message's id, and treasureId is copied from the
        // message content. The demand reply at 124 instead carries demandId and goes to
        // setDemandMessage.
        assertEquals("{\"lastPid\":\"12\",\"parentId\":\"12\",\"treasureId\":\"T1\",\"content\":\"谢谢\"}",
                waitForRequest(backend, DGApi.setTreasureMessage).body);
        assertEquals("发送成功", ShadowToast.getTextOfLatestToast());

        rv.findViewHolderForAdapterPosition(1).itemView.performClick();
        reply(a, "还要吗");
        assertEquals("{\"lastPid\":\"11\",\"parentId\":\"11\",\"demandId\":\"D1\",\"content\":\"还要吗\"}",
                waitForRequest(backend, DGApi.setDemandMessage).body);
        rv.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals(View.GONE, a.findViewById(R.id.tv3).getVisibility());
        a.findViewById(R.id.tv2).performClick();
        Intent next = nextStarted();
        assertEquals(SrdzDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("D1", next.getStringExtra("id"));
    }

    /** A demand notice that the message centre's poll brings shows PopTakeOrder over it; 去看看 opens that demand. */
    @Test
    public void aDemandNoticeFromThePollShowsTheDemandAndOpensIt() {
        // The notice's content supplies the popup's detail text, its count 3 and the demand id D7
        // that the button opens.
        backend.respond(DGApi.getNewMessage, ok("{\"newMessage\":[" + msg("demandGoodNotice",
                "{\"demandId\":\"D7\",\"thumb\":\"t.png\",\"demandGoodCount\":3,\"content\":\"求购茶具\"}") + "],\"revokeMessage\":[]}"));
        // Once the popup shows, the poll answer is switched to a 504 failure, so later poll cycles
        // during the checks get an error rather than another notice.
        backend.respond(DGApi.getMessagePolling, ok("\"1\""));
        launch(MainActivity.class);
        // Built through a controller rather than launch so the test can destroy the centre itself
        // at 151.
        ActivityController<ChatMessageActivity> centre = Robolectric.buildActivity(ChatMessageActivity.class).setup();
        ChatMessageActivity c = centre.get();
        // tvGoSrdz belongs to the popup, so its presence means the notice has arrived and been
        // shown.
        settle(() -> c.findViewById(R.id.tvGoSrdz) != null);
        backend.respond(DGApi.getMessagePolling, fail(504, "timeout"));
        assertEquals("求购茶具", ((TextView) c.findViewById(R.id.tvDetail)).getText().toString());
        assertEquals("3", ((TextView) c.findViewById(R.id.tvPropleNumber)).getText().toString());
        c.findViewById(R.id.tvGoSrdz).performClick();
        Intent next = nextStarted();
        assertEquals(SrdzDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("D7", next.getStringExtra("id"));
        centre.destroy();
    }

    /** Loading more adds the new interactions once: the list already shown is not added again. */
    @Test
    public void moreInteractionsAreAddedOnce() {
        backend.respond(DGApi.getHistoryMessage, ok("[" + msg("demandNotice", "{\"id\":\"11\",\"createTime\":\"2024-01-01 10:00\",\"content\":\"旧留言\"}") + "]"));
        HuDongActivity a = launch(HuDongActivity.class, new Intent(app(), HuDongActivity.class).putExtra("SessionId", "S1"));
        RecyclerView rv = a.findViewById(R.id.rvHuDong);
        assertEquals("旧留言", text(rv, 0, R.id.tvContent));
        backend.respond(DGApi.getHistoryMessage, ok("[" + msg("demandNotice", "{\"id\":\"14\",\"createTime\":\"2024-01-04 10:00\",\"content\":\"新留言\"}") + "]"));
        // Calls the load-more callback directly with the refresh layout, in place of a pull-up
        // gesture.
        a.onLoadMore(a.findViewById(R.id.refresh));
        // Two rows, with the new one first: the already-shown id 11 item was not appended a second
        // time.
        settle(() -> rv.getAdapter().getItemCount() == 2);
        assertEquals("新留言", text(rv, 0, R.id.tvContent));
        assertEquals("旧留言", text(rv, 1, R.id.tvContent));
    }

    @Test
    public void anEmptyInteractionListShowsNoMessages() {
        backend.respond(DGApi.getHistoryMessage, ok("[]"));
        HuDongActivity a = launch(HuDongActivity.class, new Intent(app(), HuDongActivity.class).putExtra("SessionId", "S1"));
        RecyclerView rv = a.findViewById(R.id.rvHuDong);
        // An empty response still yields one adapter item, the placeholder row whose first child
        // holds the empty text.
        settle(() -> rv.getAdapter().getItemCount() == 1);
        settle(() -> rv.findViewHolderForAdapterPosition(0) != null);
        View empty = rv.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("暂无消息", ((TextView) ((android.view.ViewGroup) empty).getChildAt(0)).getText().toString());
    }

    @Test
    public void orderCircleTabsPerAreaPagingAndClearingExpired() {
        // Three residence areas, but area2's name is empty. The tabs are therefore area1's name,
        // area3's name and a fixed last tab, three in all.
        backend.respond(DGApi.getPermanentResidence, ok("{\"area1Id\":\"101\",\"area1Id_Name\":\"深圳\","
                + "\"area2Id\":\"102\",\"area2Id_Name\":\"\",\"area3Id\":\"103\",\"area3Id_Name\":\"上海\"}"));
        backend.respond(DGApi.getSingleLapList, ok("[" + msg("takeorder",
                "{\"id\":\"D9\",\"detail\":\"求购茶叶\",\"areaName\":\"深圳\",\"createTime\":\"2024-01-01\"}") + "]"));
        backend.respond(DGApi.delDemand, ok(null));
        // Set before launch so the last tab's badge reads 3 when the tabs are built.
        CountMapUtil.getMap().put("takeOrder", 3);
        JieDanActivity a = launch(JieDanActivity.class, new Intent(app(), JieDanActivity.class).putExtra("SessionId", "S2"));
        TabLayout tabs = a.findViewById(R.id.tabLayout);
        settle(() -> tabs.getTabCount() == 3);
        String[] titles = {"深圳", "上海", "全球"};
        for (int i = 0; i < 3; i++) {
            assertEquals(titles[i], ((TextView) tabs.getTabAt(i).getCustomView().findViewById(R.id.tvTab)).getText().toString());
        }
        TextView badge = tabs.getTabAt(2).getCustomView().findViewById(R.id.tvNum);
        assertEquals("3", badge.getText().toString());
        assertEquals(View.VISIBLE, badge.getVisibility());

        settle(() -> a.findViewById(R.id.rvJieDan) != null
                && ((RecyclerView) a.findViewById(R.id.rvJieDan)).getAdapter().getItemCount() == 1);
        // The first tab loads with area1Id and page 1. Load more at 205 asks for page 2, and the
        // same one-item answer is appended, giving 2 rows.
        assertEquals("{\"addressId\":\"101\",\"page\":1}", backend.lastRequest(DGApi.getSingleLapList).body);
        RecyclerView rv = a.findViewById(R.id.rvJieDan);
        assertEquals("求购茶叶", text(rv, 0, R.id.tvDetail));
        JieDanFragment first = (JieDanFragment) a.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof JieDanFragment).findFirst().get();
        first.onLoadMore(a.findViewById(R.id.refresh));
        settle(() -> rv.getAdapter().getItemCount() == 2);
        assertEquals("{\"addressId\":\"101\",\"page\":2}", backend.lastRequest(DGApi.getSingleLapList).body);

        // Captured before the clear, so the wait below detects exactly the one reload that follows
        // delDemand.
        long before = count(DGApi.getSingleLapList);
        a.findViewById(R.id.tvEdit).performClick();
        waitForRequest(backend, DGApi.delDemand);
        settle(() -> count(DGApi.getSingleLapList) == before + 1);
        // After clearing, the list reloads from page 1, which drops the appended page and leaves 1
        // row.
        assertEquals("{\"addressId\":\"101\",\"page\":1}", backend.lastRequest(DGApi.getSingleLapList).body);
        settle(() -> rv.getAdapter().getItemCount() == 1);

        ((ViewPager2) a.findViewById(R.id.vp2)).setCurrentItem(2, false);
        // Selecting the last tab requests the list with a body containing the quoted value "0",
        // and viewing that tab hides its badge.
        settle(() -> backend.lastRequest(DGApi.getSingleLapList).body.contains("\"0\""));
        assertEquals(View.GONE, badge.getVisibility());
        // Finishing and idling lets pending lifecycle work run before tearDown stops the backend.
        a.finish();
        idle();
    }

    /** An empty reload shows no orders; a failed clearing lifts the loading page and says why. */
    @Test
    public void orderCircleEmptyReloadAndFailedClearing() {
        // With no residence areas the list still loads and shows the one order.
        backend.respond(DGApi.getPermanentResidence, ok("{}"));
        backend.respond(DGApi.getSingleLapList, ok("[" + msg("takeorder", "{\"id\":\"D9\",\"detail\":\"求购茶叶\"}") + "]"));
        JieDanActivity a = launch(JieDanActivity.class, new Intent(app(), JieDanActivity.class).putExtra("SessionId", "S2"));
        settle(() -> a.findViewById(R.id.rvJieDan) != null
                && ((RecyclerView) a.findViewById(R.id.rvJieDan)).getAdapter().getItemCount() == 1);
        RecyclerView rv = a.findViewById(R.id.rvJieDan);
        backend.respond(DGApi.getSingleLapList, ok("[]"));
        ((JieDanFragment) a.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof JieDanFragment)
                .findFirst().get()).onRefresh(a.findViewById(R.id.refresh));
        settle(() -> ((JieDanListAdapter) rv.getAdapter()).getData().isEmpty());
        // The failure message becomes the toast. The wait also requires the list to be shown
        // again, meaning the loading page over it was removed.
        backend.respond(DGApi.delDemand, fail(500, "清空失败"));
        a.findViewById(R.id.tvEdit).performClick();
        settle(() -> "清空失败".equals(ShadowToast.getTextOfLatestToast()) && rv.isShown());
        a.finish();
        idle();
    }

    @Test
    public void videoPlayerTakesItsUrlAndPoster() {
        Intent intent = new Intent(app(), VideoPlayActivity.class)
                .putExtra("video_url", backend.url() + "v.mp4").putExtra("firstFrame", backend.url() + "f.png");
        VideoPlayActivity a = launch(VideoPlayActivity.class, intent);
        JzvdStd player = a.findViewById(R.id.jzVideo);
        assertEquals(backend.url() + "v.mp4", player.jzDataSource.getCurrentUrl().toString());
        // Glide tags the poster view as its target, so a non-null tag shows the firstFrame extra
        // was handed to Glide for the poster.
        assertNotNull(player.posterImageView.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag));
        a.findViewById(R.id.backImg).performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void pushServiceIsDeclaredAndItsIdIsSentOnALoggedInStart() throws Exception {
        // getServiceInfo throws NameNotFoundException when the service is absent from the
        // manifest, hence the throws clause.
        assertNotNull(app().getPackageManager().getServiceInfo(new ComponentName(app(), JPushService.class), 0));
        launch(MainActivity.class);
        // On a logged-in start MainActivity posts the JPush registration id to setJGId as
        // {"registrationId":...}.
        assertEquals("{\"registrationId\":\"" + JPushInterface.getRegistrationID(app()) + "\"}",
                waitForRequest(backend, DGApi.setJGId).body);
    }
}
