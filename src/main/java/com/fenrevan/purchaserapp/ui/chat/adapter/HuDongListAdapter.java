package com.fenrevan.purchaserapp.ui.chat.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.fenrevan.purchaserapp.R;
import com.fenrevan.purchaserapp.models.HuDongBean;

import java.util.List;

/**
 * 互动消息的一行：需求或宝贝的互动、时间和内容。
 */
public class HuDongListAdapter extends BaseQuickAdapter<HuDongBean, BaseViewHolder> {

    public HuDongListAdapter(int layoutResId, List<HuDongBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, HuDongBean item) {
        holder.setText(R.id.tvType, "demandNotice".equals(item.getType()) ? "需求互动" : "宝贝互动")
                .setText(R.id.tvTime, item.getCreateTime())
                .setText(R.id.tvContent, item.getContent());
    }
}
