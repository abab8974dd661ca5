package com.fenrevan.purchaserapp.ui.srdz.adapter;

import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.fenrevan.purchaserapp.R;
import com.fenrevan.purchaserapp.models.WishListBean;
import com.fenrevan.purchaserapp.utils.GlideUtil;

/**
 * A wish-list (cart) row still on sale: tick box, picture, text, price and the quantity with its
 * minus and plus buttons. The box writes its state into the row's bean as it toggles, before the
 * host's click handler reads it.
 */
public class SrdzWishListAdapter extends BaseQuickAdapter<WishListBean, BaseViewHolder> {

    public SrdzWishListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, WishListBean item) {
        GlideUtil.getInstance().loadImage((ImageView) holder.getView(R.id.ivPic), item.getPicIdUrl());
        holder.setText(R.id.tvDetail, item.getDetail())
                .setText(R.id.tvPrice, "￥" + item.getSrdzTreasureResult().getYuan())
                .setText(R.id.etAmount, String.valueOf(item.getTreasureCount()));
        CheckBox cb = holder.getView(R.id.cb);
        cb.setOnCheckedChangeListener(null);
        cb.setChecked(item.isCheck());
        cb.setOnCheckedChangeListener((buttonView, isChecked) -> item.setCheck(isChecked));
    }
}
