package com.fenrevan.purchaserapp.ui.srdz.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.lifecycle.ViewModelProvider;

import com.chuangyelian.library_base.base_ac.BaseAc;
import com.fenrevan.purchaserapp.MyApplication;
import com.fenrevan.purchaserapp.databinding.ActivitySrdzListBinding;
import com.fenrevan.purchaserapp.models.SrdzOrderDetailBean;
import com.fenrevan.purchaserapp.ui.srdz.viewmodels.SrdzOrderModel;

/**
 * 私人定制订单详情：按订单号取详情（SrdzOrderModel.getSrdzOrderDetail）并显示。position 是打开它的列表
 * （0 搜索，3 待收货，4 待评价，-1 聊天里的订单卡片）。
 */
public class SrdzOrderDetailActivity extends BaseAc<ActivitySrdzListBinding> {

    public static void startOrderDetail(Context context, String orderSn, int position) {
        Intent intent = new Intent(context, SrdzOrderDetailActivity.class);
        intent.putExtra("orderSn", orderSn);
        intent.putExtra("position", position);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public void initViews() {
        super.initViews();
        viewBinding.titleBar.tvTitle.setText("订单详情");
        viewBinding.titleBar.ivBack.setOnClickListener(v -> finish());
        SrdzOrderModel orderModel = new ViewModelProvider(this, new ViewModelProvider.AndroidViewModelFactory(MyApplication.getInstance())).get(SrdzOrderModel.class);
        orderModel.orderDetailLiveData.observe(this, this::show);
        orderModel.getSrdzOrderDetail(getIntent().getStringExtra("orderSn"));
    }

    private void show(SrdzOrderDetailBean bean) {
        viewBinding.tvInfo.setText(bean.getOrderStatusText() + "\n" + bean.getTitle()
                + "\n¥" + bean.getFormatPrice() + "  x" + bean.getAmount()
                + "\n订单编号：" + bean.getOrderSn() + "\n下单时间：" + bean.getCreateTime());
    }
}
