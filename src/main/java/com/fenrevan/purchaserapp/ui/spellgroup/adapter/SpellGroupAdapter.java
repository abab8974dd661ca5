/*
 * Binds each group-buy product to a row of item_spell_group. The picture loads through GlideUtil,
 * then the row gets the title, the group size through pt_group_num and the price through the money
 * string.
 */
package com.fenrevan.purchaserapp.ui.spellgroup.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.fenrevan.purchaserapp.R;
import com.fenrevan.purchaserapp.ui.spellgroup.model.SpellGroupBean;
import com.fenrevan.purchaserapp.utils.GlideUtil;

/**
 * 拼团首页的一件商品：图片、名称、几人团和拼团价。
 */
public class SpellGroupAdapter extends BaseQuickAdapter<SpellGroupBean, BaseViewHolder> {

    public SpellGroupAdapter() {
        super(R.layout.item_spell_group);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, SpellGroupBean item) {
        GlideUtil.getInstance().loadImage((ImageView) holder.getView(R.id.ivPic), item.getPicUrl());
        holder.setText(R.id.tvTitle, item.getTitle())
                .setText(R.id.tvNum, getContext().getString(R.string.pt_group_num, item.getGroupNum()))
                .setText(R.id.tvPrice, getContext().getString(R.string.money, item.getPriceString()));
    }
}
