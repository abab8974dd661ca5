/*
 * Bottom sheet for picking a SKU and a quantity for one goods item. It first shows the SKU at
 * skuPosition. It then turns each SKU's attribute JSON into name/value pairs by matching dimension
 * and attribute ids against the goods' attribute list, and gives the list to SkuSelectScrollView.
 * Selecting a SKU resets the quantity to 1, refreshes the price, image and label, and updates the
 * DGDetailActivity header. The quantity buttons recompute the total, and the cart and buy buttons
 * pass the quantity to DGDetailActivity and close the sheet.
 */
package com.fenrevan.purchaserapp.custom_view;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.chuangyelian.library_base.base_util.AmountUtil;
import com.chuangyelian.library_base.base_util.LogUtils;
import com.fenrevan.purchaserapp.R;
import com.fenrevan.purchaserapp.models.GoodsDetailBean;
import com.fenrevan.purchaserapp.ui.home.dgdetail.DGDetailActivity;
import com.fenrevan.purchaserapp.ui.home.dgdetail.sku.OnSkuListener;
import com.fenrevan.purchaserapp.ui.home.dgdetail.sku.SkuSelectScrollView;
import com.fenrevan.purchaserapp.ui.home.dgdetail.sku.bean.Attribute;
import com.fenrevan.purchaserapp.ui.home.dgdetail.sku.bean.SkuAttribute;
import com.fenrevan.purchaserapp.utils.BigDecimalUtils;
import com.fenrevan.purchaserapp.utils.GlideUtil;
import com.google.gson.Gson;
import com.lxj.xpopup.core.BottomPopupView;

import java.util.ArrayList;
import java.util.List;

public class AttrPopView extends BottomPopupView {

    ImageView ivPic;
    TextView etAmount;
    TextView tvAttr;
    TextView tvPrice;
    TextView tvTotalPrice;
    /**
     * Stays at 1 or above, because decrease stops at 1. setSelectText resets it to 1 each time a
     * SKU is shown.
     */
    private int number = 1;  //加入数量
    private int fromType = 0;
    private final Activity activity;
    private final GoodsDetailBean goodsDetailBean;
    /**
     * Index into goodsDetailBean.getSku(). It must be in range, since onCreate reads it both
     * outside and inside the try block.
     */
    private final int skuPosition;
    /**
     * Price string of the SKU currently shown, reused by the quantity buttons so they don't need
     * the SKU itself.
     */
    private String skuPrice;

    public AttrPopView(Activity activity, GoodsDetailBean goodsDetailBean, int skuPosition, int fromType) {
        super(activity);
        this.activity = activity;
        this.goodsDetailBean = goodsDetailBean;
        this.fromType = fromType;
        this.skuPosition = skuPosition;
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        ImageView ivClose = findViewById(R.id.ivClose);
        ivPic = findViewById(R.id.ivPic);

        TextView tvDone = findViewById(R.id.tvDone);//立即购买
        TextView tvJoinCart = findViewById(R.id.tvJoinCart);//加入购物车
        TextView tvNoProduct = findViewById(R.id.tvNoProduct); //已售空

        tvPrice = findViewById(R.id.tvPrice);
        tvAttr = findViewById(R.id.tvAttr);

        tvTotalPrice = findViewById(R.id.tvTotalPrice);
        etAmount = findViewById(R.id.etAmount);
        TextView btnDecrease = findViewById(R.id.btnDecrease); //减
        TextView btnIncrease = findViewById(R.id.btnIncrease);  //加

        SkuSelectScrollView scrollSkuList = findViewById(R.id.scrollSkuList);//滑动sku

        // fromType 0 shows only add-to-cart, and 1 shows only buy-now. 3 hides both and shows a
        // disabled sold-out label. Any other value keeps the layout's defaults.
        if (fromType == 0) {
            tvJoinCart.setVisibility(View.VISIBLE);
            tvDone.setVisibility(View.GONE);
        } else if (fromType == 1) {
            tvJoinCart.setVisibility(View.GONE);
            tvDone.setVisibility(View.VISIBLE);
        } else if (fromType == 3) {
            tvJoinCart.setVisibility(View.GONE);
            tvDone.setVisibility(View.GONE);
            tvNoProduct.setVisibility(View.VISIBLE);
            tvNoProduct.setEnabled(false);
        }


        ivClose.setOnClickListener(v -> dismiss());  //关闭弹窗

        // Runs before the try block, so an error in the initial SKU's data is not caught by the
        // dismiss handler below.
        setSelectText(goodsDetailBean.getSku().get(skuPosition));  //设置属性

        btnDecrease.setOnClickListener(v -> {  //减
            if (number > 1) {
                number--;
                setTotalPrice(skuPrice);
            }
        });

        btnIncrease.setOnClickListener(v -> {   //加
            // No upper limit is applied here, and the total is recomputed from skuPrice on every
            // tap.
            number++;
            setTotalPrice(skuPrice);
        });


        // The sheet closes even when the host is not DGDetailActivity, in which case nothing is
        // added.
        tvJoinCart.setOnClickListener(v -> {  //加入购物车
            if (activity instanceof DGDetailActivity) {
                ((DGDetailActivity) activity).joinCart(number);
            }
            dismiss();  //关闭弹窗
        });

        tvDone.setOnClickListener(v -> {   //立即购买
            if (activity instanceof DGDetailActivity) {
                ((DGDetailActivity) activity).buyNow(number);
            }
            dismiss();  //关闭弹窗
        });

        // Any exception while parsing or matching SKU attributes closes the sheet instead of
        // showing a partial list.
        try {
            for (int i = 0; i < goodsDetailBean.getSku().size(); i++) {
                List<Attribute> attributeList = JSON.parseObject(goodsDetailBean.getSku().get(i).getAttribute(),
                        new TypeReference<List<Attribute>>() {
                        });

                List<SkuAttribute> datas = new ArrayList<>();
                // Walks the goods' dimensions in their own order, so datas follows dimension order
                // and not the JSON order. For example, SKU JSON [{dimId d1, attr_id a2}] and a
                // dimension d1 named Color with attrs a1 Red and a2 Blue give datas = [Color:
                // Blue]. A SKU entry whose ids match nothing adds no pair.
                for (int j = 0; j < goodsDetailBean.getAttributes().size(); j++) {
                    for (int k = 0; k < attributeList.size(); k++) {
                        if (attributeList.get(k).getDimId().equals(goodsDetailBean.getAttributes().get(j).getDimId())) {
                            SkuAttribute sku = new SkuAttribute();
                            sku.setKey(goodsDetailBean.getAttributes().get(j).getDimName());
                            for (int l = 0; l < goodsDetailBean.getAttributes().get(j).getGoodsAttributes().size(); l++) {
                                if (attributeList.get(k).getAttr_id().equals(goodsDetailBean.getAttributes().get(j).getGoodsAttributes().get(l).getAttrId())) {
                                    sku.setValue(goodsDetailBean.getAttributes().get(j).getGoodsAttributes().get(l).getAttrName());
                                    datas.add(sku);
                                }
                            }
                        }
                    }
                }
                // Overwrites each SKU's stock with a fixed 100, whatever value it held before.
                goodsDetailBean.getSku().get(i).setStockQuantity(100);  //默认库存100
                goodsDetailBean.getSku().get(i).setAttributes(datas);
            }

            scrollSkuList.setSkuList(goodsDetailBean.getSku());
            // Preselects the SKU that opened the sheet so its price shows at once.
            scrollSkuList.setSelectedSku(goodsDetailBean.getSku().get(skuPosition));    //默认显示价格

            scrollSkuList.setListener(new OnSkuListener() {
                @Override
                public void onSkuSelected(GoodsDetailBean.SkuDTO sku) {
                    LogUtils.e(new Gson().toJson(sku));
                    // Shows the new SKU first, then refreshes the header through the context cast
                    // to DGDetailActivity.
                    setSelectText(sku);
                    ((DGDetailActivity) getContext()).initGoodsHeader(sku);  //刷新商品头部
                }

                @Override
                public void onSelect(SkuAttribute selectAttribute) {
                    scrollSkuList.getFirstUnelectedAttributeName();
                }

                @Override
                public void onUnselected(SkuAttribute unselectedAttribute) {
                }
            });

        } catch (Exception e) {
            dismiss();  //关闭弹窗  //sku规格错误
        }


    }

    //属性赋值
    private void setSelectText(GoodsDetailBean.SkuDTO skuDTO) {
        // Reads only the first thumbnail, so each SKU needs at least one entry in getThumbsUrl().
        if (skuDTO.getThumbsUrl().get(0).getPicPath() != null) {
            GlideUtil.getInstance().loadImage(ivPic, skuDTO.getThumbsUrl().get(0).getPicPath());
        }
        number = 1;  //恢复加入数量
        // Stored for the quantity buttons, which only have the count.
        skuPrice = skuDTO.getPrice();

        tvPrice.setText(AmountUtil.changeF2Y(skuPrice));   //属性价格
        tvAttr.setText(String.format(activity.getString(R.string.already_select), skuDTO.getAttributeValues()));  //已选属性

        setTotalPrice(skuDTO.getPrice());  //总价格
    }


    //数量跟随价格变化
    private void setTotalPrice(String price) {
        //显示数量
        etAmount.setText(String.valueOf(number));//加入购物车数量
        // Total equals price times quantity, computed on strings with BigDecimalUtils.mul and then
        // formatted with AmountUtil.changeF2Y. For example, price "1990" with number 3 gives mul
        // "5970" before formatting.
        tvTotalPrice.setText(String.format(activity.getString(R.string.count_money), AmountUtil.changeF2Y(BigDecimalUtils.mul(price, String.valueOf(number)))));

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_attrs;
    }
}
