/*
 * Lists collected items in one of two views chosen by the treasure flag, and lets the user
 * uncollect a single row or a long-press selection. load clears the selection, relabels the toggle
 * button and fetches the current view, and the one list observer replaces the adapter's data. Each
 * cancelCollectionLiveData post, refresh gesture, toggle and RefreshSrdzOrderCollection event goes
 * through load, so the selection is dropped whenever the list is fetched again.
 */
package com.fenrevan.purchaserapp.ui.srdz.activity;

import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import com.chuangyelian.library_base.base_ac.BaseAc;
import com.fenrevan.purchaserapp.MyApplication;
import com.fenrevan.purchaserapp.databinding.ActivitySrdzListBinding;
import com.fenrevan.purchaserapp.ui.srdz.adapter.SrdzTextAdapter;
import com.fenrevan.purchaserapp.ui.srdz.viewmodels.SrdzMyViewModel;
import com.hjq.toast.ToastUtils;
import com.fenrevan.purchaserapp.models.EventBusBean;
import com.fenrevan.purchaserapp.models.SrdzCollectionAskToBuyBean;
import com.fenrevan.purchaserapp.ui.srdz.customization.detail.SrdzDetailActivity;
import com.fenrevan.purchaserapp.ui.srdz.customization.detail.TreasureDetailActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * 我的收藏：收藏的需求（getMyCollectionAskToBuy）或宝贝（getMyCollectionTreasure），下方按钮切换；
 * 取消收藏（cancelCollectionItemDemand / cancelCollectionItemTreasure）后重取；点一行打开它。长按选中几行后，
 * 点上方的提示一并取消（cancelCollectionMul）。别处收藏有变（RefreshSrdzOrderCollection）时重取。
 */
public class SrdzMyCollectionActivity extends BaseAc<ActivitySrdzListBinding> {

    private SrdzMyViewModel viewModel;
    /**
     * False shows collected demands, true shows collected treasures; the flag also picks which
     * cancel call and which detail page a row uses.
     */
    private boolean treasure;
    /**
     * Ids chosen by long press. LinkedHashSet drops duplicates and keeps the order of choice, so
     * the joined id string lists them in the order they were picked.
     */
    private final Set<String> selected = new LinkedHashSet<>();

    @Override
    public void initViews() {
        super.initViews();
        viewBinding.titleBar.tvTitle.setText("我的收藏");
        viewBinding.titleBar.ivBack.setOnClickListener(v -> finish());
        viewBinding.btnSubmit.setVisibility(View.VISIBLE);
        // Row text is rebuilt on bind, so a selected id gets its ✓ prefix once the row is redrawn.
        SrdzTextAdapter<SrdzCollectionAskToBuyBean> adapter = new SrdzTextAdapter<>(b -> (selected.contains(b.getId()) ? "✓ " : "") + b.getTitle(), b -> "取消收藏");
        viewBinding.rvList.setAdapter(adapter);
        viewModel = new ViewModelProvider(this, new ViewModelProvider.AndroidViewModelFactory(MyApplication.getInstance())).get(SrdzMyViewModel.class);
        adapter.setOnItemChildClickListener((a, view, position) -> {
            String id = adapter.getData().get(position).getId();
            if (treasure) {
                viewModel.cancelCollectionItemTreasure(id);
            } else {
                viewModel.cancelCollectionItemDemand(id);
            }
        });
        adapter.setOnItemClickListener((a, view, position) -> {
            String id = adapter.getData().get(position).getId();
            if (treasure) {
                TreasureDetailActivity.StartAction(this, id);
            } else {
                SrdzDetailActivity.StartAction(this, id);
            }
        });
        adapter.setOnItemLongClickListener((a, view, position) -> {
            String id = adapter.getData().get(position).getId();
            // Toggle: remove returns false when the id was not selected, and only then is it
            // added.
            if (!selected.remove(id)) {
                selected.add(id);
            }
            // Redraws just this row so its ✓ appears or goes away.
            adapter.notifyItemChanged(position);
            // With two rows chosen the hint reads 已选2项…; emptying the set clears the hint, and a
            // click on the empty hint then does nothing.
            viewBinding.tvInfo.setText(selected.isEmpty() ? "" : "已选" + selected.size() + "项，点此取消收藏");
            return true;
        });
        viewBinding.tvInfo.setOnClickListener(v -> {
            if (!selected.isEmpty()) {
                // Selected ids a and b are sent as "a,b".
                viewModel.cancelCollectionMul(String.join(",", selected));
            }
        });
        viewModel.collectionAskToBuyListMutableLiveData.observe(this, list -> {
            viewBinding.refresh.finishRefresh();
            adapter.setList(list);
        });
        viewModel.cancelCollectionLiveData.observe(this, s -> {
            ToastUtils.show("已取消收藏");
            // Reloading also clears the selection, so ids already removed are not sent again.
            load();
        });
        viewModel.errorLiveData.observe(this, ToastUtils::show);
        viewBinding.btnSubmit.setOnClickListener(v -> {
            treasure = !treasure;
            load();
        });
        viewBinding.refresh.setEnableLoadMore(false);
        viewBinding.refresh.setOnRefreshListener(r -> load());
        // Paired with unregister in onDestroy; the MAIN thread mode lets the handler touch views.
        EventBus.getDefault().register(this);
        load();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCollectionChanged(EventBusBean.RefreshSrdzOrderCollection event) {
        load();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void load() {
        selected.clear();
        viewBinding.tvInfo.setText("");
        viewBinding.btnSubmit.setText(treasure ? "看收藏的需求" : "看收藏的宝贝");
        if (treasure) {
            viewModel.getMyCollectionTreasure();
        } else {
            viewModel.getMyCollectionAskToBuy();
        }
    }
}
