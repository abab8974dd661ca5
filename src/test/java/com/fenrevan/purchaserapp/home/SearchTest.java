/*
 * Runs the search screen end to end against the local backend. Launch loads hot words and
 * recommendations; the tests then type or tap keywords and check the decoded searchGood queries,
 * the result list, the stored history and which panels show. searches and searchRequests read the
 * backend's request log in the order sent, so an index names the nth search. Each test calls start
 * first, which waits for the screen to settle before any input.
 */
package com.fenrevan.purchaserapp.home;

import static com.fenrevan.purchaserapp.AppTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.inputmethod.EditorInfo;

import com.chuangyelian.library_base.base_util.SpUtils;
import com.fenrevan.purchaserapp.Config;
import com.fenrevan.purchaserapp.http.DGApi;
import com.fenrevan.purchaserapp.models.SearchHistoryBean;
import com.fenrevan.purchaserapp.ui.search.SearchActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.net.URLDecoder;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import backend.BackendStandIn;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {
    /**
     * A fresh backend per test; setUp registers the default answers, and a test may replace the
     * searchGood answer midway so that only later requests get it.
     */
    BackendStandIn backend;
    SearchActivity activity;

    @Before
    public void setUp() throws Exception {
        backend = startBackend();
        // 茶叶 is the hot word that start waits for and that one test taps.
        backend.respond(DGApi.getHotWord, ok("[{\"title\":\"茶叶\"},{\"title\":\"杯子\"}]"));
        backend.respond(DGApi.getNewRecommendGood, ok("[" + HomeTest.goods("7") + "]"));
        // Each search returns two goods, so a first page fills the list with 2 and each later page
        // adds to it.
        backend.respond(DGApi.searchGood, ok("[" + HomeTest.goods("1") + "," + HomeTest.goods("2") + "]"));
    }

    @After
    public void tearDown() throws Exception {
        backend.stop();
    }

    /** The search requests' decoded queries so far, once there are n. */
    List<String> searches(int n) {
        waitFor(() -> searchRequests().size() >= n);
        return searchRequests();
    }

    List<String> searchRequests() {
        // Only searchGood requests count, and their queries are decoded so checks can use the
        // keyword as typed; a decode failure fails the test.
        return backend.requests().stream().filter(r -> r.path.equals(DGApi.searchGood)).map(r -> {
            try {
                return URLDecoder.decode(r.query, "UTF-8");
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        }).collect(Collectors.toList());
    }

    void start() {
        activity = launch(SearchActivity.class);
        waitFor(() -> activity.viewBinding.rvRecommend.getAdapter().getItemCount() == 2);
        // The loading page goes 100 ms after the recommendations come.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));
        // The hot words show once the loading page is gone, and input starts only after that.
        waitFor(() -> HomeTest.findText(activity, "茶叶") != null);
    }

    @Test
    public void searchesAKeywordSortsPagesAndKeepsIt() {
        start();
        // An empty keyword shows a prompt toast and sends no request.
        activity.viewBinding.etSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("请输入您想要搜索的内容", ShadowToast.getTextOfLatestToast());
        assertTrue(searchRequests().isEmpty());

        activity.viewBinding.etSearch.setText("茶");
        activity.viewBinding.etSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertTrue(searches(1).get(0), searches(1).get(0).contains("title=茶") && searches(1).get(0).contains("page=1"));
        waitFor(() -> activity.viewBinding.rvGoodsDetail.getAdapter().getItemCount() == 2);
        // The first search asks for page 1 and stores the keyword as the only history entry.
        assertEquals(Arrays.asList("茶"), SpUtils.decodeParcelable(Config.search_history, SearchHistoryBean.class).getStringList());

        activity.viewBinding.rb2.performClick();
        activity.viewBinding.rb3.performClick();
        activity.viewBinding.rb4.performClick();
        activity.viewBinding.rb4.performClick();
        // The first search and the four sort taps make five requests; taken together, their sorts
        // cover both sale orders and both price orders.
        String sorts = String.join("|", searches(5));
        assertTrue(sorts, sorts.contains("sort=sale-desc") && sorts.contains("sort=sale-asc")
                && sorts.contains("sort=price-asc") && sorts.contains("sort=price-desc"));

        // An empty page ends paging and keeps the page count, so the next load more asks for page 2 again.
        backend.respond(DGApi.searchGood, ok("[]"));
        activity.onLoadMore(activity.viewBinding.refresh);
        assertTrue(searches(6).get(5).contains("page=2"));
        // A fixed pause lets the empty answer arrive before idle handles it; a request count
        // cannot show this, because no new request follows.
        try {
            Thread.sleep(500); // the empty page's answer is handled
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        idle();
        // The empty page added nothing, so the list still holds the first page's two goods.
        assertEquals(2, activity.viewBinding.rvGoodsDetail.getAdapter().getItemCount());
        backend.respond(DGApi.searchGood, ok("[" + HomeTest.goods("3") + "]"));
        activity.onLoadMore(activity.viewBinding.refresh);
        // Page 2 is asked again, and its one good brings the list to 3.
        assertTrue(searches(7).get(6).contains("page=2"));
        waitFor(() -> activity.viewBinding.rvGoodsDetail.getAdapter().getItemCount() == 3);

        // Back to editing: the recommendations show again.
        activity.viewBinding.tvSearchCancel.performClick();
        assertEquals(View.VISIBLE, activity.viewBinding.rvRecommend.getVisibility());
        assertEquals(View.GONE, activity.viewBinding.container.getVisibility());
    }

    @Test
    public void theChosenSortHoldsForLaterPagesAndAFailedPageIsAskedAgain() throws Exception {
        start();
        activity.viewBinding.etSearch.setText("茶");
        activity.viewBinding.etSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        activity.viewBinding.rb2.performClick();
        activity.onLoadMore(activity.viewBinding.refresh);
        // The third request is the load more after rb2, so page 2 still carries sale-desc.
        assertTrue(searches(3).contains("title=茶&page=2&sort=sale-desc"));
        activity.viewBinding.rb4.performClick();
        activity.viewBinding.rb1.performClick();
        // Request 1 (the first search, with no sort yet) and request 5 (rb1) both ask for page 1
        // with an empty sort, so rb1 clears the sort and each sort change restarts at page 1.
        assertEquals(2, Collections.frequency(searches(5), "title=茶&page=1&sort="));

        // From here on, every search fails.
        backend.respond(DGApi.searchGood, fail(500, "忙"));
        activity.onLoadMore(activity.viewBinding.refresh);
        searches(6);
        Thread.sleep(500); // the failure is handled
        idle();
        activity.onLoadMore(activity.viewBinding.refresh);
        // Request 6 failed and request 7 repeats it; both ask for page 2 with an empty sort.
        // Request 3 carried sale-desc and is not counted, so a failed page does not move the
        // counter.
        assertEquals(2, Collections.frequency(searches(7), "title=茶&page=2&sort="));
    }

    @Test
    public void historyAndHotWordsSearchAndHistoryClears() {
        SearchHistoryBean history = new SearchHistoryBean();
        history.setStringList(new java.util.ArrayList<>(Arrays.asList("杯子", "茶壶")));
        // Seeds the stored history before launch, so both entries show as tappable text.
        SpUtils.encodeParcelable(Config.search_history, history);
        start();
        // Tapping a history entry searches it directly.
        HomeTest.click(activity, "茶壶");
        assertTrue(searches(1).get(0).contains("title=茶壶"));
        waitFor(() -> activity.viewBinding.rvGoodsDetail.getAdapter().getItemCount() == 2);
        assertEquals(View.GONE, activity.viewBinding.emptyView.view.getVisibility());
        activity.viewBinding.tvSearchCancel.performClick();
        HomeTest.click(activity, "茶叶");
        assertTrue(searches(2).get(1).contains("title=茶叶"));
        // [杯子, 茶壶] becomes [茶壶, 杯子] after searching 茶壶, then [茶叶, 茶壶, 杯子]: the newest goes first,
        // and a repeated keyword moves to the front rather than being stored twice.
        assertEquals(Arrays.asList("茶叶", "茶壶", "杯子"),
                SpUtils.decodeParcelable(Config.search_history, SearchHistoryBean.class).getStringList());

        activity.viewBinding.tvSearchCancel.performClick();
        // Delete asks for confirmation; confirming removes the stored history entirely and shows
        // the empty view.
        activity.findViewById(com.fenrevan.purchaserapp.R.id.btn_delete).performClick();
        HomeTest.click(activity, "确定");
        assertNull(SpUtils.decodeParcelable(Config.search_history, SearchHistoryBean.class));
        assertEquals(View.VISIBLE, activity.viewBinding.emptyView.view.getVisibility());
    }
}
