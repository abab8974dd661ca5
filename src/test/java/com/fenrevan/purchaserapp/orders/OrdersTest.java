/*
 * Exercises the custom-order marketplace's order screens under Robolectric: the buyer and seller
 * tabs, the shared order search, order detail, logistics, evaluation with uploads,
 * confirm-and-pay, and the treasure manager. Each test registers answers by API path on a local
 * backend, launches a screen, taps through it with helpers that find views by their visible text,
 * and checks both the display and the bodies posted. Registering a path again replaces its answer,
 * which is how a test feeds the reload that follows an action. The static helpers touch only views
 * and intents, and MarketAccountTest reuses views; pick is an instance method because it needs
 * this test's backend.
 */
package com.fenrevan.purchaserapp.orders;

import static com.fenrevan.purchaserapp.AppTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentUris;
import android.content.Intent;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fenrevan.purchaserapp.R;
import com.fenrevan.purchaserapp.databinding.ActivitySrdzListBinding;
import com.fenrevan.purchaserapp.http.DGApi;
import com.fenrevan.purchaserapp.models.EventBusBean;
import com.fenrevan.purchaserapp.models.SrdzConfirmOrderBean;
import com.fenrevan.purchaserapp.ui.chat.ChatActivity;
import com.fenrevan.purchaserapp.ui.srdz.customization.detail.SrdzDetailActivity;
import com.fenrevan.purchaserapp.ui.srdz.activity.*;
import com.fenrevan.purchaserapp.ui.srdz.fragment.*;
import com.fenrevan.purchaserapp.ui.srdz.viewmodels.SrdzOrderModel;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import backend.BackendStandIn;

/** The custom-order marketplace's orders: bought-order tabs and their actions, detail, logistics, evaluation, treasure manager. */
@RunWith(RobolectricTestRunner.class)
public class OrdersTest {
    /**
     * The backend for the current test, started fresh in setUp and stopped in tearDown.
     */
    BackendStandIn backend;

    /**
     * Builds one bought-order row as JSON. The status text is "状态" plus the status, so order("S1",
     * "2") gives orderStatus "2" and orderStatusText "状态2". Tests choose the status so that the
     * row lands in the tab being opened or shows the buttons they need.
     */
    static String order(String sn, String status) {
        return "{\"orderSn\":\"" + sn + "\",\"orderStatus\":\"" + status + "\",\"orderStatusText\":\"状态" + status
                + "\",\"goodsType\":1,\"goodsTitle\":\"茶叶\",\"formatPrice\":\"9.90\",\"amount\":\"1\"}";
    }

    @Before
    public void setUp() throws Exception {
        backend = startBackend();
        login("tk");
    }

    @After
    public void tearDown() throws Exception {
        backend.stop();
    }

    /**
     * Collects, depth first, every shown TextView under view whose whole text equals text, adds
     * them to found and returns it. A view that exists but is hidden does not count, and a partial
     * match is not found. The loop condition doubles as the ViewGroup check, so a leaf view runs
     * zero iterations.
     */
    static List<View> views(View view, List<View> found, String text) {
        if (view instanceof TextView && view.isShown() && text.equals(((TextView) view).getText().toString())) {
            found.add(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            views(((ViewGroup) view).getChildAt(i), found, text);
        }
        return found;
    }

    /** Taps the last shown view with the text (a popup's, when one is open). */
    static void click(Activity a, String text) {
        // Waiting first covers text that appears only after a request answers or a popup opens.
        // The search then runs again for a fresh list, because the views can change between the
        // two calls.
        waitFor(() -> !views(a.getWindow().getDecorView(), new ArrayList<>(), text).isEmpty());
        List<View> found = views(a.getWindow().getDecorView(), new ArrayList<>(), text);
        // The last match in depth-first order is the one clicked, so when several rows show the
        // same button text, the lowest row in the tree is tapped.
        found.get(found.size() - 1).performClick();
    }

    /**
     * Waits until a fragment of the given type has a view whose rvOrder adapter reports exactly
     * rows items, then returns that RecyclerView. The null check on getView skips fragments whose
     * views are not created yet. The lookup after the wait returns the first attached fragment of
     * the type.
     */
    static RecyclerView list(FragmentActivity a, Class<? extends Fragment> type, int rows) {
        waitFor(() -> a.getSupportFragmentManager().getFragments().stream().anyMatch(f -> type.isInstance(f) && f.getView() != null
                && ((RecyclerView) f.getView().findViewById(R.id.rvOrder)).getAdapter().getItemCount() == rows));
        Fragment f = a.getSupportFragmentManager().getFragments().stream().filter(type::isInstance).findFirst().get();
        return f.getView().findViewById(R.id.rvOrder);
    }

    /** Waits until the tab's reload has emptied its list. */
    static void emptied(FragmentActivity a, Class<? extends Fragment> type) {
        // Reads the adapter's data rather than getItemCount. A BaseQuickAdapter can count an empty
        // view or headers, so an emptied list may not report 0.
        waitFor(() -> a.getSupportFragmentManager().getFragments().stream().anyMatch(f -> type.isInstance(f) && f.getView() != null
                && ((BaseQuickAdapter<?, ?>) ((RecyclerView) f.getView().findViewById(R.id.rvOrder)).getAdapter()).getData().isEmpty()));
    }

    static void opened(Class<?> screen) {
        // Each check takes the next started intent, so the wait passes once an intent for screen
        // comes up.
        waitFor(() -> { Intent i = nextStarted(); return i != null && i.getComponent().getClassName().equals(screen.getName()); });
    }

    /** The gallery's answer: one file of the type. */
    static Intent picked(String suffix, String mimeType) throws IOException {
        // The path points to a real, empty temporary file with the given suffix. The MIME type is
        // what marks the file as an image or a video.
        LocalMedia media = new LocalMedia();
        media.setPath(File.createTempFile("pic", suffix).getPath());
        media.setMimeType(mimeType);
        // PictureSelector wraps the list into the intent a screen receives as the gallery's
        // result.
        return PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(media)));
    }

    /** Picks a file in the gallery (tvAddPic) and waits until the label counts its upload to the OSS host. */
    void pick(Activity a, String suffix, String mimeType, String label) throws Exception {
        // The token's host points back at this backend's "oss" path, and the empty "oss" answer
        // lets the upload through. mediaId 12 is the value later found in the bodies the screens
        // send.
        backend.respond(DGApi.getOssToken, ok("{\"host\":\"" + backend.url() + "oss\",\"key\":\"k1\",\"mediaId\":\"12\"}"));
        backend.respond("oss", "");
        a.findViewById(R.id.tvAddPic).performClick();
        // Answers the gallery request that the tap started, with RESULT_OK and the picked file, as
        // if the user had chosen it.
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivityForResult().intent, Activity.RESULT_OK, picked(suffix, mimeType));
        // The label counts uploaded files, for example "1张图片" for one image or "1个文件" for one
        // video, so waiting on the label waits for the upload.
        waitFor(() -> label.equals(((TextView) a.findViewById(R.id.tvAddPic)).getText().toString()));
    }

    /** The bought orders as the my tab's "待收货" opens them: confirm receipt removes the row; logistics opens its track. */
    @Test
    public void toReceiveTab() {
        // Status "2" is the one this tab requests, as the order_status check below confirms.
        backend.respond(DGApi.getBuyList, ok("[" + order("S1", "2") + "]"));
        backend.respond(DGApi.srdz_order_commit_receiving_goods, ok("\"\""));
        backend.respond(DGApi.orderExpressTrack, ok("{\"expressName\":\"顺丰\",\"expressSn\":\"SF1\",\"list\":[{\"time\":\"10:00\",\"context\":\"已揽收\"}]}"));
        // position 3 opens the tab held by SrdzBuyProductOrderForGoodsFragment.
        SrdzBuyProductOrderActivity a = launch(SrdzBuyProductOrderActivity.class,
                new Intent(app(), SrdzBuyProductOrderActivity.class).putExtra("position", 3));
        RecyclerView rv = list(a, SrdzBuyProductOrderForGoodsFragment.class, 1);
        assertTrue(backend.lastRequest(DGApi.getBuyList).body.contains("\"order_status\":\"2\""));

        // Logistics is checked before receipt is confirmed, since confirming removes the row
        // together with its buttons.
        click(a, "查看物流");
        // launchNext starts the screen the tap asked for, so track is the logistics activity.
        Activity track = launchNext();
        waitFor(() -> ((ActivitySrdzListBinding) ((LogisticsDetailActivity) track).viewBinding).rvList.getAdapter().getItemCount() == 1);
        // tvInfo joins the express name and number with two spaces.
        assertEquals("顺丰  SF1", ((LogisticsDetailActivity) track).viewBinding.tvInfo.getText().toString());
        assertTrue(waitForRequest(backend, DGApi.orderExpressTrack).body.contains("S1"));

        click(a, "确认收货");
        // The receiving-goods request goes out only after "是的" is tapped in the popup.
        click(a, "是的");
        assertTrue(waitForRequest(backend, DGApi.srdz_order_commit_receiving_goods).body.contains("\"orderSn\":\"S1\""));
        waitFor(() -> rv.getAdapter().getItemCount() == 0);
    }

    /** The unpaid tab: paying asks for the order's WeChat payment and sends it on to be signed; a tap opens the detail,
     *  where a complaint is sent with its reason and uploaded picture. */
    @Test
    public void unpaidTabPayDetailAndComplaint() throws Exception {
        // Status "0" together with position 1 lands the row in the unpaid tab.
        backend.respond(DGApi.getBuyList, ok("[" + order("S2", "0") + "]"));
        backend.respond(DGApi.srdz_order_payInfo, ok("{\"orderSn\":\"S2\",\"payData\":\"pd\",\"postData\":\"po\"}"));
        backend.respond(DGApi.srdz_order_pay_create, ok("{\"appId\":\"wx\",\"prepayId\":\"pp\"}"));
        backend.respond(DGApi.getOrderDetail, ok("{\"orderSn\":\"S2\",\"orderStatusText\":\"待付款\",\"title\":\"茶叶\",\"formatPrice\":\"9.90\",\"amount\":\"1\",\"createTime\":\"2026-01-01\"}"));
        SrdzBuyProductOrderActivity a = launch(SrdzBuyProductOrderActivity.class,
                new Intent(app(), SrdzBuyProductOrderActivity.class).putExtra("position", 1));
        RecyclerView rv = list(a, SrdzBuyProductOrderListFragment.class, 1);
        assertTrue(backend.lastRequest(DGApi.getBuyList).body.contains("\"order_status\":\"0\""));

        // "立即付款" opens a payment choice and "微信支付" picks WeChat, which is sent as payFrom 1;
        // Alipay goes as 2 in searchPayNoticeShare.
        click(a, "立即付款");
        click(a, "微信支付");
        String sent = waitForRequest(backend, DGApi.srdz_order_payInfo).body;
        assertTrue(sent, sent.contains("\"orderSn\":\"S2\"") && sent.contains("\"payFrom\":1"));
        // payData from the payInfo answer is passed on unchanged to pay_create.
        assertTrue(waitForRequest(backend, DGApi.srdz_order_pay_create).body.contains("\"payData\":\"pd\""));

        // Tapping the row body rather than a button opens the order detail.
        rv.findViewHolderForAdapterPosition(0).itemView.performClick();
        SrdzOrderDetailActivity detail = (SrdzOrderDetailActivity) launchNext();
        waitFor(() -> detail.viewBinding.tvInfo.getText().toString().contains("订单编号：S2"));
        // The detail text starts with the status text and the title, then the price with "¥" and
        // the quantity as "x1".
        assertTrue(detail.viewBinding.tvInfo.getText().toString().startsWith("待付款\n茶叶\n¥9.90  x1"));
        backend.respond(DGApi.srdz_order_complain, ok("\"\""));
        detail.viewBinding.etInput.setText("破损");
        // The picture is uploaded before submitting so that its mediaId goes into the complaint.
        pick(detail, ".jpg", "image/jpeg", "1张图片");
        detail.viewBinding.btnSubmit.performClick();
        sent = waitForRequest(backend, DGApi.srdz_order_complain).body;
        // Picture ids end with a comma, so one picture with mediaId 12 is sent as "12,".
        assertTrue(sent, sent.contains("\"orderSn\":\"S2\"") && sent.contains("\"appealReason\":\"破损\"") && sent.contains("\"appealPics\":\"12,\""));
        // The detail screen closes itself after the complaint is sent.
        waitFor(detail::isFinishing);
    }

    /** The to-evaluate tab: evaluate opens the evaluation, whose text and uploaded video are sent with the order; the tab reloads. */
    @Test
    public void evaluateTab() throws Exception {
        // Status "3" together with position 4 lands the row in the to-evaluate tab.
        backend.respond(DGApi.getBuyList, ok("[" + order("S3", "3") + "]"));
        backend.respond(DGApi.toOrderEva, ok(null));
        SrdzBuyProductOrderActivity a = launch(SrdzBuyProductOrderActivity.class,
                new Intent(app(), SrdzBuyProductOrderActivity.class).putExtra("position", 4));
        list(a, SrdzBuyProductOrderEvaluateFragment.class, 1);
        assertTrue(backend.lastRequest(DGApi.getBuyList).body.contains("\"order_status\":\"3\""));
        click(a, "立即评价");
        SrdzProductEvaluationActivity eva = (SrdzProductEvaluationActivity) launchNext();
        // Submitting with no text must send nothing. idle lets pending work run before the test
        // checks that no request was made.
        eva.viewBinding.btnSubmit.performClick();
        idle();
        // lastRequest gives null here because no evaluation request has been made.
        assertNull(backend.lastRequest(DGApi.toOrderEva));
        eva.viewBinding.etInput.setText("很好");
        pick(eva, ".mp4", "video/mp4", "1个文件");
        // An empty list answer makes the tab's reload after evaluating clear it.
        backend.respond(DGApi.getBuyList, ok("[]"));
        eva.viewBinding.btnSubmit.performClick();
        String sent = waitForRequest(backend, DGApi.toOrderEva).body;
        // files lists each upload with its mediaId as url; the video/mp4 type sets video to true.
        assertTrue(sent, sent.contains("\"orderSn\":\"S3\"") && sent.contains("\"content\":\"很好\"")
                && sent.contains("\"files\":[{\"url\":\"12\",\"video\":true}]"));
        waitFor(eva::isFinishing);
        // Confirms that the tab behind the evaluation screen reloaded.
        emptied(a, SrdzBuyProductOrderEvaluateFragment.class);
    }

    /** A file whose upload fails after its token arrived is not sent with the evaluation; the next file is. */
    @Test
    public void evaluationLeavesOutAFailedUpload() throws Exception {
        backend.respond(DGApi.toOrderEva, ok(null));
        // Launched directly with the orderSn and type extras rather than from a tab.
        SrdzProductEvaluationActivity eva = launch(SrdzProductEvaluationActivity.class,
                new Intent(app(), SrdzProductEvaluationActivity.class).putExtra("orderSn", "S3").putExtra("type", 4));
        // the gallery's answers go straight to the screen: the gallery opens at most once in 800 ms of real time
        backend.respond(DGApi.getOssToken, ok("{\"host\":\"" + backend.url() + "gone\",\"key\":\"k0\",\"mediaId\":\"11\"}"));
        // The first token points at the "gone" path, which has no answer, so this upload fails
        // after its token arrives.
        eva.onActivityResult(PictureConfig.CHOOSE_REQUEST, Activity.RESULT_OK, picked(".jpg", "image/jpeg"));
        // A ViewModelProvider on the same owner returns the model instance the screen holds, so
        // its errorLiveData shows the failed upload.
        SrdzOrderModel model = new ViewModelProvider(eva).get(SrdzOrderModel.class);
        waitFor(() -> model.errorLiveData.getValue() != null);
        // The second token points at the answered "oss" path with mediaId 12, so only this file
        // uploads.
        backend.respond(DGApi.getOssToken, ok("{\"host\":\"" + backend.url() + "oss\",\"key\":\"k1\",\"mediaId\":\"12\"}"));
        backend.respond("oss", "");
        eva.onActivityResult(PictureConfig.CHOOSE_REQUEST, Activity.RESULT_OK, picked(".mp4", "video/mp4"));
        // The label counts one file, so the failed image is not counted.
        waitFor(() -> "1个文件".equals(eva.viewBinding.tvAddPic.getText().toString()));
        eva.viewBinding.etInput.setText("很好");
        eva.viewBinding.btnSubmit.performClick();
        String sent = waitForRequest(backend, DGApi.toOrderEva).body;
        // Only mediaId 12 is sent; 11, from the failed upload, is left out.
        assertTrue(sent, sent.contains("\"files\":[{\"url\":\"12\",\"video\":true}]"));
    }

    /** The treasure manager: its list, and the popup's delete sends the treasure with field "4"; the button lists those off sale. */
    @Test
    public void treasureManager() {
        backend.respond(DGApi.getTreasureManagerList, ok("[{\"id\":\"t1\",\"title\":\"茶壶\"},{\"id\":\"t2\",\"title\":\"茶杯\"}]"));
        backend.respond(DGApi.deleteTreasure, ok(null));
        SrdzTreasureManagerActivity a = launch(SrdzTreasureManagerActivity.class);
        RecyclerView rv = a.viewBinding.rvList;
        waitFor(() -> rv.getAdapter().getItemCount() == 2);
        // The tvAction of row 1 opens the popup for the second treasure, t2.
        rv.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tvAction).performClick();
        click(a, "删除宝贝");
        String sent = waitForRequest(backend, DGApi.deleteTreasure).body;
        // Deleting sends the row's id together with field "4".
        assertTrue(sent, sent.contains("\"id\":\"t2\"") && sent.contains("\"field\":\"4\""));
        waitFor(() -> rv.getAdapter().getItemCount() == 1);
        backend.respond(DGApi.getTreasureUnList, ok("[{\"id\":\"t3\",\"title\":\"茶盘\"}]"));
        // btnSubmit switches the list to the treasures that are off sale.
        a.viewBinding.btnSubmit.performClick();
        // The first page is asked for in the query string, as exactly "page=1".
        assertEquals("page=1", waitForRequest(backend, DGApi.getTreasureUnList).query);
        waitFor(() -> !views(rv, new ArrayList<>(), "茶盘").isEmpty());
        // After switching, the button offers the way back to the on-sale list.
        assertEquals("看在售的宝贝", a.viewBinding.btnSubmit.getText().toString());
    }

    /**
     * Opens the search from any screen that has an ivSearch, types the query and fires the IME
     * search action, which sends the query; returns the search screen.
     */
    static SrdzBuyOrderSearchActivity search(Activity from, String query) {
        from.findViewById(R.id.ivSearch).performClick();
        SrdzBuyOrderSearchActivity s = (SrdzBuyOrderSearchActivity) launchNext();
        s.viewBinding.etSearch.setText(query);
        s.viewBinding.etSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        return s;
    }

    /** Contact from the tab opens the chat; searching bought orders from the tabs: the query is sent; cancel closes a
     *  row; contact opens the chat. */
    @Test
    public void searchBoughtOrders() {
        // S4 is unpaid with status "0"; S5 has status "1".
        backend.respond(DGApi.getBuyList, ok("[" + order("S4", "0") + "," + order("S5", "1") + "]"));
        backend.respond(DGApi.cancelOrder, ok(null));
        backend.respond(DGApi.getServiceInfo, ok("{\"account\":\"kf1\",\"nickname\":\"客服\"}"));
        SrdzBuyProductOrderActivity a = launch(SrdzBuyProductOrderActivity.class, new Intent(app(), SrdzBuyProductOrderActivity.class));
        list(a, SrdzBuyProductOrderListFragment.class, 2);
        // The chat is opened once from the tab itself before the search is used.
        click(a, "联系卖家");
        opened(ChatActivity.class);
        SrdzBuyOrderSearchActivity s = search(a, "茶");
        waitFor(() -> backend.lastRequest(DGApi.getBuyList).body.contains("\"goods_title\":\"茶\""));
        // The search's count is the rows plus one: 2 orders give 3 here, just as 3 give 4 and 1
        // gives 2 in the other tests.
        waitFor(() -> s.viewBinding.rvSearch.getAdapter().getItemCount() == 3);
        click(s, "取消订单");
        click(s, "确定");
        // The cancel names S4, the unpaid row.
        assertTrue(waitForRequest(backend, DGApi.cancelOrder).body.contains("S4"));
        // After the cancel, the row shows "交易已关闭" and no longer has a pay button.
        waitFor(() -> !views(s.viewBinding.rvSearch, new ArrayList<>(), "交易已关闭").isEmpty()
                && views(s.viewBinding.rvSearch, new ArrayList<>(), "立即付款").isEmpty());
        click(s, "联系卖家");
        opened(ChatActivity.class);
    }

    /** The bought-order search's other row actions: logistics, evaluate, see the evaluation, delete, confirm receipt; the
     *  tabs reload after each change. */
    @Test
    public void searchRowActions() {
        // Statuses 2, 3 and 4 each bring out different row actions; further down, delete names S4
        // and confirm names S1.
        backend.respond(DGApi.getBuyList, ok("[" + order("S1", "2") + "," + order("S3", "3") + "," + order("S4", "4") + "]"));
        backend.respond(DGApi.deleteOrder, ok(null));
        backend.respond(DGApi.srdz_order_commit_receiving_goods, ok("\"\""));
        SrdzBuyProductOrderActivity a = launch(SrdzBuyProductOrderActivity.class, new Intent(app(), SrdzBuyProductOrderActivity.class));
        list(a, SrdzBuyProductOrderListFragment.class, 3);
        SrdzBuyOrderSearchActivity s = search(a, "茶");
        waitFor(() -> s.viewBinding.rvSearch.getAdapter().getItemCount() == 4);
        click(s, "查看物流");
        opened(LogisticsDetailActivity.class);
        click(s, "立即评价");
        opened(SrdzProductEvaluationActivity.class);
        click(s, "查看评价");
        opened(SrdzSeeEvaActivity.class);
        click(s, "删除订单");
        // The delete goes out only after "离开吧" is tapped in the popup.
        click(s, "离开吧");
        assertTrue(waitForRequest(backend, DGApi.deleteOrder).body.contains("S4"));
        waitFor(() -> s.viewBinding.rvSearch.getAdapter().getItemCount() == 3);
        // Three getBuyList requests are expected: the tab's first load, the search query, and the
        // tab reload after the delete.
        waitFor(() -> backend.requests().stream().filter(r -> r.path.endsWith(DGApi.getBuyList)).count() == 3);
        // An empty answer goes in before confirming, so the tab's next reload empties it.
        backend.respond(DGApi.getBuyList, ok("[]"));
        click(s, "确认收货");
        click(s, "是的");
        assertTrue(waitForRequest(backend, DGApi.srdz_order_commit_receiving_goods).body.contains("S1"));
        emptied(a, SrdzBuyProductOrderListFragment.class);
    }

    /** Taken orders and their search: change price sends the new price; search sends the title, opens the price change
     *  and cancel removes the row. */
    @Test
    public void takenOrders() {
        // The taken order has numeric id 7; the requests below send it as the string "7".
        String row = "{\"id\":7,\"priceYuan\":\"20\",\"demandId\":\"d7\",\"srdzDemandResult\":{\"title\":\"茶具\",\"picUrls\":[{\"picUrl\":\"p\"}]}}";
        backend.respond(DGApi.srdz_my_take_order_list, ok("[" + row + "]"));
        backend.respond(DGApi.srdz_cancel_take_order, ok(null));
        backend.respond(DGApi.srdz_take_order_edit, ok(null));
        SrdzMyTakeOrderActivity a = launch(SrdzMyTakeOrderActivity.class);
        waitFor(() -> a.viewBinding.rvList.getAdapter().getItemCount() == 1);
        click(a, "修改价格");
        SrdzOrderModifyPriceActivity m = (SrdzOrderModifyPriceActivity) launchNext();
        m.viewBinding.etInput.setText("25");
        m.viewBinding.btnSubmit.performClick();
        String sent = waitForRequest(backend, DGApi.srdz_take_order_edit).body;
        // The price goes exactly as typed, next to the id as a string.
        assertTrue(sent, sent.contains("\"id\":\"7\"") && sent.contains("\"price\":\"25\""));
        waitFor(m::isFinishing);

        SrdzBuyOrderSearchActivity s = search(a, "茶具");
        // The search sends the query as demandTitle to the same taken-order list path.
        waitFor(() -> backend.lastRequest(DGApi.srdz_my_take_order_list).body.contains("\"demandTitle\":\"茶具\""));
        waitFor(() -> s.viewBinding.rvSearch.getAdapter().getItemCount() == 2);
        click(s, "修改价格");
        // From the search, changing the price opens the price screen again.
        opened(SrdzOrderModifyPriceActivity.class);
        click(s, "取消接单");
        click(s, "确定");
        assertTrue(waitForRequest(backend, DGApi.srdz_cancel_take_order).body.contains("\"id\":\"7\""));
        waitFor(() -> s.viewBinding.rvSearch.getAdapter().getItemCount() == 1);
    }

    /** My customs reload when a demand is closed or deleted; their search sends the title and a row opens its demand. */
    @Test
    public void searchMyCustoms() {
        backend.respond(DGApi.srdz_my_custom_list, ok("[{\"id\":9,\"title\":\"茶盘\",\"detailContent\":\"木\"}]"));
        SrdzMyCustomActivity a = launch(SrdzMyCustomActivity.class);
        waitFor(() -> a.viewBinding.rvList.getAdapter().getItemCount() == 1);
        backend.respond(DGApi.srdz_my_custom_list, ok("[]"));
        // The RefreshSrdzList event makes the screen fetch again, and the empty answer then clears
        // its list.
        EventBus.getDefault().post(new EventBusBean.RefreshSrdzList());
        waitFor(() -> a.viewBinding.rvList.getAdapter().getItemCount() == 0);
        backend.respond(DGApi.srdz_my_custom_list, ok("[{\"id\":9,\"title\":\"茶盘\",\"detailContent\":\"木\"}]"));
        SrdzBuyOrderSearchActivity s = search(a, "茶盘");
        // For customs, the search sends the query as title.
        waitFor(() -> backend.lastRequest(DGApi.srdz_my_custom_list).body.contains("\"title\":\"茶盘\""));
        waitFor(() -> s.viewBinding.rvSearch.getAdapter().getItemCount() == 2);
        // With one result the count is 2, and position 1 is the tapped row, which opens
        // SrdzDetailActivity.
        s.viewBinding.rvSearch.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent i = nextStarted();
        assertEquals(SrdzDetailActivity.class.getName(), i.getComponent().getClassName());
    }

    /** A custom's 分享 in my customs opens the search's share sheet: its card is saved to the gallery; WeChat is absent. */
    @Test
    public void shareMyCustom() throws Exception {
        // A real 40×40 PNG lets the share card load a thumbnail from the file path given in thumb.
        File thumb = File.createTempFile("thumb", ".png");
        try (FileOutputStream out = new FileOutputStream(thumb)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        backend.respond(DGApi.srdz_my_custom_list, ok("[{\"id\":9,\"title\":\"茶盘\",\"thumb\":\"" + thumb + "\"}]"));
        SrdzMyCustomActivity a = launch(SrdzMyCustomActivity.class);
        ByteArrayOutputStream saved = new ByteArrayOutputStream();
        // Registers a stream for the image URI with id 1 under MediaStore's external images, so
        // the saved card's bytes land in saved.
        shadowOf(a.getContentResolver()).registerOutputStream(
                ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 1), saved);
        click(a, "分享");
        click(a, "保存图片");
        waitFor(() -> "图片已保存至相册".equals(ShadowToast.getTextOfLatestToast()));
        // Any bytes in saved show that the card image was written.
        assertTrue(saved.size() > 0);
        click(a, "分享");
        click(a, "微信好友");
        // The toast comes from the second share, where "微信好友" finds WeChat missing.
        waitFor(() -> "没有安装微信~".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The cart's settle: the default address and the total show; WeChat pay sends the wish ids and the address. */
    @Test
    public void confirmAndPay() {
        // Of the two addresses, only add_id 3 has add_default 1, so it is shown and its id is sent
        // with the payment.
        backend.respond(DGApi.getAddress, ok("[{\"add_id\":2,\"add_consignee\":\"甲\"},{\"add_id\":3,\"add_default\":1,\"add_consignee\":\"乙\",\"add_mobile\":\"138\"}]"));
        backend.respond(DGApi.srdz_wish_list_pay, ok("{\"orderSn\":\"S9\",\"payData\":\"pd\"}"));
        backend.respond(DGApi.srdz_order_pay_create, ok("{\"appId\":\"wx\"}"));
        List<SrdzConfirmOrderBean> lines = new ArrayList<>();
        // Two wish lines at 2 × 1.25 each, which gives the total of 5.00 checked as "合计：¥5.00".
        for (String id : new String[]{"w1", "w2"}) {
            SrdzConfirmOrderBean b = new SrdzConfirmOrderBean();
            b.setProductId(id);
            b.setCount(2);
            b.setProducePrice("1.25");
            b.setDetail("茶");
            lines.add(b);
        }
        // startConfirm is called from a plainly launched Activity, and launchNext then opens the
        // confirm screen it asked for.
        SrdzConfirmOrderActivity.startConfirm(launch(Activity.class), lines, 1);
        SrdzConfirmOrderActivity a = (SrdzConfirmOrderActivity) launchNext();
        waitFor(() -> a.viewBinding.tvInfo.getText().toString().startsWith("乙 138"));
        assertTrue(a.viewBinding.tvInfo.getText().toString().endsWith("合计：¥5.00"));
        a.viewBinding.btnSubmit.performClick();
        click(a, "微信支付");
        String sent = waitForRequest(backend, DGApi.srdz_wish_list_pay).body;
        // The wish ids go as one comma string, "w1,w2", and the default address id goes as the
        // string "3".
        assertTrue(sent, sent.contains("\"arrayWishId\":\"w1,w2\"") && sent.contains("\"addId\":\"3\"") && sent.contains("\"payFrom\":1"));
        waitForRequest(backend, DGApi.srdz_order_pay_create);
    }

    /** Sold orders as the my tab's "待付款" opens them: change an unpaid order's price, and the list reloads. */
    @Test
    public void soldOrdersChangePrice() {
        backend.respond(DGApi.srdzSaleList, ok("[{\"orderSn\":\"S8\",\"orderStatus\":\"0\",\"goodsTitle\":\"茶\",\"formatPrice\":\"30\"}]"));
        backend.respond(DGApi.modifyOrderPrice, ok("\"\""));
        // position 1 opens the sold tab that requests order_status "0", matching the unpaid row.
        SrdzSellProductOrderActivity a = launch(SrdzSellProductOrderActivity.class,
                new Intent(app(), SrdzSellProductOrderActivity.class).putExtra("position", 1));
        assertTrue(waitForRequest(backend, DGApi.srdzSaleList).body.contains("\"order_status\":\"0\""));
        click(a, "修改价格");
        SrdzOrderModifyPriceActivity m = (SrdzOrderModifyPriceActivity) launchNext();
        m.viewBinding.etInput.setText("28");
        m.viewBinding.btnSubmit.performClick();
        String sent = waitForRequest(backend, DGApi.modifyOrderPrice).body;
        // The new price is sent as priceYuan, next to the order number.
        assertTrue(sent, sent.contains("\"orderSn\":\"S8\"") && sent.contains("\"priceYuan\":\"28\""));
        // The second sale-list request is the reload that follows the price change.
        waitFor(() -> backend.requests().stream().filter(r -> r.path.endsWith(DGApi.srdzSaleList)).count() == 2);
    }

    /** Sold orders to ship: the chosen carrier and tracking number are sent and the list reloads; their detail has no complaint. */
    @Test
    public void soldOrdersSendGoods() {
        backend.respond(DGApi.srdzSaleList, ok("[{\"orderSn\":\"S7\",\"orderStatus\":\"1\",\"goodsTitle\":\"茶\",\"formatPrice\":\"30\"}]"));
        backend.respond(DGApi.getLogisticsCompany, ok("[{\"id\":\"c1\",\"name\":\"顺丰\"},{\"id\":\"c2\",\"name\":\"圆通\"}]"));
        backend.respond(DGApi.orderSendGoods, ok("\"\""));
        backend.respond(DGApi.getOrderDetail, ok("{\"orderSn\":\"S7\"}"));
        // position 2 opens the sold tab that requests order_status "1", the rows still to ship.
        SrdzSellProductOrderActivity a = launch(SrdzSellProductOrderActivity.class,
                new Intent(app(), SrdzSellProductOrderActivity.class).putExtra("position", 2));
        assertTrue(waitForRequest(backend, DGApi.srdzSaleList).body.contains("\"order_status\":\"1\""));
        click(a, "去发货");
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog companies = ShadowAlertDialog.getLatestAlertDialog();
        // Item 1 picks the second carrier, 圆通, whose id is c2.
        shadowOf(companies).clickOnItem(1);
        // Waiting for a different dialog: the number dialog follows the carrier list.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != companies);
        AlertDialog number = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(number).getView()).setText("YT7");
        // The reload answer has status "2", whose row shows "查看物流".
        backend.respond(DGApi.srdzSaleList, ok("[{\"orderSn\":\"S7\",\"orderStatus\":\"2\",\"goodsTitle\":\"茶\",\"formatPrice\":\"30\"}]"));
        number.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        String sent = waitForRequest(backend, DGApi.orderSendGoods).body;
        assertTrue(sent, sent.contains("\"orderSn\":\"S7\"") && sent.contains("\"logisticsId\":\"c2\"") && sent.contains("\"logisticsSn\":\"YT7\""));
        waitFor(() -> "发货成功".equals(ShadowToast.getTextOfLatestToast()));
        waitFor(() -> !views(a.viewBinding.rvOrder, new ArrayList<>(), "查看物流").isEmpty());
        a.viewBinding.rvOrder.findViewHolderForAdapterPosition(0).itemView.performClick();
        SrdzOrderDetailActivity detail = (SrdzOrderDetailActivity) launchNext();
        waitFor(() -> detail.viewBinding.tvInfo.getText().toString().contains("订单编号：S7"));
        // A sold order's detail keeps the complaint submit hidden.
        assertFalse(detail.viewBinding.btnSubmit.isShown());
    }

    /** The search's pay (WeChat's result marks the row to ship), a taken order's expiry notice and delete, and a custom's share. */
    @Test
    public void searchPayNoticeShare() {
        backend.respond(DGApi.getBuyList, ok("[" + order("S6", "0") + "]"));
        backend.respond(DGApi.srdz_order_payInfo, ok("{\"orderSn\":\"S6\",\"payData\":\"pd\"}"));
        // createPay is answered with a raw body rather than one wrapped by ok.
        backend.respond(DGApi.createPay, "{\"data\":\"alipay-order\"}");
        SrdzBuyProductOrderActivity a = launch(SrdzBuyProductOrderActivity.class, new Intent(app(), SrdzBuyProductOrderActivity.class));
        list(a, SrdzBuyProductOrderListFragment.class, 1);
        SrdzBuyOrderSearchActivity s = search(a, "茶");
        waitFor(() -> s.viewBinding.rvSearch.getAdapter().getItemCount() == 2);
        click(s, "立即付款");
        click(s, "支付宝支付");
        // payFrom 2 marks Alipay, where WeChat sent 1 in unpaidTabPayDetailAndComplaint.
        assertTrue(waitForRequest(backend, DGApi.srdz_order_payInfo).body.contains("\"payFrom\":2"));
        assertTrue(waitForRequest(backend, DGApi.createPay).body.contains("\"payData\":\"pd\""));
        // Posting a successful PayStatus on the default bus stands for the payment result; the row
        // then shows "联系卖家".
        EventBus.getDefault().post(new EventBusBean.PayStatus(true));
        waitFor(() -> !views(s.viewBinding.rvSearch, new ArrayList<>(), "联系卖家").isEmpty());

        // A row with demandStatus 4 shows "已失效" in the taken-order search.
        backend.respond(DGApi.srdz_my_take_order_list, ok("[{\"id\":7,\"demandStatus\":4,\"srdzDemandResult\":{\"title\":\"茶具\"}}]"));
        SrdzBuyOrderSearchActivity t = search(launch(SrdzMyTakeOrderActivity.class), "茶具");
        waitFor(() -> t.viewBinding.rvSearch.getAdapter().getItemCount() == 2);
        click(t, "已失效");
        waitFor(() -> !views(t.getWindow().getDecorView(), new ArrayList<>(), "需求已被关闭").isEmpty());
        // "确定" closes the notice.
        click(t, "确定");
        // The delete answer is registered only now, just before the delete is tapped.
        backend.respond(DGApi.srdz_delete_take_order, ok(null));
        click(t, "删除");
        click(t, "确定");
        assertTrue(waitForRequest(backend, DGApi.srdz_delete_take_order).body.contains("\"id\":\"7\""));
        waitFor(() -> t.viewBinding.rvSearch.getAdapter().getItemCount() == 1);

        backend.respond(DGApi.srdz_my_custom_list, ok("[{\"id\":9,\"title\":\"茶盘\",\"detailContent\":\"木\"}]"));
        SrdzBuyOrderSearchActivity c = search(launch(SrdzMyCustomActivity.class), "茶盘");
        waitFor(() -> c.viewBinding.rvSearch.getAdapter().getItemCount() == 2);
        click(c, "分享");
        click(c, "微信好友");
        // The share from the search's custom row also ends in the WeChat-missing toast.
        waitFor(() -> "没有安装微信~".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
    }
}
