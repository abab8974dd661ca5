/*
 * Binds a service item to its grid cell: the icon is set from the item's image value and the name
 * from its text. The layout id comes from the caller and must contain ivService and tvService.
 */
package com.fenrevan.purchaserapp.ui.srdz.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.fenrevan.purchaserapp.R;
import com.fenrevan.purchaserapp.models.SrdzMyServiceBean;

/**
 * A cell of the my tab's services grid: its icon over its name.
 */
public class SrdzMyServiceAdapter extends BaseQuickAdapter<SrdzMyServiceBean, BaseViewHolder> {

    public SrdzMyServiceAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, SrdzMyServiceBean item) {
        // getServicePic goes to setImageResource, so it must be a drawable resource id.
        holder.setImageResource(R.id.ivService, item.getServicePic())
                .setText(R.id.tvService, item.getServiceName());
    }
}
