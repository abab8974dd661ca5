/*
 * Binds a custom-order item into a row whose layout comes from the constructor: the title goes to
 * tvTitle, the detail text to tvStatus, and the thumbnail is loaded through GlideUtil. The layout
 * passed in must contain ivThumb, tvTitle and tvStatus.
 */
package com.fenrevan.purchaserapp.ui.srdz.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.fenrevan.purchaserapp.R;
import com.fenrevan.purchaserapp.models.MyCustomBean;
import com.fenrevan.purchaserapp.utils.GlideUtil;

/**
 * 我的定制一行：图、标题、详情，和分享按钮。
 */
public class MyCustomAdapter extends BaseQuickAdapter<MyCustomBean, BaseViewHolder> {

    public MyCustomAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, MyCustomBean item) {
        holder.setText(R.id.tvTitle, item.getTitle())
                .setText(R.id.tvStatus, item.getDetailContent());
        GlideUtil.getInstance().loadImage(holder.getView(R.id.ivThumb), item.getThumb());
    }
}
