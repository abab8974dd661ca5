/*
 * Loads topic lists, a single topic's detail and the paged entries under a topic, and sends a flag
 * for an entry, each as a JSON POST. Every request is bound to this ViewModel's scope through
 * RxLife.toMain, which delivers results on the main thread. Results and error messages are pushed
 * into the public LiveData fields that the screen observes.
 */
package com.fenrevan.purchaserapp.ui.srdz.customization.topic;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.fenrevan.purchaserapp.base_http.OnError;
import com.fenrevan.purchaserapp.http.DGApi;
import com.fenrevan.purchaserapp.models.TopicBean;
import com.fenrevan.purchaserapp.models.TopicListBean;
import com.hjq.toast.ToastUtils;
import com.rxjava.rxlife.RxLife;
import com.rxjava.rxlife.ScopeViewModel;

import java.util.List;

import rxhttp.wrapper.param.RxHttp;

public class TopicViewModel extends ScopeViewModel {
    public MutableLiveData<List<TopicBean>> topicBeanMutableLiveData = new MutableLiveData<>();
    public MutableLiveData<TopicBean> topicDetailBeanMutableLiveData = new MutableLiveData<>();
    /**
     * Shared error channel for getTopic and getTopicDetail, so an observer cannot tell which of
     * the two requests failed.
     */
    public MutableLiveData<String> errorMutableLiveData = new MutableLiveData<>();

    public MutableLiveData<String> errorHotLivaData = new MutableLiveData<>();
    /**
     * Filled by both getTopicList and getHotList, so observers get whichever list arrived last,
     * with no mark of its source.
     */
    public MutableLiveData<List<TopicListBean>> srdzDemandLivaData = new MutableLiveData<>();

    public TopicViewModel(Application application) {
        super(application);
    }

    public void getTopic(int page) {
        // The page number goes in the URL query string. The JSON body stays empty.
        RxHttp.postJson(DGApi.getTopic + "?page=" + page)
                .asResponseList(TopicBean.class)
                .to(RxLife.toMain(this))
                .subscribe(result -> topicBeanMutableLiveData.postValue(result), error -> errorMutableLiveData.postValue(error.getMessage()));
    }

    /**
     * A successful response is ignored. A failure only shows a toast with the server's error text
     * and touches no LiveData.
     */
    public void addBiu(String flag, String id) {
        RxHttp.postJson(DGApi.addBiu)
                .add("demandId", id)
                .add("flag", flag)
                .asResponse(String.class)
                .to(RxLife.toMain(this))
                .subscribe(s -> {
                }, (OnError) error -> ToastUtils.show(error.getErrorMsg()));
    }

    public void getTopicDetail(String topicId, int page) {
        // The topic id travels in the JSON body while page stays in the query, for example
        // "?page=2" with body {"id": topicId}.
        RxHttp.postJson(DGApi.getTopicDetai + "?page=" + page)
                .add("id", topicId)
                .asResponse(TopicBean.class)
                .to(RxLife.toMain(this))
                .subscribe(result -> topicDetailBeanMutableLiveData.postValue(result), error -> errorMutableLiveData.postValue(error.getMessage()));
    }

    public void getTopicList(String topicId, int page) {
        // The page size is fixed at 10 in the query. Errors are routed to errorHotLivaData, not
        // errorMutableLiveData.
        RxHttp.postJson(DGApi.getDemandList + "?page=" + page + "&limit=10")
                .add("topic_list", topicId)
                .asResponseList(TopicListBean.class)
                .to(RxLife.toMain(this))
                .subscribe(result -> srdzDemandLivaData.postValue(result), (OnError) error -> errorHotLivaData.postValue(error.getErrorMsg()));
    }

    //获取扫荡定制-热门定制
    public void getHotList(String topicId, int page) {
        // Same request shape as getTopicList, with the same fixed limit of 10 and the same output
        // fields, but against the hot-list endpoint.
        RxHttp.postJson(DGApi.getHotList + "?page=" + page + "&limit=10")
                .add("topic_list", topicId)
                .asResponseList(TopicListBean.class)
                .to(RxLife.toMain(this))
                .subscribe(result -> srdzDemandLivaData.postValue(result), (OnError) error -> errorHotLivaData.postValue(error.getErrorMsg()));
    }
}
