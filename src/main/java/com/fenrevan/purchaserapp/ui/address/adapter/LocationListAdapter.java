package com.fenrevan.purchaserapp.ui.address.adapter;

import android.widget.CheckBox;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.fenrevan.purchaserapp.R;
import com.fenrevan.purchaserapp.models.AddressBean;

/**
 * 收货地址列表的一行：收货人、手机号、完整地址，默认地址勾选框（add_default 为 1）。
 */
public class LocationListAdapter extends BaseQuickAdapter<AddressBean, BaseViewHolder> {

    public LocationListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, AddressBean item) {
        holder.setText(R.id.tv_name, item.getAdd_consignee())
                .setText(R.id.tv_phone, item.getAdd_mobile())
                .setText(R.id.tv_location, fullAddress(item));
        ((CheckBox) holder.getView(R.id.cb_check)).setChecked(item.getAdd_default() == 1);
    }

    /**
     * 省、市、区县、城镇（有的才拼）加详细地址。
     */
    public static String fullAddress(AddressBean item) {
        StringBuilder text = new StringBuilder();
        for (String part : new String[]{item.getAdd_province_name(), item.getAdd_city_name(),
                item.getAdd_distric_name(), item.getAdd_town_name(), item.getAdd_address()}) {
            if (part != null) {
                text.append(part);
            }
        }
        return text.toString();
    }
}
