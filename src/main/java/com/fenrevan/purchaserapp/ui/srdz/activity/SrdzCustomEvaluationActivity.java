/*
 * Paged list of evaluation texts, each row showing its title and then its content. initViews wires
 * refresh to page 1 and load-more to the next page. load records the page before calling request,
 * and the LiveData observer replaces the list on page 1 and appends otherwise. Subclasses change
 * the screen by overriding title and request.
 */
package com.fenrevan.purchaserapp.ui.srdz.activity;

import androidx.lifecycle.ViewModelProvider;

import com.chuangyelian.library_base.base_ac.BaseAc;
import com.fenrevan.purchaserapp.MyApplication;
import com.fenrevan.purchaserapp.databinding.ActivitySrdzListBinding;
import com.fenrevan.purchaserapp.ui.srdz.adapter.SrdzTextAdapter;
import com.fenrevan.purchaserapp.ui.srdz.viewmodels.SrdzMyViewModel;
import com.fenrevan.purchaserapp.models.SrdzCustomEvaluationBean;

/**
 * 我买的定制收到的评价（evaBuyList）；SrdzTakeOrderEvaluationActivity 换了标题和请求。
 */
public class SrdzCustomEvaluationActivity extends BaseAc<ActivitySrdzListBinding> {

    private SrdzMyViewModel viewModel;
    /**
     * Page last asked for; the observer reads it to decide between replace and append, so it must
     * be set before the request goes out.
     */
    private int page = 1;

    @Override
    public void initViews() {
        super.initViews();
        viewBinding.titleBar.tvTitle.setText(title());
        viewBinding.titleBar.ivBack.setOnClickListener(v -> finish());
        SrdzTextAdapter<SrdzCustomEvaluationBean> adapter = new SrdzTextAdapter<>(b -> b.getTitle() + "\n" + b.getContent(), null);
        viewBinding.rvList.setAdapter(adapter);
        viewModel = new ViewModelProvider(this, new ViewModelProvider.AndroidViewModelFactory(MyApplication.getInstance())).get(SrdzMyViewModel.class);
        viewModel.getEvaBuyListMutableLiveData.observe(this, list -> {
            viewBinding.refresh.finishRefresh();
            viewBinding.refresh.finishLoadMore();
            if (page == 1) {
                adapter.setList(list);
            } else {
                adapter.addData(list);
            }
        });
        viewBinding.refresh.setOnRefreshListener(r -> load(1));
        // Asks for the page last requested plus one, so after pages 1 and 2 it asks for 3.
        viewBinding.refresh.setOnLoadMoreListener(r -> load(page + 1));
        load(1);
    }

    protected String title() {
        return "定制评价";
    }

    /** Both requests answer into getEvaBuyListMutableLiveData. */
    protected void request(SrdzMyViewModel viewModel, int page) {
        viewModel.evaBuyList(page);
    }

    private void load(int page) {
        this.page = page;
        request(viewModel, page);
    }
}
