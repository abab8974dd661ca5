/*
 * Shows one paged goods list for the key passed in the arguments, with pull to refresh turned off
 * and only load more enabled. The first page is requested from initImmersionBar, and each load
 * more asks MainViewModel for the next page. The goods observer replaces or appends according to
 * the page counter. The footer is closed only when a result or an error arrives, and an error
 * steps the counter back.
 */
package com.fenrevan.purchaserapp.ui.home.cate;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;

import com.chuangyelian.library_base.base_fg.BaseFg;
import com.chuangyelian.library_base.base_util.SizeUtils;
import com.chuangyelian.library_base.widget.GridSpaceItemDecoration;
import com.fenrevan.purchaserapp.MyApplication;
import com.fenrevan.purchaserapp.R;
import com.fenrevan.purchaserapp.databinding.FragmentNewChildBinding;
import com.fenrevan.purchaserapp.ui.home.adapter.GoodsAdapter;
import com.fenrevan.purchaserapp.ui.home.viewmodels.MainViewModel;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

/**
 * 首页
 */
public class NewChildFragment extends BaseFg<FragmentNewChildBinding> implements OnLoadMoreListener {
    GoodsAdapter goodsAdapter;
    private String title;
    private String key;
    private int homePosition;
    /**
     * 1-based page shared by the requests and the observers; 1 means the next result replaces the
     * list.
     */
    int page = 1;
    MainViewModel viewModel;
    private static final String ARG_PARAM1 = "title";
    private static final String ARG_PARAM2 = "key";
    private static final String ARG_PARAM3 = "homePosition";

    public static NewChildFragment newInstance(String title, String key, int homePosition) {
        NewChildFragment fragment = new NewChildFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, title);
        args.putString(ARG_PARAM2, key);
        args.putInt(ARG_PARAM3, homePosition);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            title = getArguments().getString(ARG_PARAM1);
            key = getArguments().getString(ARG_PARAM2);
            // homePosition falls back to 0 when the argument is absent. title and key stay null
            // when there are no arguments.
            homePosition = getArguments().getInt(ARG_PARAM3, 0);
        }
    }

    @Override
    protected void initViews() {
        super.initViews();
        viewBinding.refresh.setEnableRefresh(false);
        viewBinding.refresh.setEnableLoadMore(true);
        viewBinding.refresh.setEnableNestedScroll(true);
        // Auto load more lets the list ask for the next page as it nears its end, without a pull.
        viewBinding.refresh.setEnableAutoLoadMore(true);
        viewBinding.refresh.setOnLoadMoreListener(this);
        viewModel = new ViewModelProvider(this, new ViewModelProvider.AndroidViewModelFactory(MyApplication.getInstance())).get(MainViewModel.class);
        // Reset here so the first result after setup replaces the list instead of being appended
        // under an older page count.
        page = 1;
        initRecyclerView();
        viewModel.goodsBeanMutableLiveData.observe(getViewLifecycleOwner(), newGoodsBeans -> {
            // The footer is closed here, when the answer arrives, and not in onLoadMore, so it
            // stays visible until the request returns.
            viewBinding.refresh.finishLoadMore();
            if (page == 1) {
                goodsAdapter.setList(newGoodsBeans);
            } else {
                // Example: if page 3 returns no goods, the footer is marked as having no more data
                // and pages 1 and 2 stay shown.
                if (newGoodsBeans.size() == 0) {
                    viewBinding.refresh.finishLoadMoreWithNoMoreData();
                    return;
                }
                goodsAdapter.addData(newGoodsBeans);
            }
        });
        viewModel.errorGoodsLiveData.observe(getViewLifecycleOwner(), s -> {
            // A failed page rolls the counter back, so the next load more asks for that page
            // again. The counter never drops below 1.
            if (page > 1) {
                page = page - 1;
            }
            viewBinding.refresh.finishLoadMore();
        });
    }

    private void initRecyclerView() {
        if (getContext() == null) {
            return;
        }
        goodsAdapter = new GoodsAdapter(R.layout.item_goods);
        viewBinding.rvGoods.setAdapter(goodsAdapter);
        viewBinding.rvGoods.addItemDecoration(new GridSpaceItemDecoration(SizeUtils.dp2px(10f), false));
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        // The first request is made in this hook with the current page, not in initViews.
        viewModel.getNoLoginGoods(page, key);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public FragmentNewChildBinding BindView(LayoutInflater inflater, ViewGroup viewGroup) {
        return FragmentNewChildBinding.inflate(inflater, viewGroup, false);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Moves to the next page before asking for it; the observers close the footer.
        page++;
        viewModel.getNoLoginGoods(page, key);
    }
}
