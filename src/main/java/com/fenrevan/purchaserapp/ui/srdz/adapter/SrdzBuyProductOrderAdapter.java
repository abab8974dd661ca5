/*
 * Turns each bought order into a row: the title is chosen by goods type, then the status text and
 * the price with quantity. Up to two action labels are picked by status, and an empty label hides
 * its button. The lists that handle the clicks must use the same mapping from status to button.
 */
package com.fenrevan.purchaserapp.ui.srdz.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.fenrevan.purchaserapp.R;
import com.fenrevan.purchaserapp.models.SrdzBuyProductOrderBean;
import com.fenrevan.purchaserapp.utils.GlideUtil;

/**
 * 私人定制买到的订单一行。两个按钮的字随订单状态变（与各列表的点击处理一一对应）：
 * "0" 取消订单/立即付款，"1" 联系卖家，"2" 查看物流/确认收货，"3" 删除订单/立即评价，"4" 删除订单/查看评价，
 * "-1"、"-2" 删除订单。
 */
public class SrdzBuyProductOrderAdapter extends BaseQuickAdapter<SrdzBuyProductOrderBean, BaseViewHolder> {

    public SrdzBuyProductOrderAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, SrdzBuyProductOrderBean item) {
        // Both labels start empty, so a status missing from the switch, such as "5", shows neither
        // button.
        String left = "";
        String right = "";
        // String.valueOf compares the status as text, for example 3 becomes "3".
        switch (String.valueOf(item.getOrderStatus())) {
            case "0": left = "取消订单"; right = "立即付款"; break;
            case "1": right = "联系卖家"; break;
            case "2": left = "查看物流"; right = "确认收货"; break;
            case "3": left = "删除订单"; right = "立即评价"; break;
            case "4": left = "删除订单"; right = "查看评价"; break;
            case "-1":
            case "-2": right = "删除订单"; break;
        }
        // Goods type 1 uses the goods title and any other type uses the treasure title; the price
        // row reads "¥", the formatted price, two spaces, "x" and the amount.
        holder.setText(R.id.tvTitle, item.getGoodsType() == 1 ? item.getGoodsTitle() : item.getTreasureTitle())
                .setText(R.id.tvStatus, item.getOrderStatusText())
                .setText(R.id.tvPrice, "¥" + item.getFormatPrice() + "  x" + item.getAmount())
                .setText(R.id.tvClickLeft, left)
                .setGone(R.id.tvClickLeft, left.isEmpty())
                .setText(R.id.tvClickRight, right)
                .setGone(R.id.tvClickRight, right.isEmpty());
        GlideUtil.getInstance().loadImage(holder.getView(R.id.ivThumb), item.getThumb());
    }
}
