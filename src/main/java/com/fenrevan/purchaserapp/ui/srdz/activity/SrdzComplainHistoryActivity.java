/*
 * Pages the complaints the user has filed, through SrdzMyViewModel, and lets each one be
 * withdrawn. load records the page and requests it; the list observer replaces the rows for page 1
 * and appends them otherwise. A successful withdrawal shows a toast and reloads page 1.
 */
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
 * 我发起的投诉（getComplainHistoryList），可撤销（complainCancel）。
 */
public class SrdzComplainHistoryActivity extends BaseAc<ActivitySrdzListBinding> {

    private SrdzMyViewModel viewModel;
    private int page = 1;

    @Override
    public void initViews() {
        super.initViews();
        viewBinding.titleBar.tvTitle.setText("投诉记录");
        viewBinding.titleBar.ivBack.setOnClickListener(v -> finish());
        // The first function builds each row's text from the order number, status and reason; the
        // second gives the action button its 撤销 label.
        SrdzTextAdapter<SrdzComplainHistoryBean> adapter = new SrdzTextAdapter<>(b -> b.getOrderSn() + "  " + b.getStatusText() + "\n" + b.getAppealReason(), b -> "撤销");
        viewBinding.rvList.setAdapter(adapter);
        viewModel = new ViewModelProvider(this, new ViewModelProvider.AndroidViewModelFactory(MyApplication.getInstance())).get(SrdzMyViewModel.class);
        // A child click on a row withdraws that complaint by its id.
        adapter.setOnItemChildClickListener((a, view, position) -> viewModel.complainCancel(adapter.getData().get(position).getId()));
        viewModel.getComplainHistoryListMutableLiveData.observe(this, list -> {
            viewBinding.refresh.finishRefresh();
            viewBinding.refresh.finishLoadMore();
            // Page 1 replaces the rows, including with an empty list; any later page is appended.
            if (page == 1) {
                adapter.setList(list);
            } else {
                adapter.addData(list);
            }
        });
        viewModel.complainCancelLiveData.observe(this, s -> {
            ToastUtils.show("操作成功");
            load(1);
        });
        viewBinding.refresh.setOnRefreshListener(r -> load(1));
        // page only changes through load. For example, on page 2 a load-more asks for page 3.
        viewBinding.refresh.setOnLoadMoreListener(r -> load(page + 1));
        load(1);
    }

    private void load(int page) {
        // Set before the request, so the observer can tell whether to replace the rows or append
        // to them.
        this.page = page;
        viewModel.getComplainHistoryList(page);
    }
}
