/*
 * Fetches an order's detail by order number and prints its status, title, price, amount, number
 * and time. Every caller gets the detail, and only a non-negative position also shows the
 * complaint form. Picking images runs through onActivityResult, which uploads each file, and
 * picSuccessLiveData stores the returned ids for orderComplain.
 */
package com.fenrevan.purchaserapp.ui.srdz.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import com.chuangyelian.library_base.base_ac.BaseAc;
import com.fenrevan.purchaserapp.MyApplication;
import com.fenrevan.purchaserapp.databinding.ActivitySrdzListBinding;
import com.fenrevan.purchaserapp.models.SrdzOrderDetailBean;
import com.fenrevan.purchaserapp.ui.srdz.viewmodels.SrdzOrderModel;
import com.fenrevan.purchaserapp.utils.PictureUtil;
import com.hjq.toast.ToastUtils;
import com.luck.picture.lib.config.PictureMimeType;


/**
 * 私人定制订单详情：按订单号取详情（SrdzOrderModel.getSrdzOrderDetail）并显示。position 是打开它的列表
 * （0 搜索或全部，1-4 我买到的其他页，-1 聊天里的订单卡片，-2 我卖出的）。买到的订单可在此投诉：写原因、
 * 加图片（upDataFile）后提交（orderComplain）。
 */
public class SrdzOrderDetailActivity extends BaseAc<ActivitySrdzListBinding> {

    private SrdzOrderModel orderModel;
    /**
     * Comma-separated ids of uploaded images, empty until an upload succeeds; each result replaces
     * the previous value.
     */
    private String pics = "";

    public static void startOrderDetail(Context context, String orderSn, int position) {
        Intent intent = new Intent(context, SrdzOrderDetailActivity.class);
        intent.putExtra("orderSn", orderSn);
        intent.putExtra("position", position);
        // Starting an activity from a context that is not an Activity requires NEW_TASK.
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
        orderModel = new ViewModelProvider(this, new ViewModelProvider.AndroidViewModelFactory(MyApplication.getInstance())).get(SrdzOrderModel.class);
        orderModel.orderDetailLiveData.observe(this, this::show);
        String orderSn = getIntent().getStringExtra("orderSn");
        // Requested before the position check, so chat cards and sold orders get the detail too.
        orderModel.getSrdzOrderDetail(orderSn);
        // Negative positions, -1 and -2, return here with the complaint controls left hidden.
        if (getIntent().getIntExtra("position", 0) < 0) {
            return;
        }
        viewBinding.etInput.setVisibility(View.VISIBLE);
        viewBinding.etInput.setHint("投诉原因");
        viewBinding.tvAddPic.setVisibility(View.VISIBLE);
        viewBinding.tvAddPic.setOnClickListener(v -> PictureUtil.open(this, PictureMimeType.ofImage()));
        viewBinding.btnSubmit.setVisibility(View.VISIBLE);
        viewBinding.btnSubmit.setText("投诉");
        orderModel.picSuccessLiveData.observe(this, ids -> {
            pics = ids;
            // The count is the number of comma parts, so "7,9" shows 2张图片.
            viewBinding.tvAddPic.setText(ids.split(",").length + "张图片");
        });
        orderModel.complainOrderLiveData.observe(this, s -> {
            ToastUtils.show("投诉已提交");
            finish();
        });
        viewBinding.btnSubmit.setOnClickListener(v -> {
            String reason = viewBinding.etInput.getText().toString().trim();
            // A reason is required, while pictures are optional and go as an empty string when
            // none were added.
            if (reason.isEmpty()) {
                ToastUtils.show("请输入投诉原因");
                return;
            }
            orderModel.orderComplain(orderSn, reason, pics);
        });
    }

    private void show(SrdzOrderDetailBean bean) {
        viewBinding.tvInfo.setText(bean.getOrderStatusText() + "\n" + bean.getTitle()
                + "\n¥" + bean.getFormatPrice() + "  x" + bean.getAmount()
                + "\n订单编号：" + bean.getOrderSn() + "\n下单时间：" + bean.getCreateTime());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each picked file goes to upDataFile; the video argument is not used.
        PictureUtil.onResult(requestCode, resultCode, data, (file, video) -> orderModel.upDataFile(file));
    }
}
