/*
 * Shows a paged, pull-to-refresh list of purchase orders fetched through SrdzOrderModel with the
 * fixed argument "2", where each row can open its logistics details, confirm receipt of the goods,
 * or open the order detail screen. initViews creates a fragment-scoped view model, sets up the
 * adapter and three LiveData observers, then registers itself as refresh and load-more listener
 * and loads page 1. The page counter is shared between the two request methods and the list
 * observer, which uses it to either replace or append rows. Confirming receipt goes through a
 * dialog, and the model reports back the adapter position of the received order, which is then
 * removed from the list.
 */
package com.fenrevan.purchaserapp.ui.srdz.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.chuangyelian.library_base.base_fg.BaseFg;
import com.fenrevan.purchaserapp.MyApplication;
import com.fenrevan.purchaserapp.R;
import com.fenrevan.purchaserapp.databinding.FragmentSrdzBuyProductOrderForGoodsBinding;
import com.fenrevan.purchaserapp.models.SrdzBuyProductOrderBean;
import com.fenrevan.purchaserapp.ui.srdz.activity.LogisticsDetailActivity;
import com.fenrevan.purchaserapp.ui.srdz.activity.SrdzOrderDetailActivity;
import com.fenrevan.purchaserapp.ui.srdz.adapter.SrdzBuyProductOrderAdapter;
import com.fenrevan.purchaserapp.ui.srdz.viewmodels.SrdzOrderModel;
import com.hjq.toast.ToastUtils;
import com.lxj.xpopup.XPopup;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

public class SrdzBuyProductOrderForGoodsFragment extends BaseFg<FragmentSrdzBuyProductOrderForGoodsBinding> implements OnRefreshLoadMoreListener {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private String mParam1;
    private String mParam2;
    /**
     * One-based page of the latest request, reset by onRefresh, raised by onLoadMore and checked
     * by the list observer to choose between replacing and appending.
     */
    private int page = 1;

    private SrdzOrderModel srdzOrderModel;
    private SrdzBuyProductOrderAdapter srdzBuyProductOrderAdapter;


    public SrdzBuyProductOrderForGoodsFragment() {
    }

    public static SrdzBuyProductOrderForGoodsFragment newInstance(String param1, String param2) {
        SrdzBuyProductOrderForGoodsFragment fragment = new SrdzBuyProductOrderForGoodsFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public FragmentSrdzBuyProductOrderForGoodsBinding BindView(LayoutInflater inflater, ViewGroup container) {
        return FragmentSrdzBuyProductOrderForGoodsBinding.inflate(inflater, container, false);
    }


    @Override
    protected void initViews() {
        super.initViews();
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
        // Each fragment instance owns its SrdzOrderModel here, so its LiveData observers only see
        // this fragment's requests and survive configuration changes.
        srdzOrderModel = new ViewModelProvider(this, new ViewModelProvider.AndroidViewModelFactory(MyApplication.getInstance())).get(SrdzOrderModel.class);
        initRecyclerView();
        viewBinding.refresh.setOnRefreshLoadMoreListener(this);
        // Requests page 1 without the header animation; the observers are already registered, so
        // the response has an adapter to fill.
        onRefresh(viewBinding.refresh);
    }

    private void initRecyclerView() {
        srdzBuyProductOrderAdapter = new SrdzBuyProductOrderAdapter(R.layout.item_srdz_buy_order);
        // Without change animations, an updated row is redrawn in place rather than cross-faded.
        if (viewBinding.rvOrder.getItemAnimator() != null) {
            ((SimpleItemAnimator) viewBinding.rvOrder.getItemAnimator()).setSupportsChangeAnimations(false);
            ((DefaultItemAnimator) viewBinding.rvOrder.getItemAnimator()).setSupportsChangeAnimations(false);
        }
        viewBinding.rvOrder.setAdapter(srdzBuyProductOrderAdapter);
        srdzBuyProductOrderAdapter.addChildClickViewIds(R.id.tvClickLeft, R.id.tvClickRight);
        srdzBuyProductOrderAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            SrdzBuyProductOrderBean item = (SrdzBuyProductOrderBean) adapter.getData().get(position);
            switch (view.getId()) {
                case R.id.tvClickLeft:
                    // The left button opens logistics details for the clicked order number.
                    LogisticsDetailActivity.startDetail(getContext(), item.getOrderSn());
                    break;
                case R.id.tvClickRight:
                    // The right button asks for confirmation before receipt is reported.
                    forGoods(position);
                    break;
            }
        });
        srdzBuyProductOrderAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Passes 3 as the detail screen's last argument, unlike the evaluation list which
            // passes 4.
            SrdzOrderDetailActivity.startOrderDetail(getContext(), srdzBuyProductOrderAdapter.getData().get(position).getOrderSn(), 3);
        });
        srdzOrderModel.buyProductOrderListMutableLiveData.observe(this, srdzBuyProductOrderBeans -> {
            showSuccess();
            // Called on every list response, also for load-more pages, before the page check.
            viewBinding.refresh.finishRefresh();
            // Example: a refresh returning nothing shows the no-order layout; at page 2, a page of
            // 10 items is appended and ends the footer's loading, while an empty page ends it with
            // no more data so further scrolling issues no request.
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
        // Any error message from the model ends the loading state and is shown as a toast; the
        // list is left unchanged.
        srdzOrderModel.errorLiveData.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String o) {
                showSuccess();
                ToastUtils.show(o);
            }
        });
        srdzOrderModel.receiveGoodsLiveData.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer o) {
                showSuccess();
                // The Integer is the position given to forGoods, used as an index into the
                // adapter's current data to drop the received order.
                srdzBuyProductOrderAdapter.remove(srdzBuyProductOrderAdapter.getData().get(o));
            }
        });


    }

    private void forGoods(int position) {
        // Only the two buttons can close this dialog, since outside touches and back are ignored;
        // choosing the negative answer does nothing.
        new XPopup.Builder(getContext())
                .isDestroyOnDismiss(false)
                .dismissOnTouchOutside(false)
                .dismissOnBackPressed(false)
                .navigationBarColor(R.color.white)
                .hasNavigationBar(false)
                .asConfirm(null, "您已经收到满满的诚意和商品了吗？", "并没有",
                        "是的", () -> {
                            // Loading shown here ends through showSuccess in either the receipt or
                            // the error observer.
                            showLoading();
                            // The position is handed to the model so it comes back on
                            // receiveGoodsLiveData to identify the row to remove.
                            srdzOrderModel.commitReceivingGoods(srdzBuyProductOrderAdapter.getData().get(position).getOrderSn(), position);
                        }, () -> {

                        }, false, R.layout.pop_order_alert)
                .show();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Incremented first, so the first load-more after a refresh requests page 2 with the same
        // fixed "2" argument.
        page++;
        srdzOrderModel.getSrdzBuyOrderList(page, "2", "");
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Resetting to 1 makes the list observer replace the adapter contents instead of
        // appending.
        page = 1;
        srdzOrderModel.getSrdzBuyOrderList(page, "2", "");
    }

    /**
     * Safe to call from outside only while attached to an activity; the animated autoRefresh leads
     * to onRefresh through the registered listener.
     */
    public void refresh() {
        if (getActivity() != null) {
            viewBinding.refresh.autoRefresh();
        }
    }
}
