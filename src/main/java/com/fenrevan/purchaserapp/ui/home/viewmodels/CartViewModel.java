/*
 * Wraps the cart's server calls for a screen. Each public method sends one RxHttp request, and
 * RxLife ties that request to this ViewModel's lifetime. Results reach the screen only through the
 * public LiveData fields. Request failures all end in errorLiveData through a small OnError
 * handler, so one observer sees errors from all four calls.
 */
package com.fenrevan.purchaserapp.ui.home.viewmodels;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.chuangyelian.library_base.base_util.LogUtils;
import com.fenrevan.purchaserapp.base_http.ErrorInfo;
import com.fenrevan.purchaserapp.base_http.OnError;
import com.fenrevan.purchaserapp.http.DGApi;
import com.fenrevan.purchaserapp.models.CartBean;
import com.fenrevan.purchaserapp.models.NewGoodsBean;
import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;
import com.rxjava.rxlife.RxLife;
import com.rxjava.rxlife.ScopeViewModel;

import java.util.List;

import org.json.JSONObject;

import rxhttp.wrapper.cahce.CacheMode;
import rxhttp.wrapper.param.RxHttp;

public class CartViewModel extends ScopeViewModel {
    public CartViewModel(@NonNull Application application) {
        super(application);
    }

    public MutableLiveData<CartBean> cartBeanMutableLiveData = new MutableLiveData<>();
    public MutableLiveData<List<NewGoodsBean>> getSearchGoodLiveData = new MutableLiveData<>();
    public MutableLiveData<String> errorLiveData = new MutableLiveData<>();
    public MutableLiveData<String> deleteLiveData = new MutableLiveData<>();
    public MutableLiveData<String> editCartLiveData = new MutableLiveData<>();
    public void getCart() {
        // RxLife.to disposes the request when the ViewModel is cleared but does not switch
        // threads, so the result is delivered with postValue, which works off the main thread.
        RxHttp.get(DGApi.getCart)
                .setCacheMode(CacheMode.ONLY_NETWORK)
                .asResponse(CartBean.class)
                .to(RxLife.to(this))
                .subscribe(bean -> {
                    cartBeanMutableLiveData.postValue(bean);
                },(OnError) this::onGetCartError);
    }

    private void onGetCartError(ErrorInfo error) throws Exception {
        errorLiveData.postValue(error.getErrorMsg());
    }

    public void editCart(int cartId,String goodsNum){
        RxHttp.postForm(DGApi.editCart)
                .add("cartId",""+cartId)
                .add("goodsNum",goodsNum)
                .asString()
                .to(RxLife.to(this))
                .subscribe(s -> {
                    // The body is read as a raw string and checked here. A missing errCode or
                    // message key makes JSONObject throw, and RxJava passes that exception to
                    // onEditCartError.
                    JSONObject object = new JSONObject(s);
                    // Only errCode "0" counts as success, and it posts the whole body to
                    // editCartLiveData. Any other code shows the server's message as a toast and
                    // posts nothing.
                    if (object.getString("errCode").equals("0")) {
                        LogUtils.e(s);
                        editCartLiveData.postValue(s);
                    }else {
                        ToastUtils.show(object.getString("message"));
                    }
                },(OnError) this::onEditCartError);
    }

    private void onEditCartError(ErrorInfo error) throws Exception {
        errorLiveData.postValue(error.getErrorMsg());
        LogUtils.e(error.getErrorMsg());
    }

    public void deleteCartGoods(List<Integer> ids){
        // Gson turns the ids into JSON array text, so [3, 7] becomes "[3,7]" and an empty list
        // becomes "[]". That text is sent as a string value, giving {"cartIds":"[3,7]"}.
        String cartIds = new Gson().toJson(ids);
        RxHttp.postJson(DGApi.deleteCart)
                .add("cartIds",cartIds)
                .asString()
                .to(RxLife.to(this))
                .subscribe(s -> {
                    // The raw body is posted without checking any error code.
                    deleteLiveData.postValue(s);
                },(OnError) this::onDeleteCartGoodsError);
    }

    private void onDeleteCartGoodsError(ErrorInfo error) throws Exception {
        errorLiveData.postValue(error.getErrorMsg());
    }

    public void getRecommendGoods(int hotType) {
        // RxLife.toMain delivers on the main thread, which is what lets this branch use setValue.
        RxHttp.postJson(DGApi.getNewRecommendGood)
                .add("hotType", hotType)
                .asResponseList(NewGoodsBean.class)
                .to(RxLife.toMain(this))
                .subscribe(list -> {
                    getSearchGoodLiveData.setValue(list);
                }, (OnError) this::onGetRecommendGoodsError);
    }

    private void onGetRecommendGoodsError(ErrorInfo throwable) throws Exception {
        errorLiveData.postValue(throwable.getErrorMsg());
    }

}
