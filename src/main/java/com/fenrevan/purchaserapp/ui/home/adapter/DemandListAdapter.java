/*
 * Binds each demand to a grid cell with its first picture, its title and a price after a yuan
 * sign.
 */
package com.fenrevan.purchaserapp.ui.home.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.fenrevan.purchaserapp.R;
import com.fenrevan.purchaserapp.models.SrdzDemandBean;
import com.fenrevan.purchaserapp.utils.GlideUtil;

import java.util.List;

/**
 * The marketplace's demand grid: first picture, title and price of each demand.
 */
public class DemandListAdapter extends BaseQuickAdapter<SrdzDemandBean, BaseViewHolder> {

    /**
     * The cell layout is fixed here; callers pass only the data.
     */
    public DemandListAdapter(List<SrdzDemandBean> data) {
        super(R.layout.item_demand_list, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, SrdzDemandBean item) {
        // Only the first picture is loaded, and the load is skipped when the list is null or
        // empty.
        if (item.getPicUrls() != null && !item.getPicUrls().isEmpty()) {
            GlideUtil.getInstance().loadImage((ImageView) holder.getView(R.id.ivPic), item.getPicUrls().get(0).getPicUrl());
        }
        // getPriceYuan is shown after the sign as returned, with no conversion here.
        holder.setText(R.id.tvTitle, item.getTitle())
                .setText(R.id.tvPrice, "￥" + item.getPriceYuan());
    }
}
