/*
 * Draws each address as its full text plus a selected or unselected icon; rows follow each bean's
 * select flag alone, so a new choice needs the flags changed and the adapter notified.
 */
package com.fenrevan.purchaserapp.ui.home.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.fenrevan.purchaserapp.R;
import com.fenrevan.purchaserapp.models.AddressBean;
import com.fenrevan.purchaserapp.ui.address.adapter.LocationListAdapter;

import java.util.List;

/**
 * 选择收货地址弹窗的一行：送至的完整地址，已选中的那条打勾。
 */
public class AddressBeanAdapter extends BaseQuickAdapter<AddressBean, BaseViewHolder> {

    public AddressBeanAdapter(int layoutResId, @Nullable List<AddressBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, AddressBean item) {
        // The text comes from LocationListAdapter.fullAddress, so both lists format addresses the
        // same way.
        holder.setText(R.id.tvSZName, LocationListAdapter.fullAddress(item))
                .setImageResource(R.id.ivSelect, item.isSelect() ? R.drawable.address_select : R.drawable.address_unselect);
    }
}
