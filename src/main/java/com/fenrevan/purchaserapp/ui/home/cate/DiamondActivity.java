/*
 * Shows the goods of one diamond entry in a refreshable, paged grid. On start it asks the view
 * model for the entry's second-level entries. If there are any, they become tabs, and selecting a
 * tab changes the search name and refreshes. If there are none, or the lookup fails, the entry's
 * own name from the intent is searched. Every goods request goes through onRefresh or onLoadMore,
 * which share the page counter. The goods observer then either replaces the list, appends to it,
 * or rolls the page back when the page came back empty or the request failed.
 */
package com.fenrevan.purchaserapp.ui.home.cate;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import com.chuangyelian.library_base.base_ac.BaseAc;
import com.chuangyelian.library_base.base_util.SizeUtils;
import com.chuangyelian.library_base.widget.GridSpaceItemDecoration;
import com.fenrevan.purchaserapp.MyApplication;
import com.fenrevan.purchaserapp.R;
import com.fenrevan.purchaserapp.databinding.ActivityDiamondBinding;
import com.fenrevan.purchaserapp.models.SecondDiamondBean;
import com.fenrevan.purchaserapp.ui.home.adapter.GoodsAdapter;
import com.fenrevan.purchaserapp.ui.home.viewmodels.MainViewModel;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * The goods of one diamond entry. Its second-level entries (if any) are tabs; the goods of the chosen one
 * (or of the entry itself) are found by name, with refresh and paging.
 */
public class DiamondActivity extends BaseAc<ActivityDiamondBinding> implements OnRefreshLoadMoreListener {
    private MainViewModel viewModel;
    private GoodsAdapter goodsAdapter;
    /**
     * The name sent with each goods request: the intent's daName until a tab is selected, then
     * that tab's text.
     */
    private String name;
    /**
     * Next page to request, where 1 means a refresh. It is moved back when a later page comes back
     * empty or fails, so the next load more asks for the same page again.
     */
    private int page = 1;

    public static void StartAction(Context context, String daId, String daName) {
        Intent intent = new Intent(context, DiamondActivity.class);
        intent.putExtra("daId", daId);
        intent.putExtra("daName", daName);
        // Starting an activity from a non-activity context, such as the application, needs
        // FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public void initViews() {
        super.initViews();
        // Built with the application-backed factory, so MainViewModel gets the application it
        // needs as an AndroidViewModel.
        viewModel = new ViewModelProvider(this, new ViewModelProvider.AndroidViewModelFactory(MyApplication.getInstance())).get(MainViewModel.class);
        name = getIntent().getStringExtra("daName");
        viewBinding.titleBar.tvTitle.setText(name);
        viewBinding.titleBar.ivBack.setOnClickListener(v -> finish());
        goodsAdapter = new GoodsAdapter(R.layout.item_goods);
        viewBinding.rvGoods.setAdapter(goodsAdapter);
        viewBinding.rvGoods.addItemDecoration(new GridSpaceItemDecoration(SizeUtils.dp2px(10), true));
        viewBinding.refresh.setOnRefreshLoadMoreListener(this);
        viewBinding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The tab's text is the child entry's name, as set when the tabs are added below,
                // so searching by it searches that child.
                name = String.valueOf(tab.getText());
                onRefresh(viewBinding.refresh);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        viewModel.secondDiamondBeanMutableLiveData.observe(this, bean -> {
            if (bean.getChildren() == null || bean.getChildren().isEmpty()) {
                onRefresh(viewBinding.refresh);
                return;
            }
            viewBinding.tabLayout.setVisibility(View.VISIBLE);
            // Adding the first tab selects it, which loads its goods.
            for (SecondDiamondBean.ChildrenDTO child : bean.getChildren()) {
                viewBinding.tabLayout.addTab(viewBinding.tabLayout.newTab().setText(child.getName()));
            }
        });
        // Without second-level entries the entry's own name is searched.
        viewModel.errorLiveData.observe(this, msg -> onRefresh(viewBinding.refresh));
        // Worked example: page 3 comes back empty, so page drops to 2 and load more is switched
        // off. A later refresh resets both. Page 1 always replaces the list, even when it is
        // empty.
        viewModel.diamondLivaData.observe(this, list -> {
            showSuccess();
            viewBinding.refresh.finishRefresh();
            viewBinding.refresh.finishLoadMore();
            if (page == 1) {
                goodsAdapter.setList(list);
            } else if (list.isEmpty()) {
                page--;
                viewBinding.refresh.finishLoadMoreWithNoMoreData();
            } else {
                goodsAdapter.addData(list);
            }
        });
        viewModel.errorGoodsLiveData.observe(this, msg -> {
            showSuccess();
            viewBinding.refresh.finishRefresh();
            viewBinding.refresh.finishLoadMore();
            // Only a failed load more moves the page back. A failed refresh leaves page at 1.
            if (page > 1) {
                page--;
            }
        });
        // Loading stays on screen until the first goods answer or error. The second-level lookup
        // decides whether tabs or a direct refresh start that first request.
        showLoading();
        viewModel.getSecondDiamond(getIntent().getStringExtra("daId"));
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        page = 1;
        // Clears a no-more-data state left by an earlier load more, so paging works again after
        // the list is replaced.
        refreshLayout.setNoMoreData(false);
        viewModel.getDiamondRec(name, page);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Incremented before the request. The observers above undo this when the page turns out
        // empty or fails.
        page++;
        viewModel.getDiamondRec(name, page);
    }
}
