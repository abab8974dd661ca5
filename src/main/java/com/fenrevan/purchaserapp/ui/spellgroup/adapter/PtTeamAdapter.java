/*
 * Shows one team member per row, reusing the commission layout item_pt_record: the nickname in the
 * title, the join time in the time slot, and the mobile number in the slot other lists use for a
 * price.
 */
package com.fenrevan.purchaserapp.ui.spellgroup.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.fenrevan.purchaserapp.R;
import com.fenrevan.purchaserapp.ui.spellgroup.model.PtTeamBean;

/**
 * 队伍里的一名成员：昵称、加入时间和手机号。
 */
public class PtTeamAdapter extends BaseQuickAdapter<PtTeamBean, BaseViewHolder> {

    public PtTeamAdapter() {
        super(R.layout.item_pt_record);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, PtTeamBean item) {
        holder.setText(R.id.tvTitle, item.getNickname())
                .setText(R.id.tvTime, item.getCreateTime())
                .setText(R.id.tvPrice, item.getMobile());
    }
}
