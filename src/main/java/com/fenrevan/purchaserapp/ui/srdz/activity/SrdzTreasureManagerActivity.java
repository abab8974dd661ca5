/*
 * Pages through either the on-sale or the off-sale treasures with one adapter; the bottom button
 * switches between them. Both list replies feed showPage, which uses page to replace or append and
 * ends load-more when a page comes back empty. A row's 管理 opens a popup that is given only the row
 * position. The popup calls delete or share with that position, and the delete reply removes the
 * row at the position the view model hands back. The activity is its own refresh and load-more
 * listener.
 */
package com.fenrevan.purchaserapp.ui.srdz.activity;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.chuangyelian.library_base.base_ac.BaseAc;
import com.fenrevan.purchaserapp.MyApplication;
import com.fenrevan.purchaserapp.R;
import com.fenrevan.purchaserapp.custom_view.PopTreasureManager;
import com.fenrevan.purchaserapp.databinding.ActivitySrdzListBinding;
import com.fenrevan.purchaserapp.models.SrdzTreasureManagerBean;
import com.fenrevan.purchaserapp.ui.srdz.customization.detail.TreasureDetailActivity;
import com.fenrevan.purchaserapp.ui.srdz.viewmodels.SrdzMyViewModel;
import com.hjq.toast.ToastUtils;
import com.lxj.xpopup.XPopup;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

/**
 * 宝贝管理：我发布的宝贝（SrdzMyViewModel.getTreasureList(page)），下方按钮切换到已下架的（getTreasureUnList），
 * “管理”打开 PopTreasureManager，
 * 其两项删除回到 delete(position, field)（SrdzMyViewModel.deleteTreasure）。
 */
public class SrdzTreasureManagerActivity extends BaseAc<ActivitySrdzListBinding> implements OnRefreshLoadMoreListener {

    private SrdzMyViewModel viewModel;
    private BaseQuickAdapter<SrdzTreasureManagerBean, BaseViewHolder> adapter;
    /**
     * The page last requested: reset to 1 by onRefresh, raised by onLoadMore, and read by
     * showPage.
     */
    private int page = 1;
    /**
     * false shows on-sale treasures; the button flips it, and load reads it to pick the request.
     */
    private boolean offSale;

    @Override
    public void initViews() {
        super.initViews();
        viewBinding.titleBar.tvTitle.setText("宝贝管理");
        viewBinding.titleBar.ivBack.setOnClickListener(v -> finish());
        adapter = new BaseQuickAdapter<SrdzTreasureManagerBean, BaseViewHolder>(R.layout.item_srdz_text) {
            @Override
            protected void convert(@NonNull BaseViewHolder holder, SrdzTreasureManagerBean item) {
                holder.setText(R.id.tvText, item.getTitle()).setText(R.id.tvAction, "管理");
            }
        };
        // Only tvAction is registered, so child clicks come only from the 管理 label.
        adapter.addChildClickViewIds(R.id.tvAction);
        // The popup gets a position, not an item; delete and share look the item up in the
        // adapter's current data when the popup calls back.
        adapter.setOnItemChildClickListener((a, view, position) -> new XPopup.Builder(this)
                .hasNavigationBar(false)
                .asCustom(new PopTreasureManager(this, position))
                .show());
        adapter.setOnItemClickListener((a, view, position) -> TreasureDetailActivity.StartAction(this, adapter.getData().get(position).getId()));
        viewBinding.rvList.setAdapter(adapter);
        viewBinding.refresh.setOnRefreshLoadMoreListener(this);
        viewModel = new ViewModelProvider(this, new ViewModelProvider.AndroidViewModelFactory(MyApplication.getInstance())).get(SrdzMyViewModel.class);
        // Both lists have the same row type, so both render through showPage.
        viewModel.getTreasureListMutableLiveData.observe(this, this::showPage);
        viewModel.getTreasureUnListMutableLiveData.observe(this, this::showPage);
        viewBinding.btnSubmit.setVisibility(View.VISIBLE);
        viewBinding.btnSubmit.setOnClickListener(v -> {
            // Flips the list and reloads from page 1; onRefresh also updates the button text.
            offSale = !offSale;
            onRefresh(viewBinding.refresh);
        });
        // The view model hands back the position it was given in deleteTreasure, and that row is
        // removed.
        viewModel.deleteTreasureLiveData.observe(this, position -> adapter.removeAt(position));
        viewModel.errorLiveData.observe(this, ToastUtils::show);
        // The first load goes through onRefresh so that the button text is set as well.
        onRefresh(viewBinding.refresh);
    }

    private void showPage(List<SrdzTreasureManagerBean> list) {
        // finishRefresh runs for every reply, including load-more replies.
        viewBinding.refresh.finishRefresh();
        if (page == 1) {
            adapter.setList(list);
        } else {
            adapter.addData(list);
        }
        // An empty page ends load-more: if page 3 returns 0 items, no more pages are requested,
        // while a short non-empty page still allows one more request.
        if (list.isEmpty()) {
            viewBinding.refresh.finishLoadMoreWithNoMoreData();
        } else {
            viewBinding.refresh.finishLoadMore();
        }
    }

    /**
     * The popup hides its share entry, so this is reached only if that entry is shown again: it opens
     * the treasure, whose own screen shares it.
     */
    public void share(int position) {
        TreasureDetailActivity.StartAction(this, adapter.getData().get(position).getId());
    }

    /**
     * field is the popup's "2" (take off sale) or "4" (delete).
     */
    public void delete(int position, String field) {
        // The id is taken from the row at call time, and the position is passed along so the
        // delete reply can remove that same row.
        viewModel.deleteTreasure(adapter.getData().get(position).getId(), field, position);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Resetting before load makes showPage replace the list instead of appending to it.
        page = 1;
        viewBinding.btnSubmit.setText(offSale ? "看在售的宝贝" : "看已下架的宝贝");
        load();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Raised before the request, so showPage sees page > 1 and appends.
        page++;
        load();
    }

    private void load() {
        if (offSale) {
            viewModel.getTreasureUnList(page);
        } else {
            viewModel.getTreasureList(page);
        }
    }
}
