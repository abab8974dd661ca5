/*
 * Pages a sold-order list filtered by the selected tab's status and gives each order at most one
 * action button, chosen by its status. The page field decides whether a reply replaces the list or
 * is appended to it. Tab selection, refresh, a ship reply and a price-change event each reload
 * page 1. Shipping spans two async steps: a tap stores sendOrderSn and asks for carriers, then the
 * reply opens a carrier picker and a tracking-number dialog whose confirm ships the order. The
 * screen registers on EventBus in initViews and unregisters in onDestroy.
 */
package com.fenrevan.purchaserapp.ui.srdz.activity;

import android.app.AlertDialog;
import android.widget.EditText;

import androidx.lifecycle.ViewModelProvider;

import com.chuangyelian.library_base.base_ac.BaseAc;
import com.fenrevan.purchaserapp.MyApplication;
import com.fenrevan.purchaserapp.databinding.ActivitySrdzSellProductOrderBinding;
import com.fenrevan.purchaserapp.models.EventBusBean;
import com.fenrevan.purchaserapp.models.LogisticsCompanyBean;
import com.fenrevan.purchaserapp.models.SrdzModifyPriceBean;
import com.fenrevan.purchaserapp.models.SrdzSellProductOrderBean;
import com.fenrevan.purchaserapp.ui.srdz.adapter.SrdzTextAdapter;
import com.fenrevan.purchaserapp.ui.srdz.viewmodels.SrdzOrderModel;
import com.google.android.material.tabs.TabLayout;
import com.hjq.toast.ToastUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我卖出的（SrdzOrderModel.getSrdzSellOrderList）。extra "position" 选开始的页：0 全部，1 待付款，2 待发货，
 * 3 待收货。待付款的可改价（SrdzOrderModifyPriceActivity，type 2，id 为订单号），待发货的选物流公司
 * （getLogisticsCompany）填单号发货（orderSendGoods），已发货的看物流，已评价的看评价；点一行看订单详情。
 */
public class SrdzSellProductOrderActivity extends BaseAc<ActivitySrdzSellProductOrderBinding> {

    private final String[] tabTitles = new String[]{"全部", "待付款", "待发货", "待收货"};
    /**
     * Indexed in step with tabTitles: tab 0 sends "" for all orders, and tab 2 (待发货) sends "1".
     */
    private final String[] tabStatus = new String[]{"", "0", "1", "2"};
    private SrdzOrderModel orderModel;
    private SrdzTextAdapter<SrdzSellProductOrderBean> adapter;
    /**
     * The page last requested; the list observer reads it to choose setList or addData, so load
     * sets it before sending.
     */
    private int page = 1;
    /**
     * Set by a "去发货" tap and read when the tracking dialog is confirmed, which carries the order
     * across the carrier request.
     */
    private String sendOrderSn;

    @Override
    public void initViews() {
        super.initViews();
        viewBinding.titleBar.tvTitle.setText("我卖出的");
        viewBinding.titleBar.ivBack.setOnClickListener(v -> finish());
        // The label combines title, status text, "¥" with the formatted price, and "x" with the
        // amount; action gives the button text, and null gives no button.
        adapter = new SrdzTextAdapter<>(b -> b.getGoodsTitle() + "  " + b.getOrderStatusText() + "\n¥" + b.getFormatPrice() + "  x" + b.getAmount(), this::action);
        viewBinding.rvOrder.setAdapter(adapter);
        adapter.setOnItemClickListener((a, view, position) -> SrdzOrderDetailActivity.startOrderDetail(this, adapter.getData().get(position).getOrderSn(), -2));
        // Only the action button reaches onAction, together with the row's position.
        adapter.setOnItemChildClickListener((a, view, position) -> onAction(adapter.getData().get(position), position));
        orderModel = new ViewModelProvider(this, new ViewModelProvider.AndroidViewModelFactory(MyApplication.getInstance())).get(SrdzOrderModel.class);
        orderModel.sellProductOrderListMutableLiveData.observe(this, list -> {
            // Both finishes run so that whichever gesture started the request stops.
            viewBinding.refresh.finishRefresh();
            viewBinding.refresh.finishLoadMore();
            // Page 1 replaces the list; any later page is appended after the rows already shown.
            if (page == 1) {
                adapter.setList(list);
            } else {
                adapter.addData(list);
            }
        });
        orderModel.getLogisticsCompanyLiveData.observe(this, this::sendGoods);
        orderModel.orderSendGoodsLiveData.observe(this, s -> {
            ToastUtils.show("发货成功");
            // Reloads page 1 of the current tab so the shipped order's new status is shown.
            load(1);
        });
        viewBinding.refresh.setOnRefreshListener(r -> load(1));
        viewBinding.refresh.setOnLoadMoreListener(r -> load(page + 1));
        // The first added tab becomes selected while no listener is attached yet, so no load fires
        // here; that is why position 0 below calls load(1) itself.
        for (String title : tabTitles) {
            viewBinding.tabLayout.addTab(viewBinding.tabLayout.newTab().setText(title));
        }
        viewBinding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                load(1);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        EventBus.getDefault().register(this);
        int position = getIntent().getIntExtra("position", 0);
        // Selecting tab 0 again would count as a reselect, which loads nothing, so page 1 is
        // loaded directly.
        if (position == 0) {
            load(1);
        } else {
            // Selecting any other tab fires onTabSelected, which performs the first load.
            viewBinding.tabLayout.selectTab(viewBinding.tabLayout.getTabAt(position));
        }
    }

    private String action(SrdzSellProductOrderBean bean) {
        // String.valueOf compares the status as text, for example 1 becomes "1"; status "3" and
        // any unlisted status get no button.
        switch (String.valueOf(bean.getOrderStatus())) {
            case "0": return "修改价格";
            case "1": return "去发货";
            case "2": return "查看物流";
            case "4": return "查看评价";
            default: return null;
        }
    }

    /**
     * Uses the same status cases as action, so the button text and what a tap does stay matched
     * only while both switches agree.
     */
    private void onAction(SrdzSellProductOrderBean bean, int position) {
        String status = String.valueOf(bean.getOrderStatus());
        if ("0".equals(status)) {
            SrdzModifyPriceBean modify = new SrdzModifyPriceBean();
            // Type 2 makes the price screen call modifyOrderPrice with the order number as the id.
            modify.setType(2);
            // The position travels back in the price event, but this screen reacts to that event
            // by reloading page 1.
            modify.setPosition(position);
            modify.setPrice(bean.getFormatPrice());
            modify.setProductPicUrl(bean.getThumb());
            modify.setProductTitle(bean.getGoodsTitle());
            modify.setId(bean.getOrderSn());
            SrdzOrderModifyPriceActivity.startModifyPrice(this, modify);
        } else if ("1".equals(status)) {
            sendOrderSn = bean.getOrderSn();
            orderModel.getLogisticsCompany();
        } else if ("2".equals(status)) {
            LogisticsDetailActivity.startDetail(this, bean.getOrderSn());
        } else if ("4".equals(status)) {
            SrdzSeeEvaActivity.startEvaDetail(this, bean.getOrderSn(), false, bean.getGoodsTitle());
        }
    }

    /**
     * names is filled in the same order as companies, so the dialog's which index points into
     * both.
     */
    private void sendGoods(List<LogisticsCompanyBean> companies) {
        String[] names = new String[companies.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = companies.get(i).getName();
        }
        new AlertDialog.Builder(this).setTitle("选择物流公司").setItems(names, (dialog, which) -> {
            // A fresh input field is made for each carrier choice, which means a new dialog always
            // starts empty.
            EditText number = new EditText(this);
            number.setHint("快递单号");
            new AlertDialog.Builder(this).setTitle(names[which]).setView(number)
                    .setPositiveButton("发货", (d, w) -> {
                        Map<String, String> map = new HashMap<>();
                        map.put("orderSn", sendOrderSn);
                        map.put("logisticsId", companies.get(which).getId());
                        // The tracking number is sent trimmed.
                        map.put("logisticsSn", number.getText().toString().trim());
                        orderModel.orderSendGoods(map);
                    }).show();
        }).show();
    }

    private void load(int page) {
        this.page = page;
        // The status comes from whichever tab is selected at call time; the third argument is
        // always "".
        orderModel.getSrdzSellOrderList(page, tabStatus[viewBinding.tabLayout.getSelectedTabPosition()], "");
    }

    /**
     * Reloads page 1 rather than patching the changed row.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPriceChanged(EventBusBean.RefreshSrdzOrderPrice event) {
        load(1);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initViews.
        EventBus.getDefault().unregister(this);
    }
}
