/*
 * Drives each account screen of the marketplace under Robolectric and checks two things: what the
 * screen shows, and the request bodies it sends to a local backend that answers each API path with
 * a registered body. Each test registers its answers before launching the activity, because the
 * screen starts requesting as soon as it opens. Before an action, a test registers fresh answers
 * for the same paths, so the reload that follows the action returns the new data. setUp starts the
 * backend and logs in before every test, and tearDown stops it afterwards.
 */
package com.fenrevan.purchaserapp.orders;

import static com.fenrevan.purchaserapp.AppTestSupport.*;
import static org.junit.Assert.*;

import androidx.recyclerview.widget.RecyclerView;

import com.fenrevan.purchaserapp.R;
import com.fenrevan.purchaserapp.http.DGApi;
import com.fenrevan.purchaserapp.models.EventBusBean;
import com.fenrevan.purchaserapp.ui.srdz.activity.*;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import backend.BackendStandIn;

/** The marketplace's account screens opened from its my tab: wallet, complaints, evaluations, collections, report records. */
@RunWith(RobolectricTestRunner.class)
public class MarketAccountTest {
    /**
     * The backend for the current test. It is created in setUp and stopped in tearDown, and every
     * test registers its answers on it by API path.
     */
    BackendStandIn backend;

    @Before
    public void setUp() throws Exception {
        backend = startBackend();
        login("tk");
    }

    @After
    public void tearDown() throws Exception {
        // JUnit runs this after every test, whether the test passed or failed, so the backend is
        // always stopped.
        backend.stop();
    }

    /**
     * Waits until the adapter holds more than position rows, then clicks the tvAction view inside
     * that row; position 1, for example, needs at least 2 rows. findViewHolderForAdapterPosition
     * returns null for a row that is not laid out, so the row must also be on screen.
     */
    static void tapAction(RecyclerView rv, int position) {
        waitFor(() -> rv.getAdapter().getItemCount() > position);
        rv.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.tvAction).performClick();
    }

    /** The wallet: balance, withdrawable amount, income rows and a row's detail; a withdrawal sends the amount and reloads. */
    @Test
    public void wallet() {
        // sumMoney feeds the balance in tvInfo, walletWithdrawal feeds the withdrawable part, and
        // walletOrder fills the income list. The withdrawal answer is registered now so that the
        // later submit finds it.
        backend.respond(DGApi.sumMoney, ok("\"88.00\""));
        backend.respond(DGApi.walletWithdrawal, ok("{\"money\":\"50.00\"}"));
        backend.respond(DGApi.walletOrder, ok("[{\"id\":\"o1\",\"title\":\"茶叶\",\"money\":\"9.90\",\"createTime\":\"2026-01-01\"}]"));
        backend.respond(DGApi.withdrawal, ok("\"\""));
        SrdzMyWalletActivity a = launch(SrdzMyWalletActivity.class);
        // tvInfo joins "88.00" from sumMoney and money "50.00" from walletWithdrawal on two
        // labelled lines.
        waitFor(() -> a.viewBinding.tvInfo.getText().toString().equals("账户余额：88.00\n可提现：50.00"));
        waitFor(() -> a.viewBinding.rvList.getAdapter().getItemCount() == 1);
        // Registered only now because the detail is requested only when a row is tapped.
        backend.respond(DGApi.walletOrderDetail, ok("{\"title\":\"茶叶\",\"money\":\"9.90\",\"orderSn\":\"S1\",\"createTime\":\"2026-01-01\"}"));
        a.viewBinding.rvList.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The detail request carries the tapped row's id, "o1", taken from the walletOrder answer.
        assertTrue(waitForRequest(backend, DGApi.walletOrderDetail).body.contains("\"id\":\"o1\""));
        // The detail is found by its full text anywhere in the window: the title, two spaces, "+"
        // with the money, then the order number and the time on separate lines.
        waitFor(() -> !OrdersTest.views(a.getWindow().getDecorView(), new ArrayList<>(), "茶叶  +9.90\n订单编号：S1\n2026-01-01").isEmpty());
        a.viewBinding.etInput.setText("20");
        // New answers go in before submitting, so the reload after the withdrawal shows 68.00 and
        // 30.00 (88 − 20 and 50 − 20) and an empty list. With the old answers the wait below could
        // never match.
        backend.respond(DGApi.sumMoney, ok("\"68.00\""));
        backend.respond(DGApi.walletWithdrawal, ok("{\"money\":\"30.00\"}"));
        backend.respond(DGApi.walletOrder, ok("[]"));
        a.viewBinding.btnSubmit.performClick();
        // The amount is sent as the typed string "20", not as a formatted "20.00".
        assertTrue(waitForRequest(backend, DGApi.withdrawal).body.contains("\"money\":\"20\""));
        waitFor(() -> "提现申请已提交".equals(ShadowToast.getTextOfLatestToast()));
        // Both conditions sit in one wait so that the check passes only once the balance reload
        // and the list reload have both landed.
        waitFor(() -> a.viewBinding.tvInfo.getText().toString().equals("账户余额：68.00\n可提现：30.00")
                && a.viewBinding.rvList.getAdapter().getItemCount() == 0);
    }

    /** A balance request that fails (no answer for it) shows why; the rest of the wallet still loads. */
    @Test
    public void walletBalanceFails() {
        // No answer is registered for sumMoney, so its request fails with a 404.
        backend.respond(DGApi.walletWithdrawal, ok("{\"money\":\"50.00\"}"));
        backend.respond(DGApi.walletOrder, ok("[]"));
        SrdzMyWalletActivity a = launch(SrdzMyWalletActivity.class);
        // The failure's message reaches a toast. The balance part of tvInfo stays empty, while the
        // withdrawable part still fills in from its own request.
        waitFor(() -> "HTTP 404 Not Found".equals(ShadowToast.getTextOfLatestToast())
                && a.viewBinding.tvInfo.getText().toString().equals("账户余额：\n可提现：50.00"));
    }

    /** Complaint history cancels one; complaint manager agrees to one, and rejects one from its detail with a reason. */
    @Test
    public void complaints() {
        // One list body serves both the history screen and the manager screen, so row 0 in each
        // has id 5.
        String list = ok("[{\"id\":5,\"orderSn\":\"S5\",\"appealReason\":\"破损\",\"statusText\":\"处理中\"}]");
        backend.respond(DGApi.getComplainHistoryList, list);
        backend.respond(DGApi.getComplainManagerList, list);
        backend.respond(DGApi.complainCancel, ok(null));
        backend.respond(DGApi.complainAgree, ok(null));
        SrdzComplainHistoryActivity h = launch(SrdzComplainHistoryActivity.class);
        // In the history screen the row's tvAction cancels the complaint; further down, the same
        // view in the manager agrees to it.
        tapAction(h.viewBinding.rvList, 0);
        assertTrue(waitForRequest(backend, DGApi.complainCancel).body.contains("\"id\":5"));
        SrdzComplainManagerActivity m = launch(SrdzComplainManagerActivity.class);
        tapAction(m.viewBinding.rvList, 0);
        assertTrue(waitForRequest(backend, DGApi.complainAgree).body.contains("\"id\":5"));
        // The detail and reject answers are registered only after the agree step, because only the
        // row tap below uses them.
        backend.respond(DGApi.getComplainDetail, ok("{\"id\":5,\"orderSn\":\"S5\",\"appealReason\":\"破损\",\"appealPics\":\"p1\"}"));
        backend.respond(DGApi.complainReject, ok(null));
        m.viewBinding.rvList.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertTrue(waitForRequest(backend, DGApi.getComplainDetail).body.contains("\"id\":5"));
        // The detail joins the order number, the reason and the picture field with newlines.
        // btnSubmit being shown marks the reject form as ready.
        waitFor(() -> m.viewBinding.btnSubmit.isShown() && m.viewBinding.tvInfo.getText().toString().equals("S5\n破损\np1"));
        m.viewBinding.etInput.setText("完好");
        // An empty list answer makes the reload after rejecting clear the rows.
        backend.respond(DGApi.getComplainManagerList, ok("[]"));
        m.viewBinding.btnSubmit.performClick();
        String sent = waitForRequest(backend, DGApi.complainReject).body;
        // Passing sent as the message puts the actual body into the failure report.
        assertTrue(sent, sent.contains("\"id\":5") && sent.contains("\"rejectReason\":\"完好\""));
        waitFor(() -> m.viewBinding.rvList.getAdapter().getItemCount() == 0);
    }

    /** Evaluations of my customs and of my taken orders. */
    @Test
    public void evaluations() {
        // The two paths give different row counts (1 and 2), which shows that each screen reads
        // its own path.
        backend.respond(DGApi.evaBuyList, ok("[{\"title\":\"茶叶\",\"content\":\"好\"}]"));
        backend.respond(DGApi.evaSaleList, ok("[{\"title\":\"茶壶\",\"content\":\"快\"},{\"title\":\"茶杯\",\"content\":\"棒\"}]"));
        SrdzCustomEvaluationActivity c = launch(SrdzCustomEvaluationActivity.class);
        waitFor(() -> c.viewBinding.rvList.getAdapter().getItemCount() == 1);
        SrdzTakeOrderEvaluationActivity t = launch(SrdzTakeOrderEvaluationActivity.class);
        waitFor(() -> t.viewBinding.rvList.getAdapter().getItemCount() == 2);
    }

    /** Collections: demands, then treasures; cancelling a treasure sends its id; two chosen by long press are cancelled together;
     *  a collection changed elsewhere reloads the list. */
    @Test
    public void collections() {
        // The two lists differ in size, so the row count tells which list is on screen: 1 row for
        // demands, 2 for treasures.
        backend.respond(DGApi.my_collection_ask_to_buy, ok("[{\"id\":\"d1\",\"title\":\"求茶\"}]"));
        backend.respond(DGApi.my_collection_treasure, ok("[{\"id\":\"t1\",\"title\":\"茶壶\"},{\"id\":\"t2\",\"title\":\"茶杯\"}]"));
        backend.respond(DGApi.my_collection_cancel_item, ok(null));
        SrdzMyCollectionActivity a = launch(SrdzMyCollectionActivity.class);
        waitFor(() -> a.viewBinding.rvList.getAdapter().getItemCount() == 1);
        // btnSubmit switches the list from demands to treasures.
        a.viewBinding.btnSubmit.performClick();
        waitFor(() -> a.viewBinding.rvList.getAdapter().getItemCount() == 2);
        tapAction(a.viewBinding.rvList, 1);
        String sent = waitForRequest(backend, DGApi.my_collection_cancel_item).body;
        // Cancelling a single treasure sends its id as treasureId, together with type 3.
        assertTrue(sent, sent.contains("\"treasureId\":\"t2\"") && sent.contains("\"type\":3"));
        backend.respond(DGApi.my_collection_cancel_mul, ok(null));
        // The wait for a second treasure request ensures that the rows checked next come from the
        // reload after the cancel. That reload still returns the two-row answer, so 2 rows remain.
        waitFor(() -> backend.requests().stream().filter(r -> r.path.endsWith(DGApi.my_collection_treasure)).count() == 2);
        waitFor(() -> a.viewBinding.rvList.getAdapter().getItemCount() == 2);
        // A long press on each row selects both; tapping tvInfo then cancels the whole selection
        // in one request.
        a.viewBinding.rvList.findViewHolderForAdapterPosition(0).itemView.performLongClick();
        a.viewBinding.rvList.findViewHolderForAdapterPosition(1).itemView.performLongClick();
        // An empty answer goes in before the bulk cancel, so the reload after it leaves no rows.
        backend.respond(DGApi.my_collection_treasure, ok("[]"));
        a.viewBinding.tvInfo.performClick();
        // The selected ids go as one comma-joined string, "t1,t2", not as a JSON array.
        assertTrue(waitForRequest(backend, DGApi.my_collection_cancel_mul).body.contains("\"deleteIdList\":\"t1,t2\""));
        waitFor(() -> a.viewBinding.rvList.getAdapter().getItemCount() == 0);
        backend.respond(DGApi.my_collection_treasure, ok("[{\"id\":\"t2\",\"title\":\"茶杯\"}]"));
        // Posting the refresh event on the default bus makes the open screen fetch treasures
        // again; this time the answer has one row.
        EventBus.getDefault().post(new EventBusBean.RefreshSrdzOrderCollection());
        waitFor(() -> a.viewBinding.rvList.getAdapter().getItemCount() == 1);
    }

    /** The local setting and the service terms show their texts. */
    @Test
    public void localSettingAndTerms() {
        SrdzLocalSettingActivity l = launch(SrdzLocalSettingActivity.class);
        // Both screens show a fixed string resource, so the test compares against the resource
        // rather than a literal.
        assertEquals(l.getString(R.string.srdz_local_setting_text), l.viewBinding.tvContent.getText().toString());
        SrdzServiceTermsActivity t = launch(SrdzServiceTermsActivity.class);
        assertEquals(t.getString(R.string.srdz_service_terms_text), t.viewBinding.tvContent.getText().toString());
    }

    /** Report records and one record's detail. */
    @Test
    public void reportRecords() {
        // The detail answer is registered up front even though it is requested only when a row is
        // tapped.
        backend.respond(DGApi.my_record_list, ok("[{\"id\":\"r1\",\"title\":\"假货\",\"statusText\":\"已处理\"}]"));
        backend.respond(DGApi.my_record_detail, ok("{\"reason\":\"假货\",\"content\":\"图不符\",\"result\":\"已下架\"}"));
        SrdzReportRecordActivity a = launch(SrdzReportRecordActivity.class);
        waitFor(() -> a.viewBinding.rvList.getAdapter().getItemCount() == 1);
        a.viewBinding.rvList.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertTrue(waitForRequest(backend, DGApi.my_record_detail).body.contains("r1"));
        // tvInfo labels the reason, puts the content on its own line and labels the result.
        waitFor(() -> a.viewBinding.tvInfo.getText().toString().equals("举报原因：假货\n图不符\n处理结果：已下架"));
    }
}
