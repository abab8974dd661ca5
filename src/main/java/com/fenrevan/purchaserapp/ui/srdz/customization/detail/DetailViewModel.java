/*
 * Runs the network calls for detail, message, review, collect, wish and delete actions. Each
 * method posts JSON through RxHttp, and RxLife.toMain ties the subscription to this ScopeViewModel
 * and delivers callbacks on the main thread. Results reach screens through the public
 * MutableLiveData fields. Failures set errorLiveData, or detailErrorLiveData for getDetail, and
 * most also show a toast. Message add and delete re-run getMessage on success, and deleteTreasure
 * re-runs getDetail, so observers see fresh lists rather than local edits.
 */
package com.fenrevan.purchaserapp.ui.srdz.customization.detail;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.fenrevan.purchaserapp.base_http.ErrorInfo;
import com.fenrevan.purchaserapp.base_http.OnError;
import com.fenrevan.purchaserapp.http.DGApi;
import com.fenrevan.purchaserapp.models.AppraiseBean;
import com.fenrevan.purchaserapp.models.TreasureDetailBean;
import com.fenrevan.purchaserapp.models.UserMessageBean;
import com.hjq.toast.ToastUtils;
import com.rxjava.rxlife.RxLife;
import com.rxjava.rxlife.ScopeViewModel;

import java.util.List;

import rxhttp.wrapper.param.RxHttp;

public class DetailViewModel extends ScopeViewModel {

    /**
     * 根据id获取宝贝
     */
    public void getDetail(String id) {
        // Load failures go to detailErrorLiveData, kept apart from errorLiveData, so a screen can
        // tell a failed detail load from a failed action.
        RxHttp.postJson(DGApi.getTreasureDetail)
                .add("id", id)
                .asResponse(TreasureDetailBean.class)
                .to(RxLife.toMain(this))
                .subscribe(s -> treasureDetailBeanMutableLiveData.postValue(s),
                        (OnError) (ErrorInfo throwable) -> detailErrorLiveData.setValue(throwable.getErrorMsg()));
    }

    public void getMessage(String treasureId) {
        // On error nothing is posted or shown, so userMessageLiveData keeps its last list.
        RxHttp.postJson(DGApi.getMessageList)
                .add("treasureId", treasureId)
                .asResponseList(UserMessageBean.class)
                .to(RxLife.toMain(this))
                .subscribe(s -> userMessageLiveData.postValue(s),
                        (OnError) (ErrorInfo throwable) -> {

                        });
    }

    /**
     * Set by addMessage, deleteMessage and getAppraise failures; setValue is legal because errors
     * arrive on the main thread.
     */
    public MutableLiveData<String> errorLiveData = new MutableLiveData<>();
    /**
     * Carries the server's reply text from addCollection; observers can treat each emission as a
     * completed collect call.
     */
    public MutableLiveData<String> collectionLiveData = new MutableLiveData<>();
    public MutableLiveData<TreasureDetailBean> treasureDetailBeanMutableLiveData = new MutableLiveData<>();

    public MutableLiveData<List<UserMessageBean>> userMessageLiveData = new MutableLiveData<>();
    public MutableLiveData<List<AppraiseBean>> appraiseLiveData = new MutableLiveData<>();
    public void addMessage(String treasureId, int lastPid, int parentId, String content) {
        // lastPid and parentId go to the server unchanged. On success the full list is reloaded
        // through getMessage.
        RxHttp.postJson(DGApi.addMessage)
                .add("treasureId", treasureId)
                .add("lastPid", lastPid)
                .add("parentId", parentId)
                .add("content", content)
                .asResponse(String.class)
                .to(RxLife.toMain(this))
                .subscribe(s -> getMessage(treasureId),
                        (OnError) (ErrorInfo throwable) -> {
                            errorLiveData.setValue(throwable.getErrorMsg());
                            ToastUtils.show(throwable.getErrorMsg());
                        });
    }

    public void deleteMessage(String treasureId, int id) {
        // Only the message id is sent; treasureId is used just to reload the list afterwards.
        RxHttp.postJson(DGApi.deleteMessage)
                .add("id", id)
                .asResponse(String.class)
                .to(RxLife.toMain(this))
                .subscribe(s -> getMessage(treasureId),
                        (OnError) (ErrorInfo throwable) -> {
                            errorLiveData.setValue(throwable.getErrorMsg());
                            ToastUtils.show(throwable.getErrorMsg());
                        });
    }

    public void getAppraise(String treasureId) {
        // The argument is sent as "treasureId"; AppraiseActivity passes its order id here.
        RxHttp.postJson(DGApi.getAllAppraise)
                .add("treasureId", treasureId)
                .asResponseList(AppraiseBean.class)
                .to(RxLife.toMain(this))
                .subscribe(s -> appraiseLiveData.postValue(s),
                        (OnError) (ErrorInfo throwable) -> {
                            errorLiveData.setValue(throwable.getErrorMsg());
                            ToastUtils.show(throwable.getErrorMsg());
                        });
    }

    public MutableLiveData<String> detailErrorLiveData = new MutableLiveData<>();

    public DetailViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * 添加收藏
     */
    public void addCollection(String treasureId) {
        // Sends type "3" with the id; on success the reply text is toasted and posted.
        RxHttp.postJson(DGApi.addCollection)
                .add("treasureId", treasureId)
                .add("type", "3")
                .asResponse(String.class)
                .to(RxLife.toMain(this))
                .subscribe(s -> {
                    ToastUtils.show(""+s);
                    collectionLiveData.postValue(s);
                }, (OnError) (ErrorInfo throwable) -> {
                    ToastUtils.show(throwable.getErrorMsg());
                });
    }

    public void addWish(String treasureId, String type) {
        // Only toasts the result; no LiveData changes, so screens get no callback.
        RxHttp.postJson(DGApi.addWish)
                .add("treasureId", treasureId)
                .add("treasureType", type)
                .asResponse(String.class)
                .to(RxLife.toMain(this))
                .subscribe(s1 -> {
                    ToastUtils.show(""+s1);
                }, (OnError) (ErrorInfo throwable) -> {
                    ToastUtils.show(throwable.getErrorMsg());
                });
    }

    public void deleteTreasure(String treasureId, String display) {
        // The display argument is sent as "field"; a success reloads the detail so
        // treasureDetailBeanMutableLiveData reflects the change.
        RxHttp.postJson(DGApi.deleteTreasure)
                .add("id", treasureId)
                .add("field", display)
                .asResponse(String.class)
                .to(RxLife.toMain(this))
                .subscribe(s1 -> {
                    getDetail(treasureId);
                }, (OnError) (ErrorInfo throwable) -> {
                    ToastUtils.show(throwable.getErrorMsg());
                });
    }



}
