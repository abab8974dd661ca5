/*
 * Runs DGDetailActivity for goods 11 against a BackendStandIn: showing the goods, comments and
 * recommendations, picking a SKU and adding it to the cart, checking stock for a chosen address,
 * placing and paying an order, the share poster, and collecting. setUp queues every answer the
 * screen asks for on open, logs in, launches with spuId 11 and waits for a comment row and the
 * single recommended good before any test acts. DETAIL has two SKUs on one colour dimension, 101
 * red at 1990 with picture g1.png and 102 blue at 2990, and 101 is the one shown first. HomeTest's
 * helpers find and click text in the screen and its popups.
 */
package com.fenrevan.purchaserapp.home;

import static com.fenrevan.purchaserapp.AppTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenrevan.purchaserapp.Config;
import com.fenrevan.purchaserapp.R;

import com.fenrevan.purchaserapp.http.DGApi;
import com.fenrevan.purchaserapp.ui.home.dgdetail.DGDetailActivity;
import com.fenrevan.purchaserapp.ui.home.viewmodels.MainViewModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.BackendStandIn;

@RunWith(RobolectricTestRunner.class)
public class DGDetailTest {
    /**
     * Each SKU's attribute is a JSON string, so its quotes are escaped twice, pairing dimId 1 with
     * attr 10 or 11, the attrIds listed under attributes; prices are in cents, 1990 shown as
     * ¥19.90.
     */
    static final String DETAIL = "{\"spuId\":\"11\",\"spuName\":\"茶杯\",\"sku\":["
            + "{\"skuId\":\"101\",\"attribute\":\"[{\\\"dimId\\\":\\\"1\\\",\\\"attr_id\\\":\\\"10\\\"}]\",\"thumbsUrl\":[{\"picPath\":\"g1.png\"}],\"price\":\"1990\",\"attributeValues\":\"红色\"},"
            + "{\"skuId\":\"102\",\"attribute\":\"[{\\\"dimId\\\":\\\"1\\\",\\\"attr_id\\\":\\\"11\\\"}]\",\"thumbsUrl\":[{}],\"price\":\"2990\",\"attributeValues\":\"蓝色\"}],"
            + "\"attributes\":[{\"dimId\":\"1\",\"dimName\":\"颜色\",\"goodsAttributes\":[{\"attrId\":\"10\",\"attrName\":\"红色\"},{\"attrId\":\"11\",\"attrName\":\"蓝色\"}]}]}";
    BackendStandIn backend;
    DGDetailActivity activity;

    @Before
    public void setUp() throws Exception {
        backend = startBackend();
        backend.respond(DGApi.goodsDetail, ok(DETAIL));
        backend.respond(DGApi.productComment, ok("[{\"nickName\":\"小王\",\"content\":\"很好用\"}]"));
        backend.respond(DGApi.productImageDetail, ok("{\"imageList\":[\"\"]}"));
        backend.respond(DGApi.getNewRecommendGood, ok("[" + HomeTest.goods("7") + "]"));
        backend.respond(DGApi.addCart, ok(null));
        // The collect answer carries the id 55, which the uncollect request sends back.
        backend.respond(DGApi.addProductCollection, ok("\"55\""));
        backend.respond(DGApi.removeProductCollection, ok(null));
        login("token");
        // spuId 11 is the only extra; it goes out as spu_id in the detail request.
        activity = launch(DGDetailActivity.class, new Intent(app(), DGDetailActivity.class).putExtra("spuId", "11"));
        waitFor(() -> activity.viewBinding.llComment.getChildCount() > 0 && activity.viewBinding.rvRecommend.getAdapter().getItemCount() == 1);
    }

    @After
    public void tearDown() throws Exception {
        backend.stop();
    }

    @Test
    public void showsTheGoodsAndAddsThePickedSkuToTheCart() {
        assertEquals("茶杯", activity.viewBinding.tvName.getText().toString());
        assertEquals("¥19.90", activity.viewBinding.tvPrice.getText().toString());
        assertTrue(backend.lastRequest(DGApi.goodsDetail).body.contains("\"spu_id\":\"11\""));
        // Image details are asked for the first SKU, 101.
        assertTrue(waitForRequest(backend, DGApi.productImageDetail).body.contains("\"sku_id\":\"101\""));
        assertTrue(HomeTest.findText(activity, "很好用") != null);

        // The first tap opens the SKU sheet; choosing 蓝色 sets the price to ¥29.90, + raises the
        // count to 2, giving 2 × 29.90 = 59.80, and the last 加入购物车 found is the sheet's button.
        HomeTest.click(activity, "加入购物车");
        HomeTest.click(activity, "蓝色");
        assertEquals("¥29.90", activity.viewBinding.tvPrice.getText().toString());
        HomeTest.click(activity, "+");
        assertEquals("合计：¥59.80", ((TextView) HomeTest.findText(activity, "合计：¥59.80")).getText().toString());
        HomeTest.clickLast(activity, "加入购物车");
        String body = waitForRequest(backend, DGApi.addCart).body;
        // The cart body carries the picked SKU 102, count 2 as a number and the goods id.
        assertTrue(body, body.contains("\"skuId\":\"102\"") && body.contains("\"goodsNum\":2") && body.contains("\"spuId\":\"11\""));
        waitFor(() -> "加入成功".equals(ShadowToast.getTextOfLatestToast()));
        // Replacing the answer with a failure makes the same sheet route toast the server's
        // message.
        backend.respond(DGApi.addCart, fail(500, "库存不足"));
        HomeTest.click(activity, "加入购物车");
        HomeTest.clickLast(activity, "加入购物车");
        waitFor(() -> "库存不足".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void buyingAsksForAnAddressWhoseStockIsChecked() {
        backend.respond(DGApi.getAddress, ok("[{\"add_id\":5,\"add_province_name\":\"浙江省\",\"add_address\":\"文一路1号\"}]"));
        // hasStock answering 0 is shown as 无货, after which the buy tap shows 已售罄.
        backend.respond(DGApi.hasStock, ok("\"0\""));
        activity.viewBinding.tvBuyNow.performClick();
        // Buying with no address toasts and opens the address list; picking its only row sends
        // hasStock for SKU 101 with add_id 5 as a string.
        HomeTest.clickLast(activity, "立即购买");
        assertEquals("请选择收货地址", ShadowToast.getTextOfLatestToast());
        waitFor(() -> activity.findViewById(R.id.rvAddress) != null);
        RecyclerView addresses = activity.findViewById(R.id.rvAddress);
        // The row's view holder only exists after the list is laid out, so it is waited for before
        // the click.
        waitFor(() -> addresses.findViewHolderForAdapterPosition(0) != null);
        HomeTest.clickView(addresses.findViewHolderForAdapterPosition(0).itemView);
        String body = waitForRequest(backend, DGApi.hasStock).body;
        assertTrue(body, body.contains("\"sku_id\":\"101\"") && body.contains("\"add_id\":\"5\""));
        waitFor(() -> activity.viewBinding.tvStock.getText().toString().equals("无货"));
        // The address line starts with the delivery prefix followed by the province.
        assertTrue(activity.viewBinding.tvAddress.getText().toString().startsWith("配送至：浙江省"));
        activity.viewBinding.tvBuyNow.performClick();
        assertTrue(HomeTest.findText(activity, "已售罄") != null);
    }

    /** The order goes out with the picked address; its pay sheet pays it through WeChat, absent under Robolectric. */
    @Test
    public void buyingPlacesTheOrderAndOffersToPayIt() {
        backend.respond(DGApi.getAddress, ok("[{\"add_id\":5,\"add_province_name\":\"浙江省\"}]"));
        backend.respond(DGApi.hasStock, ok("\"1\""));
        backend.respond(DGApi.order_insert, ok("{\"o_sn\":\"P1\",\"orderSn\":\"P1\",\"payData\":\"pd\",\"postData\":\"qd\"}"));
        backend.respond(DGApi.createPay, ok("{\"appId\":\"wx1\"}"));
        // setLocation sets the province and address id directly, skipping the address popup, and
        // the stock check that follows answers 1, shown as 有货.
        activity.setLocation("浙江省", "5");
        waitFor(() -> activity.viewBinding.tvStock.getText().toString().equals("有货"));
        activity.viewBinding.tvBuyNow.performClick();
        HomeTest.clickLast(activity, "立即购买");
        String body = waitForRequest(backend, DGApi.order_insert).body;
        // order_insert goes out form-encoded with spu 11, SKU 101, count 1 and address 5.
        assertTrue(body, body.contains("spu_id=11") && body.contains("sku_id=101") && body.contains("goods_num=1") && body.contains("add_id=5"));
        waitFor(() -> HomeTest.findText(activity, "确认支付") != null);
        HomeTest.click(activity, "确认支付");
        // createPay receives payData and postData from the order answer unchanged.
        assertEquals("{\"payData\":\"pd\",\"postData\":\"qd\"}", waitForRequest(backend, DGApi.createPay).body);
        // The latest order_insert request is now a JSON body holding only o_sn P1, sent after the
        // pay confirmation.
        assertEquals("{\"o_sn\":\"P1\"}", backend.lastRequest(DGApi.order_insert).body);
        waitFor(() -> "没有安装微信~".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The share entry shows only once the server's showShare answer (asked as MainActivity starts) allows it; its
     *  poster is drawn by the server from the goods. */
    @Test
    public void sharesThePosterWhereTheServerAllows() {
        // The activity from setUp was opened before showShare was asked, so its share entry is
        // hidden.
        assertEquals(View.GONE, activity.viewBinding.tvShare.getVisibility());
        // showShare answering 2 sets Config.isShowShare; only a screen launched afterwards shows
        // 分享, hence the second launch.
        backend.respond(DGApi.showShare, ok("\"2\""));
        new MainViewModel(app()).showDgDetailShare();
        waitFor(() -> Config.isShowShare);
        DGDetailActivity shown = launch(DGDetailActivity.class, new Intent(app(), DGDetailActivity.class).putExtra("spuId", "11"));
        waitFor(() -> shown.viewBinding.tvName.length() > 0);
        HomeTest.click(shown, "分享");
        HomeTest.click(shown, "生成海报分享");
        String query = waitForRequest(backend, DGApi.shareWebPng).query;
        // The poster query carries spu 11, the first SKU's price as 19.90, its picture g1.png and
        // the URL-encoded goods name.
        assertTrue(query, query.startsWith("spu_id=11&price=19.90&pic=g1.png&spu_name=%E8%8C%B6%E6%9D%AF"));
    }

    @Test
    public void collectsAndUncollects() {
        activity.viewBinding.tvCollect.performClick();
        assertTrue(waitForRequest(backend, DGApi.addProductCollection).body.contains("\"spuId\":\"11\""));
        waitFor(() -> activity.viewBinding.tvCollect.getText().toString().equals("已收藏"));
        activity.viewBinding.tvCollect.performClick();
        // Uncollecting sends 55 from the collect answer inside a JSON array, and the label is back
        // to 收藏 without waiting.
        assertTrue(waitForRequest(backend, DGApi.removeProductCollection).body.contains("[55]"));
        assertEquals("收藏", activity.viewBinding.tvCollect.getText().toString());
    }
}
