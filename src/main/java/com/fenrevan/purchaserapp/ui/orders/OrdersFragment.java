/*
 * Shows one status-filtered tab of the order list and runs the row actions from it.
 * Pull-to-refresh and scroll-to-end call OrdersViewModel.getOrderList, and the LiveData reply
 * either replaces the list on page 1 or appends to it. Row buttons open dialogs or start
 * view-model requests, and the LiveData replies then change the adapter in place: they replace a
 * row, remove it or reload the list. For a payment, selectPos holds the row index, set when a
 * signed Alipay or WeChat bean arrives and read when a success comes back through the Handler or
 * EventBus. EventBus registration lasts from initViews to onDestroy.
 */
package com.fenrevan.purchaserapp.ui.orders;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alipay.sdk.app.PayTask;
import com.chuangyelian.library_base.base_fg.BaseFg;
import com.chuangyelian.library_base.base_util.LogUtils;
import com.chuangyelian.library_base.base_util.UIUtils;
import com.fenrevan.purchaserapp.Config;
import com.fenrevan.purchaserapp.MyApplication;
import com.fenrevan.purchaserapp.R;
import com.fenrevan.purchaserapp.databinding.FragmentAllOrdersBinding;
import com.fenrevan.purchaserapp.http.DGApi;
import com.fenrevan.purchaserapp.models.EventBusBean;
import com.fenrevan.purchaserapp.models.OrderBean;
import com.fenrevan.purchaserapp.ui.orders.bottomView.CancelBottomDialog;
import com.fenrevan.purchaserapp.ui.orders.bottomView.PayBottomDialog;
import com.fenrevan.purchaserapp.x5web.PayResult;
import com.fenrevan.purchaserapp.x5web.X5WebActivity;
import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;
import com.lxj.xpopup.XPopup;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements the refresh layout's listener itself, so pull-down and scroll-to-end land in
 * onRefresh and onLoadMore below.
 */
public class OrdersFragment extends BaseFg<FragmentAllOrdersBinding> implements OnRefreshLoadMoreListener {
    private OrdersViewModel viewModel;
    private OrdersAdapter ordersAdapter;
    /**
     * Page currently asked for; onRefresh resets it to 1 and onLoadMore raises it before asking,
     * e.g. the third load-more after a refresh asks for page 4.
     */
    private int page = 1;
    /**
     * Status filter from the arguments, sent unchanged with each list request; an empty value also
     * keeps cancelled rows in place in deleteOrders and refreshOrderByOSn.
     */
    private String o_status;
    /**
     * Message code the Alipay worker thread uses to hand its result to mHandler.
     */
    private static final int SDK_PAY_FLAG = 1;
    /**
     * Adapter index of the row whose payment is in progress, or -1 when there is none; the payment
     * success paths index ordersAdapter with it.
     */
    private int selectPos = -1;

    /**
     * Stores the status in the arguments Bundle, which Android keeps when the fragment is
     * re-created, so onCreate can read it back.
     */
    public static OrdersFragment newInstance(String status) {
        OrdersFragment fragment = new OrdersFragment();
        Bundle args = new Bundle();
        args.putString(Config.o_status, status);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            o_status = getArguments().getString(Config.o_status);
        }
    }

    @Override
    public FragmentAllOrdersBinding BindView(LayoutInflater inflater, ViewGroup container) {
        return FragmentAllOrdersBinding.inflate(inflater, container, false);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initViews so this fragment stops receiving events once
        // destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initViews() {
        super.initViews();
        EventBus.getDefault().register(this);
        // Scoped to this fragment, so each tab gets its own view model and its own LiveData.
        viewModel = new ViewModelProvider(this, new ViewModelProvider.AndroidViewModelFactory(MyApplication.getInstance())).get(OrdersViewModel.class);
        viewBinding.refresh.setOnRefreshLoadMoreListener(this);
        // Starts the first page request before the observers exist; LiveData keeps its latest
        // value and hands it to the observer added in initObserve, so an early reply is not lost.
        onRefresh(viewBinding.refresh);
        viewBinding.rvOrders.setLayoutManager(new LinearLayoutManager(getContext()));
        ordersAdapter = new OrdersAdapter(R.layout.item_orders_layout);
        viewBinding.rvOrders.setAdapter(ordersAdapter);
        initObserve();
        // Only the registered ids fire the child-click listener below; each branch returns after
        // handling its own id.
        ordersAdapter.addChildClickViewIds(R.id.tv_cancel, R.id.tv_delete, R.id.tv_confirm, R.id.tv_server,
                R.id.tv_logistics, R.id.tv_pay, R.id.tv_refund);
        ordersAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.tv_cancel) {
                // Hands the view model, the row's o_sn and its position to the cancel dialog; a
                // successful cancel comes back through cancelOrderLiveData.
                new XPopup.Builder(view.getContext())
                        .isDestroyOnDismiss(false) //对于一个弹窗，默认是销毁模式，这样浪费View，如果不想重新创建弹窗View，设置此属性为false即可，这样就缓存了View
                        .dismissOnTouchOutside(true)
                        .dismissOnBackPressed(false)
                        .hasNavigationBar(false)
                        .navigationBarColor(R.color.white)
                        .asCustom(new CancelBottomDialog(getActivity(), viewModel, ordersAdapter.getData().get(position).getO_sn(), position)).show();
                return;
            }
            if (view.getId() == R.id.tv_delete) {
                new XPopup.Builder(view.getContext())
                        .hasNavigationBar(false)
                        .isDestroyOnDismiss(false)
                        .dismissOnTouchOutside(false)
                        .navigationBarColor(R.color.white)
                        .dismissOnBackPressed(false)
                        .asConfirm(null, "确定要让我离开您吗？",
                                "再想想", "离开吧",
                                () -> {
                                    // The reply arrives in deleteLiveData with this position,
                                    // which the observer turns back into an o_sn.
                                    showLoading();
                                    viewModel.deleteOrders(ordersAdapter.getData().get(position).getO_sn(), position);
                                }, () -> {
                        }, false, R.layout.pop_order_alert)
                        .show();
                return;
            }
            if (view.getId() == R.id.tv_confirm) {
                new XPopup.Builder(view.getContext())
                        .isDestroyOnDismiss(false)
                        .dismissOnTouchOutside(false)
                        .dismissOnBackPressed(false)
                        .navigationBarColor(R.color.white)
                        .hasNavigationBar(false)
                        .asConfirm(null, "您已经收到满满的诚意和商品了吗？", "并没有", "是的",
                                () -> {
                                    // A successful confirm returns the updated order through
                                    // refreshByOsnLiveData, and refreshData swaps it into the
                                    // list.
                                    showLoading();
                                    viewModel.confirmOrders(ordersAdapter.getData().get(position).getO_sn(), position);
                                }, () -> {
                        }, false, R.layout.pop_order_alert)
                        .show();
                return;
            }
            if (view.getId() == R.id.tv_server) {
                ToastUtils.show("该功能暂未开放");
                return;
            }
            if (view.getId() == R.id.tv_logistics) {
                if (UIUtils.isFastClick()) {
                    // The web page gets the logistics URL with the o_sn appended, e.g. order A1
                    // opens OrderLogistics + "A1".
                    view.getContext().startActivity(new Intent(getContext(), X5WebActivity.class)
                            .putExtra("url", DGApi.OrderLogistics + ordersAdapter.getData().get(position).getO_sn()));
                }
                return;
            }
            if (view.getId() == R.id.tv_pay) {
                // The pay dialog gets the row position, so the signed payment bean can carry it
                // back to the Alipay or WeChat observer, which stores it as selectPos.
                new XPopup.Builder(view.getContext())
                        .isDestroyOnDismiss(false)
                        .dismissOnTouchOutside(true)
                        .dismissOnBackPressed(false)
                        .hasNavigationBar(false)
                        .navigationBarColor(R.color.white)
                        .asCustom(new PayBottomDialog(view.getContext(), viewModel, ordersAdapter.getData().get(position).getO_sn(), position)).show();
                return;
            }
            if (view.getId() == R.id.tv_refund) {
                if (UIUtils.isFastClick()) {
                    // The ternary picks the whole URL: an order with more than one child opens
                    // orders_refund_select as it is, and a single-child order opens orders_refund
                    // with its o_sn appended.
                    view.getContext().startActivity(new Intent(getContext(), X5WebActivity.class)
                            .putExtra("url", ordersAdapter.getData().get(position).getChild().size() > 1 ?
                                    DGApi.orders_refund_select : DGApi.orders_refund + ordersAdapter.getData().get(position).getO_sn()));
                }
                return;
            }
        });
    }

    private void initObserve() {
        //---------------订单列表-----------------
        viewModel.orderLiveData.observe(this, orderBean -> {
            // Runs for first pages and load-more alike; an empty page ends paging with the
            // no-more-data state, any other page lets loading go on.
            showSuccess();
            viewBinding.refresh.finishRefresh();
            if (orderBean.getData().size() == 0) {
                viewBinding.refresh.finishLoadMoreWithNoMoreData();
            } else {
                viewBinding.refresh.finishLoadMore();
            }
            // Page 1 replaces the list and later pages append. For an empty first page the list is
            // cleared and the empty layout set before setList receives the empty data.
            if (page == 1) {
                if (orderBean.getData().size() == 0) {
                    ordersAdapter.setList(null);
                    ordersAdapter.setEmptyView(R.layout.item_order_empty_view);
                }
                ordersAdapter.setList(orderBean.getData());
            } else {
                ordersAdapter.addData(orderBean.getData());
            }
        });
        //---------------请求错误信息-----------------
        viewModel.errorLiveData.observe(this, s -> {
            // Any failed request drops the pending payment row. A failed load-more leaves the page
            // number as it was, so the next load-more asks for the same page.
            selectPos = -1;
            if (viewBinding.refresh.isLoading()) {
                page = page - 1;
            }
            // Both finish calls pass false so the layout ends whichever animation is running as
            // failed.
            viewBinding.refresh.finishRefresh(false);
            viewBinding.refresh.finishLoadMore(false);
            showSuccess();
        });
        //---------------删除订单-----------------
        viewModel.deleteLiveData.observe(this, position -> {
            // The position is the index passed when the delete started; the o_sn is read at that
            // index and the row is then removed by o_sn, not by index.
            deleteOrders(ordersAdapter.getData().get(position).getO_sn(), false);
        });
        //---------------通过O_sn 获取订单刷新-----------------
        viewModel.refreshByOsnLiveData.observe(this, dataBean -> {
            String o_sn = dataBean.getO_sn();
            // A confirmed order ends any pending payment marker, and the returned order replaces
            // the row with the same o_sn.
            selectPos = -1;
            showSuccess();
            refreshData(dataBean);
        });
        //---------------取消订单-----------------
        viewModel.cancelOrderLiveData.observe(this, dataBean -> {
            String o_sn = dataBean.getO_sn();
            selectPos = -1;
            showSuccess();
            // With isCancel true the row goes only when this tab's status is non-empty.
            deleteOrders(o_sn, true);
        });

        //---------------Ali-----------------
        viewModel.aliMutableLiveData.observe(this, aliBean -> {
            // The position rides in the bean from aliPay, so the Handler knows which row was paid.
            selectPos = aliBean.getPosition();
            Runnable payRunnable = () -> {
                PayTask alipay = new PayTask(getActivity());
                // payV2 blocks until the Alipay flow ends, hence the worker thread; the result map
                // goes back through mHandler so the toast and list update run on the Handler's
                // thread.
                Map<String, String> result = alipay.payV2(aliBean.getData(), true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            };
            /*必须异步调用*/
            Thread payThread = new Thread(payRunnable);
            payThread.start();
        });
        //---------------wxSign-----------------
        viewModel.wxSignatureBeanMutableLiveData.observe(this, wxSignatureBean -> {
            selectPos = wxSignatureBean.getPosition();
            // The API is built without an app id and registered with Config.WX_APP_ID only once
            // the WeChat app is found.
            IWXAPI api = WXAPIFactory.createWXAPI(getContext(), null);
            if (api.isWXAppInstalled()) {
                api.registerApp(Config.WX_APP_ID);
                // Copies the server-signed fields into the request; nothing here reads the outcome
                // of sendReq, and the list only updates on a later PayStatus event in
                // setPayStateToH5.
                Runnable payRunnable = () -> {
                    PayReq request = new PayReq();
                    request.appId = wxSignatureBean.getAppId();
                    request.nonceStr = wxSignatureBean.getNonceStr();
                    request.partnerId = wxSignatureBean.getPartnerId();
                    request.timeStamp = wxSignatureBean.getTimeStamp();
                    request.sign = wxSignatureBean.getSign();
                    request.prepayId = wxSignatureBean.getPrepayId();
                    request.packageValue = "Sign=WXPay";
                    request.extData = "1"; // optional
                    api.sendReq(request);
                };
                //必须异步调用
                Thread payThread = new Thread(payRunnable);
                payThread.start();
            } else {
                ToastUtils.show("没有安装微信~");
            }
        });

    }

    /**
     * Uses the no-argument Handler constructor, so messages run on the looper of the thread that
     * builds the fragment, normally the main thread, where toasts and adapter changes belong.
     */
    private final Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG:
                    // The message object is the map returned by payV2, wrapped so status and
                    // result can be read by key.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    LogUtils.e("支付宝" + new Gson().toJson(payResult));
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        ToastUtils.show("支付成功");
                        // selectPos must still be the paid row's index here. Handle type "1"
                        // lists the orders again in refreshOrderByOSn.
                        refreshOrderByOSn(new EventBusBean.refreshOrderByOSn(ordersAdapter.getData().get(selectPos).getO_sn(), selectPos + "", "1"));
                    } else {
                        // 判断resultStatus 为非"9000"则代表可能支付失败
                        // "8000"代表支付结果因为支付渠道原因或者系统原因还在等待支付结果确认，最终交易是否成功以服务端异步通知为准（小概率状态）
                        ToastUtils.show("支付失败");
                    }
                    break;
            }
        }
    };


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setPayStateToH5(EventBusBean.PayStatus payStatus) {
        LogUtils.e("支付" + payStatus.isPayStatus());

        // Ignores failures and any event that arrives with no pending row; on success it reuses
        // the handle-type "1" path, which reloads the list.
        if (payStatus.isPayStatus() && selectPos != -1) {
            refreshOrderByOSn(new EventBusBean.refreshOrderByOSn(ordersAdapter.getData().get(selectPos).getO_sn(), selectPos + "", "1"));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshOrderByOSn(EventBusBean.refreshOrderByOSn refreshOrderByOSn) {
        // 1.刷新订单：重新加载列表
        // 2.删除订单
        // 3.取消订单
        if (refreshOrderByOSn.getHandleType().equals("2")) {
            deleteOrders(refreshOrderByOSn.getO_sn(), false);
        } else if (refreshOrderByOSn.getHandleType().equals("3")) {
            LogUtils.e("o_status=" + o_status);
            if (!o_status.equals(""))
                deleteOrders(refreshOrderByOSn.getO_sn(), true);
        } else if (refreshOrderByOSn.getHandleType().equals("1")) {
            // The server tells the paid order's new state; no payment is pending any more.
            selectPos = -1;
            // autoRefresh triggers onRefresh, which resets page to 1 and asks for the first page
            // again.
            OnRefresh();
        }
    }

    /**
     * Replaces the row whose o_sn matches, at the index where it is now.
     */
    public void refreshData(OrderBean.DataBean dataBean) {
        showSuccess();
        if (dataBean != null) {

            List<OrderBean.DataBean> data = ordersAdapter.getData();
            for (int i = 0; i < data.size(); i++) {
                // The loop runs to the end, so every row with that o_sn is replaced; an o_sn not
                // in the list changes nothing.
                if (dataBean.getO_sn().equals(data.get(i).getO_sn())) {
                    ordersAdapter.setData(i, dataBean);
                }
            }
        }
    }

    public void OnRefresh() {
        // Skipped when the fragment has no activity, e.g. an event that arrives after the fragment
        // was detached.
        if (getActivity() != null)
            viewBinding.refresh.autoRefresh();
    }

    public void deleteOrders(String o_sn, boolean isCancel) {
        showSuccess();
        List<OrderBean.DataBean> data = ordersAdapter.getData();
        for (int i = 0; i < data.size(); i++) {
            // Each row is checked; with isCancel false every match is removed, with isCancel true
            // only when o_status is non-empty.
            if (o_sn.equals(data.get(i).getO_sn())) {
                if (!isCancel || !o_status.equals("")) {
                    ordersAdapter.removeAt(i);
                }
            }
        }
        // When the last row goes, autoRefresh reloads page 1 so either new rows or the empty view
        // appear.
        if (ordersAdapter.getData().size() == 0) {
            viewBinding.refresh.autoRefresh();
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // page is raised before the request; the error observer lowers it again if this load
        // fails.
        page = page + 1;
        viewModel.getOrderList(o_status, page);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        page = 1;
        viewModel.getOrderList(o_status, page);
    }
}
