/*
 * Binds each commission record to one row of item_pt_record: its title and creation time go in as
 * given, and its price goes through the money string resource.
 */
package com.fenrevan.purchaserapp.ui.spellgroup.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.fenrevan.purchaserapp.R;
import com.fenrevan.purchaserapp.models.CommissionBean;

/**
 * 一条佣金记录：说明、时间和金额。
 */
public class CommissionAdapter extends BaseQuickAdapter<CommissionBean, BaseViewHolder> {

    public CommissionAdapter() {
        // PtTeamAdapter uses the same layout, so tvTitle, tvTime and tvPrice must stay in
        // item_pt_record for both lists.
        super(R.layout.item_pt_record);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, CommissionBean item) {
        holder.setText(R.id.tvTitle, item.getTitle())
                .setText(R.id.tvTime, item.getCreateTime())
                .setText(R.id.tvPrice, getContext().getString(R.string.money, item.getPrice()));
    }
}
