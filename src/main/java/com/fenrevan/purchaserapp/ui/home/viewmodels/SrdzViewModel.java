/*
 * Loads treasure lists, categories and two banner lists for a home screen and publishes each
 * result in its own LiveData. Every method sends one JSON POST through RxHttp, bound by RxLife to
 * this view model's scope, with results on the main thread. Only getTreasureList reports failure,
 * through errorDemand and a toast. The other three ignore errors, so their LiveData keeps its
 * previous value, or stays unset.
 */
package com.fenrevan.purchaserapp.ui.home.viewmodels;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.fenrevan.purchaserapp.base_http.ErrorInfo;
import com.fenrevan.purchaserapp.base_http.OnError;
import com.fenrevan.purchaserapp.http.DGApi;
import com.fenrevan.purchaserapp.models.SrdzHomeBannerBean;
import com.fenrevan.purchaserapp.models.TreasureCateBean;
import com.fenrevan.purchaserapp.models.TreasureListBean;
import com.hjq.toast.ToastUtils;
import com.rxjava.rxlife.RxLife;
import com.rxjava.rxlife.ScopeViewModel;

import java.util.List;

import rxhttp.wrapper.param.RxHttp;

public class SrdzViewModel extends ScopeViewModel {
    public SrdzViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Each getTreasureList call replaces the value with just that page, so keeping earlier pages
     * is up to observers.
     */
    public MutableLiveData<List<TreasureListBean>> TreasureListMutableLiveData = new MutableLiveData();

    /**
     * It has the same element type as TreasureListMutableLiveData, but getListBanner fills it from
     * the separate treasure home banner endpoint.
     */
    public MutableLiveData<List<TreasureListBean>> TreasureBannerLiveData = new MutableLiveData();

    public MutableLiveData<String> errorLivaData = new MutableLiveData();

    public MutableLiveData<List<TreasureCateBean>> listMutableLiveData = new MutableLiveData();
    public MutableLiveData<List<SrdzHomeBannerBean>> homeBannerLiveData = new MutableLiveData();

    public MutableLiveData<String> errorDemand = new MutableLiveData();

    /**
     * 获取宝物列表
     */
    public void getTreasureList(int page, String treasureTags) {
        // page and a fixed limit of 10 go in the URL query, while treasureTags goes in the JSON
        // body. For page 2 the path becomes DGApi.getTreasureList followed by ?page=2&limit=10.
        RxHttp.postJson(DGApi.getTreasureList + "?page=" + page + "&" + "limit=10")
                .add("treasureTags", treasureTags)
                .asResponseList(TreasureListBean.class)
                .to(RxLife.toMain(this))
                .subscribe(treasureListBeans -> TreasureListMutableLiveData.postValue(treasureListBeans), new OnError() {
                    @Override
                    public void onError(ErrorInfo error) throws Exception {
                        errorDemand.postValue(error.getErrorMsg());
                        ToastUtils.show(error.getErrorMsg());
                    }
                });
    }

    //获取宝物分类
    public void getCate() {
        RxHttp.postJson(DGApi.getTreasureCateList).asResponseList(TreasureCateBean.class)
                .to(RxLife.toMain(this))
                .subscribe(treasureCateList -> listMutableLiveData.postValue(treasureCateList), new OnError() {
                    @Override
                    public void onError(ErrorInfo error) throws Exception {
                        // 出错时不处理
                    }
                });
    }

    //首页头部图片轮播
    public void getHomeBanner() {
        RxHttp.postJson(DGApi.getSrdzHomeBanner).asResponseList(SrdzHomeBannerBean.class)
                .to(RxLife.toMain(this))
                .subscribe(srdzHomeBannerBean -> homeBannerLiveData.postValue(srdzHomeBannerBean), new OnError() {
                    @Override
                    public void onError(ErrorInfo error) throws Exception {
                        // 出错时不处理
                    }
                });


    }

    //宝物列表banner
    public void getListBanner() {
        RxHttp.postJson(DGApi.getTreasureHomeBanner).asResponseList(TreasureListBean.class)
                .to(RxLife.toMain(this))
                .subscribe(listBanner -> TreasureBannerLiveData.postValue(listBanner), new OnError() {
                    @Override
                    public void onError(ErrorInfo error) throws Exception {
                        // 出错时不处理
                    }
                });
    }
}
