package com.fenrevan.purchaserapp.ui.srdz.activity;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;

import com.chuangyelian.library_base.base_ac.BaseAc;
import com.fenrevan.purchaserapp.MyApplication;
import com.fenrevan.purchaserapp.R;
import com.fenrevan.purchaserapp.databinding.ActivitySrdzListBinding;
import com.fenrevan.purchaserapp.models.EventBusBean;
import com.fenrevan.purchaserapp.ui.srdz.adapter.MyCustomAdapter;
import com.fenrevan.purchaserapp.ui.srdz.customization.detail.SrdzDetailActivity;
import com.fenrevan.purchaserapp.ui.srdz.viewmodels.SrdzMyViewModel;
import com.hjq.toast.ToastUtils;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的定制（SrdzMyViewModel.getMyCustomList）：点一行看需求；右上角搜索打开 SrdzBuyOrderSearchActivity
 * （type 2），分享在那里。需求被关闭或删除（RefreshSrdzList）后重取。
 */
public class SrdzMyCustomActivity extends BaseAc<ActivitySrdzListBinding> implements OnRefreshLoadMoreListener {

    private SrdzMyViewModel viewModel;
    private MyCustomAdapter adapter;
    private int page = 1;

    @Override
    public void initViews() {
        super.initViews();
        viewBinding.titleBar.tvTitle.setText("我的定制");
        viewBinding.titleBar.ivBack.setOnClickListener(v -> finish());
        viewBinding.ivSearch.setVisibility(View.VISIBLE);
        viewBinding.ivSearch.setOnClickListener(v -> SrdzBuyOrderSearchActivity.startSearch(this, 2, 0));
        adapter = new MyCustomAdapter(R.layout.item_srdz_my_custom);
        viewBinding.rvList.setAdapter(adapter);
        adapter.setOnItemClickListener((a, view, position) -> SrdzDetailActivity.StartAction(this, String.valueOf(adapter.getData().get(position).getId())));
        viewModel = new ViewModelProvider(this, new ViewModelProvider.AndroidViewModelFactory(MyApplication.getInstance())).get(SrdzMyViewModel.class);
        viewModel.getMyCustomListMutableLiveData.observe(this, list -> {
            viewBinding.refresh.finishRefresh();
            if (page == 1) {
                adapter.setList(list);
            } else {
                adapter.addData(list);
            }
            if (list.isEmpty()) {
                viewBinding.refresh.finishLoadMoreWithNoMoreData();
            } else {
                viewBinding.refresh.finishLoadMore();
            }
        });
        viewModel.errorLiveData.observe(this, ToastUtils::show);
        viewBinding.refresh.setOnRefreshLoadMoreListener(this);
        EventBus.getDefault().register(this);
        onRefresh(viewBinding.refresh);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSrdzChanged(EventBusBean.RefreshSrdzList event) {
        onRefresh(viewBinding.refresh);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        page = 1;
        viewModel.getMyCustomList(page, "");
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        page++;
        viewModel.getMyCustomList(page, "");
    }
}
