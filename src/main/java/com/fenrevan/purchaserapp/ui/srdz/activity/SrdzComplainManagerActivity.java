package com.fenrevan.purchaserapp.ui.srdz.activity;

import androidx.lifecycle.ViewModelProvider;

import com.chuangyelian.library_base.base_ac.BaseAc;
import com.fenrevan.purchaserapp.MyApplication;
import com.fenrevan.purchaserapp.databinding.ActivitySrdzListBinding;
import com.fenrevan.purchaserapp.ui.srdz.adapter.SrdzTextAdapter;
import com.fenrevan.purchaserapp.ui.srdz.viewmodels.SrdzMyViewModel;
import com.hjq.toast.ToastUtils;
import com.fenrevan.purchaserapp.models.SrdzComplainHistoryBean;

/**
 * 别人对我的订单的投诉（getComplainManagerList），可同意（complainAgree）。
 */
public class SrdzComplainManagerActivity extends BaseAc<ActivitySrdzListBinding> {

    private SrdzMyViewModel viewModel;
    private int page = 1;

    @Override
    public void initViews() {
        super.initViews();
        viewBinding.titleBar.tvTitle.setText("投诉管理");
        viewBinding.titleBar.ivBack.setOnClickListener(v -> finish());
        SrdzTextAdapter<SrdzComplainHistoryBean> adapter = new SrdzTextAdapter<>(b -> b.getOrderSn() + "  " + b.getStatusText() + "\n" + b.getAppealReason(), b -> "同意");
        viewBinding.rvList.setAdapter(adapter);
        viewModel = new ViewModelProvider(this, new ViewModelProvider.AndroidViewModelFactory(MyApplication.getInstance())).get(SrdzMyViewModel.class);
        adapter.setOnItemChildClickListener((a, view, position) -> viewModel.complainAgree(adapter.getData().get(position).getId()));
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
        viewBinding.refresh.setOnRefreshListener(r -> load(1));
        viewBinding.refresh.setOnLoadMoreListener(r -> load(page + 1));
        load(1);
    }

    private void load(int page) {
        this.page = page;
        viewModel.getComplainManagerList(page);
    }
}
