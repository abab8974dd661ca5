/*
 * Pages the buyer's orders for one status through SrdzOrderModel, feeding each result into
 * SrdzBuyProductOrderAdapter and the refresh layout. The two row buttons become model calls or
 * screens according to the order's status. The model's LiveData streams drive the list: a cancel
 * or a receipt reloads from page one, while a delete removes only that row. Contacting the seller
 * takes two steps: the order is remembered in contactOrder, and the chat opens once IMViewModel
 * returns the service account. Loading starts at the end of initViews, after every observer is
 * registered.
 */
package com.fenrevan.purchaserapp.ui.srdz.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;

import com.chuangyelian.library_base.base_fg.BaseFg;
import com.fenrevan.purchaserapp.MyApplication;
import com.fenrevan.purchaserapp.R;
import com.fenrevan.purchaserapp.databinding.FragmentSrdzBuyProductOrderForGoodsBinding;
import com.fenrevan.purchaserapp.models.SrdzBuyProductOrderBean;
import com.fenrevan.purchaserapp.ui.chat.ChatActivity;
import com.fenrevan.purchaserapp.ui.chat.vm.IMViewModel;
import com.fenrevan.purchaserapp.ui.srdz.activity.LogisticsDetailActivity;
import com.fenrevan.purchaserapp.ui.srdz.activity.SrdzOrderDetailActivity;
import com.fenrevan.purchaserapp.ui.srdz.activity.SrdzProductEvaluationActivity;
import com.fenrevan.purchaserapp.ui.srdz.activity.SrdzSeeEvaActivity;
import com.fenrevan.purchaserapp.ui.srdz.adapter.SrdzBuyProductOrderAdapter;
import com.fenrevan.purchaserapp.ui.srdz.bottomView.PayBottomDialog;
import com.fenrevan.purchaserapp.ui.srdz.viewmodels.SrdzOrderModel;
import com.hjq.toast.ToastUtils;
import com.lxj.xpopup.XPopup;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * 我买到的“全部 / 待付款 / 待发货”页：按订单状态（""、"0"、"1"）分页列出，行上按钮与搜索页的相同
 * （取消、删除、付款、联系卖家、物流、确认收货、评价、看评价）。付款时向服务器要支付参数后调起微信或支付宝，
 * 是否付成由服务器的异步通知定，这里只在列表刷新时看到。
 */
public class SrdzBuyProductOrderListFragment extends BaseFg<FragmentSrdzBuyProductOrderForGoodsBinding> implements OnRefreshLoadMoreListener {

    /** tab is this page's index among the bought-order tabs, handed to the order detail. */
    public static SrdzBuyProductOrderListFragment newInstance(String status, int tab) {
        SrdzBuyProductOrderListFragment fragment = new SrdzBuyProductOrderListFragment();
        Bundle args = new Bundle();
        args.putString("status", status);
        args.putInt("tab", tab);
        fragment.setArguments(args);
        return fragment;
    }

    private SrdzOrderModel orderModel;
    private SrdzBuyProductOrderAdapter adapter;
    private String status;
    /**
     * The 1-based page last requested. onRefresh resets it and onLoadMore advances it before each
     * request, and the list observer reads it to choose between replacing and appending rows.
     */
    private int page = 1;
    private IMViewModel imViewModel;
    /**
     * The order whose contact button was tapped last. The chat observer reads it when the service
     * info arrives, so it is set before getServiceInfo is called.
     */
    private SrdzBuyProductOrderBean contactOrder;

    @Override
    public FragmentSrdzBuyProductOrderForGoodsBinding BindView(LayoutInflater inflater, ViewGroup container) {
        return FragmentSrdzBuyProductOrderForGoodsBinding.inflate(inflater, container, false);
    }

    @Override
    protected void initViews() {
        super.initViews();
        // A missing argument bundle or status key gives "", which is passed on to the list request
        // unchanged.
        status = getArguments() == null ? "" : getArguments().getString("status", "");
        orderModel = new ViewModelProvider(this, new ViewModelProvider.AndroidViewModelFactory(MyApplication.getInstance())).get(SrdzOrderModel.class);
        adapter = new SrdzBuyProductOrderAdapter(R.layout.item_srdz_buy_order);
        viewBinding.rvOrder.setAdapter(adapter);
        adapter.addChildClickViewIds(R.id.tvClickLeft, R.id.tvClickRight);
        adapter.setOnItemChildClickListener((a, view, position) -> onAction(adapter.getData().get(position), view.getId() == R.id.tvClickLeft, position));
        // A row tap opens that order's detail, passing this page's tab index from the arguments.
        adapter.setOnItemClickListener((a, view, position) -> SrdzOrderDetailActivity.startOrderDetail(getContext(), adapter.getData().get(position).getOrderSn(), requireArguments().getInt("tab")));
        orderModel.buyProductOrderListMutableLiveData.observe(this, list -> {
            viewBinding.refresh.finishRefresh();
            // Page 1 replaces the rows and shows the no-order view when it is empty; a later page
            // appends. An empty result on any page, such as page 3 returning nothing, ends
            // load-more with no more data.
            if (page == 1) {
                adapter.setList(list);
                if (list.isEmpty()) {
                    adapter.setEmptyView(R.layout.item_no_order_view);
                }
            } else {
                adapter.addData(list);
            }
            if (list.isEmpty()) {
                viewBinding.refresh.finishLoadMoreWithNoMoreData();
            } else {
                viewBinding.refresh.finishLoadMore();
            }
        });
        orderModel.errorLiveData.observe(this, ToastUtils::show);
        // A cancel or a confirmed receipt changes an order's status, so the list reloads from page
        // one. A delete only drops the row at the position the model hands back.
        orderModel.cancelOrderLiveData.observe(this, p -> viewBinding.refresh.autoRefresh());
        orderModel.deleteLiveData.observe(this, p -> adapter.removeAt(p));
        orderModel.receiveGoodsLiveData.observe(this, p -> viewBinding.refresh.autoRefresh());
        imViewModel = new ViewModelProvider(this, new ViewModelProvider.AndroidViewModelFactory(MyApplication.getInstance())).get(IMViewModel.class);
        // Builds the order card for the chat from contactOrder. The title is goodsTitle when
        // goodsType is 1, otherwise treasureTitle.
        imViewModel.getServiceLiveData.observe(this, bean -> ChatActivity.startChat(getContext(),
                ChatActivity.getChatInfo(bean.getAccount(), bean.getNickname()),
                ChatActivity.getCustomOrder("srdz_order_info", contactOrder.getOrderSn(), contactOrder.getAmount(), contactOrder.getFormatPrice(),
                        contactOrder.getGoodsType() == 1 ? contactOrder.getGoodsTitle() : contactOrder.getTreasureTitle(),
                        contactOrder.getThumb(), contactOrder.getCreateTime())));
        PayBottomDialog.observePay(this, requireActivity(), orderModel);
        viewBinding.refresh.setOnRefreshLoadMoreListener(this);
        onRefresh(viewBinding.refresh);
    }

    /**
     * Maps the tapped button and the order status to one action. Left: "0" cancels, "2" shows
     * logistics, "3" or "4" deletes. Right: "-1" or "-2" deletes, "0" pays, "1" contacts the
     * seller, "2" confirms receipt, "3" evaluates and "4" shows the evaluation. Any other pair
     * does nothing.
     */
    private void onAction(SrdzBuyProductOrderBean item, boolean left, int position) {
        String s = String.valueOf(item.getOrderStatus());
        if (left && "0".equals(s)) {
            confirm("确定取消订单吗？", () -> orderModel.cancelOrder(item.getOrderSn(), position));
        } else if (left && "2".equals(s)) {
            LogisticsDetailActivity.startDetail(getContext(), item.getOrderSn());
        } else if (left && ("3".equals(s) || "4".equals(s)) || !left && ("-1".equals(s) || "-2".equals(s))) {
            confirm("确定要让我离开您吗？", () -> orderModel.deleteOrder(item.getOrderSn(), position));
        } else if (!left && "0".equals(s)) {
            new XPopup.Builder(getContext()).hasNavigationBar(false)
                    .asCustom(new PayBottomDialog(getContext(), orderModel, item.getOrderSn(), position)).show();
        } else if (!left && "1".equals(s)) {
            contactOrder = item;
            imViewModel.getServiceInfo();
        } else if (!left && "2".equals(s)) {
            confirm("您已经收到满满的诚意和商品了吗？", () -> orderModel.commitReceivingGoods(item.getOrderSn(), position));
        } else if (!left && "3".equals(s)) {
            SrdzProductEvaluationActivity.startComplain(getContext(), item.getOrderSn(), item.getThumb(), 0);
        } else if (!left && "4".equals(s)) {
            SrdzSeeEvaActivity.startEvaDetail(getContext(), item.getOrderSn(), true, item.getGoodsType() == 1 ? item.getGoodsTitle() : item.getTreasureTitle());
        }
    }

    /**
     * Outside taps don't close the dialog. Only the confirm button runs onConfirm; the cancel
     * button just closes it.
     */
    private void confirm(String content, Runnable onConfirm) {
        new XPopup.Builder(getContext()).hasNavigationBar(false).dismissOnTouchOutside(false)
                .asConfirm(null, content, "取消", "确定", onConfirm::run, null, false, R.layout.pop_order_alert)
                .show();
    }

    /**
     * Does nothing when the fragment has no activity. Otherwise autoRefresh shows the refresh
     * header and ends in onRefresh.
     */
    public void refresh() {
        if (getActivity() != null) {
            viewBinding.refresh.autoRefresh();
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        page = 1;
        orderModel.getSrdzBuyOrderList(page, status, "");
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The page advances before the request, and the observer appends whatever arrives for it.
        page++;
        orderModel.getSrdzBuyOrderList(page, status, "");
    }
}
