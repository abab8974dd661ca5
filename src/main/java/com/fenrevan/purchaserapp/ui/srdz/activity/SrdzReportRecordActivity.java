/*
 * Shows the report records with pull-to-refresh and puts the tapped record's detail into the info
 * view above the list. List and detail requests go through the same view model, and its errors are
 * shown as toasts.
 */
package com.fenrevan.purchaserapp.ui.srdz.activity;

import androidx.lifecycle.ViewModelProvider;

import com.chuangyelian.library_base.base_ac.BaseAc;
import com.fenrevan.purchaserapp.MyApplication;
import com.fenrevan.purchaserapp.databinding.ActivitySrdzListBinding;
import com.fenrevan.purchaserapp.ui.srdz.adapter.SrdzTextAdapter;
import com.fenrevan.purchaserapp.ui.srdz.viewmodels.SrdzMyViewModel;
import com.hjq.toast.ToastUtils;
import com.fenrevan.purchaserapp.models.SrdzReportRecordBean;

/**
 * 举报记录（getRecordList）；点一行取其详情（getRecordDetail），显示在上方。
 */
public class SrdzReportRecordActivity extends BaseAc<ActivitySrdzListBinding> {

    @Override
    public void initViews() {
        super.initViews();
        viewBinding.titleBar.tvTitle.setText("举报记录");
        viewBinding.titleBar.ivBack.setOnClickListener(v -> finish());
        // A row reads as the title, two spaces, then the status text.
        SrdzTextAdapter<SrdzReportRecordBean> adapter = new SrdzTextAdapter<>(b -> b.getTitle() + "  " + b.getStatusText(), null);
        viewBinding.rvList.setAdapter(adapter);
        SrdzMyViewModel viewModel = new ViewModelProvider(this, new ViewModelProvider.AndroidViewModelFactory(MyApplication.getInstance())).get(SrdzMyViewModel.class);
        // Each tap sends a new detail request; the info view shows whichever reply arrives.
        adapter.setOnItemClickListener((a, view, position) -> viewModel.getRecordDetail(adapter.getData().get(position).getId()));
        viewModel.reportRecordLiveData.observe(this, list -> {
            // Stops the refresh spinner after both a pull and the first load.
            viewBinding.refresh.finishRefresh();
            adapter.setList(list);
        });
        viewModel.reportDetailLiveData.observe(this, d -> viewBinding.tvInfo.setText("举报原因：" + d.getReason() + "\n" + d.getContent() + "\n处理结果：" + d.getResult()));
        viewModel.errorLiveData.observe(this, ToastUtils::show);
        // Load-more is off because each request returns the whole list, which setList then
        // replaces.
        viewBinding.refresh.setEnableLoadMore(false);
        viewBinding.refresh.setOnRefreshListener(r -> viewModel.getRecordList());
        viewModel.getRecordList();
    }
}
