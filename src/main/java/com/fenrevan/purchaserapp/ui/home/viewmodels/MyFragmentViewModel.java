/*
 * Fetches data for a user page (order counts, recommended goods, a banner and an Erweima record)
 * and hands it to observers through public LiveData fields. Each fetch method fires one RxHttp
 * request, ties it to this view model's scope with RxLife and receives success or failure on the
 * main thread. The methods are independent and may be called in any order or repeated. Order and
 * Erweima failures share errorLiveData, and both goods requests share errorGoodsLiveData, so an
 * observer of either cannot tell which call failed; banner failures only raise a toast.
 */
package com.fenrevan.purchaserapp.ui.home.viewmodels;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.fenrevan.purchaserapp.base_http.ErrorInfo;
import com.fenrevan.purchaserapp.base_http.OnError;
import com.fenrevan.purchaserapp.http.DGApi;
import com.fenrevan.purchaserapp.models.ErweimaBean;
import com.fenrevan.purchaserapp.models.GoodsBean;
import com.fenrevan.purchaserapp.models.MyBannerBean;
import com.fenrevan.purchaserapp.models.MyMemberInfoBean;
import com.fenrevan.purchaserapp.models.NewGoodsBean;
import com.fenrevan.purchaserapp.models.UserOrderInfoBean;
import com.hjq.toast.ToastUtils;
import com.rxjava.rxlife.RxLife;
import com.rxjava.rxlife.ScopeViewModel;

import java.util.List;

import rxhttp.wrapper.param.RxHttp;

public class MyFragmentViewModel extends ScopeViewModel {
    public MyFragmentViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Each field holds only the latest result, and a later call overwrites it; several postValue
     * calls made before the main thread dispatches collapse to the last value.
     */
    public MutableLiveData<UserOrderInfoBean> orderInfoBeanMutableLiveData = new MutableLiveData();
    public MutableLiveData<String> errorLiveData = new MutableLiveData();
    public MutableLiveData<String> errorGoodsLiveData = new MutableLiveData();
    public MutableLiveData<List<NewGoodsBean>> goodsBeanMutableLiveData = new MutableLiveData<>();
    public MutableLiveData<MyBannerBean> myBannerBeanMutableLiveData = new MutableLiveData<>();
    public MutableLiveData<MyMemberInfoBean> myMemberInfoBeanMutableLiveData = new MutableLiveData<>();
    public MutableLiveData<ErweimaBean> erweimaBeanMutableLiveData = new MutableLiveData<>();

    public void getOrderNumber() {
        // A failure both posts the message for observers and shows it to the user as a toast.
        RxHttp.postForm(DGApi.getOrderNumberInfo).asResponse(UserOrderInfoBean.class)
                .to(RxLife.toMain(this))
                .subscribe(userOrderInfoBean -> orderInfoBeanMutableLiveData.postValue(userOrderInfoBean), new OnError() {
                    @Override
                    public void onError(ErrorInfo error) throws Exception {
                        errorLiveData.postValue(error.getErrorMsg());
                        ToastUtils.show(error.getErrorMsg());
                    }
                });
    }


    /**
     * hotType    推荐列表类型
     */
    public void getRecommendGoods(int hotType) {
        // hotType is sent in the JSON body; setValue can be used here because RxLife.toMain
        // delivers the list on the main thread.
        RxHttp.postJson(DGApi.getNewRecommendGood).add("hotType", hotType).asResponseList(NewGoodsBean.class)
                .to(RxLife.toMain(this))
                .subscribe(goodsBeans -> goodsBeanMutableLiveData.setValue(goodsBeans), new OnError() {
                    @Override
                    public void onError(ErrorInfo error) throws Exception {
                        errorGoodsLiveData.postValue(error.getErrorMsg());
                    }
                });
    }

    /**
     * 未登录状态下商品推荐
     */
    public void getNoLoginGoods() {
        // Requests page 1 with 30 items as GET query parameters, both sent as strings.
        RxHttp.get(DGApi.getNoLoginGoods).setOldGsonConverter().add("page", "1")
                .add("quantity", "30").asResponseList(GoodsBean.class).to(RxLife.toMain(this))
                .subscribe(goodsBeans -> {

                }, new OnError() {
                    @Override
                    public void onError(ErrorInfo error) throws Exception {
                        errorGoodsLiveData.postValue(error.getErrorMsg());
                    }
                });
    }

    /*
       获取banner   from = 2
     */
    public void getMyBanner() {
        // from is sent as the number 2 in the JSON body. Errors go to the shared
        // BannerErrorHandler rather than to any LiveData, so observers of
        // myBannerBeanMutableLiveData see no change when the request fails.
        RxHttp.postJson(DGApi.getMyBanner).setOldGsonConverter().add("from", 2)
                .asResponse(MyBannerBean.class)
                .to(RxLife.toMain(this))
                .subscribe(myBannerBean -> {
                    myBannerBeanMutableLiveData.postValue(myBannerBean);
                }, BannerErrorHandler.INSTANCE);
    }


    /*
      获取二维码
     */
    public void getErweima() {
        RxHttp.postJson(DGApi.getErweima).asResponse(ErweimaBean.class)
                .to(RxLife.toMain(this))
                .subscribe(erweimaBean -> {
                    erweimaBeanMutableLiveData.postValue(erweimaBean);
                }, new OnError() {
                    @Override
                    public void onError(ErrorInfo error) throws Exception {
                        // Unlike in getOrderNumber, this failure is posted without a toast.
                        errorLiveData.postValue(error.getErrorMsg());
                    }
                });
    }

    /**
     * It holds no state, so the single INSTANCE is reused across getMyBanner calls and only
     * forwards to showBannerError.
     */
    private static final class BannerErrorHandler implements OnError {
        static final OnError INSTANCE = new BannerErrorHandler();

        @Override
        public void onError(ErrorInfo error) throws Exception {
            showBannerError(error);
        }
    }

    private static void showBannerError(ErrorInfo error) throws Exception {
        ToastUtils.show(error.getErrorMsg());
    }
}
