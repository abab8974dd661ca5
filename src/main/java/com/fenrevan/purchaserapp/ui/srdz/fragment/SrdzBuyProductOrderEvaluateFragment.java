/*
 * Shows a paged, pull-to-refresh list of purchase orders fetched through SrdzOrderModel with the
 * fixed argument "3", and lets the user delete an order, open its evaluation screen or open its
 * detail screen. initViews builds the view model, wires the adapter and LiveData observers in
 * initRecyclerView, then registers this fragment as refresh and load-more listener and requests
 * page 1. onRefresh and onLoadMore share the page counter, and the list observer reads it to
 * decide whether a response replaces the list or is appended. A deletion is confirmed in a dialog,
 * and the model answers on deleteLiveData with the adapter position to remove.
 */
package com.fenrevan.purchaserapp.ui.srdz.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.chuangyelian.library_base.base_fg.BaseFg;
import com.fenrevan.purchaserapp.MyApplication;
import com.fenrevan.purchaserapp.R;
import com.fenrevan.purchaserapp.databinding.FragmentSrdzBuyProductOrderEvaluateBinding;
import com.fenrevan.purchaserapp.models.SrdzBuyProductOrderBean;
import com.fenrevan.purchaserapp.ui.srdz.activity.SrdzOrderDetailActivity;
import com.fenrevan.purchaserapp.ui.srdz.activity.SrdzProductEvaluationActivity;
import com.fenrevan.purchaserapp.ui.srdz.adapter.SrdzBuyProductOrderAdapter;
import com.fenrevan.purchaserapp.ui.srdz.viewmodels.SrdzOrderModel;
import com.lxj.xpopup.XPopup;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

public class SrdzBuyProductOrderEvaluateFragment extends BaseFg<FragmentSrdzBuyProductOrderEvaluateBinding> implements OnRefreshLoadMoreListener {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private String mParam1;
    private String mParam2;
    /**
     * One-based page of the latest request: onRefresh resets it to 1 and onLoadMore raises it
     * before requesting, and the list observer reads it when the response arrives.
     */
    private int page = 1;

    private SrdzOrderModel srdzOrderModel;
    private SrdzBuyProductOrderAdapter srdzBuyProductOrderAdapter;

    /**
     * The framework re-creates fragments through this empty public constructor and restores their
     * arguments, which is why newInstance passes values through a Bundle.
     */
    public SrdzBuyProductOrderEvaluateFragment() {
    }

    public static SrdzBuyProductOrderEvaluateFragment newInstance(String param1, String param2) {
        SrdzBuyProductOrderEvaluateFragment fragment = new SrdzBuyProductOrderEvaluateFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public FragmentSrdzBuyProductOrderEvaluateBinding BindView(LayoutInflater inflater, ViewGroup container) {
        return FragmentSrdzBuyProductOrderEvaluateBinding.inflate(inflater, container, false);
    }

    @Override
    protected void initViews() {
        super.initViews();
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
        // Scoped to this fragment, so this fragment keeps its own SrdzOrderModel and its LiveData
        // across configuration changes; the factory gets the Application that
        // AndroidViewModelFactory requires.
        srdzOrderModel = new ViewModelProvider(this, new ViewModelProvider.AndroidViewModelFactory(MyApplication.getInstance())).get(SrdzOrderModel.class);
        initRecyclerView();
        viewBinding.refresh.setOnRefreshLoadMoreListener(this);
        // Called directly instead of autoRefresh, so page 1 is requested without playing the
        // refresh header animation; the adapter and observers already exist by this point.
        onRefresh(viewBinding.refresh);
    }

    private void initRecyclerView() {
        srdzBuyProductOrderAdapter = new SrdzBuyProductOrderAdapter(R.layout.item_srdz_buy_order);
        // Turning off change animations makes item updates rebind in place instead of
        // cross-fading.
        if (viewBinding.rvOrder.getItemAnimator() != null) {
            ((SimpleItemAnimator) viewBinding.rvOrder.getItemAnimator()).setSupportsChangeAnimations(false);
            ((DefaultItemAnimator) viewBinding.rvOrder.getItemAnimator()).setSupportsChangeAnimations(false);
        }
        viewBinding.rvOrder.setAdapter(srdzBuyProductOrderAdapter);
        // Only these two child views are routed to the child click listener below.
        srdzBuyProductOrderAdapter.addChildClickViewIds(R.id.tvClickLeft, R.id.tvClickRight);
        srdzBuyProductOrderAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            SrdzBuyProductOrderBean item = (SrdzBuyProductOrderBean) adapter.getData().get(position);
            switch (view.getId()) {
                case R.id.tvClickLeft:
                    deleteOrder(position);
                    break;
                case R.id.tvClickRight:
                    // Opens the evaluation screen with the order number, its thumbnail and the
                    // fixed value 4.
                    SrdzProductEvaluationActivity.startComplain(getContext(), item.getOrderSn(), item.getThumb(), 4);
                    break;
            }
        });
        srdzBuyProductOrderAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Passes 4, the same value the evaluation screen gets; the goods-receipt list passes 3
            // here instead.
            SrdzOrderDetailActivity.startOrderDetail(getContext(), srdzBuyProductOrderAdapter.getData().get(position).getOrderSn(), 4);
        });
        srdzOrderModel.buyProductOrderListMutableLiveData.observe(this, srdzBuyProductOrderBeans -> {
            showSuccess();
            // finishRefresh runs for load-more responses as well, where it has no refresh in
            // progress to end.
            viewBinding.refresh.finishRefresh();
            // Example: after onRefresh (page 1) an empty response clears the list and shows the
            // no-order layout; after two load-mores (page 3) ten items are appended, and an empty
            // page marks no more data so the footer stops calling onLoadMore.
            if (page == 1) {
                if (srdzBuyProductOrderBeans.size() == 0) {
                    srdzBuyProductOrderAdapter.setList(null);
                    srdzBuyProductOrderAdapter.setEmptyView(R.layout.item_no_order_view);
                } else {
                    srdzBuyProductOrderAdapter.setList(srdzBuyProductOrderBeans);
                }
            } else {
                if (srdzBuyProductOrderBeans.size() == 0) {
                    viewBinding.refresh.finishLoadMoreWithNoMoreData();
                } else {
                    viewBinding.refresh.finishLoadMore();
                }
                srdzBuyProductOrderAdapter.addData(srdzBuyProductOrderBeans);
            }
        });
        // The emitted Integer is the position given to deleteOrder and is looked up in the
        // adapter's current data; removing the last item triggers a refresh so page 1 is reloaded
        // or the empty view is shown.
        srdzOrderModel.deleteLiveData.observe(this, integer -> {
            showSuccess();
            srdzBuyProductOrderAdapter.remove(srdzBuyProductOrderAdapter.getData().get(integer));
            if (srdzBuyProductOrderAdapter.getData().size() == 0) {
                viewBinding.refresh.autoRefresh();
            }
        });
    }

    private void deleteOrder(int position) {
        // Neither an outside touch nor back dismisses the dialog, so only its two buttons close
        // it; the cancel action does nothing.
        new XPopup.Builder(getContext())
                .hasNavigationBar(false)
                .isDestroyOnDismiss(false)
                .dismissOnTouchOutside(false)
                .navigationBarColor(R.color.white)
                .dismissOnBackPressed(false)
                .asConfirm(null, "确定要让我离开您吗？", "再想想",
                        "离开吧", () -> {
                            // The loading state set here is cleared by showSuccess in the
                            // deleteLiveData observer.
                            showLoading();
                            // The position travels through the model and returns on deleteLiveData
                            // to pick the row to remove.
                            srdzOrderModel.deleteOrder(srdzBuyProductOrderAdapter.getData().get(position).getOrderSn(),position);
                        }, () -> {

                        }, false, R.layout.pop_order_alert)
                .show();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Raised before the request, so the first load-more after a refresh asks for page 2.
        page++;
        srdzOrderModel.getSrdzBuyOrderList(page, "3", "");
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        page = 1;
        srdzOrderModel.getSrdzBuyOrderList(page, "3", "");
    }

    /**
     * Runs only while attached to an activity; autoRefresh plays the header animation and reaches
     * onRefresh through the listener set in initViews.
     */
    public void refresh() {
        if (getActivity() != null) {
            viewBinding.refresh.autoRefresh();
        }
    }
}
