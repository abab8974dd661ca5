/*
 * Drives MainActivity's home and sort tabs and DiamondActivity against a BackendStandIn whose
 * setUp answers give three home tabs, with the hot tab first and the categories 数码 c1 and 家居 c2
 * after it, plus three banners, one diamond entry and two goods. Tests look up fragments by class
 * through the fragment managers, load pages by calling onLoadMore and onRefresh directly, and
 * check paging through the page and cate_id fields of the latest getNewGood body. The static
 * helpers texts, findText, click, clickLast and clickView search the window's view tree for shown
 * text and click it; DGDetailTest uses them too, along with goods.
 */
package com.fenrevan.purchaserapp.home;

import static com.fenrevan.purchaserapp.AppTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.fenrevan.purchaserapp.MainActivity;
import com.fenrevan.purchaserapp.R;
import com.fenrevan.purchaserapp.http.DGApi;
import com.fenrevan.purchaserapp.ui.home.NewHomeFragment;
import com.fenrevan.purchaserapp.ui.home.SortFragment;
import com.fenrevan.purchaserapp.ui.home.cate.DiamondActivity;
import com.fenrevan.purchaserapp.ui.home.cate.HotFragment;
import com.fenrevan.purchaserapp.ui.home.cate.NewChildFragment;
import com.fenrevan.purchaserapp.ui.home.cate.OtherFragment;
import com.fenrevan.purchaserapp.ui.search.SearchActivity;
import com.youth.banner.Banner;

import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import backend.BackendStandIn;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    /**
     * Category tree under one root: 数码 holds 手机 k11, and 家居 holds 床品 k21 and 全部 k2; the sort tab
     * lists these and the home's 家居 tab shows its children.
     */
    static final String CATE = "[{\"children\":[{\"title\":\"数码\",\"children\":[{\"children\":[{\"title\":\"手机\",\"key\":\"k11\"}]}]},"
            + "{\"title\":\"家居\",\"children\":[{\"children\":[{\"title\":\"床品\",\"key\":\"k21\"},{\"title\":\"全部\",\"key\":\"k2\"}]}]}]}]";
    BackendStandIn backend;
    MainActivity host;

    /**
     * One goods item with spu_id id, title 商品 plus id and price 1990; callers wrap a list of these
     * in brackets.
     */
    static String goods(String id) {
        return "{\"spu_id\":\"" + id + "\",\"goods_title\":\"商品" + id + "\",\"goods_price\":\"1990\"}";
    }

    @Before
    public void setUp() throws Exception {
        backend = startBackend();
        backend.respond(DGApi.getGoodsCate, ok(CATE));
        backend.respond(DGApi.getHomeCate, ok("[{\"title\":\"数码\",\"key\":\"c1\",\"type\":1},{\"title\":\"家居\",\"key\":\"c2\",\"type\":2}]"));
        // Three banners: type 1 opens goods 11, type 2 with an http URL opens the web page, and
        // type 2 with the in-app path opens SrdzHomeActivity with no url extra.
        backend.respond(DGApi.getBanner, ok("[{\"type\":1,\"spu_id\":\"11\"},{\"type\":2,\"active_url\":\"http://h5.example/a\"},"
                + "{\"type\":2,\"active_url\":\"/priCustom/recommend/recommend\"}]"));
        backend.respond(DGApi.getDiamondList, ok("[{\"daId\":\"d1\",\"daName\":\"零食\"}]"));
        // Two goods answer every goods list until a test replaces the answer.
        backend.respond(DGApi.getNewGood, ok("[" + goods("1") + "," + goods("2") + "]"));
    }

    @After
    public void tearDown() throws Exception {
        backend.stop();
    }

    /** The main screen's tab of the type, once it shows. */
    <T extends Fragment> T tab(Class<T> type) {
        // Only fragments added directly to MainActivity's manager are searched; tabs nested inside
        // another fragment are reached with child.
        waitFor(() -> child(host.getSupportFragmentManager().getFragments(), type) != null);
        return child(host.getSupportFragmentManager().getFragments(), type);
    }

    <T> T child(Fragment parent, Class<T> type) {
        // Searches only the parent's direct child fragments, not their children.
        return child(parent.getChildFragmentManager().getFragments(), type);
    }

    <T> T child(List<Fragment> fragments, Class<T> type) {
        // Returns the first instance in list order, subclasses included since isInstance is used,
        // or null when none is attached.
        for (Fragment f : fragments) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        return null;
    }

    boolean sent(String part) {
        // Scans every recorded request, not just the last, so a cate_id stays found after another
        // tab has asked since.
        return backend.requests().stream().anyMatch(r -> r.path.equals(DGApi.getNewGood) && r.body.contains(part));
    }

    String lastGoodsBody() {
        // Body of the latest getNewGood request from any screen; tests read page and filter fields
        // from it.
        return backend.lastRequest(DGApi.getNewGood).body;
    }

    @Test
    public void hotTabShowsBannerDiamondsAndPagedGoods() {
        host = launch(MainActivity.class);
        NewHomeFragment home = tab(NewHomeFragment.class);
        waitFor(() -> home.viewBinding.tabLayout.getTabCount() == 3 && child(home, HotFragment.class) != null);
        HotFragment hot = child(home, HotFragment.class);
        RecyclerView.Adapter<?> goods = hot.viewBinding.rvGoods.getAdapter();
        // The hot list holds one item beyond its goods: two goods give 3, page 2's single good
        // makes 4, and a refresh answered with that one good leaves 2.
        waitFor(() -> goods.getItemCount() == 3 && findText(host, "零食") != null);
        // The hot tab asks with source_type 1 on page 1.
        assertTrue(lastGoodsBody().contains("\"source_type\":\"1\"") && lastGoodsBody().contains("\"page\":1"));

        backend.respond(DGApi.getNewGood, ok("[" + goods("3") + "]"));
        hot.onLoadMore(hot.viewBinding.refresh);
        waitFor(() -> goods.getItemCount() == 4);
        assertTrue(lastGoodsBody().contains("\"page\":2"));
        hot.onRefresh(hot.viewBinding.refresh);
        waitFor(() -> goods.getItemCount() == 2);

        // A goods row opens with its spu_id, and the diamond entry d1 starts DiamondActivity with
        // daId d1.
        click(host, "商品3");
        assertEquals("3", nextStarted().getStringExtra("spuId"));
        click(host, "零食");
        Intent diamond = nextStarted();
        assertEquals(DiamondActivity.class.getName(), diamond.getComponent().getClassName());
        assertEquals("d1", diamond.getStringExtra("daId"));

        Banner<?, ?> banner = hot.getView().findViewById(R.id.banner);
        String[] opened = new String[3];
        // Adapter positions of the banner's pager run from 1 for the three banners, so i + 1 both
        // selects and clicks banner i; banner 0 is read by spuId and the others by url.
        for (int i = 0; i < 3; i++) {
            banner.getViewPager2().setCurrentItem(i + 1, false);
            idle();
            clickView(((RecyclerView) banner.getViewPager2().getChildAt(0)).findViewHolderForAdapterPosition(i + 1).itemView);
            // Lets work the click posted with a delay run on the main looper before the started
            // intent is read.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Intent intent = nextStarted();
            opened[i] = intent.getComponent().getShortClassName() + " " + intent.getStringExtra(i == 0 ? "spuId" : "url");
        }
        assertEquals(".ui.home.dgdetail.DGDetailActivity 11", opened[0]);
        assertEquals(".x5web.X5WebActivity http://h5.example/a", opened[1]);
        assertEquals(".ui.srdz.activity.SrdzHomeActivity null", opened[2]);

        // a pager that detaches the tab and attaches it again makes its view anew: a page is still added once
        backend.respond(DGApi.getNewGood, ok("[" + goods("1") + "," + goods("2") + "]"));
        // commitNow detaches and reattaches at once, recreating the tab's view and binding, so the
        // adapter is fetched again; two goods give 3 items.
        home.getChildFragmentManager().beginTransaction().detach(hot).commitNow();
        home.getChildFragmentManager().beginTransaction().attach(hot).commitNow();
        RecyclerView.Adapter<?> again = hot.viewBinding.rvGoods.getAdapter();
        waitFor(() -> again.getItemCount() == 3);
        backend.respond(DGApi.getNewGood, ok("[" + goods("3") + "]"));
        hot.onLoadMore(hot.viewBinding.refresh);
        // Waiting for at least 4 keeps the wait from hanging if the page were added twice; after
        // idle the count must be exactly 4.
        waitFor(() -> again.getItemCount() >= 4);
        idle();
        assertEquals(4, again.getItemCount());
    }

    @Test
    public void categoryTabsPageTheirGoodsAndOpenTheSearch() {
        // Built through a controller so the test can pause, stop and destroy the screen at the
        // end.
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        host = screen.get();
        NewHomeFragment home = tab(NewHomeFragment.class);
        waitFor(() -> home.viewBinding.tabLayout.getTabCount() == 3);
        // ivMore opens the category picker; clickLast takes the picker's 数码 over the tab label
        // with the same text, moving the pager to position 1.
        clickView(home.viewBinding.ivMore);
        clickLast(host, "数码");
        assertEquals(1, home.viewBinding.vp2.getCurrentItem());
        // The c1 tab has no extra item: the first page gives 2 goods, and page 2's same two goods
        // make 4.
        waitFor(() -> child(home, NewChildFragment.class) != null && sent("\"cate_id\":\"c1\""));
        NewChildFragment child = child(home, NewChildFragment.class);
        waitFor(() -> child.viewBinding.rvGoods.getAdapter().getItemCount() == 2);
        child.onLoadMore(child.viewBinding.refresh);
        waitFor(() -> lastGoodsBody().contains("\"page\":2") && child.viewBinding.rvGoods.getAdapter().getItemCount() == 4);

        // Position 2 is 家居 c2, whose page lists the subcategories from CATE.
        home.viewBinding.vp2.setCurrentItem(2, false);
        waitFor(() -> findText(host, "床品") != null && sent("\"cate_id\":\"c2\""));
        // 全部 starts a goods list named after the parent 家居 with its cate_id c2, not its own key
        // k2.
        click(host, "全部");
        Intent all = nextStarted();
        assertEquals("家居 c2", all.getStringExtra("goodsName") + " " + all.getStringExtra("cate_id"));
        // A subcategory opens SearchActivity, which searches by key k21, title and page 1 and
        // shows the title in tvSearchCancel.
        click(host, "床品");
        SearchActivity search = (SearchActivity) launchNext();
        assertTrue(waitForRequest(backend, DGApi.searchGood).query.startsWith("cate_id=k21&title=%E5%BA%8A%E5%93%81&page=1"));
        assertEquals("床品", search.viewBinding.tvSearchCancel.getText().toString());
        // the screen closed, the category tab no longer takes events
        OtherFragment other = child(home, OtherFragment.class);
        screen.pause().stop().destroy();
        assertFalse(EventBus.getDefault().isRegistered(other));
    }

    @Test
    public void aCategoryPageEndsTheHomeLoadingAfterAnotherScreenCameToTheFront() throws Exception {
        host = launch(MainActivity.class);
        NewHomeFragment home = tab(NewHomeFragment.class);
        waitFor(() -> home.viewBinding.tabLayout.getTabCount() == 3);
        home.viewBinding.vp2.setCurrentItem(1, false);
        // isShown on the root confirms the home screen is in front before the held request starts.
        waitFor(() -> child(home, NewChildFragment.class) != null && sent("\"cate_id\":\"c1\"") && host.viewBinding.getRoot().isShown());
        // the next page's answer is held back until another screen is in front
        ExecutorService io = Executors.newSingleThreadExecutor();
        CountDownLatch hold = new CountDownLatch(1);
        io.execute(() -> {
            try {
                hold.await();
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        });
        // Every io scheduler use now goes to that thread, including the page-2 request started
        // next.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.from(io));
        try {
            // Starting the load hides the main root; SearchActivity is launched while the answer
            // is still held.
            child(home, NewChildFragment.class).onLoadMore(child(home, NewChildFragment.class).viewBinding.refresh);
            assertEquals(View.INVISIBLE, host.viewBinding.getRoot().getVisibility());
            launch(SearchActivity.class);
            hold.countDown();
            // Once released, the page-2 answer must still make the root visible again though
            // another activity is in front.
            waitFor(() -> lastGoodsBody().contains("\"page\":2") && host.viewBinding.getRoot().getVisibility() == View.VISIBLE);
        } finally {
            // reset clears every RxJava hook so later tests get the normal io scheduler; shutdown
            // lets the executor's thread end.
            RxJavaPlugins.reset();
            io.shutdown();
        }
    }

    @Test
    public void sortTabListsCategoriesAndOpensTheirGoods() {
        host = launch(MainActivity.class);
        // rb2 in the bottom bar switches to the sort tab.
        host.viewBinding.clBottom.rb2.performClick();
        tab(SortFragment.class);
        waitFor(() -> findText(host, "手机") != null);
        // 手机 under 数码 shows first; tapping 家居 shows its children, and 床品 starts a goods list with
        // title 床品 and key k21.
        click(host, "家居");
        click(host, "床品");
        Intent intent = nextStarted();
        assertEquals("床品 k21", intent.getStringExtra("goodsName") + " " + intent.getStringExtra("cate_id"));
    }

    @Test
    public void diamondEntryShowsTheGoodsOfEachSecondEntry() {
        // The second-level diamond path is the base path with daId d1 appended; its two children
        // become the tabs 薯片 and 饼干.
        backend.respond(DGApi.getSecondDiamond + "d1", ok("{\"children\":[{\"name\":\"薯片\"},{\"name\":\"饼干\"}]}"));
        DiamondActivity activity = launch(DiamondActivity.class, new Intent(app(), DiamondActivity.class)
                .putExtra("daId", "d1").putExtra("daName", "零食"));
        waitFor(() -> activity.viewBinding.rvGoods.getAdapter().getItemCount() == 2);
        // The first tab's goods are asked for by spu_name 薯片.
        assertTrue(lastGoodsBody().contains("\"spu_name\":\"薯片\""));
        // The second tab reloads with the one-good answer, then page 2 adds the same good again, 1
        // then 2, still filtered by 饼干.
        backend.respond(DGApi.getNewGood, ok("[" + goods("5") + "]"));
        activity.viewBinding.tabLayout.getTabAt(1).select();
        waitFor(() -> activity.viewBinding.rvGoods.getAdapter().getItemCount() == 1);
        activity.onLoadMore(activity.viewBinding.refresh);
        waitFor(() -> lastGoodsBody().contains("\"page\":2") && activity.viewBinding.rvGoods.getAdapter().getItemCount() == 2);
        assertTrue(lastGoodsBody().contains("\"spu_name\":\"饼干\""));
    }

    static void texts(View view, String text, List<View> found) {
        // Matches need exact text and isShown, so hidden views and views not attached to a window
        // are skipped.
        if (view instanceof TextView && view.isShown() && text.equals(((TextView) view).getText().toString())) {
            found.add(view);
        }
        // Depth-first: found receives matches in tree order, a parent before its children and
        // earlier siblings first.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), text, found);
            }
        }
    }

    static View findText(Activity activity, String text) {
        List<View> found = new ArrayList<>();
        // Searching from the decor view also covers popups attached inside the activity window;
        // returns the first match in tree order, or null.
        texts(activity.getWindow().getDecorView(), text, found);
        return found.isEmpty() ? null : found.get(0);
    }

    /** Clicks the shown view with the text, or the nearest parent that takes clicks (a list row). */
    static void click(Activity activity, String text) {
        clickView(findText(activity, text));
    }

    /** The last shown view with the text: the one in a popup over the screen. */
    static void clickLast(Activity activity, String text) {
        List<View> found = new ArrayList<>();
        texts(activity.getWindow().getDecorView(), text, found);
        // The last match in tree order sits in the most recently added branch, such as a popup's
        // button over a screen button with the same text; with no match get(-1) throws.
        clickView(found.get(found.size() - 1));
    }

    static void clickView(View view) {
        // Climbs to the nearest ancestor with an OnClickListener, so tapping a row's label clicks
        // the row.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
        // idle runs after every click so the caller checks state after the work the click queued
        // on the main thread.
        idle();
    }
}
