/*
 * Binds each order row: the server's status string becomes a 1-based code by its place in STATUS,
 * and that code picks both the label and which action buttons stay visible. The row shows the
 * first goods line's picture and title, plus the number of goods lines with the converted amount.
 */
package com.fenrevan.purchaserapp.ui.orders;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.chuangyelian.library_base.base_util.AmountUtil;
import com.fenrevan.purchaserapp.R;
import com.fenrevan.purchaserapp.models.OrderBean;
import com.fenrevan.purchaserapp.utils.GlideUtil;

import java.util.Arrays;
import java.util.List;

/**
 * One order: its number, status, first goods line, count and amount, and the buttons its status allows
 * (1 待付款: cancel, pay; 2 待发货: refund, service; 3 待收货: logistics, confirm, refund; 4 已完成: delete, service;
 * 5 已取消: delete).
 */
public class OrdersAdapter extends BaseQuickAdapter<OrderBean.DataBean, BaseViewHolder> {
    private static final List<String> STATUS = Arrays.asList("1", "2", "3", "4", "5");
    private static final String[] STATUS_NAME = {"待付款", "待发货", "待收货", "已完成", "已取消"};

    public OrdersAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, OrderBean.DataBean item) {
        // indexOf gives -1 for a status outside the list, so status becomes 0, e.g. "3" gives
        // index 2 and status 3 (待收货), while "9" gives 0.
        int status = STATUS.indexOf(item.getO_status()) + 1;
        // Requires at least one goods line, because get(0) on an empty child list throws.
        OrderBean.DataBean.ChildBean first = item.getChild().get(0);
        GlideUtil.getInstance().loadImage((ImageView) holder.getView(R.id.ivGoods), first.getGoods_pic());
        // The count shown is the number of child lines. With status 0 the label is blank and every
        // button is gone, since each setGone condition holds for 0 (tv_delete because 0 < 4).
        holder.setText(R.id.tvOsn, getContext().getString(R.string.order_sn, item.getO_sn()))
                .setText(R.id.tvStatus, status == 0 ? "" : STATUS_NAME[status - 1])
                .setText(R.id.tvTitle, first.getGoods_title())
                .setText(R.id.tvPrice, getContext().getString(R.string.order_price, item.getChild().size(),
                        AmountUtil.changeF2Y(item.getO_price())))
                .setGone(R.id.tv_cancel, status != 1)
                .setGone(R.id.tv_pay, status != 1)
                .setGone(R.id.tv_refund, status != 2 && status != 3)
                .setGone(R.id.tv_server, status != 2 && status != 4)
                .setGone(R.id.tv_logistics, status != 3)
                .setGone(R.id.tv_confirm, status != 3)
                .setGone(R.id.tv_delete, status < 4);
    }
}
