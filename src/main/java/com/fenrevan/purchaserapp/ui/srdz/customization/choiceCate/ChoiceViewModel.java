/*
 * Runs the network calls for the category picker and for related demand screens, and posts each
 * result into its own LiveData for an observing screen. Every request is a JSON POST through
 * RxHttp, bound to this view model's lifetime with RxLife and handled on the main thread. Failures
 * are handled per call: some show a toast, some post to an error LiveData, and getRecommend posts
 * nothing.
 */
package com.fenrevan.purchaserapp.ui.srdz.customization.choiceCate;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.fenrevan.purchaserapp.base_http.OnError;
import com.fenrevan.purchaserapp.http.DGApi;
import com.fenrevan.purchaserapp.models.PermanentResidenceBean;
import com.fenrevan.purchaserapp.models.SrdzDemandBean;
import com.fenrevan.purchaserapp.models.TopicBean;
import com.fenrevan.purchaserapp.models.TreasureCateBean;
import com.hjq.toast.ToastUtils;
import com.rxjava.rxlife.RxLife;
import com.rxjava.rxlife.ScopeViewModel;

import java.util.List;

import rxhttp.wrapper.param.RxHttp;

public class ChoiceViewModel extends ScopeViewModel {
    public MutableLiveData<List<TreasureCateBean>> listMutableLiveData = new MutableLiveData<>();
    public MutableLiveData<List<TopicBean>> topicBeanMutableLiveData = new MutableLiveData<>();

    public MutableLiveData<List<SrdzDemandBean>> srdzDemandLivaData = new MutableLiveData<>();
    public MutableLiveData<List<SrdzDemandBean>> srdzRecommendLivaData = new MutableLiveData<>();

    /**
     * errorMutableLiveData carries getTopic's exception message. errorLiveData only signals a
     * getPermanentRes failure, with a null value. errorDemand carries getDemandList's server
     * message.
     */
    public MutableLiveData<String> errorMutableLiveData = new MutableLiveData<>();
    public MutableLiveData<String> errorLiveData = new MutableLiveData<>();

    public MutableLiveData<String> errorDemand = new MutableLiveData<>();
    public MutableLiveData<PermanentResidenceBean> permanentResidenceBeanMutableLiveData = new MutableLiveData<>();

    public MutableLiveData<String> biuLiveData = new MutableLiveData<>();
    /**
     * The AndroidViewModelFactory used by ChoiceCateActivity needs this constructor that takes the
     * Application in order to create the class.
     */
    public ChoiceViewModel(Application application) {
        super(application);
    }

    /**
     * On failure the server's word is shown and nothing is posted, so observers of
     * listMutableLiveData never fire and the list stays empty.
     */
    public void getCate() {
        RxHttp.postJson(DGApi.getTreasureCateList)
                .asResponseList(TreasureCateBean.class)
                .to(RxLife.toMain(this))
                .subscribe(result -> {
                    listMutableLiveData.postValue(result);
                }, (OnError) error -> {
                    ToastUtils.show(error.getErrorMsg());
                });
    }
    /**
     * On success the flag itself is posted to biuLiveData, so the observer learns which flag the
     * server accepted for that demand. Failures only show a toast.
     */
    public void addBiu(String flag, String id){
        RxHttp.postJson(DGApi.addBiu)
                .add("demandId", id)
                .add("flag", flag)
                .asResponse(String.class)
                .to(RxLife.toMain(this))
                .subscribe(s -> {
                    biuLiveData.postValue(flag);
                }, (OnError) throwable -> {
                    ToastUtils.show(throwable.getErrorMsg());
                });
    }
    public void getPermanentRes() {
        RxHttp.postJson(DGApi.getPermanentResidence)
                .addJsonElement("", "")
                .asResponse(PermanentResidenceBean.class)
                .to(RxLife.toMain(this))
                .subscribe(res -> {
                    permanentResidenceBeanMutableLiveData.postValue(res);
                }, e -> {
                    // Posting null still notifies observers, which is how a failure is signalled
                    // here.
                    errorLiveData.postValue(null);
                });
    }

    public void getTopic() {
        RxHttp.postJson(DGApi.getTopic)
                .asResponseList(TopicBean.class)
                .to(RxLife.toMain(this))
                .subscribe(result -> {
                    topicBeanMutableLiveData.postValue(result);
                }, error -> {
                    errorMutableLiveData.postValue(error.getMessage());
                });
    }
    /**
     * Paging goes in the query string with a fixed page size of 10, e.g. pageNo 2 gives
     * "?page=2&limit=10". placeId goes in the JSON body.
     */
    public void getDemandList(int pageNo, String countryId){
        RxHttp.postJson(DGApi.getDemandList + "?page=" + pageNo + "&limit=10")
                .add("placeId",countryId)
                .asResponseList(SrdzDemandBean.class)
                .to(RxLife.toMain(this))
                .subscribe(result ->{
                    srdzDemandLivaData.postValue(result);
                }, (OnError) error -> {
                    errorDemand.postValue(error.getErrorMsg());
                });
    }

    /**
     * Only success posts to srdzRecommendLivaData. On failure nothing is posted or shown.
     */
    public void getRecommend() {
        RxHttp.postJson(DGApi.getSrdzRecommend)
                .asResponseList(SrdzDemandBean.class)
                .to(RxLife.toMain(this))
                .subscribe(result -> {
                    srdzRecommendLivaData.postValue(result);
                }, error -> {

                });
    }

}
