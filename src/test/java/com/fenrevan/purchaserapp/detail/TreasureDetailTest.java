/*
 * Drives TreasureDetailActivity under Robolectric against a BackendStandIn whose queued answers
 * set up each case: a visitor collecting, wishing, commenting, deleting their own comment,
 * reporting and buying; the share sheet; the owner's manage menu; a failed load and its retry; and
 * the PopTakeOrder demand card. Each detail test goes through open, which queues a treasure answer
 * whose memId chooses between owner and visitor, then waits until the detail text and the comment
 * count both show. setUp stores M9 as the IM user id, so a treasure with memId M9 counts as the
 * user's own. Row, send, started and shared helpers come from DemandDetailTest.
 */
package com.fenrevan.purchaserapp.detail;

import static com.fenrevan.purchaserapp.AppTestSupport.*;
import static com.fenrevan.purchaserapp.detail.DemandDetailTest.row;
import static com.fenrevan.purchaserapp.detail.DemandDetailTest.send;
import static com.fenrevan.purchaserapp.detail.DemandDetailTest.shared;
import static com.fenrevan.purchaserapp.detail.DemandDetailTest.started;
import static org.junit.Assert.*;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chuangyelian.library_base.base_util.SpUtils;
import com.fenrevan.purchaserapp.Config;
import com.fenrevan.purchaserapp.R;
import com.fenrevan.purchaserapp.custom_view.PopTakeOrder;
import com.fenrevan.purchaserapp.http.DGApi;
import com.fenrevan.purchaserapp.models.DemandPopBean;
import com.fenrevan.purchaserapp.ui.srdz.activity.SrdzConfirmOrderActivity;
import com.fenrevan.purchaserapp.ui.srdz.activity.SrdzReportActivity;
import com.fenrevan.purchaserapp.ui.srdz.customization.PublishTreasureActivity;
import com.fenrevan.purchaserapp.ui.srdz.customization.detail.SrdzDetailActivity;
import com.fenrevan.purchaserapp.ui.srdz.customization.detail.TreasureDetailActivity;
import com.google.gson.Gson;
import com.lxj.xpopup.XPopup;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.BackendStandIn;

/** A treasure's detail with its actions and the owner's menu; the demand card popup. */
@RunWith(RobolectricTestRunner.class)
public class TreasureDetailTest {
    /**
     * Started in each setUp and stopped in tearDown; tests queue answers per API path on it and
     * read back the requests the app sent.
     */
    BackendStandIn backend;

    @Before
    public void setUp() throws Exception {
        backend = startBackend();
        login("token");
        // The owner test relies on this id matching the treasure's memId; visitor tests use S1 so
        // that buy and report stay available.
        SpUtils.encode(Config.IMUserId, "M9");
        // One comment with isMyself 1 and id 5: open waits for the count label 留言 1, and the
        // visitor test later deletes this comment by id 5.
        backend.respond(DGApi.getMessageList, ok("[{\"id\":5,\"isMyself\":1,\"content\":\"我的留言\"}]"));
        // Each write endpoint gets a plain success answer so every click's request completes; a
        // later respond on the same path replaces the answer, as the owner and retry tests do for
        // the detail.
        for (String path : new String[]{DGApi.addCollection, DGApi.addWish, DGApi.addMessage, DGApi.deleteMessage, DGApi.deleteTreasure}) {
            backend.respond(path, ok("\"好的\""));
        }
    }

    @After
    public void tearDown() throws Exception {
        backend.stop();
    }

    /**
     * Builds the detail answer for treasure T1 priced 88 with a single picture v.png; memId and
     * display are inserted as given, with display 1 for a first load and 2 for the owner's reload
     * after the takedown.
     */
    private static String treasure(String memId, String display) {
        return ok("{\"id\":\"T1\",\"title\":\"花瓶\",\"detail\":\"古董花瓶\",\"priceYuan\":\"88\",\"nickName\":\"藏家\",\"memId\":\"" + memId
                + "\",\"display\":\"" + display + "\",\"isCollection\":\"1\",\"picUrls\":[{\"picUrl\":\"v.png\"}]}");
    }

    /**
     * Queues the detail, starts the screen from a bare host activity, takes the launched
     * TreasureDetailActivity and waits for both the detail text and the comment count, so neither
     * request is still pending when the test acts.
     */
    private TreasureDetailActivity open(String memId, String display) {
        backend.respond(DGApi.getTreasureDetail, treasure(memId, display));
        TreasureDetailActivity.StartAction(Robolectric.setupActivity(Activity.class), "T1");
        TreasureDetailActivity a = (TreasureDetailActivity) launchNext();
        waitFor(() -> "古董花瓶".equals(a.viewBinding.tvDetail.getText().toString())
                && a.viewBinding.tvMessage.getText().toString().equals("留言 1"));
        return a;
    }

    @Test
    public void showsTheTreasureCollectsWishesCommentsAndBuys() {
        TreasureDetailActivity a = open("S1", "1");
        // priceYuan 88 is shown with the yuan sign in front.
        assertEquals("¥88", a.viewBinding.tvPrice.getText().toString());
        // Collect and wish both send type 3 for treasure T1: addCollection names it type, addWish
        // names it treasureType.
        a.viewBinding.RlCollection.performClick();
        String body = waitForRequest(backend, DGApi.addCollection).body;
        assertTrue(body, body.contains("\"treasureId\":\"T1\"") && body.contains("\"type\":\"3\""));
        a.viewBinding.tvWish.performClick();
        assertTrue(waitForRequest(backend, DGApi.addWish).body.contains("\"treasureType\":\"3\""));

        // tvLeave opens the comment input; send types the text and submits it, and the request
        // carries the treasure id with the typed content.
        a.viewBinding.tvLeave.performClick();
        send(a, "能便宜吗");
        body = waitForRequest(backend, DGApi.addMessage).body;
        assertTrue(body, body.contains("\"treasureId\":\"T1\"") && body.contains("\"content\":\"能便宜吗\""));
        // The message list shows setUp's own comment first; tapping that row and then tv1 in its
        // menu sends deleteMessage with id 5.
        a.viewBinding.tvMessage.performClick();
        RecyclerView list = a.findViewById(R.id.rvMessage);
        assertEquals("我的留言", ((TextView) row(list, 0).findViewById(R.id.tvContent)).getText().toString());
        row(list, 0).performClick();
        a.findViewById(R.id.tv1).performClick();
        assertTrue(waitForRequest(backend, DGApi.deleteMessage).body.contains("\"id\":5"));

        // ivEnd opens the more sheet: for a visitor tv3 is hidden, and tv2 starts
        // SrdzReportActivity with the string extra type 1.
        a.viewBinding.include.ivEnd.performClick();
        assertEquals(View.GONE, a.findViewById(R.id.tv3).getVisibility());
        a.findViewById(R.id.tv2).performClick();
        assertEquals("1", started(SrdzReportActivity.class).getStringExtra("type"));
        // Buy starts the confirm-order screen with the int extra type 2.
        a.viewBinding.tvBuy.performClick();
        assertEquals(2, started(SrdzConfirmOrderActivity.class).getIntExtra("type", 0));
    }

    /** 分享 in the detail's sheet offers the treasure as a WeChat mini program; WeChat is absent here. */
    @Test
    public void sharesTheTreasure() throws Exception {
        TreasureDetailActivity a = open("S1", "1");
        a.viewBinding.include.ivEnd.performClick();
        a.findViewById(R.id.tv1).performClick();
        // The payload is built from the treasure: id as spuId, priceYuan as price, the first
        // picture as imageURL and the title as goodsName.
        assertEquals("{\"spuId\":\"T1\",\"price\":\"88\",\"imageURL\":\"v.png\",\"goodsName\":\"花瓶\"}", shared(a));
        DemandDetailTest.last(a, R.id.tvBuy).performClick();   // the sheet's, not the detail's buy
        assertEquals("请先安装微信", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theOwnerTakesItDownPutsItUpAndDeletesIt() {
        // memId M9 equals the stored user id, so buy is hidden and the more sheet hides the report
        // entry tv2.
        TreasureDetailActivity a = open("M9", "1");
        assertEquals(View.GONE, a.viewBinding.tvBuy.getVisibility());
        a.viewBinding.include.ivEnd.performClick();
        assertEquals(View.GONE, a.findViewById(R.id.tv2).getVisibility());   // no report of one's own
        a.findViewById(R.id.tvCancel).performClick();

        // The reload that follows the takedown returns display 2, and the test waits for tvStatus
        // to become visible after it.
        backend.respond(DGApi.getTreasureDetail, treasure("M9", "2"));
        // tvManage reopens the owner's menu before each choice: tv2 sends deleteTreasure with
        // field 2, tv3 starts PublishTreasureActivity with isEdit false, tv4 sends deleteTreasure
        // with field 4.
        a.viewBinding.tvManage.performClick();
        a.findViewById(R.id.tv2).performClick();
        String body = waitForRequest(backend, DGApi.deleteTreasure).body;
        assertTrue(body, body.contains("\"id\":\"T1\"") && body.contains("\"field\":\"2\""));
        waitFor(() -> a.viewBinding.tvStatus.getVisibility() == View.VISIBLE);
        a.viewBinding.tvManage.performClick();
        a.findViewById(R.id.tv3).performClick();
        assertFalse(started(PublishTreasureActivity.class).getBooleanExtra("isEdit", true));
        a.viewBinding.tvManage.performClick();
        a.findViewById(R.id.tv4).performClick();
        // The latest deleteTreasure request is polled, since the earlier field 2 request on the
        // same path is also recorded.
        waitFor(() -> backend.lastRequest(DGApi.deleteTreasure).body.contains("\"field\":\"4\""));
    }

    @Test
    public void aFailedLoadLeavesTheEmptyPageWhichRetries() {
        // The server's message comes back as a toast and the activity stays open, so
        // onRetryBtnClick reloads using the ok answer queued next.
        backend.respond(DGApi.getTreasureDetail, fail(500, "宝贝不存在"));
        TreasureDetailActivity.StartAction(Robolectric.setupActivity(Activity.class), "T1");
        TreasureDetailActivity a = (TreasureDetailActivity) launchNext();
        waitFor(() -> "宝贝不存在".equals(ShadowToast.getTextOfLatestToast()));
        backend.respond(DGApi.getTreasureDetail, treasure("S1", "1"));
        a.onRetryBtnClick();
        waitFor(() -> "古董花瓶".equals(a.viewBinding.tvDetail.getText().toString()));
    }

    @Test
    public void theDemandCardOpensItsDetail() {
        Activity host = Robolectric.setupActivity(Activity.class);
        // Built from JSON, so only demandId, demandGoodCount and content are set on the bean.
        DemandPopBean demand = new Gson().fromJson("{\"demandId\":\"D3\",\"demandGoodCount\":4,\"content\":\"求购相机\"}", DemandPopBean.class);
        new XPopup.Builder(host).asCustom(new PopTakeOrder(host, demand)).show();
        // demandGoodCount 4 is shown as the people count text.
        assertEquals("4", ((TextView) host.findViewById(R.id.tvPropleNumber)).getText().toString());
        // Tapping go starts SrdzDetailActivity with demandId D3 as the id extra; the null lookup
        // afterwards shows the popup was dismissed from the host.
        host.findViewById(R.id.tvGoSrdz).performClick();
        assertEquals("D3", started(SrdzDetailActivity.class).getStringExtra("id"));
        assertNull(host.findViewById(R.id.tvGoSrdz));
    }
}
