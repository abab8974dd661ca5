/*
 * Runs the order tab's network calls with RxHttp and reports each outcome through its own
 * LiveData, which OrdersFragment observes. Each request is bound with RxLife to this view model's
 * scope, and every failure posts the message to errorLiveData and shows a toast. Payment takes two
 * steps: orderPay creates the order, then wxPay or aliPay asks createPay for a signed payment. The
 * row position given at the start is stamped on that result so the fragment can find the row
 * again.
 */
package com.fenrevan.purchaserapp.ui.orders;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.fenrevan.purchaserapp.base_http.OnError;
import com.fenrevan.purchaserapp.http.DGApi;
import com.fenrevan.purchaserapp.models.AliBean;
import com.fenrevan.purchaserapp.models.GoodsOrderBean;
import com.fenrevan.purchaserapp.models.OrderBean;
import com.fenrevan.purchaserapp.models.PayBean;
import com.fenrevan.purchaserapp.wxapi.WXSignatureBean;
import com.hjq.toast.ToastUtils;
import com.rxjava.rxlife.RxLife;
import com.rxjava.rxlife.ScopeViewModel;

import java.util.Map;

import rxhttp.wrapper.param.RxHttp;

public class OrdersViewModel extends ScopeViewModel {

    public MutableLiveData<OrderBean> orderLiveData = new MutableLiveData<>();
    public MutableLiveData<String> errorLiveData = new MutableLiveData<>();
    public MutableLiveData<Integer> deleteLiveData = new MutableLiveData<>();
    public MutableLiveData<OrderBean.DataBean> cancelOrderLiveData = new MutableLiveData<>();
    public MutableLiveData<OrderBean.DataBean> refreshByOsnLiveData = new MutableLiveData<>();
    public MutableLiveData<AliBean> aliMutableLiveData = new MutableLiveData<>();
    public MutableLiveData<WXSignatureBean> wxSignatureBeanMutableLiveData = new MutableLiveData<>();
    /**
     * orderSnLiveData and orderConfirmLiveData are filled by orderPay and getOrderSn;
     * OrdersFragment does not observe them.
     */
    public MutableLiveData<String> orderSnLiveData = new MutableLiveData<>();
    public MutableLiveData<GoodsOrderBean> orderConfirmLiveData = new MutableLiveData<>();

    public OrdersViewModel(Application application) {
        super(application);
    }

    public void getOrderList(String orderStatus, int page) {
        // Sends status, page and an empty o_sn; the whole OrderBean reply goes to orderLiveData.
        RxHttp.postJson(DGApi.orders_list)
                .add("o_status", orderStatus)
                .add("page", page)
                .add("o_sn", "")
                .asResponse(OrderBean.class)
                .to(RxLife.to(this))
                .subscribe(o -> {
                    // postValue may be called from any thread, and LiveData delivers the value to
                    // observers on the main thread.
                    orderLiveData.postValue(o);
                }, (OnError) error -> {
                    errorLiveData.postValue(error.getErrorMsg());
                    ToastUtils.show(error.getErrorMsg());
                });
    }

    public void cancelOrders(String o_sn, int position) {
        RxHttp.postJson(DGApi.orders_cancel)
                .add("o_sn", o_sn)
                .asResponseList(OrderBean.DataBean.class)
                .to(RxLife.to(this))
                .subscribe(o -> {
                    // Only the first returned order is used, tagged with the position the caller
                    // passed.
                    o.get(0).setPosition(position);
                    cancelOrderLiveData.postValue(o.get(0));
                }, (OnError) error -> {
                    errorLiveData.postValue(error.getErrorMsg());
                    ToastUtils.show(error.getErrorMsg());
                });

    }

    public void deleteOrders(String o_sn, int position) {
        RxHttp.postJson(DGApi.orders_delOrder)
                .add("o_sn", o_sn)
                .asResponse(String.class)
                .to(RxLife.to(this))
                .subscribe(o -> {
                    // The server's string reply is discarded; only the caller's position is
                    // posted.
                    deleteLiveData.postValue(position);
                }, (OnError) error -> {
                    errorLiveData.postValue(error.getErrorMsg());
                    ToastUtils.show(error.getErrorMsg());
                });

    }

    //确认收货
    public void confirmOrders(String o_sn, int position) {
        RxHttp.postJson(DGApi.confirmOrder)
                .add("o_sn", o_sn)
                .asResponseList(OrderBean.DataBean.class)
                .to(RxLife.to(this))
                .subscribe(o -> {
                    o.get(0).setPosition(position);
                    refreshByOsnLiveData.postValue(o.get(0));
                }, (OnError) error -> {
                    errorLiveData.postValue(error.getErrorMsg());
                    ToastUtils.show(error.getErrorMsg());
                });

    }

    public void getOrderSn(Map<String, Object> folmMap) {
        // Sends the map as a form to order_insert, while orderPay sends to the same endpoint as
        // JSON.
        RxHttp.postForm(DGApi.order_insert)
                .addAll(folmMap)
                .asResponse(GoodsOrderBean.class)
                .to(RxLife.to(this))
                .subscribe(o -> {
                    orderConfirmLiveData.postValue(o);
                }, (OnError) error -> {
                    errorLiveData.postValue(error.getErrorMsg());
                    ToastUtils.show(error.getErrorMsg());
                });

    }

    //--------------------PAY-----------------------
    public void orderPay(String payWay, int position, Map<String, Object> folmMap) {
        RxHttp.postJson(DGApi.order_insert)
                .addAll(folmMap)
                .asResponse(PayBean.class)
                .to(RxLife.to(this))
                .subscribe(payBean -> {
                    // The order number is posted before the payment branch, so it is out even if
                    // the signing call later fails.
                    orderSnLiveData.postValue(payBean.getOrderSn());

                    // Only the exact string "Wx" picks WeChat; any other payWay goes to Alipay.
                    if (payWay.equals("Wx")) {
                        payBean.setWXPay(true);
                        wxPay(payBean, position);
                    } else {
                        payBean.setWXPay(false);
                        aliPay(payBean, position);
                    }
                }, (OnError) error -> {
                    errorLiveData.postValue(error.getErrorMsg());
                    ToastUtils.show(error.getErrorMsg());
                });
    }

    //--------------------getWXSignIn----------------
    public void wxPay(PayBean payBean, int position) {
        // payData and postData from the order reply are passed through unchanged.
        RxHttp.postJson(DGApi.createPay)
                .add("payData", payBean.getPayData())
                .add("postData", payBean.getPostData())
                .asResponse(WXSignatureBean.class)
                .to(RxLife.to(this))
                .subscribe(o -> {
                    o.setPosition(position);
                    wxSignatureBeanMutableLiveData.postValue(o);
                }, (OnError) error -> {
                    errorLiveData.postValue(error.getErrorMsg());
                    ToastUtils.show(error.getErrorMsg());
                });
    }

    //--------------------getAlipaySign------------------
    public void aliPay(PayBean payBean, int position) {
        RxHttp.postJson(DGApi.createPay)
                .add("payData", payBean.getPayData())
                .add("postData", payBean.getPostData())
                .asClass(AliBean.class)
                .to(RxLife.to(this))
                .subscribe(o -> {
                    o.setPosition(position);
                    aliMutableLiveData.postValue(o);
                }, (OnError) error -> {
                    errorLiveData.postValue(error.getErrorMsg());
                    ToastUtils.show(error.getErrorMsg());
                });
    }

}
