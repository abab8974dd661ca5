/*
 * Builds the chat bubble content for the app's custom instant-messaging message kinds: product,
 * free gift, group-buy, order, demand, treasure and buy-on-behalf cards. Each static method
 * inflates a card layout, attaches it to the supplied message view group, and fills picture, title
 * and price from the message payload. It then wires a tap to open the matching detail screen or
 * web page. Long presses go to the message layout's listener with the item's position and message
 * info. No state is shared between the methods, and all of them use the application context.
 */
package com.fenrevan.purchaserapp.ui.chat.helper;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.chuangyelian.library_base.base_util.SpUtils;
import com.fenrevan.purchaserapp.Config;
import com.fenrevan.purchaserapp.MyApplication;
import com.fenrevan.purchaserapp.R;
import com.fenrevan.purchaserapp.http.DGApi;
import com.fenrevan.purchaserapp.ui.gratis.GratisDetailActivity;
import com.fenrevan.purchaserapp.ui.home.dgdetail.DGDetailActivity;
import com.fenrevan.purchaserapp.ui.spellgroup.SpellGroupDetailActivity;
import com.fenrevan.purchaserapp.ui.srdz.activity.SrdzOrderDetailActivity;
import com.fenrevan.purchaserapp.ui.srdz.customization.detail.DemandDetailActivity;
import com.fenrevan.purchaserapp.ui.srdz.customization.detail.SrdzDetailActivity;
import com.fenrevan.purchaserapp.ui.srdz.customization.detail.TreasureDetailActivity;
import com.fenrevan.purchaserapp.utils.GlideUtil;
import com.fenrevan.purchaserapp.x5web.X5WebActivity;
import com.google.android.material.imageview.ShapeableImageView;
import com.tencent.qcloud.tim.uikit.modules.chat.CustomMessage;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.ICustomMessageViewGroup;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

import java.math.BigDecimal;

/**
 * Stateless holder of static draw methods. The caller picks the method that matches the message's
 * payload type and must pass the parent view group for that one message, because every call
 * inflates and adds a new content view.
 */
public class CustomHelloTIMUIController {

    /**
     * 商品消息
     */
    public static void onDrawProduct(ICustomMessageViewGroup parent, CustomMessage<CustomMessage.ProductDTO> data, final int position, final MessageLayout.OnItemLongClickListener onItemLongClickListener, final MessageInfo messageInfo) {
        // Inflating with a null root means the layout root's own layout attributes are not applied
        // at inflate time; the view only gets a parent when it is handed to addMessageContentView
        // on the next line. The same layout1 card is reused by the product, gratis, group-buy,
        // demand, treasure and instead methods.
        View contentView = LayoutInflater.from(MyApplication.getInstance()).inflate(R.layout.test_custom_message_layout1, null, false);
        parent.addMessageContentView(contentView);
        ShapeableImageView iViProduct = contentView.findViewById(R.id.iViProduct);
        // The same placeholder drawable is passed for both drawable arguments of loadGoodsImage.
        GlideUtil.getInstance().loadGoodsImage(iViProduct, data.getInfo().getGoodsPicUrl(), R.mipmap.goods_place_holder, R.mipmap.goods_place_holder);
        TextView tvTitle = contentView.findViewById(R.id.tvTitle);
        TextView tvPrice = contentView.findViewById(R.id.tvPrice);
        TextView tvOrderDetail = contentView.findViewById(R.id.tvOrderDetail);

        // Both visibilities are set explicitly because layout1 is shared with onDrawDemand, which
        // hides tvPrice and shows tvOrderDetail. A product card must show the price and hide the
        // order-detail label whatever the layout declares.
        tvPrice.setVisibility(View.VISIBLE);
        tvOrderDetail.setVisibility(View.GONE);

        tvTitle.setText(data.getInfo().getGoodsTitle());
        // The price is wrapped in a BigDecimal and rounded half-up to two decimals before it goes
        // into the money format string, so 19.9 becomes 19.90 and 7 becomes 7.00. The surrounding
        // currency text comes from R.string.money.
        tvPrice.setText(String.format(MyApplication.getInstance().getString(R.string.money), new BigDecimal(data.getInfo().getGoodsPrice()).setScale(2, BigDecimal.ROUND_HALF_UP)));
        contentView.setClickable(true);

        // A tap opens the product detail screen with the message's SPU and SKU ids, which are read
        // from data when the tap happens.
        contentView.setOnClickListener(v -> {
            DGDetailActivity.StartAction(MyApplication.getInstance(), data.getInfo().getGoodsSpuId(), data.getInfo().getGoodsSkuId());
        });

        // A long press that reached the listener is consumed, so the tap does not also fire on
        // release; without a listener it stays a tap.
        contentView.setOnLongClickListener(v -> {
            if (onItemLongClickListener != null) {
                onItemLongClickListener.onMessageLongClick(v, position, messageInfo);
            }
            return onItemLongClickListener != null;
        });
    }

    /**
     * 赠品消息
     */
    public static void onDrawGratis(ICustomMessageViewGroup parent, CustomMessage<CustomMessage.ProductDTO> data, final int position, final MessageLayout.OnItemLongClickListener onItemLongClickListener, final MessageInfo messageInfo) {
        // Same card as onDrawProduct; only the tap target differs, opening the gift detail screen
        // by SPU id alone.
        View contentView = LayoutInflater.from(MyApplication.getInstance()).inflate(R.layout.test_custom_message_layout1, null, false);
        parent.addMessageContentView(contentView);
        ShapeableImageView iViProduct = contentView.findViewById(R.id.iViProduct);
        GlideUtil.getInstance().loadGoodsImage(iViProduct, data.getInfo().getGoodsPicUrl(), R.mipmap.goods_place_holder, R.mipmap.goods_place_holder);
        TextView tvTitle = contentView.findViewById(R.id.tvTitle);
        TextView tvPrice = contentView.findViewById(R.id.tvPrice);
        TextView tvOrderDetail = contentView.findViewById(R.id.tvOrderDetail);

        tvPrice.setVisibility(View.VISIBLE);
        tvOrderDetail.setVisibility(View.GONE);

        tvTitle.setText(data.getInfo().getGoodsTitle());
        tvPrice.setText(String.format(MyApplication.getInstance().getString(R.string.money), new BigDecimal(data.getInfo().getGoodsPrice()).setScale(2, BigDecimal.ROUND_HALF_UP)));
        contentView.setClickable(true);

        contentView.setOnClickListener(v -> {
            GratisDetailActivity.StartAction(MyApplication.getInstance(), data.getInfo().getGoodsSpuId());
        });

        // Long-press handling matches onDrawProduct: the press is consumed only when a listener
        // exists.
        contentView.setOnLongClickListener(v -> {
            if (onItemLongClickListener != null) {
                onItemLongClickListener.onMessageLongClick(v, position, messageInfo);
            }
            return onItemLongClickListener != null;
        });
    }

    /**
     * 拼团消息
     */
    public static void onDrawPT(ICustomMessageViewGroup parent, CustomMessage<CustomMessage.ProductDTO> data, final int position, final MessageLayout.OnItemLongClickListener onItemLongClickListener, final MessageInfo messageInfo) {
        // Group-buy card, built like onDrawProduct; the tap opens the group-buy detail screen by
        // SPU id.
        View contentView = LayoutInflater.from(MyApplication.getInstance()).inflate(R.layout.test_custom_message_layout1, null, false);
        parent.addMessageContentView(contentView);
        ShapeableImageView iViProduct = contentView.findViewById(R.id.iViProduct);
        GlideUtil.getInstance().loadGoodsImage(iViProduct, data.getInfo().getGoodsPicUrl(), R.mipmap.goods_place_holder, R.mipmap.goods_place_holder);
        TextView tvTitle = contentView.findViewById(R.id.tvTitle);
        TextView tvPrice = contentView.findViewById(R.id.tvPrice);
        TextView tvOrderDetail = contentView.findViewById(R.id.tvOrderDetail);

        tvPrice.setVisibility(View.VISIBLE);
        tvOrderDetail.setVisibility(View.GONE);

        tvTitle.setText(data.getInfo().getGoodsTitle());
        tvPrice.setText(String.format(MyApplication.getInstance().getString(R.string.money), new BigDecimal(data.getInfo().getGoodsPrice()).setScale(2, BigDecimal.ROUND_HALF_UP)));
        contentView.setClickable(true);

        contentView.setOnClickListener(v -> {
            SpellGroupDetailActivity.startDetail(MyApplication.getInstance(), data.getInfo().getGoodsSpuId());
        });

        contentView.setOnLongClickListener(v -> {
            if (onItemLongClickListener != null) {
                onItemLongClickListener.onMessageLongClick(v, position, messageInfo);
            }
            return onItemLongClickListener != null;
        });
    }

    /**
     * 订单消息
     *
     * @param data 订单详情
     */
    public static void onDrawOrder(ICustomMessageViewGroup parent, CustomMessage<CustomMessage.OrderDTO> data, final int position, final MessageLayout.OnItemLongClickListener onItemLongClickListener, final MessageInfo messageInfo) {
        // Orders use layout2, which has order number and time fields and no tvOrderDetail lookup
        // here, so no visibility toggling is done.
        View contentView = LayoutInflater.from(MyApplication.getInstance()).inflate(R.layout.test_custom_message_layout2, null, false);
        parent.addMessageContentView(contentView);
        ShapeableImageView iViProduct = contentView.findViewById(R.id.iViProduct);
        GlideUtil.getInstance().loadGoodsImage(iViProduct, data.getInfo().getGoodsPicUrl(), R.mipmap.goods_place_holder, R.mipmap.goods_place_holder);
        TextView tvTitle = contentView.findViewById(R.id.tvTitle);
        TextView tvPrice = contentView.findViewById(R.id.tvPrice);

        TextView tvOrderSn = contentView.findViewById(R.id.tvOrderSn);
        TextView tvOrderTime = contentView.findViewById(R.id.tvOrderTime);

        tvTitle.setText(data.getInfo().getGoodsTitle());
        // The order number and creation time are shown as raw payload values, each prefixed with a
        // fixed Chinese label.
        tvOrderSn.setText("订单编号：" + data.getInfo().getOrderSn());
        tvOrderTime.setText("创建时间：" + data.getInfo().getOrderCreateTime());
        // order_count_2 receives the goods quantity and the total rounded half-up to two decimals,
        // so a total of 120.5 is shown as 120.50 next to the count.
        tvPrice.setText(String.format(MyApplication.getInstance().getString(R.string.order_count_2), data.getInfo().getGoodsNum(), new BigDecimal(data.getInfo().getGoodsCount()).setScale(2, BigDecimal.ROUND_HALF_UP)));
        contentView.setClickable(true);

        contentView.setOnClickListener(v -> {
            // The tap target depends on customType. srdz_order_info opens the native order detail
            // screen, dg_order_info opens a web page, and any other type leaves the tap with no
            // effect.
            if (data.getCustomType().equals("srdz_order_info")) {
                SrdzOrderDetailActivity.startOrderDetail(MyApplication.getInstance(), data.getInfo().getOrderSn(), -1);
            } else if (data.getCustomType().equals("dg_order_info")) {
                // The web page is started from the application context rather than an activity, so
                // FLAG_ACTIVITY_NEW_TASK is required or startActivity throws.
                Intent intent = new Intent(MyApplication.getInstance(), X5WebActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // The page URL is the DGApi.OrderDetail2 prefix followed by the order number. It
                // ends with a token parameter holding the authorization value that SpUtils reads
                // under Config.Authorization.
                intent.putExtra("url", DGApi.OrderDetail2 + data.getInfo().getOrderSn() + "&token=" + SpUtils.decodeString(Config.Authorization));
                MyApplication.getInstance().startActivity(intent);
            }
        });

        contentView.setOnLongClickListener(v -> {
            if (onItemLongClickListener != null) {
                onItemLongClickListener.onMessageLongClick(v, position, messageInfo);
            }
            return onItemLongClickListener != null;
        });
    }


    /**
     * 需求消息
     */
    public static void onDrawDemand(ICustomMessageViewGroup parent, CustomMessage<CustomMessage.DemandDTO> data, final int position, final MessageLayout.OnItemLongClickListener onItemLongClickListener, final MessageInfo messageInfo) {
        // Demand card reuses layout1 but shows no price.
        View contentView = LayoutInflater.from(MyApplication.getInstance()).inflate(R.layout.test_custom_message_layout1, null, false);
        parent.addMessageContentView(contentView);
        ShapeableImageView iViProduct = contentView.findViewById(R.id.iViProduct);
        GlideUtil.getInstance().loadGoodsImage(iViProduct, data.getInfo().getDemandPicUrl(), R.mipmap.goods_place_holder, R.mipmap.goods_place_holder);
        TextView tvTitle = contentView.findViewById(R.id.tvTitle);
        TextView tvPrice = contentView.findViewById(R.id.tvPrice);
        TextView tvOrderDetail = contentView.findViewById(R.id.tvOrderDetail);

        tvTitle.setText(data.getInfo().getDemandTitle());

        // This is the reverse of the priced cards: tvPrice is hidden and the order-detail label is
        // shown. It is the only layout1 card in this class with that arrangement.
        tvPrice.setVisibility(View.GONE);
        tvOrderDetail.setVisibility(View.VISIBLE);

        contentView.setClickable(true);

        contentView.setOnClickListener(v -> {
            // Demand cards open SrdzDetailActivity with the demand id; DemandDetailActivity is the
            // target of onDrawInstead.
            SrdzDetailActivity.StartAction(MyApplication.getInstance(), data.getInfo().getDemandId());
        });

        contentView.setOnLongClickListener(v -> {
            if (onItemLongClickListener != null) {
                onItemLongClickListener.onMessageLongClick(v, position, messageInfo);
            }
            return onItemLongClickListener != null;
        });
    }

    /**
     * 宝贝消息
     */
    public static void onDrawTreasure(ICustomMessageViewGroup parent, CustomMessage<CustomMessage.TreasureDTO> data, final int position, final MessageLayout.OnItemLongClickListener onItemLongClickListener, final MessageInfo messageInfo) {
        // Treasure card fills the shared layout1 from the treasure-specific payload fields:
        // picture, title, price and id.
        View contentView = LayoutInflater.from(MyApplication.getInstance()).inflate(R.layout.test_custom_message_layout1, null, false);
        parent.addMessageContentView(contentView);
        ShapeableImageView iViProduct = contentView.findViewById(R.id.iViProduct);
        GlideUtil.getInstance().loadGoodsImage(iViProduct, data.getInfo().getTreasurePicUrl(), R.mipmap.goods_place_holder, R.mipmap.goods_place_holder);
        TextView tvTitle = contentView.findViewById(R.id.tvTitle);
        TextView tvPrice = contentView.findViewById(R.id.tvPrice);
        TextView tvOrderDetail = contentView.findViewById(R.id.tvOrderDetail);

        tvTitle.setText(data.getInfo().getTreasureTitle());

        tvPrice.setVisibility(View.VISIBLE);
        tvOrderDetail.setVisibility(View.GONE);
        // Same two-decimal half-up rounding as the product price, applied to the treasure price.
        tvPrice.setText(String.format(MyApplication.getInstance().getString(R.string.money), new BigDecimal(data.getInfo().getTreasurePrice()).setScale(2, BigDecimal.ROUND_HALF_UP)));
        contentView.setClickable(true);

        contentView.setOnClickListener(v -> {
            TreasureDetailActivity.StartAction(MyApplication.getInstance(), data.getInfo().getTreasureId());
        });

        contentView.setOnLongClickListener(v -> {
            if (onItemLongClickListener != null) {
                onItemLongClickListener.onMessageLongClick(v, position, messageInfo);
            }
            return onItemLongClickListener != null;
        });
    }

    /**
     * 代购消息
     */
    public static void onDrawInstead(ICustomMessageViewGroup parent, CustomMessage<CustomMessage.InsteadBuyDTO> data, final int position, final MessageLayout.OnItemLongClickListener onItemLongClickListener, final MessageInfo messageInfo) {
        // Buy-on-behalf card; unlike the other priced cards, its price is checked for absence.
        View contentView = LayoutInflater.from(MyApplication.getInstance()).inflate(R.layout.test_custom_message_layout1, null, false);
        parent.addMessageContentView(contentView);
        ShapeableImageView iViProduct = contentView.findViewById(R.id.iViProduct);
        GlideUtil.getInstance().loadGoodsImage(iViProduct, data.getInfo().getGoodsPicUrl(), R.mipmap.goods_place_holder, R.mipmap.goods_place_holder);
        TextView tvTitle = contentView.findViewById(R.id.tvTitle);
        TextView tvPrice = contentView.findViewById(R.id.tvPrice);
        TextView tvOrderDetail = contentView.findViewById(R.id.tvOrderDetail);
        tvPrice.setVisibility(View.VISIBLE);
        tvOrderDetail.setVisibility(View.GONE);

        tvTitle.setText(data.getInfo().getGoodsTitle());
        // The price is formatted only when it is present, since new BigDecimal cannot take null.
        // When it is absent, tvPrice stays visible with whatever text the layout gives it.
        if (data.getInfo().getGoodsPrice() != null) {
            tvPrice.setText(String.format(MyApplication.getInstance().getString(R.string.money), new BigDecimal(data.getInfo().getGoodsPrice()).setScale(2, BigDecimal.ROUND_HALF_UP)));
        }
        contentView.setClickable(true);

        contentView.setOnClickListener(v -> {
            // The tap opens DemandDetailActivity with the buy-on-behalf id.
            DemandDetailActivity.StartAction(MyApplication.getInstance(), data.getInfo().getInsteadBuyId());
        });

        // Same long-press rule as the other cards: the press is forwarded and consumed only when a
        // listener was supplied.
        contentView.setOnLongClickListener(v -> {
            if (onItemLongClickListener != null) {
                onItemLongClickListener.onMessageLongClick(v, position, messageInfo);
            }
            return onItemLongClickListener != null;
        });
    }

}
