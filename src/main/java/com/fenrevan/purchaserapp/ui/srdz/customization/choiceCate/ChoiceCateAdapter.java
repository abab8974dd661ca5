package com.fenrevan.purchaserapp.ui.srdz.customization.choiceCate;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.fenrevan.purchaserapp.R;
import com.fenrevan.purchaserapp.models.TreasureCateBean;

/**
 * A category row of the picker: its name, and a tick when it is the one already chosen.
 */
public class ChoiceCateAdapter extends BaseQuickAdapter<TreasureCateBean, BaseViewHolder> {

    public ChoiceCateAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, TreasureCateBean item) {
        holder.setText(R.id.tvName, item.getCName())
                .setVisible(R.id.ivCheck, item.isCheck());
    }
}
