package com.fenrevan.purchaserapp.ui.gratis;

import com.chuangyelian.library_base.base_ac.BaseAc;
import com.fenrevan.purchaserapp.R;
import com.fenrevan.purchaserapp.base_http.OnError;
import com.fenrevan.purchaserapp.databinding.ActivitySrdzListBinding;
import com.fenrevan.purchaserapp.http.DGApi;
import com.fenrevan.purchaserapp.models.NewGoodsBean;
import com.fenrevan.purchaserapp.ui.home.adapter.GoodsAdapter;
import com.hjq.toast.ToastUtils;
import com.rxjava.rxlife.RxLife;

import rxhttp.wrapper.param.RxHttp;

/**
 * The free-trial list that GratisPopup's "more" opens (getGratisList, paged); a row opens the trial.
 */
public class GratisActivity extends BaseAc<ActivitySrdzListBinding> {

    private final GoodsAdapter adapter = new GoodsAdapter(R.layout.item_goods);
    private int page = 1;

    @Override
    public void initViews() {
        super.initViews();
        viewBinding.titleBar.tvTitle.setText(R.string.gratis_title);
        viewBinding.titleBar.ivBack.setOnClickListener(v -> finish());
        adapter.setOnItemClickListener((a, view, position) ->
                GratisDetailActivity.StartAction(this, adapter.getData().get(position).getSpu_id()));
        viewBinding.rvList.setAdapter(adapter);
        viewBinding.refresh.setOnRefreshListener(r -> load(1));
        viewBinding.refresh.setOnLoadMoreListener(r -> load(page + 1));
        load(1);
    }

    private void load(int page) {
        this.page = page;
        RxHttp.postJson(DGApi.getGratisList)
                .add("page", page)
                .add("quantity", "30")
                .asResponseList(NewGoodsBean.class)
                .to(RxLife.toMain(this))
                .subscribe(list -> {
                    viewBinding.refresh.finishRefresh();
                    viewBinding.refresh.finishLoadMore();
                    if (page == 1) {
                        adapter.setList(list);
                    } else {
                        adapter.addData(list);
                    }
                }, (OnError) error -> {
                    viewBinding.refresh.finishRefresh();
                    viewBinding.refresh.finishLoadMore();
                    ToastUtils.show(error.getErrorMsg());
                });
    }
}
