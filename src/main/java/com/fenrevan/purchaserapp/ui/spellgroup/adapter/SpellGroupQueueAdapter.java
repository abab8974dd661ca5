/*
 * Binds each still-forming group to a row of item_spell_group_queue, and reports taps on its join
 * button as child clicks to whichever listener is registered.
 */
package com.fenrevan.purchaserapp.ui.spellgroup.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.fenrevan.purchaserapp.R;
import com.fenrevan.purchaserapp.ui.spellgroup.model.SpellGroupQueueBean;

/**
 * 正在拼的一个团：团长、还差几人、剩余时间和参团按钮（tvJoin）。
 */
public class SpellGroupQueueAdapter extends BaseQuickAdapter<SpellGroupQueueBean.ListDTO, BaseViewHolder> {

    public SpellGroupQueueAdapter() {
        super(R.layout.item_spell_group_queue);
        // Without this registration, taps on tvJoin would not reach setOnItemChildClickListener.
        addChildClickViewIds(R.id.tvJoin);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, SpellGroupQueueBean.ListDTO item) {
        // A negative time left is shown as zero. For example, 3725 s gives 3725/3600 = 1 h,
        // 3725/60%60 = 2 min and 3725%60 = 5 s.
        long s = Math.max(item.getSurplusTime(), 0);
        holder.setText(R.id.tvName, item.getNickname())
                .setText(R.id.tvLack, getContext().getString(R.string.pt_lack, item.getLackNum()))
                .setText(R.id.tvTime, getContext().getString(R.string.pt_surplus, s / 3600, s / 60 % 60, s % 60));
    }
}
