/*
 * Shows all reviews for one order. StartAction passes the order id as an extra, and initViews
 * reads it and asks DetailViewModel.getAppraise for the list. The appraiseLiveData observer then
 * fills EvaluateAdapter2 or shows an empty-state layout. The activity registers on the default
 * EventBus in initViews and unregisters in onDestroy. While registered, each RefreshSrdzOrderEva
 * event re-runs the same request, and the new list arrives through the same observer.
 */
package com.fenrevan.purchaserapp.ui.srdz.customization.detail;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import com.chuangyelian.library_base.base_ac.BaseAc;
import com.fenrevan.purchaserapp.MyApplication;
import com.fenrevan.purchaserapp.R;
import com.fenrevan.purchaserapp.databinding.ActivityAppraiseBinding;
import com.fenrevan.purchaserapp.models.EventBusBean;
import com.fenrevan.purchaserapp.ui.srdz.customization.detail.adapter.EvaluateAdapter2;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AppraiseActivity extends BaseAc<ActivityAppraiseBinding> {

    /**
     * The id goes under the "orderId" extra, which is the key initViews reads back. No task flags
     * are set, so the caller's context must be able to start activities on its own.
     */
    public static void StartAction(Context context, String orderId){
        Intent intent = new Intent(context, AppraiseActivity.class);
        intent.putExtra("orderId", orderId);
        context.startActivity(intent);
    }
    private EvaluateAdapter2 adapter;
    int page = 1;
    private String orderId;
    @Override
    public void initViews() {
        super.initViews();
        EventBus.getDefault().register(this);
        orderId = getIntent().getStringExtra("orderId");
        viewBinding.include.title.setText("全部评价");
        viewBinding.include.title.setVisibility(View.VISIBLE);
        viewBinding.include.back.setOnClickListener(view -> finish());
        viewModel = new ViewModelProvider(this, new ViewModelProvider
                .AndroidViewModelFactory(MyApplication.getInstance()))
                .get(DetailViewModel.class);
        // The request goes out before the adapter and observer exist. This is safe because
        // LiveData hands its latest value to an observer once that observer becomes active.
        viewModel.getAppraise(orderId);
        adapter = new EvaluateAdapter2(R.layout.item_srdz_custom_evaluation);
        viewBinding.rvAppraise.setAdapter(adapter);
        viewModel.appraiseLiveData.observe(this, appraiseBeans -> {
            // An empty list only sets the empty view. It does not call setList, so rows from an
            // earlier non-empty result stay in the adapter.
            if (appraiseBeans.size() == 0){
                adapter.setEmptyView(R.layout.item_no_appraise);
            }else {
                adapter.setList(appraiseBeans);
            }
        });
    }

    DetailViewModel viewModel;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshList(EventBusBean.RefreshSrdzOrderEva refreshSrdzOrderEva){
        viewModel.getAppraise(orderId);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);

    }
}
