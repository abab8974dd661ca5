/*
 * Tests the demand detail screen, the offers on a demand, a single offer's detail and the
 * appraisal list against a local HTTP backend. setUp logs in and stores M9 as the IM user id, then
 * gives default answers for comments, appraisals, the taken count and verification. It also
 * answers every action endpoint with the same success text. open starts the detail through its
 * public StartAction entry and waits until its three separately fetched parts have rendered. last,
 * send and shared reach into popups, which the screen adds as children of the content frame;
 * started checks which screen an action opened.
 */
package com.fenrevan.purchaserapp.detail;

import static com.fenrevan.purchaserapp.AppTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chuangyelian.library_base.base_util.SpUtils;
import com.fenrevan.purchaserapp.Config;
import com.fenrevan.purchaserapp.R;
import com.fenrevan.purchaserapp.custom_view.PublishShareView;
import com.fenrevan.purchaserapp.http.DGApi;
import com.fenrevan.purchaserapp.ui.chat.ChatActivity;
import com.fenrevan.purchaserapp.ui.chat.ChatMessageActivity;
import com.fenrevan.purchaserapp.ui.realPersonVerify.RpVerifyActivity;
import com.fenrevan.purchaserapp.ui.srdz.activity.SrdzConfirmOrderActivity;
import com.fenrevan.purchaserapp.ui.srdz.activity.SrdzReportActivity;
import com.fenrevan.purchaserapp.ui.srdz.customization.PublishSrdzActivity;
import com.fenrevan.purchaserapp.ui.srdz.customization.PublishTreasureActivity;
import com.fenrevan.purchaserapp.ui.srdz.customization.detail.AppraiseActivity;
import com.fenrevan.purchaserapp.ui.srdz.customization.detail.DemandDetailActivity;
import com.fenrevan.purchaserapp.ui.srdz.customization.detail.MoreDemandActivity;
import com.fenrevan.purchaserapp.ui.srdz.customization.detail.SrdzDetailActivity;
import com.fenrevan.purchaserapp.ui.srdz.customization.detail.adapter.MoreDemandAdapter;
import com.fenrevan.purchaserapp.models.SrdzConfirmOrderBean;
import com.fenrevan.purchaserapp.models.SrdzOrderBean;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import backend.BackendStandIn;

/** A demand's detail with its actions, the offers on it, an offer's detail, and all appraisals. */
@RunWith(RobolectricTestRunner.class)
public class DemandDetailTest {
    /**
     * An offer that is not yet collected (isCollection "2"). It is used as the single-offer
     * response and as list items, and replace("O1","O2") gives a second offer with its own id.
     */
    static final String OFFER = "{\"id\":\"O1\",\"isCollection\":\"2\",\"goodsNickName\":\"卖家\",\"priceYuan\":\"99\","
            + "\"detail\":\"代买耳机\",\"picUrls\":[{\"picUrl\":\"p.png\"}],\"memId\":\"S1\",\"goodsSatisfied\":\"98\",\"createTime\":\"2024-01-02 10:00:00\"}";
    BackendStandIn backend;

    @Before
    public void setUp() throws Exception {
        backend = startBackend();
        login("token");
        // Matching this id against a demand's memId decides ownership: open("M9", …) shows the
        // owner's controls, while B1 shows a visitor's.
        SpUtils.encode(Config.IMUserId, "M9");
        // Id 5 is the viewer's own comment, where a tap offers deletion; id 6 is someone else's,
        // where a tap replies. The two entries give the count 2 that open waits for.
        backend.respond(DGApi.getSrdzMessageList, ok("[{\"id\":5,\"isMyself\":1,\"content\":\"我的留言\"},{\"id\":6,\"isMyself\":0,\"content\":\"有货吗\"}]"));
        backend.respond(DGApi.getAllAppraise, ok("[{\"nickName\":\"小李\",\"content\":\"靠谱\"}]"));
        // count 2 gives the taken-count text open waits for. isTake "0" makes tvTakeOrder take the
        // order; one test overrides it with "1" to get cancellation.
        backend.respond(DGApi.getEstablished, ok("{\"count\":2,\"isTake\":\"0\"}"));
        backend.respond(DGApi.isVerify, ok("\"1\""));
        // Every action endpoint answers the same text, which the tests read back as the success
        // toast.
        for (String path : new String[]{DGApi.addCollection, DGApi.addWish, DGApi.addSrdzMessage, DGApi.deleteSrdzMessage,
                DGApi.closeSrdz, DGApi.cancelSrdzOrder}) {
            backend.respond(path, ok("\"好的\""));
        }
    }

    @After
    public void tearDown() throws Exception {
        backend.stop();
    }

    /** Opens the demand as the lists do, from another screen. */
    private SrdzDetailActivity open(String memId, String display) {
        backend.respond(DGApi.getSrdzDetail, ok("{\"id\":\"D1\",\"title\":\"耳机\",\"priceYuan\":\"50\",\"detail\":\"求购耳机\",\"nickName\":\"买家\",\"memId\":\"" + memId
                + "\",\"display\":\"" + display + "\",\"isCollection\":\"2\",\"picUrls\":[{\"picUrl\":\"a.png\"}]}"));
        // Started from a plain activity, as other screens do. launchNext then creates the activity
        // from the intent StartAction fired.
        SrdzDetailActivity.StartAction(Robolectric.setupActivity(Activity.class), "D1");
        SrdzDetailActivity a = (SrdzDetailActivity) launchNext();
        // The detail, the comment list and the taken count come from separate requests, so all
        // three are awaited together.
        waitFor(() -> "求购耳机".equals(a.viewBinding.tvDetail.getText().toString())
                && a.viewBinding.tvMessage.getText().toString().equals("留言 2")
                && a.viewBinding.tvEstablished.getText().toString().equals("已有2人接单"));
        assertTrue(backend.lastRequest(DGApi.getSrdzDetail).body.contains("\"id\":\"D1\""));
        return a;
    }

    static View row(RecyclerView rv, int pos) {
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return rv.findViewHolderForAdapterPosition(pos) != null;
        });
        return rv.findViewHolderForAdapterPosition(pos).itemView;
    }

    /** The view with the id in the popup shown last. */
    static <T extends View> T last(Activity a, int id) {
        // Scans from the newest child backwards so the latest popup containing id wins. The id
        // must exist in some child; the loop has no lower bound.
        ViewGroup content = a.findViewById(android.R.id.content);
        for (int i = content.getChildCount() - 1; ; i--) {
            T view = content.getChildAt(i).findViewById(id);
            if (view != null) {
                return view;
            }
        }
    }

    static void send(Activity a, String text) {
        EditText input = last(a, R.id.etInput);
        input.setText(text);
        input.onEditorAction(EditorInfo.IME_ACTION_SEND);
    }

    /** The item the share sheet shown last offers, as JSON. */
    static String shared(Activity a) throws ReflectiveOperationException {
        ViewGroup content = a.findViewById(android.R.id.content);
        // dataBean is private in PublishShareView, so it is read by reflection and compared as
        // Gson JSON.
        Field data = PublishShareView.class.getDeclaredField("dataBean");
        data.setAccessible(true);
        return new Gson().toJson(data.get(content.getChildAt(content.getChildCount() - 1)));
    }

    static Intent started(Class<?> cls) {
        Intent next = nextStarted();
        assertEquals(cls.getName(), next.getComponent().getClassName());
        return next;
    }

    @Test
    public void showsTheDemandCollectsWishesAndComments() {
        SrdzDetailActivity a = open("B1", "1");
        assertEquals("靠谱", ((TextView) row(a.viewBinding.rvAppraise, 0).findViewById(R.id.tvContent)).getText().toString());

        a.viewBinding.RlCollection.performClick();
        String body = waitForRequest(backend, DGApi.addCollection).body;
        // A demand is collected with type 1 (a number), while an offer in the list at 447 is
        // collected with type "2" (a string).
        assertTrue(body, body.contains("\"demandId\":\"D1\"") && body.contains("\"type\":1"));
        waitFor(() -> "好的".equals(ShadowToast.getTextOfLatestToast()));
        a.viewBinding.tvWish.performClick();
        // The wish request sends the demand's id under the treasureId key.
        assertTrue(waitForRequest(backend, DGApi.addWish).body.contains("\"treasureId\":\"D1\""));

        a.viewBinding.tvMessage.performClick();
        RecyclerView list = a.findViewById(R.id.rvMessage);
        send(a, "还要吗");
        body = waitForRequest(backend, DGApi.addSrdzMessage).body;
        // A new top-level comment carries lastPid 0. A reply to comment 6 carries 6 as both
        // lastPid and parentId.
        assertTrue(body, body.contains("\"content\":\"还要吗\"") && body.contains("\"lastPid\":0"));
        waitFor(() -> ShadowToast.showedToast("发布成功"));
        row(list, 1).performClick();          // someone else's comment: a reply to it
        send(a, "有的");
        waitFor(() -> backend.lastRequest(DGApi.addSrdzMessage).body.contains("\"lastPid\":6,\"parentId\":6"));
        row(list, 0).performClick();          // one's own: deleted after confirming
        // tv1 confirms the deletion offered for the viewer's own comment, which then posts its id
        // 5.
        a.findViewById(R.id.tv1).performClick();
        assertTrue(waitForRequest(backend, DGApi.deleteSrdzMessage).body.contains("\"id\":5"));
    }

    @Test
    public void reportsTakesTheOrderAndOpensOffersAndAppraisals() {
        SrdzDetailActivity a = open("B1", "1");
        a.viewBinding.include.ivEnd.performClick();
        a.findViewById(R.id.tv2).performClick();
        assertEquals("2", started(SrdzReportActivity.class).getStringExtra("type"));

        waitForRequest(backend, DGApi.isVerify);
        // Take-order consults the stored verification flag. It is true after isVerify answers "1"
        // and opens the publish screen; forced to false at 436, it sends the user to verification
        // instead.
        waitFor(() -> SpUtils.decodeBoolean(Config.isVerify));
        a.viewBinding.tvTakeOrder.performClick();
        assertEquals("D1", started(PublishTreasureActivity.class).getStringExtra("demandId"));
        SpUtils.encode(Config.isVerify, false);
        a.viewBinding.tvTakeOrder.performClick();
        started(RpVerifyActivity.class);

        backend.respond(DGApi.getSrdzDemandList, ok("[" + OFFER + "," + OFFER.replace("O1", "O2") + "]"));
        a.viewBinding.tvEstablished.performClick();
        MoreDemandActivity more = (MoreDemandActivity) launchNext();
        assertTrue(waitForRequest(backend, DGApi.getSrdzDemandList).body.contains("\"demand_id\":\"D1\""));
        RecyclerView offers = more.viewBinding.rvDemand;
        assertEquals("代买耳机", ((TextView) row(offers, 0).findViewById(R.id.tvDetail)).getText().toString());
        row(offers, 0).findViewById(R.id.RlCollection).performClick();
        assertTrue(waitForRequest(backend, DGApi.addCollection).body.contains("\"type\":\"2\""));
        MoreDemandAdapter adapter = (MoreDemandAdapter) offers.getAdapter();
        // The adapter flips the row's isCollection to "1" after the collect request succeeds.
        waitFor(() -> "1".equals(adapter.getData().get(0).getIsCollection()));
        for (int i = 0; i < 2; i++) {
            row(offers, i).findViewById(R.id.tvDone).performClick();
            Intent confirm = started(SrdzConfirmOrderActivity.class);
            assertEquals(3, confirm.getIntExtra("type", 0));
            // Each offer's buy button opens the confirm screen with type 3 and a one-item list
            // whose productId is that offer's id.
            assertEquals("O" + (i + 1), ((java.util.List<SrdzConfirmOrderBean>) confirm.getSerializableExtra("list")).get(0).getProductId());
        }
        row(offers, 0).findViewById(R.id.tvGoChat).performClick();
        started(ChatActivity.class);
        row(offers, 0).performClick();
        assertEquals("O1", ((SrdzOrderBean) started(DemandDetailActivity.class)
                .getParcelableExtra("SrdzOrderBean")).getId());

        a.viewBinding.tvAllAppraise.performClick();
        AppraiseActivity all = (AppraiseActivity) launchNext();
        // Two appraisal requests: one from the detail screen and one from the appraisal screen
        // just opened.
        waitFor(() -> backend.requests().stream().filter(r -> r.path.equals(DGApi.getAllAppraise)).count() == 2);
        assertEquals("靠谱", ((TextView) row(all.viewBinding.rvAppraise, 0).findViewById(R.id.tvContent)).getText().toString());
    }

    /** 分享 in the detail's sheet sends the demand to WeChat as a mini-program card, which a WeChat too old for mini
     *  programs (as installed here) receives as the card's web page. */
    @Test
    public void sharesTheDemand() throws Exception {
        SrdzDetailActivity a = open("B1", "1");
        a.viewBinding.include.ivEnd.performClick();
        a.findViewById(R.id.tv1).performClick();
        // The share data maps id to spuId, priceYuan to price, the first picture to imageURL and
        // title to goodsName.
        assertEquals("{\"spuId\":\"D1\",\"price\":\"50\",\"imageURL\":\"a.png\",\"goodsName\":\"耳机\"}", shared(a));
        installWeChat();
        a.findViewById(R.id.tvSell).performClick();
        SendMessageToWX.Req card = new SendMessageToWX.Req(weChatGot());
        // On this installed WeChat the card arrives as a webpage object, and the page URL is the
        // picture URL.
        assertEquals("a.png", ((WXWebpageObject) card.message.mediaObject).webpageUrl);
        assertEquals("耳机", card.message.title);
        assertTrue(card.checkArgs());
    }

    /** An offer collected in more demands stays collected when the screen is recreated (a rotation). */
    @Test
    public void moreDemandsKeepACollectionOverARotation() {
        ArrayList<SrdzOrderBean> offers = new ArrayList<>(Arrays.asList(new Gson().fromJson("[" + OFFER + "]", SrdzOrderBean[].class)));
        // The offers arrive as intent extras rather than from a request, so only the collect
        // request reaches the backend.
        ActivityController<MoreDemandActivity> more = Robolectric.buildActivity(MoreDemandActivity.class, new Intent(app(),
                MoreDemandActivity.class).putParcelableArrayListExtra("srdzOrderBeans", offers).putExtra("orderId", "D1")).setup();
        row(more.get().viewBinding.rvDemand, 0).findViewById(R.id.RlCollection).performClick();
        waitFor(() -> "1".equals(((MoreDemandAdapter) more.get().viewBinding.rvDemand.getAdapter()).getData().get(0).getIsCollection()));
        more.recreate();
        idle();
        // After recreation the collected state "1" is still in the adapter's data, rather than the
        // intent's original "2".
        assertEquals("1", ((MoreDemandAdapter) more.get().viewBinding.rvDemand.getAdapter()).getData().get(0).getIsCollection());
    }

    @Test
    public void anOfferAlreadyMadeIsCancelled() {
        // isTake "1" means the viewer has already taken this order, so the button cancels. After
        // cancelling, the taken count is fetched a second time.
        backend.respond(DGApi.getEstablished, ok("{\"count\":2,\"isTake\":\"1\"}"));
        SrdzDetailActivity a = open("B1", "1");
        assertEquals("取消接单", a.viewBinding.tvTakeOrder.getText().toString());
        a.viewBinding.tvTakeOrder.performClick();
        assertTrue(waitForRequest(backend, DGApi.cancelSrdzOrder).body.contains("\"id\":\"D1\""));
        waitFor(() -> backend.requests().stream().filter(r -> r.path.equals(DGApi.getEstablished)).count() == 2);
    }

    @Test
    public void theOwnerClosesRepublishesAndOpensTheMessages() {
        SrdzDetailActivity a = open("M9", "1");
        assertEquals(View.GONE, a.viewBinding.tvTakeOrder.getVisibility());
        a.viewBinding.tvManage.performClick();
        a.findViewById(R.id.tv6).performClick();
        started(ChatMessageActivity.class);
        a.viewBinding.tvManage.performClick();
        // Swapped before closing, so the detail reloaded after closeSrdz reports display "2". That
        // shows tvStatus and hides tv2 in the manage sheet.
        backend.respond(DGApi.getSrdzDetail, ok("{\"id\":\"D1\",\"detail\":\"求购耳机\",\"memId\":\"M9\",\"display\":\"2\"}"));
        a.findViewById(R.id.tv2).performClick();
        assertTrue(waitForRequest(backend, DGApi.closeSrdz).body.contains("\"id\":\"D1\""));
        waitFor(() -> a.viewBinding.tvStatus.getVisibility() == View.VISIBLE);
        a.viewBinding.tvManage.performClick();
        assertEquals(View.GONE, a.findViewById(R.id.tv2).getVisibility());
        a.findViewById(R.id.tv3).performClick();
        Intent edit = started(PublishSrdzActivity.class);
        // Republishing opens the publish screen for the same id with isEdit false.
        assertFalse(edit.getBooleanExtra("isEdit", true));
        assertEquals("D1", edit.getStringExtra("id"));
    }

    @Test
    public void anInsteadBuyOfferFromItsChatCard() {
        backend.respond(DGApi.getDemandGoods, ok(OFFER));
        backend.respond(DGApi.getNewRecommendGood, ok("[]"));
        DemandDetailActivity.StartAction(app(), "O1");
        DemandDetailActivity a = (DemandDetailActivity) launchNext();
        waitFor(() -> "代买耳机".equals(a.viewBinding.tvDetail.getText().toString()));
        a.viewBinding.RlCollection.performClick();
        assertTrue(waitForRequest(backend, DGApi.addCollection).body.contains("\"demandId\":\"O1\""));
        // The collection animation becomes visible once the collect request succeeds.
        waitFor(() -> a.viewBinding.ivLottie.getVisibility() == View.VISIBLE);
        a.viewBinding.include5.ivEnd.performClick();
        assertEquals("3", started(SrdzReportActivity.class).getStringExtra("type"));
        a.viewBinding.tvGoChat.performClick();
        started(ChatActivity.class);
        a.viewBinding.tvDone.performClick();
        assertEquals(3, started(SrdzConfirmOrderActivity.class).getIntExtra("type", 0));
    }

    /** Collect and report, tapped before the offer has arrived (its fetch gets no answer), take the offer's id. */
    @Test
    public void anOfferCardTappedBeforeTheOfferArrives() {
        // No getDemandGoods response is scripted here, so the offer never loads. Collect and
        // report take O1 from the id the screen was started with.
        DemandDetailActivity.StartAction(app(), "O1");
        DemandDetailActivity a = (DemandDetailActivity) launchNext();
        a.viewBinding.RlCollection.performClick();
        assertTrue(waitForRequest(backend, DGApi.addCollection).body.contains("\"demandId\":\"O1\""));
        a.viewBinding.include5.ivEnd.performClick();
        assertEquals("O1", started(SrdzReportActivity.class).getStringExtra("orderId"));
    }
}
