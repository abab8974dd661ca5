/*
 * Exercises the free-trial flow under Robolectric: GratisDetailActivity for spu 55 and its load
 * failure, the SKU sheet's address check, claiming with a chosen address, the refused and accepted
 * outcome popups, the GratisActivity list, and saving and sharing the trial card. setUp writes a
 * 40 by 40 PNG to a temp file whose path becomes thumbUrl in the detail answer. Popups are added
 * to the activity's content view, so popup reads its last child as the one on top. claim chains
 * the address popup, the SKU sheet and the applyGratis request, and returns with the outcome popup
 * showing for the caller to check.
 */
package com.fenrevan.purchaserapp.gratis;

import static com.fenrevan.purchaserapp.AppTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentUris;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.fenrevan.purchaserapp.R;
import com.fenrevan.purchaserapp.http.DGApi;
import com.fenrevan.purchaserapp.ui.gratis.GratisActivity;
import com.fenrevan.purchaserapp.ui.gratis.GratisDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;

import backend.BackendStandIn;

/** Free trial: the trial from the chat card, its SKU sheet and address, claiming it, the outcome popup, the list, the share sheet. */
@RunWith(RobolectricTestRunner.class)
public class GratisTest {
    /**
     * Detail answer with %s taking the picture path; format_price 12.90 appears as ¥12.90 on the
     * detail and as the sheet's total, and attributeValues as the chosen spec.
     */
    private static final String DETAIL = "{\"spuName\":\"试用面霜\",\"sku\":{\"attributeValues\":\"红色 XL\"},"
            + "\"format_price\":\"12.90\",\"thumbUrl\":\"%s\"}";
    /**
     * Two saved addresses; claim taps the second, so add_id 8 and the text 北京市长安街2号, province
     * followed by add_address, are expected.
     */
    private static final String ADDRESSES = "[{\"add_id\":7,\"add_province_name\":\"广东省\",\"add_address\":\"科技园1号\"},"
            + "{\"add_id\":8,\"add_province_name\":\"北京市\",\"add_address\":\"长安街2号\"}]";

    private BackendStandIn backend;
    /**
     * Path of the PNG written in setUp, substituted into DETAIL by openTrial.
     */
    private String picture;

    @Before
    public void setUp() throws Exception {
        backend = startBackend();
        File file = File.createTempFile("thumb", ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument 100 has no effect on the written bytes.
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        picture = file.getPath();
    }

    @After
    public void tearDown() throws Exception {
        backend.stop();
    }

    /**
     * Queues the detail with the picture, starts it with spu id 55 from the application context
     * and waits for a non-empty price, which only appears once the answer is bound.
     */
    private GratisDetailActivity openTrial() {
        backend.respond(DGApi.getGratisDetail, ok(String.format(DETAIL, picture)));
        GratisDetailActivity.StartAction(app(), "55");
        GratisDetailActivity detail = (GratisDetailActivity) launchNext();
        waitFor(() -> text(detail.findViewById(R.id.tvPrice)).length() > 0);
        return detail;
    }

    /** The popup last shown over the activity. */
    private static View popup(GratisDetailActivity activity) {
        // Correct only while the wanted popup was the most recently added child; with no popup
        // open it returns the activity's own layout.
        ViewGroup content = activity.findViewById(android.R.id.content);
        return content.getChildAt(content.getChildCount() - 1);
    }

    @Test
    public void theTrialOpensWithItsOwnDataAsTheChatCardOpensIt() {
        GratisDetailActivity detail = openTrial();
        // The id given to StartAction goes out as spu_id in the request body.
        assertTrue(backend.lastRequest(DGApi.getGratisDetail).body.contains("\"spu_id\":\"55\""));
        assertEquals("试用面霜", text(detail.findViewById(R.id.tvName)));
        assertEquals("¥12.90", text(detail.findViewById(R.id.tvPrice)));
        assertEquals("红色 XL", text(detail.findViewById(R.id.tvAttr)));
    }

    @Test
    public void aProductThatFailsToLoadShowsTheServersWordAndNoSheet() {
        backend.respond(DGApi.getGratisDetail, fail(500, "商品已下架"));
        GratisDetailActivity.StartAction(app(), "56");
        GratisDetailActivity detail = (GratisDetailActivity) launchNext();
        waitFor(() -> "商品已下架".equals(ShadowToast.getTextOfLatestToast()));
        ViewGroup content = detail.findViewById(android.R.id.content);
        // The child count is taken before the apply tap and compared after it: with no detail
        // loaded the tap adds no sheet.
        int before = content.getChildCount();
        detail.findViewById(R.id.tvApply).performClick();
        assertEquals(before, content.getChildCount());
    }

    /** Chooses the second saved address in AddressPopView, then confirms the SKU sheet's 立即购买. */
    private void claim(GratisDetailActivity detail) {
        backend.respond(DGApi.getAddress, ok(ADDRESSES));
        detail.findViewById(R.id.tvAddress).performClick();
        waitFor(() -> popup(detail).findViewById(R.id.rvAddress) != null);
        RecyclerView rv = popup(detail).findViewById(R.id.rvAddress);
        // measure and layout give the RecyclerView a size so it creates row views; without them
        // getChildAt(1) has no row to return.
        rv.measure(0, 0);
        rv.layout(0, 0, 1000, 1000);
        rv.getChildAt(1).performClick();
        assertEquals("北京市长安街2号", text(detail.findViewById(R.id.tvAddress)));
        // Apply opens the SKU sheet, whose tvDone sends applyGratis; add_id goes out as the string
        // 8 though the address answer held the number.
        detail.findViewById(R.id.tvApply).performClick();
        popup(detail).findViewById(R.id.tvDone).performClick();
        BackendStandIn.Request request = waitForRequest(backend, DGApi.applyGratis);
        assertTrue(request.body.contains("\"spu_id\":\"55\""));
        assertTrue(request.body.contains("\"add_id\":\"8\""));
        // Both outcome popups carry tvMore, so waiting for it holds claim until whichever outcome
        // popup is shown.
        waitFor(() -> popup(detail).findViewById(R.id.tvMore) != null);
    }

    @Test
    public void theSkuSheetWantsAnAddressBeforeClaiming() {
        login("token");
        GratisDetailActivity detail = openTrial();
        detail.findViewById(R.id.tvApply).performClick();
        View sheet = popup(detail);
        assertEquals("已选：红色 XL", text(sheet.findViewById(R.id.tvAttr)));
        assertEquals("合计：¥12.90", text(sheet.findViewById(R.id.tvTotalPrice)));
        // With no address chosen the sheet only toasts, and no applyGratis request is recorded at
        // all, hence the null.
        sheet.findViewById(R.id.tvDone).performClick();
        assertEquals("请选择收货地址", ShadowToast.getTextOfLatestToast());
        assertEquals(null, backend.lastRequest(DGApi.applyGratis));
    }

    @Test
    public void aRefusedClaimShowsTheFailurePopupThatOpensTheTrialList() {
        login("token");
        GratisDetailActivity detail = openTrial();
        // A 400 with a message makes the refused popup: tvTips is gone and tvMore starts
        // GratisActivity.
        backend.respond(DGApi.applyGratis, fail(400, "已领取过"));
        claim(detail);
        View pop = popup(detail);
        assertEquals("查看更多免费试用", text(pop.findViewById(R.id.tvMore)));
        assertEquals(View.GONE, pop.findViewById(R.id.tvTips).getVisibility());
        pop.findViewById(R.id.tvMore).performClick();
        assertEquals(GratisActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void theTrialListOpensTheTappedTrial() {
        // Two trials; the test taps the second row and expects its spu_id 62 as the spuId extra.
        backend.respond(DGApi.getGratisList, ok("[{\"spu_id\":\"61\",\"goods_title\":\"试用面霜\",\"goods_price\":\"1290\"},"
                + "{\"spu_id\":\"62\",\"goods_title\":\"试用精华\",\"goods_price\":\"2590\"}]"));
        GratisActivity list = launch(GratisActivity.class);
        RecyclerView rv = list.findViewById(R.id.rvList);
        waitFor(() -> rv.getAdapter().getItemCount() == 2);
        // The first load asks for page 1.
        assertTrue(backend.lastRequest(DGApi.getGratisList).body.contains("\"page\":1"));
        rv.measure(0, 0);
        // A 2000 pixel height leaves room for both rows, so getChildAt(1) is the second trial.
        rv.layout(0, 0, 1000, 2000);
        assertEquals("试用精华", text(rv.getChildAt(1).findViewById(R.id.tvTitle)));
        rv.getChildAt(1).performClick();
        assertEquals("62", nextStarted().getStringExtra("spuId"));
        // The back arrow finishes the list.
        list.findViewById(R.id.ivBack).performClick();
        assertTrue(list.isFinishing());
    }

    @Test
    public void anAcceptedClaimShowsTheSuccessPopupThatSharesAndSavesTheTrialCard() {
        login("token");
        GratisDetailActivity detail = openTrial();
        // ok(null) makes the claim succeed: the success popup shows tvTips, and its tvMore opens
        // the share sheet rather than the list.
        backend.respond(DGApi.applyGratis, ok(null));
        claim(detail);
        View pop = popup(detail);
        assertEquals(View.VISIBLE, pop.findViewById(R.id.tvTips).getVisibility());
        // The stream is registered for the external images URI with id 1, the URI the saved card
        // is expected to be written to; any bytes written there land in saved.
        ByteArrayOutputStream saved = new ByteArrayOutputStream();
        shadowOf(detail.getContentResolver()).registerOutputStream(
                ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 1), saved);
        // pop is kept: each tvMore tap opens a fresh share sheet on top of it, read through popup,
        // so the second share starts from the same button.
        pop.findViewById(R.id.tvMore).performClick();
        popup(detail).findViewById(R.id.tvSavePic).performClick();
        waitFor(() -> "图片已保存至相册".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(saved.size() > 0);

        pop.findViewById(R.id.tvMore).performClick();
        // Sharing to a WeChat friend ends in the install-WeChat toast, as WeChat is absent under
        // Robolectric.
        popup(detail).findViewById(R.id.tvWxFriend).performClick();
        waitFor(() -> "请先安装微信".equals(ShadowToast.getTextOfLatestToast()));
    }
}
