/*
 * Fills one row of item_my_spell_group for each group-buy order. The picture loads into ivPic
 * through GlideUtil, then the row gets the status text, the title and the price formatted by the
 * money string.
 */
package com.fenrevan.purchaserapp.ui.spellgroup.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.fenrevan.purchaserapp.R;
import com.fenrevan.purchaserapp.ui.spellgroup.model.MySpellGroupBean;
import com.fenrevan.purchaserapp.utils.GlideUtil;

/**
 * 我的一笔拼团订单：状态、商品图片、名称和价格。
 */
public class MySpellGroupAdapter extends BaseQuickAdapter<MySpellGroupBean, BaseViewHolder> {

    public MySpellGroupAdapter() {
        super(R.layout.item_my_spell_group);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, MySpellGroupBean item) {
        // ivPic must be an ImageView in item_my_spell_group, or this cast fails when the row is
        // bound.
        GlideUtil.getInstance().loadImage((ImageView) holder.getView(R.id.ivPic), item.getPicUrl());
        holder.setText(R.id.tvStatus, item.getStatusText())
                .setText(R.id.tvTitle, item.getTitle())
                .setText(R.id.tvPrice, getContext().getString(R.string.money, item.getPriceString()));
    }
}
