package com.fenrevan.purchaserapp.ui.chat.vm;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.fenrevan.purchaserapp.base_http.OnError;
import com.fenrevan.purchaserapp.http.DGApi;
import com.fenrevan.purchaserapp.models.MessageBean;
import com.fenrevan.purchaserapp.models.PermanentResidenceBean;
import com.rxjava.rxlife.RxLife;
import com.rxjava.rxlife.ScopeViewModel;

import java.util.List;

import rxhttp.wrapper.param.RxHttp;

/**
 * Requests of the interaction messages (互动消息) and the order-taking circle (接单圈): the message lists,
 * the user's residence areas, clearing expired demands and replying to an interaction.
 */
public class HuDongViewModel extends ScopeViewModel {
    public MutableLiveData<List<MessageBean>> historyBeanMutableLiveData = new MutableLiveData<>();
    public MutableLiveData<PermanentResidenceBean> permanentResidenceBeanMutableLiveData = new MutableLiveData<>();
    public MutableLiveData<Long> refreshUi = new MutableLiveData<>();
    public MutableLiveData<String> delLiveData = new MutableLiveData<>();
    public MutableLiveData<String> errorLiveData = new MutableLiveData<>();

    public HuDongViewModel(Application application) {
        super(application);
    }

    public void getHistoryMessage() {
        RxHttp.postJson(DGApi.getHistoryMessage)
                .asResponseList(MessageBean.class)
                .to(RxLife.toMain(this))
                .subscribe(historyBeanMutableLiveData::setValue, (OnError) error -> errorLiveData.setValue(error.getErrorMsg()));
    }

    /**
     * The residence areas come first, then refreshUi tells the screen to build one tab per area.
     */
    public void getJieDanData() {
        RxHttp.postJson(DGApi.getPermanentResidence)
                .addJsonElement("", "")
                .asResponse(PermanentResidenceBean.class)
                .to(RxLife.toMain(this))
                .subscribe(r -> {
                    permanentResidenceBeanMutableLiveData.setValue(r);
                    refreshUi.setValue(System.currentTimeMillis());
                }, (OnError) error -> errorLiveData.setValue(error.getErrorMsg()));
    }

    /**
     * One page of the demands of one area; the global tab's area id is "0".
     */
    public void getSingleLapList(String addressId, int page) {
        RxHttp.postJson(DGApi.getSingleLapList)
                .add("addressId", addressId)
                .add("page", page)
                .asResponseList(MessageBean.class)
                .to(RxLife.toMain(this))
                .subscribe(historyBeanMutableLiveData::setValue, (OnError) error -> errorLiveData.setValue(error.getErrorMsg()));
    }

    /**
     * Clears the expired demands from the order-taking circle.
     */
    public void delDemand() {
        RxHttp.postJson(DGApi.delDemand)
                .asResponse(String.class)
                .to(RxLife.toMain(this))
                .subscribe(delLiveData::setValue, (OnError) error -> errorLiveData.setValue(error.getErrorMsg()));
    }

    public void setTreasureMessage(String lastPid, String parentId, String treasureId, String content) {
        RxHttp.postJson(DGApi.setTreasureMessage)
                .add("lastPid", lastPid)
                .add("parentId", parentId)
                .add("treasureId", treasureId)
                .add("content", content)
                .asResponse(String.class)
                .to(RxLife.toMain(this))
                .subscribe(r -> {
                }, (OnError) error -> errorLiveData.setValue(error.getErrorMsg()));
    }

    public void setDemandMessage(String lastPid, String parentId, String demandId, String content) {
        RxHttp.postJson(DGApi.setDemandMessage)
                .add("lastPid", lastPid)
                .add("parentId", parentId)
                .add("demandId", demandId)
                .add("content", content)
                .asResponse(String.class)
                .to(RxLife.toMain(this))
                .subscribe(r -> {
                }, (OnError) error -> errorLiveData.setValue(error.getErrorMsg()));
    }
}
