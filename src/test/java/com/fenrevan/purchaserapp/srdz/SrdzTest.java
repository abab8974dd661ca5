/*
 * Robolectric tests for the custom-order marketplace screens. Each test launches a screen and
 * drives its views by clicks, text and events. It then checks three things: what the screen shows,
 * which requests reach the local backend, and which screen it starts with which extras. setUp
 * starts the backend and registers canned JSON answers for the home and wish-list paths; a test
 * can replace any answer by calling respond again before the request is made. The static helpers
 * find views by text, walk up to a clickable parent, wait for fragments and turn the last started
 * intent or request into comparable strings.
 */
package com.fenrevan.purchaserapp.srdz;

import static android.os.Looper.getMainLooper;
import static com.fenrevan.purchaserapp.AppTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.chuangyelian.library_base.base_util.SpUtils;
import com.fenrevan.purchaserapp.Config;
import com.fenrevan.purchaserapp.MainActivity;
import com.fenrevan.purchaserapp.R;
import com.fenrevan.purchaserapp.custom_view.PopRealPerson;
import com.fenrevan.purchaserapp.databinding.*;
import com.fenrevan.purchaserapp.http.DGApi;
import com.fenrevan.purchaserapp.models.*;
import com.fenrevan.purchaserapp.ui.home.SrdzFragment;
import com.fenrevan.purchaserapp.ui.home.viewmodels.MainViewModel;
import com.fenrevan.purchaserapp.ui.search.SrdzSearchActivity;
import com.fenrevan.purchaserapp.ui.srdz.activity.*;
import com.fenrevan.purchaserapp.ui.srdz.customization.PublishTreasureActivity;
import com.fenrevan.purchaserapp.ui.srdz.customization.choiceCate.*;
import com.fenrevan.purchaserapp.ui.srdz.customization.detail.*;
import com.fenrevan.purchaserapp.ui.srdz.customization.topic.TopicViewModel;
import com.fenrevan.purchaserapp.ui.srdz.fragment.SrdzShopCarFragment;
import com.fenrevan.purchaserapp.ui.srdz.fragment.home.*;
import com.fenrevan.purchaserapp.ui.srdz.viewmodels.SrdzMyViewModel;
import com.fenrevan.purchaserapp.x5web.X5WebActivity;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.youth.banner.Banner;

import org.greenrobot.eventbus.EventBus;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.*;
import java.util.function.Predicate;

import backend.BackendStandIn;

/** The custom-order marketplace: home, my tab, cart, wish list, search and the category picker. */
@RunWith(RobolectricTestRunner.class)
public class SrdzTest {
    /**
     * Three wish rows shared by the cart and wish-list tests. w1 has 2 at 9.90 and w2 has 1 at
     * 5.5, both with display 1. w3 has 1 at 1 with display 0. The cart tests expect w3 in the
     * expired list and w1, w2 in the normal one. The wish-list screen lists all three, so ticking
     * every row there totals 19.80 + 5.5 + 1 = 26.30.
     */
    static final String WISH = "[" + wish("w1", 2, "9.90", 1) + "," + wish("w2", 1, "5.5", 1) + "," + wish("w3", 1, "1", 0) + "]";
    /**
     * Replaced for every test by setUp and stopped by tearDown, so answers registered in one test
     * do not carry into the next.
     */
    BackendStandIn backend;

    /**
     * Builds one wish-row JSON object. The price and display flag are sent as JSON strings while
     * the count is a JSON number, matching what the screens parse.
     */
    static String wish(String id, int count, String yuan, int display) {
        return "{\"id\":\"" + id + "\",\"treasureCount\":" + count + ",\"srdzTreasureResult\":{\"yuan\":\"" + yuan
                + "\",\"display\":\"" + display + "\"}}";
    }

    @Before
    public void setUp() throws Exception {
        // Must run before any screen is launched, since screens request their data as soon as they
        // are created.
        backend = startBackend();
        // Two home banners. The first carries goodsId g1 and opens treasure detail; the second
        // carries acUrl and opens the web screen, as the banner loop in the first test checks.
        backend.respond(DGApi.getSrdzHomeBanner, ok("[{\"picUrl\":[\"p\"],\"goodsId\":\"g1\"},{\"picUrl\":[\"p\"],\"acUrl\":\"http://h5.example/a\"}]"));
        backend.respond(DGApi.getTreasureHomeBanner, ok("[{\"id\":\"b1\"}]"));
        backend.respond(DGApi.getTreasureList, ok("[{\"id\":\"t1\",\"detail\":\"茶叶\",\"yuan\":\"9.90\"}]"));
        backend.respond(DGApi.getWishList, ok(WISH));
        // Edit and delete answer with a null payload, so the screens act only on the request
        // having succeeded.
        backend.respond(DGApi.editWishList, ok(null));
        backend.respond(DGApi.deleteWishList, ok(null));
    }

    @After
    public void tearDown() throws Exception {
        backend.stop();
    }

    /**
     * Depth-first, parent-before-children walk that appends every matching view to found and
     * returns that same list. Views are therefore listed in layout order, with later-added
     * children after earlier ones.
     */
    static List<View> views(View view, Predicate<View> test, List<View> found) {
        if (test.test(view)) {
            found.add(view);
        }
        // The instanceof check sits in the loop condition, so a plain View ends the loop at once
        // and only the view itself is tested.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            views(((ViewGroup) view).getChildAt(i), test, found);
        }
        return found;
    }

    /** The last shown view with the text (a popup's), or null. */
    static View text(Activity a, String text) {
        List<View> found = views(a.getWindow().getDecorView(), v -> v instanceof TextView && v.isShown()
                && text.equals(((TextView) v).getText().toString()), new ArrayList<>());
        // Taking the last match prefers the most recently attached view when the same text appears
        // twice, such as a dialog's button over the page's own text.
        return found.isEmpty() ? null : found.get(found.size() - 1);
    }

    /**
     * The text must be shown and some ancestor of it must have a click listener. Otherwise the
     * lookup returns null or the walk leaves the view tree, and the test stops with an exception.
     */
    static void click(Activity a, String text) {
        View v = text(a, text);
        while (!v.hasOnClickListeners()) {
            v = (View) v.getParent();
        }
        v.performClick();
    }

    static <T extends Fragment> T frag(FragmentActivity a, Class<T> type) {
        // Waits first because a fragment may be added by a later frame of the main looper, after
        // launch returns.
        waitFor(() -> a.getSupportFragmentManager().getFragments().stream().anyMatch(type::isInstance));
        return type.cast(a.getSupportFragmentManager().getFragments().stream().filter(type::isInstance).findFirst().get());
    }

    /** The loading page lifts 100 ms after a search's result. */
    static boolean later() {
        // Idles the main looper for 200 ms, twice the delay named above. It always returns true so
        // it can be chained with && inside a waitFor condition, advancing the clock on every poll.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(200));
        return true;
    }

    static View row(RecyclerView rv, int position) {
        // The row must already be laid out. findViewHolderForAdapterPosition gives null for a
        // position that is not bound, and this line would then throw.
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    static String amount(RecyclerView rv, int position) {
        return ((TextView) row(rv, position).findViewById(R.id.etAmount)).getText().toString();
    }

    /** Checks the screen the app started last and gives its extras as JSON. */
    static String started(Class<?> screen) {
        // Takes the intent recorded by nextStarted, so each call consumes one started screen in
        // order.
        Intent intent = nextStarted();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // A TreeMap sorts the keys, so the JSON has a fixed order and tests can match substrings
        // like "{\"count\":3,\"productId\":\"w1\"".
        Map<String, Object> extras = new TreeMap<>();
        for (String key : intent.getExtras() == null ? new HashSet<String>() : intent.getExtras().keySet()) {
            extras.put(key, intent.getExtras().get(key));
        }
        // Html escaping is off, so characters such as & and = stay literal. The check for
        // DGApi.getPersonView + "u9&token=tk" depends on this.
        return new GsonBuilder().disableHtmlEscaping().create().toJson(extras);
    }

    String sent(String path) {
        BackendStandIn.Request request = backend.lastRequest(path);
        // Gives the query, a space, then the body of the latest request on the path. An empty
        // query gives a leading space, as in " {\"treasureCount\":4,\"id\":\"w2\"}". No request
        // gives "", so contains and startsWith can be polled safely before it arrives.
        return request == null ? "" : request.query + " " + request.body;
    }

    @Test
    public void homeShowsBannersFeedTabsSearchWishListPublishAndGuides() {
        SrdzHomeActivity a = launch(SrdzHomeActivity.class);
        SrdzHomeFragment home = frag(a, SrdzHomeFragment.class);
        String guide = a.getString(R.string.srdz_guide_first);
        // page 1 is asked for once, after the banner row: each treasure is listed once
        waitFor(() -> text(a, "茶叶") != null && text(a, guide) != null && home.viewBinding.rvGoods.getAdapter().getItemViewType(0) == 0);
        idle();
        // Exactly one request for the list proves the feed did not load page 1 twice. The two
        // adapter items are the view-type-0 row at position 0 and the single treasure t1.
        assertEquals(1, backend.requests().stream().filter(r -> r.path.equals(DGApi.getTreasureList)).count());
        assertEquals(2, home.viewBinding.rvGoods.getAdapter().getItemCount());
        ((View) text(a, guide).getParent()).performClick();
        assertNotNull(text(a, a.getString(R.string.srdz_guide_publish)));

        click(a, "茶叶");
        assertTrue(started(TreasureDetailActivity.class).contains("t1"));
        Banner<?, ?> banner = home.viewBinding.banner;
        // Banner positions 1 and 2 map to the first and second banner entries. Each page is a row
        // of the RecyclerView inside ViewPager2: position 1 opens detail with g1, position 2 opens
        // the web screen with the acUrl.
        for (int i = 1; i <= 2; i++) {
            banner.getViewPager2().setCurrentItem(i, false);
            idle();
            row((RecyclerView) banner.getViewPager2().getChildAt(0), i).performClick();
            assertTrue(started(i == 1 ? TreasureDetailActivity.class : X5WebActivity.class).contains(i == 1 ? "g1" : "h5.example/a"));
        }
        home.viewBinding.tabLayout.getTabAt(1).select();
        // Selecting the second tab reloads the feed with a treasureTags filter in the body.
        waitFor(() -> sent(DGApi.getTreasureList).contains("{\"treasureTags\":\"海外好物\"}"));
        // Load-more asks for page 2 with limit 10, and refresh goes back to page 1, so the page
        // counter is reset by refresh.
        home.onLoadMore(home.viewBinding.refresh);
        waitFor(() -> sent(DGApi.getTreasureList).startsWith("page=2&limit=10"));
        home.onRefresh(home.viewBinding.refresh);
        waitFor(() -> sent(DGApi.getTreasureList).startsWith("page=1&limit=10"));
        home.viewBinding.tvSearch.performClick();
        assertTrue(started(SrdzSearchActivity.class).contains("\"fromType\":1"));
        home.viewBinding.jumpWish.performClick();
        started(SrdzWishListActivity.class);
        // The publish button first opens a menu; its tvSell entry is what starts the publish
        // screen.
        a.viewBinding.tvPublish.performClick();
        a.findViewById(R.id.tvSell).performClick();
        started(PublishTreasureActivity.class);
    }

    @Test
    public void mainScreensDeepLinkShowsTheMarketplaceHomeAndItsGuide() {
        // A startup payload of type "2" whose active_url is the recommend route makes MainActivity
        // show the marketplace fragment instead of its default tab.
        NewStartPicTimeBean info = new Gson().fromJson("{\"type\":\"2\",\"active_url\":\"/priCustom/recommend/recommend\"}",
                NewStartPicTimeBean.class);
        MainActivity main = launch(MainActivity.class, new Intent(app(), MainActivity.class).putExtra("info", info));
        // Idles past the startup delays before polling for the marketplace fragment.
        later();
        String guide = main.getString(R.string.srdz_guide_first);
        waitFor(() -> frag(main, SrdzFragment.class).isVisible() && text(main, "茶叶") != null && text(main, guide) != null);
        ((View) text(main, guide).getParent()).performClick();
        // One click on the guide's parent dismisses this guide, so its text is no longer shown
        // anywhere.
        assertNull(text(main, guide));
    }

    @Test
    public void myTabShowsProfileCountsVerificationEntriesServicesAndGuide() {
        login("tk");
        SpUtils.encode(Config.nickName, "小明");
        SpUtils.encode(Config.picPath, "p");
        SpUtils.encode(Config.IMUserId, "u9");
        // An isVerify answer of "0" marks the user as not verified, so the unverified badge shows
        // and the sell side stays locked.
        backend.respond(DGApi.isVerify, ok("\"0\""));
        backend.respond(DGApi.getIMMemberInfo, ok("{\"satisfaction\":\"98\",\"myOrderEndCount\":\"5\",\"myDemandCount\":\"3\","
                + "\"myOrderNoPay\":\"1\",\"myOrderNoSend\":\"0\",\"myOrderNoEnd\":\"0\",\"myPrice\":\"12.00\"}"));
        SrdzHomeActivity a = launch(SrdzHomeActivity.class);
        a.viewBinding.rbMy.performClick();
        FragmentSrdzMyBinding b = frag(a, SrdzMyFragment.class).viewBinding;
        waitFor(() -> b.tvTrustDegree.getText().toString().equals("信用度98%") && b.iViUnauthorized.isShown());
        assertEquals("小明 成交单数5 3", b.tvUserName.getText() + " " + b.tvSuccessOrdersNum.getText() + " " + b.tvMyCustomize.getText());
        // myOrderNoPay is 1 while NoSend and NoEnd are 0, so only the first badge shows. The
        // member info is first asked for with status 1, the buy side.
        assertTrue(b.num1.isShown() && !b.num2.isShown() && sent(DGApi.getIMMemberInfo).contains("\"status\":\"1\""));

        // While unverified, choosing the sell side leaves the first button checked and shows one
        // PopRealPerson prompt in the window.
        b.rg.getChildAt(1).performClick();
        assertTrue(b.rb1.isChecked());
        assertEquals(1, views(a.getWindow().getDecorView(), v -> v instanceof PopRealPerson, new ArrayList<>()).size());
        // The new isVerify answer is read only when the login-refresh event makes the tab reload.
        // After that reload, the second click opens the sell side with its wallet amount.
        backend.respond(DGApi.isVerify, ok("\"1\""));
        EventBus.getDefault().post(new EventBusBean.RefreshLoginInfo("小明", "p"));
        waitFor(() -> b.linearLayout8.isShown());
        b.rg.getChildAt(1).performClick();
        waitFor(() -> b.tvMoney.getText().toString().equals("￥12.00") && b.linearLayout13.isShown());
        // the buy side's request after the verification may reach the server after this one
        waitFor(() -> backend.requests().stream().anyMatch(r -> r.path.equals(DGApi.getIMMemberInfo) && r.body.contains("\"status\":\"2\"")));

        // entries and screens are parallel lists of 14 items. Clicking entries[i] must start
        // screens[i], so a reordering must change both lists together.
        View[] entries = {b.ivUserPic, b.tvUnPaid, b.linearlayoutMyCustom, b.linearlayoutCustomEvaluation, b.linearlayoutComplaintHistory,
                b.linearLayoutTreasureManager, b.linearLayoutTakeOrder, b.linearLayoutTakeOrderEvaluation, b.linearLayoutComplaintManager,
                b.view6, row(b.rvService, 0), row(b.rvService, 1), row(b.rvService, 2), row(b.rvService, 3)};
        List<Class<?>> screens = Arrays.asList(X5WebActivity.class, SrdzSellProductOrderActivity.class, SrdzMyCustomActivity.class,
                SrdzCustomEvaluationActivity.class, SrdzComplainHistoryActivity.class, SrdzTreasureManagerActivity.class,
                SrdzMyTakeOrderActivity.class, SrdzTakeOrderEvaluationActivity.class, SrdzComplainManagerActivity.class,
                SrdzMyWalletActivity.class, SrdzMyCollectionActivity.class, SrdzReportRecordActivity.class,
                SrdzLocalSettingActivity.class, SrdzServiceTermsActivity.class);
        StringBuilder extras = new StringBuilder();
        for (int i = 0; i < entries.length; i++) {
            entries[i].performClick();
            extras.append(started(screens.get(i)));
        }
        // The profile picture opens the web screen on the person view built from IMUserId u9 and
        // token tk. Another entry passes position 1.
        assertTrue(extras.toString().contains(DGApi.getPersonView + "u9&token=tk") && extras.toString().contains("\"position\":1"));
        // The seventh guide appears only after a delay, so one second of looper time is idled
        // before looking for it.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNotNull(text(a, a.getString(R.string.srdz_guide_seven)));
    }

    @Test
    public void cartSplitsRowsChangesCountsTotalsSettlesDeletesAndClearsExpired() {
        // While logged out the cart loads an empty wish list. It shows the login button and not
        // the home-page button.
        backend.respond(DGApi.getWishList, ok("[]"));
        SrdzHomeActivity a = launch(SrdzHomeActivity.class);
        a.viewBinding.rbCart.performClick();
        FragmentSrdzShopCarBinding b = frag(a, SrdzShopCarFragment.class).viewBinding;
        waitFor(() -> backend.lastRequest(DGApi.getWishList) != null && b.rvRecommend.getAdapter() != null);
        assertTrue(b.tvLoginPage.isShown() && !b.tvHomePage.isShown());

        backend.respond(DGApi.getWishList, ok(WISH));
        login("tk");
        EventBus.getDefault().post(new EventBusBean.RefreshLoginInfo("小明", "p"));
        // Logging in and posting the login event reloads the cart. Rows split by the display flag,
        // so w1 and w2 are normal and w3 is expired.
        waitFor(() -> b.rvNormal.getAdapter().getItemCount() == 2 && b.rvOverdue.getAdapter().getItemCount() == 1);
        assertTrue(b.relativeLayoutFailure.isShown() && b.groupBottom.isShown());
        // Increase takes w1 from 2 to 3. Tapping w2's amount opens an input dialog, where 4 is
        // typed and confirmed. That sends an edit with only treasureCount and id.
        row(b.rvNormal, 0).findViewById(R.id.btnIncrease).performClick();
        waitFor(() -> amount(b.rvNormal, 0).equals("3"));
        row(b.rvNormal, 1).findViewById(R.id.etAmount).performClick();
        ((EditText) a.findViewById(R.id.et_input)).setText("4");
        a.findViewById(R.id.tv_confirm).performClick();
        waitFor(() -> amount(b.rvNormal, 1).equals("4"));
        assertEquals(" {\"treasureCount\":4,\"id\":\"w2\"}", sent(DGApi.editWishList));

        b.cbSelectALl.performClick();
        // Select-all after the edits totals 3 × 9.90 + 4 × 5.5 = 29.70 + 22 = 51.70.
        assertEquals("合计：￥51.70", b.count.getText().toString());
        // Outside edit mode the bottom button settles: it starts order confirmation with w1's
        // count of 3 and type 1.
        b.btnDeleteAll.performClick();
        String order = started(SrdzConfirmOrderActivity.class);
        assertTrue(order.contains("{\"count\":3,\"productId\":\"w1\"") && order.contains("\"type\":1"));
        // tvEdit switches to delete mode, where the same button deletes the ticked normal rows w1
        // and w2 in one request.
        b.tvEdit.performClick();
        b.btnDeleteAll.performClick();
        waitFor(() -> b.rvNormal.getAdapter().getItemCount() == 0);
        assertTrue(sent(DGApi.deleteWishList).contains("[\"w1\",\"w2\"]"));
        // Clearing the expired rows needs a confirm in a dialog. Once both lists are empty the
        // home-page button shows, and it switches back to the home tab.
        b.tvRight.performClick();
        click(a, "确定");
        waitFor(() -> sent(DGApi.deleteWishList).contains("[\"w3\"]"));
        assertTrue(b.rvOverdue.getAdapter().getItemCount() == 0 && b.tvHomePage.isShown());
        b.tvHomePage.performClick();
        assertTrue(a.viewBinding.rbHome.isChecked());
    }

    @Test
    public void wishListKeepsCountsAtLeastOneTotalsTicksSettlesAndDeletes() {
        SrdzWishListActivity a = launch(SrdzWishListActivity.class);
        ActivitySrdzWishListBinding b = a.viewBinding;
        waitFor(() -> b.rvNormal.getAdapter().getItemCount() == 3);
        // w2's count is already 1, so decrease only shows a toast. The final null edit request
        // shows that no count change was sent.
        row(b.rvNormal, 1).findViewById(R.id.btnDecrease).performClick();
        assertEquals("数量不能再少啦", ShadowToast.getTextOfLatestToast());
        row(b.rvNormal, 0).findViewById(R.id.cb).performClick();
        // Ticking w1 alone totals 2 × 9.90 = 19.80.
        assertEquals("合计：￥19.80", b.count.getText().toString());
        row(b.rvNormal, 1).findViewById(R.id.cb).performClick();
        row(b.rvNormal, 2).findViewById(R.id.cb).performClick();
        // Ticking all three rows by hand also checks select-all.
        assertTrue(b.cbSelectALl.isChecked() && b.count.getText().toString().equals("合计：￥26.30"));
        b.btnDeleteAll.performClick();
        started(SrdzConfirmOrderActivity.class);
        b.titleBar.tvEdit.performClick();
        b.btnDeleteAll.performClick();
        // After deleting all rows the empty view shows and the edit button hides, as no rows
        // remain to edit.
        waitFor(() -> b.view.isShown());
        assertTrue(sent(DGApi.deleteWishList).contains("[\"w1\",\"w2\",\"w3\"]") && !b.titleBar.tvEdit.isShown());
        assertNull(backend.lastRequest(DGApi.editWishList));
    }

    /** Clearing the expired items keeps a ticked row; a reload of the cart ends the ticks. */
    @Test
    public void cartTicksOutlastClearingExpiredButNotAReload() {
        login("tk");
        SrdzHomeActivity a = launch(SrdzHomeActivity.class);
        a.viewBinding.rbCart.performClick();
        SrdzShopCarFragment f = frag(a, SrdzShopCarFragment.class);
        FragmentSrdzShopCarBinding b = f.viewBinding;
        // The login before launch makes the cart load WISH at once.
        waitFor(() -> b.rvNormal.getAdapter().getItemCount() == 2 && b.rvOverdue.getAdapter().getItemCount() == 1);
        row(b.rvNormal, 0).findViewById(R.id.cb).performClick();
        b.tvRight.performClick();
        click(a, "确定");
        SrdzMyViewModel model = new ViewModelProvider(f).get(SrdzMyViewModel.class);
        // A non-null value here means the delete answer has been handled, so the checks below see
        // the state after clearing.
        waitFor(() -> model.deleteWishListLiveData.getValue() != null);
        assertTrue(sent(DGApi.deleteWishList).contains("[\"w3\"]"));
        // Clearing the expired rows leaves both normal rows and the tick on w1, so the total stays
        // at 2 × 9.90 = 19.80.
        assertEquals(2, b.rvNormal.getAdapter().getItemCount());
        assertEquals("合计：￥19.80", b.count.getText().toString());
        f.onRefresh(b.refresh);
        // Refresh reloads the rows without ticks, so the total drops to 0 and settling with
        // nothing ticked only shows a toast.
        waitFor(() -> b.count.getText().toString().equals("合计：￥0"));
        b.btnDeleteAll.performClick();
        assertEquals("请选择宝贝", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void wishListTicksEndWithAReload() {
        SrdzWishListActivity a = launch(SrdzWishListActivity.class);
        ActivitySrdzWishListBinding b = a.viewBinding;
        waitFor(() -> b.rvNormal.getAdapter().getItemCount() == 3);
        b.cbSelectALl.performClick();
        assertEquals("合计：￥26.30", b.count.getText().toString());
        // This event reloads the list, which drops every tick and unchecks select-all.
        EventBus.getDefault().post(new EventBusBean.refreshWishList());
        waitFor(() -> b.count.getText().toString().equals("合计：￥0") && !b.cbSelectALl.isChecked());
    }

    /** A verification finished on its screen (which stores it and says so) lets the sell tab open. */
    @Test
    public void myTabOpensTheSellTabAfterAFinishedVerification() {
        login("tk");
        backend.respond(DGApi.isVerify, ok("\"0\""));
        backend.respond(DGApi.getIMMemberInfo, ok("{\"myOrderNoPay\":\"0\",\"myOrderNoSend\":\"0\",\"myOrderNoEnd\":\"0\"}"));
        SrdzHomeActivity a = launch(SrdzHomeActivity.class);
        a.viewBinding.rbMy.performClick();
        SrdzMyFragment f = frag(a, SrdzMyFragment.class);
        MainViewModel model = new ViewModelProvider(f).get(MainViewModel.class);
        // The verify answer must arrive before the flag is set by hand; otherwise the late "0"
        // answer could relock the tab afterwards.
        waitFor(() -> model.verifyLivaData.getValue() != null && f.viewBinding.iViUnauthorized.isShown());
        SpUtils.encode(Config.isVerify, true);
        EventBus.getDefault().post(new EventBusBean.isVerify());
        // No wait is needed, since the event is handled at once and reads the stored flag without
        // a new request.
        assertTrue(f.viewBinding.linearLayout8.isShown());
        f.viewBinding.rg.getChildAt(1).performClick();
        assertTrue(f.viewBinding.linearLayout13.isShown());
    }

    @Test
    public void searchRecommendsTheHomesTreasuresAndKeepsHotWordsHistoryAndPages() {
        backend.respond(DGApi.getSrdzHotWord, ok("[{\"sWord\":\"茶叶,瓷器\"}]"));
        SrdzHomeFragment home = frag(launch(SrdzHomeActivity.class), SrdzHomeFragment.class);
        // The home screen stores its treasure list in SpUtils. The search screen reads it for
        // recommendations, so the search is opened only once it is stored.
        waitFor(() -> SpUtils.decodeParcelable(Config.treasureList, ParcelableTreasureListBean.class) != null);
        home.viewBinding.tvSearch.performClick();
        SrdzSearchActivity s = (SrdzSearchActivity) launchNext();
        ActivitySrdzSearchBinding b = s.viewBinding;
        // The hot-word entry "茶叶,瓷器" is split at the comma, so 瓷器 shows as its own word.
        waitFor(() -> text(s, "瓷器") != null);
        assertEquals(2, b.rvRecommend.getAdapter().getItemCount());
        assertTrue(b.emptyView.view.isShown());

        // Clicking a hot word searches with it as the detail filter. Load-more then asks for page
        // 2 and appends, giving two rows from two one-item pages.
        click(s, "瓷器");
        waitFor(() -> b.rvGoodsDetail.getAdapter() != null && sent(DGApi.getTreasureList).contains("{\"detail\":\"瓷器\"}"));
        s.onLoadMore(b.refresh);
        waitFor(() -> sent(DGApi.getTreasureList).equals("page=2&limit=10 {\"detail\":\"瓷器\"}")
                && b.rvGoodsDetail.getAdapter().getItemCount() == 2);
        // Cancel goes back to the entry view. The keyboard search action starts a new search from
        // page 1.
        b.tvSearchCancel.performClick();
        b.etSearch.setText("茶叶");
        b.etSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> sent(DGApi.getTreasureList).equals("page=1&limit=10 {\"detail\":\"茶叶\"}"));
        // History keeps the newest word first: 茶叶, searched last, comes before 瓷器.
        assertEquals(Arrays.asList("茶叶", "瓷器"),
                SpUtils.decodeParcelable(Config.search_srdz_history, SearchHistoryBean.class).getStringList());

        b.tvSearchCancel.performClick();
        // Deleting history asks for a confirm; afterwards nothing is stored under the key.
        s.findViewById(R.id.btn_delete).performClick();
        click(s, "确定");
        assertNull(SpUtils.decodeParcelable(Config.search_srdz_history, SearchHistoryBean.class));
        waitFor(() -> later() && b.emptyView.view.isShown());
    }

    @Test
    public void demandSearchShowsItsResultsOrTheNoDataHeader() {
        backend.respond(DGApi.getDemandList, ok("[{\"id\":\"d1\",\"title\":\"求购茶壶\",\"priceYuan\":\"50\"}]"));
        // fromType 2 makes the screen search demands, sending the typed words as a title filter.
        SrdzSearchActivity s = launch(SrdzSearchActivity.class, new Intent(app(), SrdzSearchActivity.class).putExtra("fromType", 2));
        s.viewBinding.etSearch.setText("茶壶");
        s.viewBinding.etSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> later() && text(s, "求购茶壶") != null);
        assertEquals("page=1&limit=10 {\"title\":\"茶壶\"}", sent(DGApi.getDemandList));
        click(s, "求购茶壶");
        // Tapping a demand opens its detail screen with the demand id d1.
        assertTrue(started(SrdzDetailActivity.class).contains("d1"));
        // the footer of a next page and the header of a refresh each stop 2 s after they start
        s.viewBinding.refresh.autoLoadMore();
        waitFor(() -> later() && sent(DGApi.getDemandList).startsWith("page=2"));
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(RefreshState.None, s.viewBinding.refresh.getState());
        s.viewBinding.refresh.autoRefresh();
        waitFor(() -> later() && sent(DGApi.getDemandList).startsWith("page=1"));
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(RefreshState.None, s.viewBinding.refresh.getState());
        // An empty page 1 on refresh shows the no-data header instead of rows.
        backend.respond(DGApi.getDemandList, ok("[]"));
        s.onRefresh(s.viewBinding.refresh);
        waitFor(() -> later() && s.viewBinding.noData.header.isShown());
    }

    @Test
    public void categoryPickerLoadsFiltersAndReturnsThePick() {
        backend.respond(DGApi.getTreasureCateList, ok("[{\"cId\":\"1\",\"cName\":\"茶\"},{\"cId\":\"2\",\"cName\":\"瓷器\"}]"));
        // The name extra marks the matching category, so only row 0 shows its check.
        ChoiceCateActivity a = launch(ChoiceCateActivity.class, new Intent(app(), ChoiceCateActivity.class).putExtra("name", "茶"));
        RecyclerView rv = a.viewBinding.rvCate;
        waitFor(() -> rv.getAdapter().getItemCount() == 2 && text(a, "瓷器") != null);
        assertTrue(row(rv, 0).findViewById(R.id.ivCheck).isShown() && !row(rv, 1).findViewById(R.id.ivCheck).isShown());
        // The search filters the loaded names on the device. 木 matches none and shows the no-data
        // text, while 瓷 leaves one row.
        a.viewBinding.etSearch.setText("木");
        idle();
        assertNotNull(text(a, a.getString(R.string.srdz_no_data)));
        a.viewBinding.etSearch.setText("瓷");
        idle();
        assertEquals(1, rv.getAdapter().getItemCount());
        click(a, "瓷器");
        // Picking a row finishes with RESULT_OK. The picked id and name are returned as a
        // serializable extra under Config.search_city_history.
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertEquals("{\"id\":\"2\",\"name\":\"瓷器\"}",
                new Gson().toJson(shadowOf(a).getResultIntent().getSerializableExtra(Config.search_city_history)));
    }

    @Test
    public void choiceAndTopicViewModelsPublicCalls() {
        // These four paths answer with a one-item list, and the resident-place path with an empty
        // object. That is enough for each call to post a non-null value.
        for (String path : new String[]{DGApi.addBiu, DGApi.getTopic, DGApi.getSrdzRecommend, DGApi.getHotList}) {
            backend.respond(path, ok("[{}]"));
        }
        backend.respond(DGApi.getPermanentResidence, ok("{}"));
        // Both paths fail with status 400 and message 忙. The test checks that this message reaches
        // each view model's error LiveData.
        backend.respond(DGApi.getDemandList, fail(400, "忙"));
        backend.respond(DGApi.getTopicDetai, fail(400, "忙"));
        ChoiceViewModel c = new ChoiceViewModel(app());
        TopicViewModel t = new TopicViewModel(app());
        // addBiu takes the flag first and the demand id second, so biuLiveData receives the flag
        // "1". The later t.addBiu("2", "d2") sends flag 2 with demandId d2.
        c.addBiu("1", "d1");
        c.getDemandList(2, "p9");
        c.getPermanentRes();
        c.getTopic();
        c.getRecommend();
        t.getTopic(3);
        t.getTopicDetail("tp", 1);
        t.getHotList("tp", 2);
        waitFor(() -> "1".equals(c.biuLiveData.getValue()) && "忙".equals(c.errorDemand.getValue())
                && c.permanentResidenceBeanMutableLiveData.getValue() != null && c.topicBeanMutableLiveData.getValue() != null
                && c.srdzRecommendLivaData.getValue() != null && t.topicBeanMutableLiveData.getValue() != null
                && "忙".equals(t.errorMutableLiveData.getValue()) && t.srdzDemandLivaData.getValue() != null);
        // getDemandList sends its page with limit 10 and puts the place id in the body. getHotList
        // sends its topic as topic_list.
        assertEquals("page=2&limit=10 {\"placeId\":\"p9\"}", sent(DGApi.getDemandList));
        assertEquals("page=2&limit=10 {\"topic_list\":\"tp\"}", sent(DGApi.getHotList));
        // getTopicList is called only after the first wait, so its 忙 error shows up in
        // errorHotLivaData separately from getTopicDetail's error.
        t.getTopicList("tp", 1);
        t.addBiu("2", "d2");
        waitFor(() -> "忙".equals(t.errorHotLivaData.getValue()) && sent(DGApi.addBiu).equals(" {\"demandId\":\"d2\",\"flag\":\"2\"}"));
    }
}
