package com.fenrevan.purchaserapp.ui.home.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.fenrevan.purchaserapp.R;
import com.fenrevan.purchaserapp.models.DiamondBean;

/**
 * One diamond entry of the hot tab's header: its name under an icon.
 */
public class DiamondAdapter extends BaseQuickAdapter<DiamondBean, BaseViewHolder> {

    public DiamondAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder holder, DiamondBean item) {
        holder.setText(R.id.tvName, item.getDaName());
    }
}
