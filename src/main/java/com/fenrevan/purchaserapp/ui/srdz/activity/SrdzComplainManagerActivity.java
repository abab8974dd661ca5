/*
 * Pages the complaints made against the user's orders and lets each one be agreed to or rejected.
 * Tapping a row fetches its detail, which fills the header, resets pics, and shows the reason
 * input, the add-picture link and the 驳回 button. Picked pictures come back through PictureUtil to
 * onActivityResult and are uploaded by SrdzOrderModel.upDataFile; the returned ids are kept in
 * pics. Submitting sends rejectId, the trimmed reason and pics to complainReject. Agreeing and
 * rejecting both show a toast and reload page 1.
 */
package com.fenrevan.purchaserapp.ui.srdz.activity;

import android.content.Intent;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import com.chuangyelian.library_base.base_ac.BaseAc;
import com.fenrevan.purchaserapp.MyApplication;
import com.fenrevan.purchaserapp.databinding.ActivitySrdzListBinding;
import com.fenrevan.purchaserapp.ui.srdz.adapter.SrdzTextAdapter;
import com.fenrevan.purchaserapp.ui.srdz.viewmodels.SrdzMyViewModel;
import com.fenrevan.purchaserapp.ui.srdz.viewmodels.SrdzOrderModel;
import com.hjq.toast.ToastUtils;
import com.fenrevan.purchaserapp.models.SrdzComplainHistoryBean;
import com.fenrevan.purchaserapp.utils.PictureUtil;
import com.luck.picture.lib.config.PictureMimeType;


/**
 * 别人对我的订单的投诉（getComplainManagerList），可同意（complainAgree）；点一行看其详情（getComplainDetail），
 * 写理由、加图片（SrdzOrderModel.upDataFile）后驳回（complainReject）。
 */
public class SrdzComplainManagerActivity extends BaseAc<ActivitySrdzListBinding> {

    private SrdzMyViewModel viewModel;
    private SrdzOrderModel orderModel;
    private int page = 1;
    /**
     * Id of the complaint whose detail was shown last; it stays null until a row has been tapped.
     */
    private Integer rejectId;
    /**
     * Comma-separated ids of the uploaded pictures, cleared each time a new detail is shown so
     * that pictures do not carry over to another complaint.
     */
    private String pics = "";

    @Override
    public void initViews() {
        super.initViews();
        viewBinding.titleBar.tvTitle.setText("投诉管理");
        viewBinding.titleBar.ivBack.setOnClickListener(v -> finish());
        SrdzTextAdapter<SrdzComplainHistoryBean> adapter = new SrdzTextAdapter<>(b -> b.getOrderSn() + "  " + b.getStatusText() + "\n" + b.getAppealReason(), b -> "同意");
        viewBinding.rvList.setAdapter(adapter);
        viewModel = new ViewModelProvider(this, new ViewModelProvider.AndroidViewModelFactory(MyApplication.getInstance())).get(SrdzMyViewModel.class);
        orderModel = new ViewModelProvider(this, new ViewModelProvider.AndroidViewModelFactory(MyApplication.getInstance())).get(SrdzOrderModel.class);
        // A child click on a row agrees to that complaint, while a tap on the row itself loads its
        // detail.
        adapter.setOnItemChildClickListener((a, view, position) -> viewModel.complainAgree(adapter.getData().get(position).getId()));
        adapter.setOnItemClickListener((a, view, position) -> viewModel.getComplainDetail(adapter.getData().get(position).getId()));
        viewModel.getComplainManagerListMutableLiveData.observe(this, list -> {
            viewBinding.refresh.finishRefresh();
            viewBinding.refresh.finishLoadMore();
            if (page == 1) {
                adapter.setList(list);
            } else {
                adapter.addData(list);
            }
        });
        viewModel.complainAgreeLiveData.observe(this, s -> {
            ToastUtils.show("操作成功");
            load(1);
        });
        viewModel.getComplainDetailLiveData.observe(this, bean -> {
            rejectId = bean.getId();
            // Cleared here so that a reject for this complaint sends only the pictures picked
            // after opening it.
            pics = "";
            viewBinding.tvInfo.setText(bean.getOrderSn() + "\n" + bean.getAppealReason() + "\n" + bean.getAppealPics());
            viewBinding.etInput.setVisibility(View.VISIBLE);
            viewBinding.etInput.setHint("驳回理由");
            viewBinding.tvAddPic.setVisibility(View.VISIBLE);
            viewBinding.btnSubmit.setVisibility(View.VISIBLE);
            viewBinding.btnSubmit.setText("驳回");
        });
        viewBinding.tvAddPic.setOnClickListener(v -> PictureUtil.open(this, PictureMimeType.ofImage()));
        orderModel.picSuccessLiveData.observe(this, ids -> {
            pics = ids;
            // The count is the number of comma-separated ids. For example, "12,15" shows 2张图片.
            viewBinding.tvAddPic.setText(ids.split(",").length + "张图片");
        });
        viewBinding.btnSubmit.setOnClickListener(v -> {
            String reason = viewBinding.etInput.getText().toString().trim();
            // A reason is required, but pictures are optional: an empty pics is sent as it is.
            if (reason.isEmpty()) {
                ToastUtils.show("请输入驳回理由");
                return;
            }
            // Uses the id of the detail shown last, so the reject applies to the complaint most
            // recently opened.
            orderModel.complainReject(rejectId, reason, pics);
        });
        orderModel.complainRejectLiveData.observe(this, s -> {
            ToastUtils.show("操作成功");
            load(1);
        });
        viewBinding.refresh.setOnRefreshListener(r -> load(1));
        viewBinding.refresh.setOnLoadMoreListener(r -> load(page + 1));
        load(1);
    }

    private void load(int page) {
        this.page = page;
        viewModel.getComplainManagerList(page);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each picked file goes to upDataFile, and its answer arrives on picSuccessLiveData.
        PictureUtil.onResult(requestCode, resultCode, data, (file, video) -> orderModel.upDataFile(file));
    }
}
