package com.fenrevan.purchaserapp.ui.srdz.customization.detail.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.fenrevan.purchaserapp.R;
import com.fenrevan.purchaserapp.models.SrdzOrderBean;
import com.fenrevan.purchaserapp.ui.srdz.customization.detail.SrdzViewModel;
import com.fenrevan.purchaserapp.utils.GlideUtil;

/**
 * One instead-buy offer on a demand: the seller, price, text and whether it is collected. Its
 * collect, chat and take-order taps are handled by the screen, through the screen's SrdzViewModel.
 */
public class MoreDemandAdapter extends BaseQuickAdapter<SrdzOrderBean, BaseViewHolder> {

    public MoreDemandAdapter(int layoutResId, SrdzViewModel viewModel) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder holder, SrdzOrderBean item) {
        GlideUtil.getInstance().loadImage((ImageView) holder.getView(R.id.ivUserPic), item.getGoodsHeadImg());
        holder.setText(R.id.tvUserName, item.getGoodsNickName());
        holder.setText(R.id.tvPrice, getContext().getString(R.string.money, item.getPriceYuan()));
        holder.setText(R.id.tvDetail, item.getDetail());
        holder.setImageResource(R.id.ivCollection, "1".equals(item.getIsCollection())
                ? R.mipmap.icon_srdz_iscollection : R.mipmap.icon_go_collection);
    }
}
