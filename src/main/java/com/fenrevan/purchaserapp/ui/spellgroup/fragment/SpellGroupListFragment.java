/*
 * Base class for the paged group-buy tabs. Subclasses supply the adapter, the LiveData that
 * carries pages, and the request for a page number. initViews wires the refresh layout to
 * onRefresh and onLoadMore, which set page and then call load. An answer arrives on pages() or on
 * errorLiveData; either one stops the refresh indicators and then calls loaded(). page is the only
 * state shared between requests and answers, and it decides whether an answer replaces the list or
 * is appended to it.
 */
package com.fenrevan.purchaserapp.ui.spellgroup.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.chuangyelian.library_base.base_fg.BaseFg;
import com.fenrevan.purchaserapp.MyApplication;
import com.fenrevan.purchaserapp.R;
import com.fenrevan.purchaserapp.databinding.FragmentSpellGroupListBinding;
import com.fenrevan.purchaserapp.ui.spellgroup.SpellGroupViewModel;
import com.hjq.toast.ToastUtils;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

/**
 * One tab of a group-buy list: the pages of one request, by the tab's type ("0", "1", ...), with pull to refresh
 * and load more. Each tab has its own SpellGroupViewModel, so one tab never gets another's pages.
 */
public abstract class SpellGroupListFragment<T> extends BaseFg<FragmentSpellGroupListBinding>
        implements OnRefreshLoadMoreListener {

    protected SpellGroupViewModel viewModel;
    private BaseQuickAdapter<T, BaseViewHolder> adapter;
    /**
     * The page last requested; when it is 1, the next answer replaces the list.
     */
    private int page = 1;

    /**
     * Stores the type under the "type" argument so that getType can read it back, including after
     * the fragment is recreated.
     */
    static <F extends Fragment> F withType(F fragment, String type) {
        Bundle args = new Bundle();
        args.putString("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    protected String getType() {
        // Precondition: the fragment was built with withType, otherwise getArguments() is null
        // here.
        return getArguments().getString("type");
    }

    protected abstract BaseQuickAdapter<T, BaseViewHolder> createAdapter();

    protected abstract MutableLiveData<List<T>> pages();

    protected abstract void load(int page);

    /**
     * A page or an error has arrived.
     */
    protected void loaded() {
    }

    @Override
    public FragmentSpellGroupListBinding BindView(LayoutInflater inflater, ViewGroup container) {
        return FragmentSpellGroupListBinding.inflate(inflater, container, false);
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Must run before pages() is read below, because each subclass returns a LiveData field of
        // viewModel.
        viewModel = new ViewModelProvider(this, new ViewModelProvider.AndroidViewModelFactory(MyApplication.getInstance()))
                .get(SpellGroupViewModel.class);
        adapter = createAdapter();
        viewBinding.rvList.setAdapter(adapter);
        viewBinding.refresh.setOnRefreshLoadMoreListener(this);
        pages().observe(getViewLifecycleOwner(), list -> {
            viewBinding.refresh.finishRefresh();
            viewBinding.refresh.finishLoadMore();
            // Page 1 replaces everything, whether the list is empty or not. The empty view is only
            // set once a first answer has arrived.
            if (page == 1) {
                adapter.setEmptyView(R.layout.item_pt_empty);
                adapter.setList(list);
            } else if (list == null || list.isEmpty()) {
                // The next load-more asks for the same page again.
                --page;
                // For example, if page 3 comes back empty, page drops to 2 and the footer shows
                // that there is no more data.
                viewBinding.refresh.finishLoadMoreWithNoMoreData();
            } else {
                adapter.addData(list);
            }
            loaded();
        });
        viewModel.errorLiveData.observe(getViewLifecycleOwner(), msg -> {
            viewBinding.refresh.finishRefresh();
            viewBinding.refresh.finishLoadMore();
            ToastUtils.show(msg);
            loaded();
        });
        // The assignment resets page to 1 before the request, so the answer replaces the list.
        load(page = 1);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Same reset as the first load, so a pull-down always replaces the rows.
        load(page = 1);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Increments first, so from page 1 this requests page 2.
        load(++page);
    }
}
