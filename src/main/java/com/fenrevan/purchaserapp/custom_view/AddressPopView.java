/*
 * Shows a bottom sheet listing the given addresses, with the entry whose add_id matches selectId
 * marked as selected. Tapping a row passes that row's displayed name and its add_id to the host
 * through setLocation, when the host is one of three detail activities, and then closes the sheet.
 * The done button instead opens AddLocationActivity and closes.
 */
package com.fenrevan.purchaserapp.custom_view;

import android.app.Activity;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenrevan.purchaserapp.Config;
import com.fenrevan.purchaserapp.R;
import com.fenrevan.purchaserapp.models.AddressBean;
import com.fenrevan.purchaserapp.ui.address.AddLocationActivity;
import com.fenrevan.purchaserapp.ui.gratis.GratisDetailActivity;
import com.fenrevan.purchaserapp.ui.home.adapter.AddressBeanAdapter;
import com.fenrevan.purchaserapp.ui.home.dgdetail.DGDetailActivity;
import com.fenrevan.purchaserapp.ui.spellgroup.SpellGroupDetailActivity;
import com.lxj.xpopup.core.BottomPopupView;

import java.util.List;

public class AddressPopView extends BottomPopupView {

    private final Activity activity;
    private String selectId;
    /**
     * The same list object is handed to the adapter, and onCreate rewrites each item's select flag
     * in place.
     */
    private final List<AddressBean> list;

    public AddressPopView(Activity activity, List<AddressBean> list, String selectId) {
        super(activity);
        this.activity = activity;
        this.list = list;
        this.selectId = selectId;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        ImageView ivClose = findViewById(R.id.ivClose);
        RecyclerView rvAddress = findViewById(R.id.rvAddress);
        TextView tvDone = findViewById(R.id.tvDone);

        ivClose.setOnClickListener(v -> dismiss());

        // Compares each add_id, turned into a string, with selectId. Every match is set true and
        // all others false. A duplicate id marks several rows, and a null selectId marks none,
        // because equals(null) is false.
        for (int i = 0; i < list.size(); i++) {
            if (String.valueOf(list.get(i).getAdd_id()).equals(selectId)) {
                list.get(i).setSelect(true);
            } else {
                list.get(i).setSelect(false);
            }
        }
        AddressBeanAdapter addressBeanAdapter = new AddressBeanAdapter(R.layout.item_dg_detail_address, list);

        rvAddress.setAdapter(addressBeanAdapter);

        // The name comes from the tapped row's tvSZName text, and the id comes from the adapter
        // data at the same position. If the host is none of the three activity types, the tap does
        // nothing and the sheet stays open.
        addressBeanAdapter.setOnItemClickListener((adapter, view, position) -> {
                    if (activity instanceof DGDetailActivity) {
                        TextView tvSZName = view.findViewById(R.id.tvSZName);
                        ((DGDetailActivity) activity).setLocation(tvSZName.getText().toString(), String.valueOf(addressBeanAdapter.getData().get(position).getAdd_id()));
                        dismiss();  //关闭弹窗
                    } else if (activity instanceof GratisDetailActivity) {
                        TextView tvSZName = view.findViewById(R.id.tvSZName);
                        ((GratisDetailActivity) activity).setLocation(tvSZName.getText().toString(), String.valueOf(addressBeanAdapter.getData().get(position).getAdd_id()));
                        dismiss();  //关闭弹窗
                    } else if (activity instanceof SpellGroupDetailActivity) {
                        TextView tvSZName = view.findViewById(R.id.tvSZName);
                        ((SpellGroupDetailActivity) activity).setLocation(tvSZName.getText().toString(), String.valueOf(addressBeanAdapter.getData().get(position).getAdd_id()));
                        dismiss();  //关闭弹窗
                    }

                }
        );

        tvDone.setOnClickListener(v -> {
            // Passes "WEB" under the Config.from extra key so AddLocationActivity can tell where
            // it was opened from.
            activity.startActivity(new Intent(activity, AddLocationActivity.class).putExtra(Config.from, "WEB"));
            dismiss();  //关闭弹窗
        });
    }


    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_address;
    }
}
