/*
 * Holds the LiveData for the search screens and the RxHttp requests that fill it. Each method
 * sends one request tied to the ViewModel's scope through RxLife.toMain and publishes the parsed
 * list into its own LiveData. Errors go to errorLiveData, except in getHotWord and getSrdzHotWord,
 * which ignore them, and getTreasureList, which shows a toast. Fields without modifiers are
 * package-private and are read by SearchActivity in the same package.
 */
package com.fenrevan.purchaserapp.ui.search;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.fenrevan.purchaserapp.base_http.OnError;
import com.fenrevan.purchaserapp.http.DGApi;
import com.fenrevan.purchaserapp.models.HotSearchBean;
import com.fenrevan.purchaserapp.models.NewGoodsBean;
import com.fenrevan.purchaserapp.models.SrdzDemandBean;
import com.fenrevan.purchaserapp.models.SrdzHotBean;
import com.fenrevan.purchaserapp.models.TreasureListBean;
import com.hjq.toast.ToastUtils;
import com.rxjava.rxlife.RxLife;
import com.rxjava.rxlife.ScopeViewModel;

import java.util.List;

import rxhttp.wrapper.cahce.CacheMode;
import rxhttp.wrapper.param.RxHttp;

public class SearchViewModel extends ScopeViewModel {
    public MutableLiveData<List<TreasureListBean>> TreasureListMutableLiveData = new MutableLiveData<>();
    public MutableLiveData<List<SrdzDemandBean>> srdzDemandLivaData = new MutableLiveData<>();
    MutableLiveData<List<NewGoodsBean>> goodsBeanMutableLiveData = new MutableLiveData<>();
    MutableLiveData<List<NewGoodsBean>> getSearchGoodLiveData = new MutableLiveData<>();
    MutableLiveData<List<HotSearchBean>> hotKey = new MutableLiveData<>();
    MutableLiveData<String> errorLiveData = new MutableLiveData<>();
    MutableLiveData<List<SrdzHotBean>> SrdzHotBeanMutableLiveData = new MutableLiveData<>();
    public SearchViewModel(Application application) {
        super(application);
    }
    //获取推荐商品
    public void getRecommendGoods(int hotType) {
        // Uses setValue because RxLife.toMain delivers the result on the main thread.
        RxHttp.postJson(DGApi.getNewRecommendGood)
                .add("hotType", hotType)
                .asResponseList(NewGoodsBean.class)
                .to(RxLife.toMain(this))
                .subscribe(result ->  goodsBeanMutableLiveData.setValue(result),
                        (OnError) error->errorLiveData.postValue(error.getErrorMsg()));
    }

    /*
     * 获取搜索结果数据
     * */
    public void getSearchGoods(String search, String cate_id, int page,String selectType) {
        // A null search sends no request and publishes nothing, so the screen's refresh indicators
        // only stop on their own timeouts.
        if(search!=null){
            RxHttp.get(DGApi.searchGood)
                    .add("cate_id", cate_id)
                    .add("title", search)
                    .add("page", page)
                    .add("sort",selectType)
                    .asResponseList(NewGoodsBean.class)
                    .to(RxLife.toMain(this))
                    .subscribe(result -> getSearchGoodLiveData.postValue(result),
                            (OnError) error->errorLiveData.postValue(error.getErrorMsg()));
        }
    }

    public void getHotWord() {
        // Reads the cached response first and only goes to the network when that read fails;
        // cached hot words stay valid for 60 seconds.
        RxHttp.postForm(DGApi.getHotWord)
                .setCacheValidTime(60000L)
                .setCacheMode(CacheMode.READ_CACHE_FAILED_REQUEST_NETWORK)
                .asResponseList(HotSearchBean.class)
                .to(RxLife.toMain(this))
                .subscribe(result -> hotKey.postValue(result),error->{});
    }

    /**
     *获取寻源直达热门搜索
     */
    public void getSrdzHotWord(){
        RxHttp.postJson(DGApi.getSrdzHotWord)
                .asResponseList(SrdzHotBean.class)
                .to(RxLife.toMain(this))
                .subscribe(result->SrdzHotBeanMutableLiveData.postValue(result),error->{});
    }

    /**
     * 寻源链路
     */
    public void getTreasureList(int page, String search){
        // Page and a fixed limit of 10 go in the query string, and the search text is sent in the
        // JSON body as detail.
        RxHttp.postJson(DGApi.getTreasureList+"?page="+page+"&limit="+10)
                .add("detail",search)
                .asResponseList(TreasureListBean.class)
                .to(RxLife.toMain(this))
                .subscribe(result->TreasureListMutableLiveData.postValue(result),
                        (OnError) error-> ToastUtils.show(error.getErrorMsg()));
    }

    /**
     *寻源直达
     */
    public void getDemandList(int page,String search){
        // Paging matches getTreasureList, but the text is sent as title and errors go to errorLiveData.
        RxHttp.postJson(DGApi.getDemandList+"?page="+page+"&limit="+10)
                .add("title",search)
                .asResponseList(SrdzDemandBean.class)
                .to(RxLife.toMain(this))
                .subscribe(result->srdzDemandLivaData.postValue(result),
                        (OnError) error->errorLiveData.postValue(error.getErrorMsg()));
    }
}
