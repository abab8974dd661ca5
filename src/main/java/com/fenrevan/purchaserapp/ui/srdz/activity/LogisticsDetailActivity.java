/*
 * Shows the express trace of one custom order. startDetail passes the order number as the
 * "orderSn" extra. initViews builds an adapter with one row per step, observes
 * SrdzOrderModel.expressLiveData, then asks orderExpressTrack for that number. When the answer
 * arrives, the header shows the company and the tracking number, and the list is replaced with the
 * steps.
 */
package com.fenrevan.purchaserapp.ui.srdz.activity;

import android.content.Context;
import android.content.Intent;

import androidx.lifecycle.ViewModelProvider;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.chuangyelian.library_base.base_ac.BaseAc;
import com.fenrevan.purchaserapp.MyApplication;
import com.fenrevan.purchaserapp.R;
import com.fenrevan.purchaserapp.databinding.ActivitySrdzListBinding;
import com.fenrevan.purchaserapp.models.SrdzExpressBean;
import com.fenrevan.purchaserapp.ui.srdz.viewmodels.SrdzOrderModel;

/**
 * 物流详情：快递公司、单号和轨迹（SrdzOrderModel.orderExpressTrack）。
 */
public class LogisticsDetailActivity extends BaseAc<ActivitySrdzListBinding> {

    public static void startDetail(Context context, String orderSn) {
        context.startActivity(new Intent(context, LogisticsDetailActivity.class).putExtra("orderSn", orderSn));
    }

    @Override
    public void initViews() {
        super.initViews();
        viewBinding.titleBar.tvTitle.setText("物流详情");
        viewBinding.titleBar.ivBack.setOnClickListener(v -> finish());
        BaseQuickAdapter<SrdzExpressBean.TraceBean, BaseViewHolder> adapter = new BaseQuickAdapter<SrdzExpressBean.TraceBean, BaseViewHolder>(R.layout.item_srdz_text) {
            @Override
            protected void convert(BaseViewHolder holder, SrdzExpressBean.TraceBean item) {
                // item_srdz_text has an action button; hiding tvAction leaves each row as plain
                // text, with the time above the description.
                holder.setText(R.id.tvText, item.getTime() + "\n" + item.getContext()).setGone(R.id.tvAction, true);
            }
        };
        viewBinding.rvList.setAdapter(adapter);
        // Scoped to this activity, so expressLiveData lives as long as this screen does.
        SrdzOrderModel orderModel = new ViewModelProvider(this, new ViewModelProvider.AndroidViewModelFactory(MyApplication.getInstance())).get(SrdzOrderModel.class);
        orderModel.expressLiveData.observe(this, bean -> {
            viewBinding.tvInfo.setText(bean.getExpressName() + "  " + bean.getExpressSn());
            adapter.setList(bean.getList());
        });
        orderModel.orderExpressTrack(getIntent().getStringExtra("orderSn"));
    }
}
