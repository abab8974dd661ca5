/*
 * Binds one of the user's offers to its row: the demand's title and first picture, the price, and
 * one of two button pairs chosen by whether the offer still counts.
 */
package com.fenrevan.purchaserapp.ui.srdz.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.fenrevan.purchaserapp.R;
import com.fenrevan.purchaserapp.models.SrdzMyTakeOrderBean;
import com.fenrevan.purchaserapp.utils.GlideUtil;

/**
 * 我的接单一行。失效的（需求已关闭 demandStatus>3，或商品过期 goodsStatus 3 / isOverdue 2）显示“已失效”和删除；
 * 其余显示取消接单和修改价格。
 */
public class SrdzMyTakeOrderAdapter extends BaseQuickAdapter<SrdzMyTakeOrderBean, BaseViewHolder> {

    public SrdzMyTakeOrderAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, SrdzMyTakeOrderBean item) {
        // Any one of the three conditions marks the row as expired. For example, demandStatus 4
        // with goodsStatus 1 and isOverdue 1 still counts as expired.
        boolean failure = item.getDemandStatus() > 3 || item.getGoodsStatus() == 3 || item.getIsOverdue() == 2;
        SrdzMyTakeOrderBean.SrdzDemandResultDTO demand = item.getSrdzDemandResult();
        // The four setGone calls are paired so that exactly one pair shows: expired rows get
        // tvFailure and tvDelete, live rows get tvCancel and tvModifyPrice. A missing demand
        // leaves the title blank.
        holder.setText(R.id.tvTitle, demand == null ? "" : demand.getTitle())
                .setText(R.id.tvPrice, "¥" + item.getPriceYuan())
                .setGone(R.id.tvFailure, !failure)
                .setGone(R.id.tvDelete, !failure)
                .setGone(R.id.tvCancel, failure)
                .setGone(R.id.tvModifyPrice, failure);
        // Only the first picture is used, and the load is skipped when there is no demand or no
        // picture.
        if (demand != null && demand.getPicUrls() != null && !demand.getPicUrls().isEmpty()) {
            GlideUtil.getInstance().loadImage(holder.getView(R.id.ivThumb), demand.getPicUrls().get(0).getPicUrl());
        }
    }
}
