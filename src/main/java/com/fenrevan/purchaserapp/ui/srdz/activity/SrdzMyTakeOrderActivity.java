/*
 * Pages through orders the user has taken and lets each one be cancelled, deleted or repriced.
 * Paging works the same way as in the other lists: onRefresh sets page 1, onLoadMore increments
 * it, and the observer replaces or appends and ends load-more on an empty page. Cancel and delete
 * go through a confirm popup and pass the row's position to SrdzMyViewModel, whose LiveData hands
 * it back so that row alone is removed. Repricing opens SrdzOrderModifyPriceActivity with a
 * SrdzModifyPriceBean, and a RefreshSrdzOrderPrice event reloads from page 1.
 */
package com.fenrevan.purchaserapp.ui.srdz.activity;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;

import com.chuangyelian.library_base.base_ac.BaseAc;
import com.fenrevan.purchaserapp.MyApplication;
import com.fenrevan.purchaserapp.R;
import com.fenrevan.purchaserapp.databinding.ActivitySrdzListBinding;
import com.fenrevan.purchaserapp.models.EventBusBean;
import com.fenrevan.purchaserapp.models.SrdzModifyPriceBean;
import com.fenrevan.purchaserapp.models.SrdzMyTakeOrderBean;
import com.fenrevan.purchaserapp.ui.srdz.adapter.SrdzMyTakeOrderAdapter;
import com.fenrevan.purchaserapp.ui.srdz.customization.detail.SrdzDetailActivity;
import com.fenrevan.purchaserapp.ui.srdz.viewmodels.SrdzMyViewModel;
import com.hjq.toast.ToastUtils;
import com.lxj.xpopup.XPopup;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的接单（SrdzMyViewModel.getMyTakeOrderList）：取消、删除、修改价格，点一行看需求；右上角搜索打开
 * SrdzBuyOrderSearchActivity（type 3）。改价或搜索页里的变动（RefreshSrdzOrderPrice）让列表重取。
 */
public class SrdzMyTakeOrderActivity extends BaseAc<ActivitySrdzListBinding> implements OnRefreshLoadMoreListener {

    private SrdzMyViewModel viewModel;
    private SrdzMyTakeOrderAdapter adapter;
    private int page = 1;

    @Override
    public void initViews() {
        super.initViews();
        viewBinding.titleBar.tvTitle.setText("我的接单");
        viewBinding.titleBar.ivBack.setOnClickListener(v -> finish());
        viewBinding.ivSearch.setVisibility(View.VISIBLE);
        viewBinding.ivSearch.setOnClickListener(v -> SrdzBuyOrderSearchActivity.startSearch(this, 3, 0));
        adapter = new SrdzMyTakeOrderAdapter(R.layout.item_srdz_my_take_order);
        viewBinding.rvList.setAdapter(adapter);
        // Registers the three buttons; the child listener below tells them apart by view id.
        adapter.addChildClickViewIds(R.id.tvCancel, R.id.tvModifyPrice, R.id.tvDelete);
        adapter.setOnItemChildClickListener((a, view, position) -> {
            // String form of the take-order id, used by all three actions; the detail page uses
            // demandId instead.
            String id = adapter.getData().get(position).getId().toString();
            if (view.getId() == R.id.tvCancel) {
                confirm("确定要取消吗", () -> viewModel.cancelTakeOrder(id, position));
            } else if (view.getId() == R.id.tvDelete) {
                confirm("确定要删除吗", () -> viewModel.deleteTakeOrder(id, position));
            } else {
                SrdzOrderModifyPriceActivity.startModifyPrice(this, modifyBean(position));
            }
        });
        adapter.setOnItemClickListener((a, view, position) -> SrdzDetailActivity.StartAction(this, adapter.getData().get(position).getDemandId()));
        viewModel = new ViewModelProvider(this, new ViewModelProvider.AndroidViewModelFactory(MyApplication.getInstance())).get(SrdzMyViewModel.class);
        viewModel.getMyTakeOrderListMutableLiveData.observe(this, list -> {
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
        // The position sent with the request comes back here, so removeAt drops that row without a
        // reload.
        viewModel.takeOrderCancelLiveData.observe(this, position -> adapter.removeAt(position));
        viewModel.takeOrderDeleteLiveData.observe(this, position -> adapter.removeAt(position));
        viewModel.errorLiveData.observe(this, ToastUtils::show);
        viewBinding.refresh.setOnRefreshLoadMoreListener(this);
        EventBus.getDefault().register(this);
        onRefresh(viewBinding.refresh);
    }

    private SrdzModifyPriceBean modifyBean(int position) {
        SrdzMyTakeOrderBean item = adapter.getData().get(position);
        SrdzModifyPriceBean bean = new SrdzModifyPriceBean();
        // Type 1 and the row position travel in the bean together with the price, first picture,
        // title and id.
        bean.setType(1);
        bean.setPosition(position);
        bean.setPrice(item.getPriceYuan());
        // The thumbnail is the first picture of the linked demand.
        bean.setProductPicUrl(item.getSrdzDemandResult().getPicUrls().get(0).getPicUrl());
        bean.setProductTitle(item.getSrdzDemandResult().getTitle());
        bean.setId(item.getId().toString());
        return bean;
    }

    private void confirm(String content, Runnable onConfirm) {
        // Touching outside does not dismiss the popup, so only its two buttons close it; 确定 runs
        // onConfirm and 取消 runs nothing.
        new XPopup.Builder(this).hasNavigationBar(false).dismissOnTouchOutside(false)
                .asConfirm(null, content, "取消", "确定", onConfirm::run, null, false, R.layout.pop_order_alert)
                .show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPriceChanged(EventBusBean.RefreshSrdzOrderPrice event) {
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
        // The extra arguments stay the same on every page; only page changes.
        viewModel.getMyTakeOrderList(page, 0, "");
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        page++;
        // Incremented before the request, so the observer sees a page above 1 and appends.
        viewModel.getMyTakeOrderList(page, 0, "");
    }
}
