package com.fenrevan.purchaserapp.ui.chat.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.fenrevan.purchaserapp.R;
import com.fenrevan.purchaserapp.models.SrdzDetailBean;

/**
 * 接单圈的一条需求：内容、地区和发布时间。
 */
public class JieDanListAdapter extends BaseQuickAdapter<SrdzDetailBean, BaseViewHolder> {

    public JieDanListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, SrdzDetailBean item) {
        holder.setText(R.id.tvDetail, item.getDetail())
                .setText(R.id.tvArea, item.getAreaName())
                .setText(R.id.tvTime, item.getCreateTime());
    }
}
