/*
 * Shows the PicUrlsDTO list handed over at construction, one per row, loading each picUrl into
 * ivRound through GlideUtil. The row layout passed in must contain that view.
 */
package com.fenrevan.purchaserapp.ui.srdz.customization.detail.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.fenrevan.purchaserapp.R;
import com.fenrevan.purchaserapp.models.SrdzOrderBean;
import com.fenrevan.purchaserapp.utils.GlideUtil;

import java.util.List;

/**
 * The pictures of an instead-buy offer, one rounded picture a row.
 */
public class RoundRadiusAdapter extends BaseQuickAdapter<SrdzOrderBean.PicUrlsDTO, BaseViewHolder> {

    public RoundRadiusAdapter(int layoutResId, List<SrdzOrderBean.PicUrlsDTO> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, SrdzOrderBean.PicUrlsDTO item) {
        GlideUtil.getInstance().loadImage((ImageView) holder.getView(R.id.ivRound), item.getPicUrl());
    }
}
