package com.fenrevan.purchaserapp.ui.address.adapter;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.fenrevan.purchaserapp.R;
import com.fenrevan.purchaserapp.models.CityNameBean;

/**
 * 地区选择弹窗中一级地区的列表；mPosition 行（本级已选的地区）高亮，-1 为不高亮。
 */
public class AddressAdapter extends BaseQuickAdapter<CityNameBean, BaseViewHolder> {
    private int mPosition = -1;

    public AddressAdapter(int layoutResId) {
        super(layoutResId);
    }

    public void setmPosition(int mPosition) {
        this.mPosition = mPosition;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, CityNameBean item) {
        holder.setText(R.id.tv_city_name, item.getAdd_name())
                .setTextColor(R.id.tv_city_name, ContextCompat.getColor(getContext(),
                        holder.getLayoutPosition() == mPosition ? R.color.gold_cc : R.color.text_33));
    }
}
