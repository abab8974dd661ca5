/*
 * Reads the orderSn, isBuy and title extras, asks for that order's review, and shows the title
 * above the review content.
 */
package com.fenrevan.purchaserapp.ui.srdz.activity;

import android.content.Context;
import android.content.Intent;

import androidx.lifecycle.ViewModelProvider;

import com.chuangyelian.library_base.base_ac.BaseAc;
import com.fenrevan.purchaserapp.MyApplication;
import com.fenrevan.purchaserapp.databinding.ActivitySrdzListBinding;
import com.fenrevan.purchaserapp.ui.srdz.viewmodels.SrdzOrderModel;

/**
 * 查看一笔订单的评价（SrdzOrderModel.orderSeeEva）。isBuy 为 true 时是买家看自己的评价。
 */
public class SrdzSeeEvaActivity extends BaseAc<ActivitySrdzListBinding> {

    public static void startEvaDetail(Context context, String orderSn, boolean isBuy, String title) {
        context.startActivity(new Intent(context, SrdzSeeEvaActivity.class)
                .putExtra("orderSn", orderSn).putExtra("isBuy", isBuy).putExtra("title", title));
    }

    @Override
    public void initViews() {
        super.initViews();
        // A missing isBuy defaults to true and shows "我的评价"; the sell list passes false to get
        // "买家评价".
        viewBinding.titleBar.tvTitle.setText(getIntent().getBooleanExtra("isBuy", true) ? "我的评价" : "买家评价");
        viewBinding.titleBar.ivBack.setOnClickListener(v -> finish());
        SrdzOrderModel orderModel = new ViewModelProvider(this, new ViewModelProvider.AndroidViewModelFactory(MyApplication.getInstance())).get(SrdzOrderModel.class);
        orderModel.evaDetailLiveData.observe(this, bean ->
                viewBinding.tvInfo.setText(getIntent().getStringExtra("title") + "\n" + bean.getContent()));
        // Sent after the observer is attached so that the reply is shown.
        orderModel.orderSeeEva(getIntent().getStringExtra("orderSn"));
    }
}
