package com.fenrevan.purchaserapp.ui.home.adapter;

import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.chuangyelian.library_base.base_util.AmountUtil;
import com.fenrevan.purchaserapp.R;
import com.fenrevan.purchaserapp.models.CartBean;
import com.fenrevan.purchaserapp.utils.GlideUtil;

import java.util.HashSet;
import java.util.Set;

/**
 * One cart line: tick box, picture, title, price (fen shown as yuan) and quantity with its - and + buttons.
 */
public class CartAdapter extends BaseQuickAdapter<CartBean.ListBean, BaseViewHolder> {
    /** Cart ids of the ticked lines, the ones the delete button removes. */
    public final Set<Integer> checkedIds = new HashSet<>();

    public CartAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, CartBean.ListBean item) {
        GlideUtil.getInstance().loadImage((ImageView) holder.getView(R.id.ivGoods), item.getGoods_pic());
        holder.setText(R.id.tvTitle, item.getGoods_title())
                .setText(R.id.tvPrice, getContext().getString(R.string.money, AmountUtil.changeF2Y(item.getGoods_price())))
                .setText(R.id.tvNum, String.valueOf(item.getGoods_num()));
        ((CheckBox) holder.getView(R.id.cbCheck)).setChecked(checkedIds.contains(item.getCart_id()));
    }
}
