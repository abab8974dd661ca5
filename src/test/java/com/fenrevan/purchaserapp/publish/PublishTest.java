/*
 * Exercises the publish chooser, the treasure and demand forms, editing from a detail screen, and
 * the two share sheets, all against a local backend. Popups are found as the last child of the
 * activity's content frame. Results from launched-for-result screens are handed back by hand with
 * shadowOf(...).receiveResult. Each test registers its backend replies before the click that
 * triggers the request. The helpers addPicture and setPrice are shared by the create and edit
 * flows. setUp also resets the gallery's static click timestamp so that the picture button
 * responds on every test.
 */
package com.fenrevan.purchaserapp.publish;

import static com.fenrevan.purchaserapp.AppTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.chuangyelian.library_base.base_util.SpUtils;
import com.fenrevan.purchaserapp.Config;
import com.fenrevan.purchaserapp.R;
import com.fenrevan.purchaserapp.custom_view.PublishShareView;
import com.fenrevan.purchaserapp.custom_view.PublishShareWebView;
import com.fenrevan.purchaserapp.http.DGApi;
import com.fenrevan.purchaserapp.models.ShareBean;
import com.fenrevan.purchaserapp.ui.srdz.activity.SrdzHomeActivity;
import com.fenrevan.purchaserapp.ui.srdz.customization.PublishSrdzActivity;
import com.fenrevan.purchaserapp.ui.srdz.customization.PublishTreasureActivity;
import com.fenrevan.purchaserapp.ui.srdz.customization.choiceCate.ChoiceCateActivity;
import com.fenrevan.purchaserapp.ui.srdz.customization.detail.SrdzDetailActivity;
import com.fenrevan.purchaserapp.ui.srdz.customization.detail.TreasureDetailActivity;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.DoubleUtils;
import com.lxj.xpopup.XPopup;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;

import backend.BackendStandIn;

/** Publishing a treasure or a demand (chooser, pictures, price, visibility, services, city), editing one, sharing. */
@RunWith(RobolectricTestRunner.class)
public class PublishTest {
    private BackendStandIn backend;

    @Before
    public void setUp() throws Exception {
        backend = startBackend();
        login("token");
        // the gallery's own double-tap guard runs on the wall clock; a user picks pictures once per screen
        Field lastClick = DoubleUtils.class.getDeclaredField("lastClickTime");
        lastClick.setAccessible(true);
        lastClick.setLong(null, 0);
    }

    @After
    public void tearDown() throws Exception {
        backend.stop();
    }

    /**
     * Returns whatever view was added to the content frame last; it is only a popup while one is
     * showing, so callers use it right after the click that opens one.
     */
    private static View popup(Activity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        return content.getChildAt(content.getChildCount() - 1);
    }

    /** Picks a picture in the gallery and waits for its upload to the host the OSS token names. */
    private void addPicture(PublishTreasureActivity a) throws Exception {
        // The OSS token reply points its host back at the backend's "oss" path, so the upload
        // lands there and its body can be checked for key k1. Its mediaId 12 is what a later
        // publish body carries as pics.
        backend.respond(DGApi.getOssToken, ok("{\"host\":\"" + backend.url() + "oss\",\"key\":\"k1\",\"mediaId\":\"12\"}"));
        backend.respond("oss", "");
        a.findViewById(R.id.ivAddPic).performClick();
        LocalMedia media = new LocalMedia();
        media.setPath(File.createTempFile("pic", ".jpg").getPath());
        // The gallery screen is never run. Its started intent is answered directly with one temp
        // JPEG, packed the way PictureSelector returns results.
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(media))));
        // The upload finishes asynchronously; the counter text reading one picture is the signal
        // that it is done.
        waitFor(() -> text(a.findViewById(R.id.tvPicCount)).equals("1张图片"));
        // The token request asks by file type, taken from the temp file's .jpg suffix.
        assertEquals("type=jpg", backend.lastRequest(DGApi.getOssToken).query);
        assertTrue(backend.lastRequest("oss").body.contains("k1"));
    }

    /**
     * Opens the price popup, fills price and stock, confirms, then idles so the label can update.
     * On the treasure form an empty num leaves the popup open with a toast, which
     * publishesATreasure relies on.
     */
    private void setPrice(Activity a, String price, String num) {
        a.findViewById(R.id.tvPrice).performClick();
        ((EditText) popup(a).findViewById(R.id.etPrice)).setText(price);
        ((EditText) popup(a).findViewById(R.id.etNum)).setText(num);
        popup(a).findViewById(R.id.tvDone).performClick();
        idle();
    }

    @Test
    public void theChooserOpensEitherForm() {
        SrdzHomeActivity home = launch(SrdzHomeActivity.class);
        home.viewBinding.tvPublish.performClick();
        popup(home).findViewById(R.id.tvSell).performClick();
        assertEquals(PublishTreasureActivity.class.getName(), nextStarted().getComponent().getClassName());
        home.viewBinding.tvPublish.performClick();
        popup(home).findViewById(R.id.tvBuy).performClick();
        assertEquals(PublishSrdzActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void publishesATreasure() throws Exception {
        PublishTreasureActivity a = launch(PublishTreasureActivity.class);
        // Publishing an empty form fails first on the missing picture, before price or title are
        // checked.
        a.findViewById(R.id.tvPublish).performClick();
        assertEquals("请上传图片", ShadowToast.getTextOfLatestToast());
        addPicture(a);
        setPrice(a, "99", "");
        // Price without stock is rejected and the popup stays open, so the next lines fill in
        // stock in the same popup and confirm again.
        assertEquals("请填写价格和库存", ShadowToast.getTextOfLatestToast());
        popup(a).findViewById(R.id.tvDone).performClick();
        ((EditText) popup(a).findViewById(R.id.etNum)).setText("3");
        popup(a).findViewById(R.id.tvDone).performClick();
        idle();
        // The label combines both values, for example price 99 and stock 3 give "¥99  库存3".
        assertEquals("¥99  库存3", text(a.findViewById(R.id.tvPrice)));
        a.findViewById(R.id.tvPublish).performClick();
        assertEquals("请输入标题", ShadowToast.getTextOfLatestToast());
        ((EditText) a.findViewById(R.id.etTitle)).setText("青花瓷");
        backend.respond(DGApi.getTreasureCateList, ok("[{\"cId\":\"4\",\"cName\":\"瓷器\"},{\"cId\":\"5\",\"cName\":\"字画\"}]"));
        a.findViewById(R.id.tvCate).performClick();
        // The category button starts the chooser for a result; that intent is launched as a real
        // ChoiceCateActivity so its list can load.
        Intent chooser = shadowOf(a).getNextStartedActivityForResult().intent;
        ChoiceCateActivity cate = launch(ChoiceCateActivity.class, chooser);
        RecyclerView cates = cate.findViewById(R.id.rvCate);
        waitFor(() -> cates.getAdapter().getItemCount() == 2);
        cates.findViewHolderForAdapterPosition(1).itemView.performClick();
        // The chooser's result code and intent are handed back to the form by hand, with the
        // intent it was started with.
        shadowOf(a).receiveResult(chooser, shadowOf(cate).getResultCode(), shadowOf(cate).getResultIntent());
        assertEquals("字画", text(a.findViewById(R.id.tvCate)));
        backend.respond(DGApi.publishTreasure, ok("null"));
        a.findViewById(R.id.tvPublish).performClick();
        waitFor(a::isFinishing);
        String body = backend.lastRequest(DGApi.publishTreasure).body;
        // pics is the mediaId 12 from the OSS token, stock 3 comes from the second popup pass, and
        // cateId 5 belongs to the second category row.
        assertTrue(body, body.contains("\"pics\":\"12\"") && body.contains("\"price\":\"99\"")
                && body.contains("\"stock\":\"3\"") && body.contains("\"title\":\"青花瓷\"") && body.contains("\"cateId\":\"5\""));
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void publishesADemand() {
        // Three services are served; the third excludes the other two.
        backend.respond(DGApi.getSrdzService, ok("[{\"id\":\"1\",\"name\":\"包邮\"},{\"id\":\"2\",\"name\":\"上门\"},"
                + "{\"id\":\"3\",\"name\":\"无需服务\"}]"));
        backend.respond(DGApi.getHotArea, ok("[{\"id\":\"5\",\"name\":\"杭州\"}]"));
        PublishSrdzActivity a = launch(PublishSrdzActivity.class);
        a.findViewById(R.id.tvCanSee).performClick();
        // The second visibility option is the one later sent as canSee 2.
        popup(a).findViewById(R.id.tv2).performClick();
        assertEquals("仅接单者可见", text(a.findViewById(R.id.tvCanSee)));
        // The service list loads asynchronously, so the click is retried until the popup holding
        // rvList exists; performClick is true only when a listener ran.
        waitFor(() -> a.findViewById(R.id.tvService).performClick() && popup(a).findViewById(R.id.rvList) != null);
        RecyclerView rv = popup(a).findViewById(R.id.rvList);
        // the last service excludes the others and is cleared by any of them
        for (int row : new int[]{0, 2, 1}) {
            // Each pass idles and forces a measure and layout of the popup's list so view holders
            // exist. Clicking rows 0, 2 and 1 means row 2 clears row 0 and row 1 clears row 2,
            // which leaves only the second service selected.
            idle();
            rv.measure(0, 0);
            rv.layout(0, 0, 1000, 1000);
            rv.findViewHolderForAdapterPosition(row).itemView.performClick();
        }
        popup(a).findViewById(R.id.tvCancel).performClick();
        assertEquals("上门", text(a.findViewById(R.id.tvService)));
        // The city dialog appears only after the hot-area reply; item 0 is the single area, with
        // id 5.
        waitFor(() -> a.findViewById(R.id.tvCity).performClick() && ShadowAlertDialog.getLatestAlertDialog() != null);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        a.findViewById(R.id.tvPrice).performClick();
        // A demand has no stock row, so only the price is entered.
        assertEquals(View.GONE, popup(a).findViewById(R.id.llNumber).getVisibility());
        ((EditText) popup(a).findViewById(R.id.etPrice)).setText("200");
        popup(a).findViewById(R.id.tvDone).performClick();
        idle();
        ((EditText) a.findViewById(R.id.etTitle)).setText("求一只青花瓷");
        backend.respond(DGApi.publishDemand, ok("null"));
        a.findViewById(R.id.tvPublish).performClick();
        String body = waitForRequest(backend, DGApi.publishDemand).body;
        assertTrue(body, body.contains("\"canSee\":2") && body.contains("\"service\":\"上门\"")
                && body.contains("\"areaId\":\"5\"") && body.contains("\"price\":\"200\""));
        // The chosen visibility is also stored in SpUtils under CanSeeStatus.
        assertEquals(2, SpUtils.decodeInt(Config.CanSeeStatus));
    }

    /** The owner's menu on a detail screen, once the loaded detail shows it: its first row edits. */
    private static Activity editFrom(Activity detail, View manage) {
        waitFor(manage::isShown);
        waitFor(() -> manage.performClick() && detail.findViewById(R.id.tv1) != null);
        detail.findViewById(R.id.tv1).performClick();
        return launchNext();
    }

    @Test
    public void editsATreasureFromItsDetail() throws Exception {
        SpUtils.encode(Config.IMUserId, "M9");
        backend.respond(DGApi.getTreasureDetail, ok("{\"id\":\"T1\",\"detail\":\"古董花瓶\",\"priceYuan\":\"88\",\"memId\":\"M9\",\"display\":\"1\"}"));
        TreasureDetailActivity.StartAction(app(), "T1");
        TreasureDetailActivity detail = (TreasureDetailActivity) launchNext();
        PublishTreasureActivity a = (PublishTreasureActivity) editFrom(detail, detail.viewBinding.tvManage);
        // The edit form is prefilled from the detail: the description and the price, with no stock
        // part in the price label.
        waitFor(() -> text(a.findViewById(R.id.etContent)).equals("古董花瓶") && text(a.findViewById(R.id.tvPrice)).equals("¥88"));
        addPicture(a);
        ((EditText) a.findViewById(R.id.etTitle)).setText("青花瓷");
        // The edit call fails with status 500, and its message is what the toast must show.
        backend.respond(DGApi.editTreasure, fail(500, "宝物已下架"));
        a.findViewById(R.id.tvPublish).performClick();
        String body = waitForRequest(backend, DGApi.editTreasure).body;
        // id and price come from the prefilled detail, not from anything typed here.
        assertTrue(body, body.contains("\"id\":\"T1\"") && body.contains("\"price\":\"88\""));
        // a failed edit drops the uploaded pictures: they must be added again
        waitFor(() -> "宝物已下架".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", text(a.findViewById(R.id.tvPicCount)));
    }

    @Test
    public void editsADemandFromItsDetail() {
        SpUtils.encode(Config.IMUserId, "M9");
        backend.respond(DGApi.getSrdzDetail, ok("{\"id\":\"D1\",\"detail\":\"求购耳机\",\"areaName\":\"杭州\",\"memId\":\"M9\",\"display\":\"1\"}"));
        SrdzDetailActivity.StartAction(app(), "D1");
        SrdzDetailActivity detail = (SrdzDetailActivity) launchNext();
        PublishSrdzActivity a = (PublishSrdzActivity) editFrom(detail, detail.viewBinding.tvManage);
        // The city is prefilled from the detail's areaName.
        waitFor(() -> text(a.findViewById(R.id.tvCity)).equals("杭州"));
        // An empty num is enough here because the demand form has no stock field.
        setPrice(a, "50", "");
        ((EditText) a.findViewById(R.id.etTitle)).setText("求一只耳机");
        backend.respond(DGApi.publishEditDemand, ok("null"));
        a.findViewById(R.id.tvPublish).performClick();
        String body = waitForRequest(backend, DGApi.publishEditDemand).body;
        // The detail text from the server is carried unchanged into the edit body.
        assertTrue(body, body.contains("\"id\":\"D1\"") && body.contains("\"detail\":\"求购耳机\""));
        waitFor(a::isFinishing);
    }

    /** An item without pictures goes to WeChat with the placeholder as its thumbnail and the site as its page. */
    @Test
    public void sharesToWeChat() throws Exception {
        SrdzHomeActivity host = launch(SrdzHomeActivity.class);
        ShareBean.DataBean bean = new Gson().fromJson("{\"spuId\":\"T1\",\"price\":\"99\",\"goodsName\":\"青花瓷\"}",
                ShareBean.DataBean.class);
        // installWeChat lets the share calls reach WeChat, and weChatGot returns the Bundle that
        // was sent.
        installWeChat();
        new XPopup.Builder(host).asCustom(new PublishShareView(host, bean)).show();
        popup(host).findViewById(R.id.tvSell).performClick();
        // The request is rebuilt from that Bundle, and its own checkArgs must pass, for example
        // for the placeholder thumbnail.
        SendMessageToWX.Req card = new SendMessageToWX.Req(weChatGot());
        assertEquals(DGApi.baseUrl, ((WXWebpageObject) card.message.mediaObject).webpageUrl);
        assertTrue(card.checkArgs());
        // the poster: the server draws it from the item and the user
        SpUtils.encode(Config.nickName, "小明");
        // The poster request fails, so the sheet must not move on to a poster.
        backend.respond(DGApi.shareWebPng, fail(500, "生成失败"));
        new XPopup.Builder(host).asCustom(new PublishShareWebView(host, bean)).show();
        View sheet = popup(host);
        sheet.findViewById(R.id.tvBuy).performClick();
        // The waiting toast appears on the click, before the request is answered.
        assertEquals("图片生成中,请稍后", ShadowToast.getTextOfLatestToast());
        String query = waitForRequest(backend, DGApi.shareWebPng).query;
        // The query carries the item's spuId and price and a nickname parameter.
        assertTrue(query, query.contains("spu_id=T1") && query.contains("price=99") && query.contains("nickname="));
        idle();
        // After the failure the same share sheet is still the top view.
        assertEquals(sheet, popup(host));
    }
}
