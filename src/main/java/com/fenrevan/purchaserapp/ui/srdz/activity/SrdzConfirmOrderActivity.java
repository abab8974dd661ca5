/*
 * Shows the rows to be ordered with their sum, picks a delivery address, and on submit asks for a
 * payment method and hands the order to SrdzOrderModel. initViews reads the list passed by
 * startConfirm, sums price times count into total, then fetches the address list. showAddress sets
 * addId and redraws the summary, and the submit button refuses to go on while addId is null. pay
 * chooses the request by the type extra: type 1 sends every row's product id joined by commas,
 * while the other types send only the first row.
 */
package com.fenrevan.purchaserapp.ui.srdz.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import com.chuangyelian.library_base.base_ac.BaseAc;
import com.fenrevan.purchaserapp.MyApplication;
import com.fenrevan.purchaserapp.R;
import com.fenrevan.purchaserapp.base_http.OnError;
import com.fenrevan.purchaserapp.databinding.ActivitySrdzListBinding;
import com.fenrevan.purchaserapp.http.DGApi;
import com.fenrevan.purchaserapp.models.AddressBean;
import com.fenrevan.purchaserapp.models.SrdzConfirmOrderBean;
import com.fenrevan.purchaserapp.ui.address.adapter.LocationListAdapter;
import com.fenrevan.purchaserapp.ui.srdz.adapter.SrdzTextAdapter;
import com.fenrevan.purchaserapp.ui.srdz.bottomView.PayBottomDialog;
import com.fenrevan.purchaserapp.ui.srdz.viewmodels.SrdzOrderModel;
import com.hjq.toast.ToastUtils;
import com.lxj.xpopup.XPopup;
import com.rxjava.rxlife.RxLife;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rxhttp.wrapper.param.RxHttp;

/**
 * 确认订单并付款。type 1 是购物车里勾选的宝贝（productId 为心愿单 id，SrdzOrderModel.wishListPayInfo），
 * 2 是立即购买一件宝贝、3 是接受一个作价（SrdzOrderModel.orderAdd）。收货地址取默认地址（没有默认取第一个）。
 * 付款只把请求发出去并调起支付 SDK；订单是否付成由服务器定。
 */
public class SrdzConfirmOrderActivity extends BaseAc<ActivitySrdzListBinding> {

    /**
     * Copies the rows into an ArrayList so the extra goes through the Serializable overload, which
     * initViews reads back with getSerializableExtra; type decides which request pay makes.
     */
    public static void startConfirm(Context context, List<SrdzConfirmOrderBean> list, int type) {
        context.startActivity(new Intent(context, SrdzConfirmOrderActivity.class)
                .putExtra("list", new ArrayList<>(list)).putExtra("type", type));
    }

    private SrdzOrderModel orderModel;
    private List<SrdzConfirmOrderBean> list;
    /**
     * Null until a real address has been shown; submit checks it before offering payment.
     */
    private String addId;
    /**
     * Sum of price times count over all rows, filled once in initViews and printed by showAddress
     * rounded to two places.
     */
    private BigDecimal total = BigDecimal.ZERO;

    @SuppressWarnings("unchecked")
    @Override
    public void initViews() {
        super.initViews();
        list = (List<SrdzConfirmOrderBean>) getIntent().getSerializableExtra("list");
        viewBinding.titleBar.tvTitle.setText("确认订单");
        viewBinding.titleBar.ivBack.setOnClickListener(v -> finish());
        SrdzTextAdapter<SrdzConfirmOrderBean> adapter = new SrdzTextAdapter<>(b -> b.getDetail() + "\n¥" + b.getProducePrice() + "  x" + b.getCount(), null);
        viewBinding.rvList.setAdapter(adapter);
        adapter.setList(list);
        for (SrdzConfirmOrderBean bean : list) {
            // BigDecimal keeps cents exact: rows 12.5 x 2 and 9.99 x 1 give 34.99, and a single
            // row 25 x 1 prints as 25.00 after the scale of two.
            total = total.add(new BigDecimal(bean.getProducePrice()).multiply(new BigDecimal(bean.getCount())));
        }
        viewBinding.refresh.setEnableRefresh(false);
        viewBinding.refresh.setEnableLoadMore(false);
        viewBinding.btnSubmit.setVisibility(View.VISIBLE);
        viewBinding.btnSubmit.setText("提交订单");
        orderModel = new ViewModelProvider(this, new ViewModelProvider.AndroidViewModelFactory(MyApplication.getInstance())).get(SrdzOrderModel.class);
        PayBottomDialog.observePay(this, this, orderModel);
        viewBinding.btnSubmit.setOnClickListener(v -> {
            // Without an address there is nothing to send as addId, so the user is told to add one
            // and no payment choice appears.
            if (addId == null) {
                ToastUtils.show("请先添加收货地址");
                return;
            }
            // Each button of the confirm popup calls pay with its own code.
            new XPopup.Builder(this).hasNavigationBar(false)
                    .asConfirm(null, "选择支付方式", "支付宝支付", "微信支付", () -> pay(1), () -> pay(2), false, R.layout.pop_order_alert)
                    .show();
        });
        // Draws the placeholder and the total at once, and keeps addId null so submit is refused
        // until the request below returns an address.
        showAddress(null);
        RxHttp.postForm(DGApi.getAddress)
                .asResponseList(AddressBean.class)
                .to(RxLife.toMain(this))
                .subscribe(addresses -> {
                    // The first address is the fallback, and the loop lets any address with
                    // add_default 1 replace it, the last such one winning. Example: [A(0), B(1),
                    // C(0)] gives B, [A(0), C(0)] gives A, and an empty list gives null and the
                    // placeholder.
                    AddressBean chosen = addresses.isEmpty() ? null : addresses.get(0);
                    for (AddressBean a : addresses) {
                        if (a.getAdd_default() == 1) {
                            chosen = a;
                        }
                    }
                    showAddress(chosen);
                }, (OnError) error -> ToastUtils.show(error.getErrorMsg()));
    }

    private void showAddress(AddressBean address) {
        addId = address == null ? null : String.valueOf(address.getAdd_id());
        viewBinding.tvInfo.setText((address == null ? "请添加收货地址" : address.getAdd_consignee() + " " + address.getAdd_mobile()
                + "\n" + LocationListAdapter.fullAddress(address)) + "\n合计：¥" + total.setScale(2, BigDecimal.ROUND_HALF_UP));
    }

    /** payType 1 WeChat, 2 Alipay. */
    private void pay(int payType) {
        if (getIntent().getIntExtra("type", 1) == 1) {
            StringBuilder ids = new StringBuilder();
            for (SrdzConfirmOrderBean bean : list) {
                // A separator goes only between ids, so a, b and c become "a,b,c" with no leading
                // comma.
                ids.append(ids.length() == 0 ? "" : ",").append(bean.getProductId());
            }
            orderModel.wishListPayInfo(payType, ids.toString(), addId);
        } else {
            Map<String, String> map = new HashMap<>();
            // Other types send just the first row: its product id, its count as amount, the
            // address and the type itself.
            map.put("productId", list.get(0).getProductId());
            map.put("amount", String.valueOf(list.get(0).getCount()));
            map.put("addId", addId);
            // This branch runs only when the extra is present and not 1, so the stored value is
            // sent and the default never applies.
            map.put("type", String.valueOf(getIntent().getIntExtra("type", 2)));
            orderModel.orderAdd(map, payType, 0);
        }
    }
}
