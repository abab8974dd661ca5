/*
 * Goods detail screen for one spu, opened with an optional sku id. Three requests start together:
 * the detail, the first page of comments and the recommended goods. The detail answer picks the
 * SKU to show, and initGoodsHeader fills the header from it. That SKU, together with an address
 * chosen in AddressPopView or added through EventBus, drives a stock check. The stock answer
 * decides whether the picker opens in cart, buy-now or sold-out mode. Buy now builds an order
 * request in OrdersViewModel. That view model's answers open the pay sheet, then hand the payment
 * to WeChat Pay or to Alipay on a worker thread.
 */
package com.fenrevan.purchaserapp.ui.home.dgdetail;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.alipay.sdk.app.PayTask;
import com.chuangyelian.library_base.base_ac.BaseAc;
import com.chuangyelian.library_base.base_util.AmountUtil;
import com.fenrevan.purchaserapp.Config;
import com.fenrevan.purchaserapp.MainActivity;
import com.fenrevan.purchaserapp.MyApplication;
import com.fenrevan.purchaserapp.R;
import com.fenrevan.purchaserapp.custom_view.AddressPopView;
import com.fenrevan.purchaserapp.custom_view.AttrPopView;
import com.fenrevan.purchaserapp.custom_view.PublishShareWebView;
import com.fenrevan.purchaserapp.databinding.ActivityDgDetailBinding;
import com.fenrevan.purchaserapp.models.AddressBean;
import com.fenrevan.purchaserapp.models.EventBusBean;
import com.fenrevan.purchaserapp.models.GoodsDetailBean;
import com.fenrevan.purchaserapp.models.ProductCommentBean;
import com.fenrevan.purchaserapp.models.ShareBean;
import com.fenrevan.purchaserapp.ui.home.adapter.GoodsAdapter;
import com.fenrevan.purchaserapp.ui.home.adapter.mBannerImageAdapter;
import com.fenrevan.purchaserapp.ui.address.adapter.LocationListAdapter;
import com.fenrevan.purchaserapp.ui.home.viewmodels.DGDetailViewModel;
import com.fenrevan.purchaserapp.ui.orders.OrdersViewModel;
import com.fenrevan.purchaserapp.ui.orders.bottomView.PayBottomDialog;
import com.fenrevan.purchaserapp.utils.GlideUtil;
import com.fenrevan.purchaserapp.wxapi.WXPayUtil;
import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;
import com.lxj.xpopup.XPopup;
import com.youth.banner.holder.BannerImageHolder;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Goods detail screen for one spu (and optionally one sku): pictures, price, the SKU picker, the delivery
 * address and its stock, comments, detail pictures, recommended goods, collect, add to cart and buy now.
 */
public class DGDetailActivity extends BaseAc<ActivityDgDetailBinding> {
    private DGDetailViewModel viewModel;
    private OrdersViewModel ordersViewModel;
    private GoodsAdapter recommendAdapter;
    /**
     * Null until the detail arrives. The share, collect and picker actions return early while it
     * is null.
     */
    private GoodsDetailBean goodsDetailBean;
    /**
     * The SKU shown in the header. Only initGoodsHeader sets it, and price, share, cart, buy now
     * and the stock checks all read it.
     */
    private GoodsDetailBean.SkuDTO currentSku;
    private String spuId;
    /**
     * Id of the chosen delivery address. It is null until one is picked or added, and while it is
     * null buy now asks for one and no stock check is made.
     */
    private String addId;
    /**
     * Collection record id for this spu. Empty or null means not collected, and the collect button
     * adds or removes according to it.
     */
    private String collId;
    /** The server's answer to the stock check of the current SKU at the chosen address; "0" means none. */
    private String stock;

    public static void StartAction(Context context, String spuId, String skuId) {
        Intent intent = new Intent(context, DGDetailActivity.class);
        intent.putExtra("spuId", spuId);
        intent.putExtra("skuId", skuId);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public void initViews() {
        super.initViews();
        // Registers for EventBus so onAddressAdded receives new addresses. onDestroy unregisters
        // it.
        EventBus.getDefault().register(this);
        viewModel = new ViewModelProvider(this, new ViewModelProvider.AndroidViewModelFactory(MyApplication.getInstance())).get(DGDetailViewModel.class);
        spuId = getIntent().getStringExtra("spuId");
        String skuId = getIntent().getStringExtra("skuId");
        viewBinding.titleBar.tvTitle.setText(R.string.goods_detail);
        viewBinding.titleBar.ivBack.setOnClickListener(v -> finish());
        // Ties the banner's looping to this activity's lifecycle.
        viewBinding.banner.addBannerLifecycleObserver(this);
        recommendAdapter = new GoodsAdapter(R.layout.item_goods);
        viewBinding.rvRecommend.setAdapter(recommendAdapter);

        viewModel.goodsDetailBeanMutableLiveData.observe(this, bean -> {
            showSuccess();
            goodsDetailBean = bean;
            viewBinding.tvName.setText(bean.getSpuName());
            setCollected(bean.getCollId());
            // The sku passed in is shown first; without one (or an unknown one) the first sku.
            GoodsDetailBean.SkuDTO sku = bean.getSku().get(0);
            // The loop has no break, so if sku ids repeat, the last match wins. A null skuId
            // matches nothing, which leaves the first SKU.
            for (GoodsDetailBean.SkuDTO item : bean.getSku()) {
                if (item.getSkuId().equals(skuId)) {
                    sku = item;
                }
            }
            initGoodsHeader(sku);
            viewModel.productDetail(sku.getSkuId());
        });
        // Detail failures come on this stream and also end the loading state. Other failures come
        // on errorLiveData and are only toasted.
        viewModel.errorLivaData.observe(this, msg -> {
            showSuccess();
            ToastUtils.show(msg);
        });
        viewModel.errorLiveData.observe(this, ToastUtils::show);
        viewModel.commentLivaData.observe(this, this::showComments);
        viewModel.productImageLivaData.observe(this, bean -> {
            // Cleared first, so a second answer replaces the detail pictures instead of appending
            // to them.
            viewBinding.llDetail.removeAllViews();
            for (String url : bean.getImageList()) {
                ImageView imageView = new ImageView(this);
                // Full width with wrap-content height and adjusted bounds, so each detail picture
                // keeps its aspect ratio.
                imageView.setAdjustViewBounds(true);
                viewBinding.llDetail.addView(imageView, new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                GlideUtil.getInstance().loadImage(imageView, url);
            }
        });
        viewModel.getGoodsLiveData.observe(this, list -> recommendAdapter.setList(list));
        viewModel.collectionLivaData.observe(this, this::setCollected);
        // Each address answer opens a new popup and passes the current addId along with the list.
        viewModel.addressLiveData.observe(this, list -> new XPopup.Builder(this)
                .asCustom(new AddressPopView(this, list, addId))
                .show());
        viewModel.isAddressStockLivaData.observe(this, s -> {
            stock = s;
            // Only the exact answer "0" shows no stock. Any other value shows in stock and leaves
            // the picker in its normal mode.
            viewBinding.tvStock.setText("0".equals(s) ? R.string.detail_no_stock : R.string.detail_has_stock);
        });

        // An order placed by buy now is paid in the orders' pay sheet; the pay SDKs take it from there.
        ordersViewModel = new ViewModelProvider(this, new ViewModelProvider.AndroidViewModelFactory(MyApplication.getInstance())).get(OrdersViewModel.class);
        // The confirmed order's sn goes to the pay sheet, which uses the same OrdersViewModel, so
        // its signature answers reach the two observers below.
        ordersViewModel.orderConfirmLiveData.observe(this, order -> new XPopup.Builder(this)
                .asCustom(new PayBottomDialog(this, ordersViewModel, order.getO_sn(), 0)).show());
        ordersViewModel.wxSignatureBeanMutableLiveData.observe(this, sign -> {
            // Without WeChat installed, nothing happens here.
            if (WXPayUtil.isWxInstall(this)) {
                WXPayUtil.pay(this, sign, null);
            }
        });
        // payV2 blocks until Alipay is done, so it runs on its own thread.
        ordersViewModel.aliMutableLiveData.observe(this, aliBean -> new Thread(() -> {
            Map<String, String> result = new PayTask(this).payV2(aliBean.getData(), true);
            // Only a resultStatus of "9000" picks the first toast, and any other status picks the
            // second. The toast is posted back to the UI thread from the worker thread.
            runOnUiThread(() -> ToastUtils.show("9000".equals(result.get("resultStatus")) ? "支付成功" : "支付失败"));
        }).start());

        // Sharing is offered only where the server's showShare answer (asked by MainActivity) allows it.
        viewBinding.tvShare.setVisibility(Config.isShowShare ? View.VISIBLE : View.GONE);
        viewBinding.tvShare.setOnClickListener(v -> share());
        // The attribute row and join cart both open the picker in cart mode. Only buy now opens it
        // in mode 1.
        viewBinding.tvAttr.setOnClickListener(v -> showAttrPop(0));
        viewBinding.tvJoinCart.setOnClickListener(v -> showAttrPop(0));
        viewBinding.tvBuyNow.setOnClickListener(v -> showAttrPop(1));
        viewBinding.tvAddress.setOnClickListener(v -> {
            if (MainActivity.isLogin()) {
                viewModel.getAddress();
            }
        });
        viewBinding.tvCollect.setOnClickListener(v -> {
            if (goodsDetailBean == null || !MainActivity.isLogin()) {
                return;
            }
            if (TextUtils.isEmpty(collId)) {
                // Only adding waits for the server. The collectionLivaData answer then sets the
                // new collId through setCollected.
                viewModel.addCollection(spuId);
            } else {
                // The server does not answer the removal with anything the screen needs.
                viewModel.removeCollection(collId);
                setCollected(null);
            }
        });

        // The three requests run independently. Loading ends only with the detail answer or its
        // error, so comments and recommendations can arrive either before or after it.
        showLoading();
        viewModel.getGoodsDetail(spuId);
        viewModel.getComment(spuId, 1);
        viewModel.getRecommendGoods(Config.HOT_LIST_DG_SEARCH_GOODS);
    }

    /**
     * fromType as AttrPopView takes it: 0 add to cart, 1 buy now; 3 (sold out) when the chosen address has no
     * stock of the current SKU.
     */
    private void showAttrPop(int fromType) {
        if (goodsDetailBean == null) {
            return;
        }
        // The picker starts at currentSku's index in the SKU list. A stock answer of "0" overrides
        // the mode: for example, buy now at an address with no stock opens mode 3. Before any
        // address is chosen, stock is null and fromType is kept.
        new XPopup.Builder(this)
                .asCustom(new AttrPopView(this, goodsDetailBean, goodsDetailBean.getSku().indexOf(currentSku),
                        "0".equals(stock) ? 3 : fromType))
                .show();
    }

    /**
     * The goods (spu id, the current SKU's price as shown and first picture, the name) as a mini program or a poster.
     */
    private void share() {
        if (goodsDetailBean == null) {
            return;
        }
        // The first thumbnail is the share picture, or null when the SKU has none. The price goes
        // through AmountUtil.changeF2Y, the same call the header uses.
        List<GoodsDetailBean.SkuDTO.ThumbsUrlDTO> pics = currentSku.getThumbsUrl();
        new XPopup.Builder(this).asCustom(new PublishShareWebView(this, new ShareBean.DataBean(spuId,
                AmountUtil.changeF2Y(currentSku.getPrice()), pics == null || pics.isEmpty() ? null : pics.get(0).getPicPath(),
                goodsDetailBean.getSpuName()))).show();
    }

    /**
     * The picked SKU's pictures, price and attribute text; its stock is checked again at the chosen address.
     */
    public void initGoodsHeader(GoodsDetailBean.SkuDTO sku) {
        currentSku = sku;
        viewBinding.tvPrice.setText(getString(R.string.money, AmountUtil.changeF2Y(sku.getPrice())));
        viewBinding.tvAttr.setText(getString(R.string.already_select, sku.getAttributeValues()));
        // Each pick replaces the banner adapter, so the pictures always belong to the current SKU.
        viewBinding.banner.setAdapter(new mBannerImageAdapter<GoodsDetailBean.SkuDTO.ThumbsUrlDTO>(sku.getThumbsUrl()) {
            @Override
            public void onBindView(BannerImageHolder holder, GoodsDetailBean.SkuDTO.ThumbsUrlDTO data, int position, int size) {
                GlideUtil.getInstance().loadImage(holder.imageView, data.getPicPath());
            }
        });
        // Together with setLocation, this makes either order of picking a SKU and an address end
        // in a stock check. This call covers the address-first case.
        if (addId != null) {
            viewModel.hasStock(sku.getSkuId(), addId);
        }
    }

    /**
     * An address picked in AddressPopView: shown, and the current SKU's stock there asked for.
     */
    public void setLocation(String name, String addId) {
        this.addId = addId;
        viewBinding.tvAddress.setText(getString(R.string.detail_address, name));
        // An address picked before the detail arrives is kept in addId. The check then runs once
        // initGoodsHeader sets a SKU.
        if (currentSku != null) {
            viewModel.hasStock(currentSku.getSkuId(), addId);
        }
    }

    /**
     * An address added from AddressPopView (AddLocationActivity sends it as JSON) becomes the chosen one.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddressAdded(EventBusBean.AddId event) {
        // The event carries the new address as JSON. It is parsed into AddressBean, and the same
        // full-address text the address list uses is shown.
        AddressBean address = new Gson().fromJson(event.getAddId(), AddressBean.class);
        setLocation(LocationListAdapter.fullAddress(address), String.valueOf(address.getAdd_id()));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here stops a finished screen from receiving address events.
        EventBus.getDefault().unregister(this);
    }

    public void joinCart(int count) {
        // The count comes from the caller. Nothing happens when the user is not logged in.
        if (MainActivity.isLogin()) {
            viewModel.addCart(spuId, currentSku.getSkuId(), count);
        }
    }

    public void buyNow(int count) {
        if (!MainActivity.isLogin()) {
            return;
        }
        // With no address yet, the address list opens so one can be picked, and the order is not
        // placed.
        if (addId == null) {
            ToastUtils.show("请选择收货地址");
            viewModel.getAddress();
            return;
        }
        // The order request sends these four keys. Its answer arrives at orderConfirmLiveData and
        // opens the pay sheet.
        Map<String, Object> map = new HashMap<>();
        map.put("spu_id", spuId);
        map.put("sku_id", currentSku.getSkuId());
        map.put("goods_num", count);
        map.put("add_id", addId);
        ordersViewModel.getOrderSn(map);
    }

    private void setCollected(String collId) {
        this.collId = collId;
        // Both null and empty mean not collected, which matches the check in the collect click
        // handler.
        viewBinding.tvCollect.setText(TextUtils.isEmpty(collId) ? R.string.collect : R.string.collected);
    }

    private void showComments(List<ProductCommentBean> comments) {
        viewBinding.llComment.removeAllViews();
        // An empty list shows a single placeholder line instead of leaving the section blank. The
        // padding is in raw pixels.
        if (comments.isEmpty()) {
            TextView empty = new TextView(this);
            empty.setText(R.string.detail_no_comment);
            empty.setPadding(0, 16, 0, 16);
            viewBinding.llComment.addView(empty);
            return;
        }
        for (ProductCommentBean comment : comments) {
            // Inflated with the container as parent but not attached, so the row's layout params
            // are kept, then added explicitly.
            View row = getLayoutInflater().inflate(R.layout.item_goods_comment, viewBinding.llComment, false);
            ((TextView) row.findViewById(R.id.tvNickName)).setText(comment.getNickName());
            ((TextView) row.findViewById(R.id.tvContent)).setText(comment.getContent());
            viewBinding.llComment.addView(row);
        }
    }
}
