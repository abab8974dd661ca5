/*
 * Binds recommended goods to grid cells and opens the goods detail on a tap, so every list that
 * uses it gets the same navigation.
 */
package com.fenrevan.purchaserapp.ui.home.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.chuangyelian.library_base.base_util.AmountUtil;
import com.fenrevan.purchaserapp.R;
import com.fenrevan.purchaserapp.models.NewGoodsBean;
import com.fenrevan.purchaserapp.ui.home.dgdetail.DGDetailActivity;
import com.fenrevan.purchaserapp.utils.GlideUtil;

/**
 * Goods grid cell: picture, title and price (fen shown as yuan). A tap opens the goods detail.
 */
public class GoodsAdapter extends BaseQuickAdapter<NewGoodsBean, BaseViewHolder> {

    public GoodsAdapter(int layoutResId) {
        super(layoutResId);
        // Set in the constructor, so no caller needs its own handler; the detail is keyed by the
        // goods' spu_id, with null as the last argument.
        setOnItemClickListener((adapter, view, position) ->
                DGDetailActivity.StartAction(view.getContext(), getData().get(position).getSpu_id(), null));
    }

    @Override
    protected void convert(BaseViewHolder holder, NewGoodsBean item) {
        GlideUtil.getInstance().loadImage((ImageView) holder.getView(R.id.ivGoods), item.getGoods_pic());
        holder.setText(R.id.tvTitle, item.getGoods_title());
        // goods_price is in fen and changeF2Y turns it into yuan, so 1999 fen stands for 19.99
        // yuan inside the money format.
        holder.setText(R.id.tvPrice, getContext().getString(R.string.money, AmountUtil.changeF2Y(item.getGoods_price())));
    }
}
