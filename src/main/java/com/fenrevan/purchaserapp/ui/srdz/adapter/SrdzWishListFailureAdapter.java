/*
 * Binds an expired wish-list entry to its row, showing only its picture and text, with no price,
 * quantity or check box.
 */
package com.fenrevan.purchaserapp.ui.srdz.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.fenrevan.purchaserapp.R;
import com.fenrevan.purchaserapp.models.WishListBean;
import com.fenrevan.purchaserapp.utils.GlideUtil;

/**
 * A wish-list (cart) row no longer on sale: picture and text under an expired mark.
 */
public class SrdzWishListFailureAdapter extends BaseQuickAdapter<WishListBean, BaseViewHolder> {

    public SrdzWishListFailureAdapter(int layoutResId) {
        super(layoutResId);
    }

    /**
     * There is no check box to bind here, so expired entries carry no selection state into the
     * row.
     */
    @Override
    protected void convert(@NonNull BaseViewHolder holder, WishListBean item) {
        GlideUtil.getInstance().loadImage((ImageView) holder.getView(R.id.ivPic), item.getPicIdUrl());
        holder.setText(R.id.tvDetail, item.getDetail());
    }
}
