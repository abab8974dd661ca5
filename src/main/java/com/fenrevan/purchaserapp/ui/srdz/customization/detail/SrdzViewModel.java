/*
 * Each method sends one JSON POST through RxHttp and parses the reply into a bean, a list of beans
 * or a string. The results are put into the public LiveData fields, which screens observe. Each
 * subscription goes through RxLife.toMain(this), so callbacks run on the main thread and are tied
 * to this view model's scope. On failure a method shows a toast, sets errorLiveData, does both, or
 * does nothing. Several write calls fetch fresh data on success (messages or detail), so observers
 * of the read LiveData see the change.
 */
package com.fenrevan.purchaserapp.ui.srdz.customization.detail;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.chuangyelian.library_base.base_util.LogUtils;
import com.chuangyelian.library_base.base_util.SpUtils;
import com.fenrevan.purchaserapp.Config;
import com.fenrevan.purchaserapp.base_http.ErrorInfo;
import com.fenrevan.purchaserapp.base_http.OnError;
import com.fenrevan.purchaserapp.http.DGApi;
import com.fenrevan.purchaserapp.models.AppraiseBean;
import com.fenrevan.purchaserapp.models.EstablishedBean;
import com.fenrevan.purchaserapp.models.EventBusBean;
import com.fenrevan.purchaserapp.models.NewGoodsBean;
import com.fenrevan.purchaserapp.models.SrdzDetailBean;
import com.fenrevan.purchaserapp.models.SrdzOrderBean;
import com.fenrevan.purchaserapp.models.UserMessageBean;
import com.hjq.toast.ToastUtils;
import com.rxjava.rxlife.RxLife;
import com.rxjava.rxlife.ScopeViewModel;

import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import rxhttp.wrapper.param.RxHttp;

public class SrdzViewModel extends ScopeViewModel {


    /**
     * Only getDetail, addMessage, deleteMessage, getAppraise and getRecommendGoods write here.
     * Other failures are shown as toasts or dropped.
     */
    public MutableLiveData<String> errorLiveData = new MutableLiveData<>();
    public MutableLiveData<String> collectionLiveData = new MutableLiveData<>();
    /**
     * Holds the adapter position passed to addCollection2, not server data. A null value means
     * there is nothing pending.
     */
    public MutableLiveData<Integer> collectionLiveData2 = new MutableLiveData<>();
    public MutableLiveData<String> cancelLiveData = new MutableLiveData<>();
    public MutableLiveData<SrdzDetailBean> treasureDetailBeanMutableLiveData = new MutableLiveData<>();
    public MutableLiveData<List<UserMessageBean>> userMessageLiveData = new MutableLiveData<>();
    public MutableLiveData<List<AppraiseBean>> appraiseLiveData = new MutableLiveData<>();
    public MutableLiveData<List<SrdzOrderBean>> demandOrderLiveData = new MutableLiveData<>();
    public MutableLiveData<SrdzOrderBean> demandOrderGoodsLiveData = new MutableLiveData<>();
    public MutableLiveData<List<NewGoodsBean>> goodsBeanMutableLiveData = new MutableLiveData<>();
    public MutableLiveData<String> biuLiveData = new MutableLiveData<>();
    public MutableLiveData<EstablishedBean> establishedBeanMutableLiveData = new MutableLiveData<>();

    public SrdzViewModel(@NonNull Application application) {
        super(application);
    }


    /**
     * 获取认证
     */
    public void getVerify() {
        // The reply string is saved as a boolean under Config.isVerify. "0" becomes false and
        // every other value becomes true. Failures are ignored, so the stored value stays as it
        // was.
        RxHttp.postJson(DGApi.isVerify)
                .asResponse(String.class)
                .to(RxLife.toMain(this))
                .subscribe(s -> {
                    if (s.equals("0")) {
                        SpUtils.encode(Config.isVerify, false);
                    } else {
                        SpUtils.encode(Config.isVerify, true);
                    }
                }, new OnError() {
                    @Override
                    public void onError(ErrorInfo error) {
                    }
                });
    }


    /**
     * 获取宝贝详情
     */
    public void getDetail(String id) {
        // deleteSrdz and closeSrdz call this again after they succeed, so the detail observer also
        // receives the state after the change.
        RxHttp.postJson(DGApi.getSrdzDetail)
                .add("id", id)
                .asResponse(SrdzDetailBean.class)
                .to(RxLife.toMain(this))
                .subscribe(s -> treasureDetailBeanMutableLiveData.postValue(s), new OnError() {
                    @Override
                    public void onError(ErrorInfo error) {
                        errorLiveData.setValue(error.getErrorMsg());
                    }
                });
    }

    /**
     * 获取宝贝留言内容
     */
    public void getMessage(String demandId) {
        // Failures are ignored, so the message observer keeps its last list.
        RxHttp.postJson(DGApi.getSrdzMessageList)
                .add("demandId", demandId)
                .asResponseList(UserMessageBean.class)
                .to(RxLife.toMain(this))
                .subscribe(s -> userMessageLiveData.postValue(s), new OnError() {
                    @Override
                    public void onError(ErrorInfo error) {

                    }
                });
    }

    /**
     * 添加评论
     */
    public void addMessage(String demandId, int lastPid, int parentId, String content) {
        // On success the message list for the same demand is fetched again, and observers of
        // userMessageLiveData get the new list. The content is not added locally.
        RxHttp.postJson(DGApi.addSrdzMessage)
                .add("demandId", demandId)
                .add("lastPid", lastPid)
                .add("parentId", parentId)
                .add("content", content)
                .asResponse(String.class)
                .to(RxLife.toMain(this))
                .subscribe(s -> getMessage(demandId), new OnError() {
                    @Override
                    public void onError(ErrorInfo error) {
                        errorLiveData.setValue(error.getErrorMsg());
                        ToastUtils.show(error.getErrorMsg());
                    }
                });
    }

    /**
     * 删除评论
     */
    public void deleteMessage(String demandId, int id) {
        // Only the message id is sent. demandId is used just to reload that demand's messages
        // afterward.
        RxHttp.postJson(DGApi.deleteSrdzMessage)
                .add("id", id)
                .asResponse(String.class)
                .to(RxLife.toMain(this))
                .subscribe(s -> getMessage(demandId), new OnError() {
                    @Override
                    public void onError(ErrorInfo error) {
                        errorLiveData.setValue(error.getErrorMsg());
                        ToastUtils.show(error.getErrorMsg());
                    }
                });
    }

    /**
     * 获取宝贝评价
     */
    public void getAppraise(String treasureId) {
        // On failure the message is both put into errorLiveData and shown as a toast.
        RxHttp.postJson(DGApi.getAllAppraise)
                .add("treasureId", treasureId)
                .asResponseList(AppraiseBean.class)
                .to(RxLife.toMain(this))
                .subscribe(s -> appraiseLiveData.postValue(s), new OnError() {
                    @Override
                    public void onError(ErrorInfo error) {
                        errorLiveData.setValue(error.getErrorMsg());
                        ToastUtils.show(error.getErrorMsg());
                    }
                });
    }


    /**
     * 加入收藏
     */
    public void addCollection(String demandId) {
        // This request sends type as the number 1 plus a typeList of 1 and 2. The reply string is
        // shown as a toast and passed to collectionLiveData.
        RxHttp.postJson(DGApi.addCollection)
                .add("demandId", demandId)
                .add("type", 1)
                .add("typeList", Arrays.asList(1, 2))
                .asResponse(String.class)
                .to(RxLife.toMain(this))
                .subscribe(s -> {
                    ToastUtils.show(s + "");
                    collectionLiveData.postValue(s);
                }, new OnError() {
                    @Override
                    public void onError(ErrorInfo error) {
                        ToastUtils.show(error.getErrorMsg());

                    }
                });
    }


    /**
     * 加入收藏
     */
    public void addCollection2(String demandId, int position) {
        // Uses the same endpoint as addCollection, but sends type as the string "2" and no
        // typeList. The server reply itself is only shown as a toast.
        RxHttp.postJson(DGApi.addCollection)
                .add("demandId", demandId)
                .add("type", "2")
                .asResponse(String.class)
                .to(RxLife.toMain(this))
                .subscribe(s -> {
                    ToastUtils.show(s + "");
                    // One LiveData serves every row. The screen empties it once handled, so an
                    // observer that starts later does not receive the last position again.
                    collectionLiveData2.postValue(position);
                }, new OnError() {
                    @Override
                    public void onError(ErrorInfo error) {
                        ToastUtils.show(error.getErrorMsg());

                    }
                });
    }

    /**
     * 代购列表我的心愿
     */
    public void addWish(String treasureId, String treasureType) {
        // The result is only shown as a toast, so no LiveData changes for the caller to observe.
        RxHttp.postJson(DGApi.addWish)
                .add("treasureId", treasureId)
                .add("treasureType", treasureType)
                .asResponse(String.class)
                .to(RxLife.toMain(this))
                .subscribe(s -> ToastUtils.show(s + ""), new OnError() {
                    @Override
                    public void onError(ErrorInfo error) {
                        ToastUtils.show(error.getErrorMsg());

                    }
                });
    }

    /**
     * 删除求购
     */
    public void deleteSrdz(String demandId) {
        // On success the list-refresh event is posted first, then the detail for the same id is
        // fetched again.
        RxHttp.postJson(DGApi.deleteSrdz)
                .add("id", demandId)
                .asResponse(String.class)
                .to(RxLife.toMain(this))
                .subscribe(s -> {
                    EventBus.getDefault().post(new EventBusBean.RefreshSrdzList());
                    getDetail(demandId);
                }, new OnError() {
                    @Override
                    public void onError(ErrorInfo error) {
                        ToastUtils.show(error.getErrorMsg());

                    }
                });
    }

    public void closeSrdz(String demandId) {
        // Follows the same success path as deleteSrdz, using the close endpoint.
        RxHttp.postJson(DGApi.closeSrdz)
                .add("id", demandId)
                .asResponse(String.class)
                .to(RxLife.toMain(this))
                .subscribe(s -> {
                    EventBus.getDefault().post(new EventBusBean.RefreshSrdzList());
                    getDetail(demandId);
                }, new OnError() {
                    @Override
                    public void onError(ErrorInfo error) {
                        ToastUtils.show(error.getErrorMsg());

                    }
                });
    }

    /**
     * 获取求购列表
     */
    public MutableLiveData<List<SrdzOrderBean>> getDemandList(String demandId) {

        // Returns the shared demandOrderLiveData right away, before the reply arrives. Callers
        // must observe it. A new observer first gets any list from an earlier call, then the new
        // one. The id goes out under the key demand_id.
        RxHttp.postJson(DGApi.getSrdzDemandList)
                .add("demand_id", demandId)
                .asResponseList(SrdzOrderBean.class)
                .to(RxLife.toMain(this))
                .subscribe(s -> demandOrderLiveData.postValue(s), new OnError() {
                    @Override
                    public void onError(ErrorInfo error) {
                        ToastUtils.show(error.getErrorMsg());

                    }
                });
        return demandOrderLiveData;
    }

    /**
     * 获取代购商品订单信息
     */
    public MutableLiveData<SrdzOrderBean> getDemandGoods(String goodsId) {
        // Like getDemandList, this returns the shared LiveData before the request finishes.
        // Failures only show a toast.
        RxHttp.postJson(DGApi.getDemandGoods)
                .add("id", goodsId)
                .asResponse(SrdzOrderBean.class)
                .to(RxLife.toMain(this))
                .subscribe(s -> demandOrderGoodsLiveData.postValue(s), new OnError() {
                    @Override
                    public void onError(ErrorInfo error) {
                        ToastUtils.show(error.getErrorMsg());

                    }
                });
        return demandOrderGoodsLiveData;
    }


    /**
     * 取消接单
     */
    public void cancelOrder(String demandId) {
        LogUtils.e("取消接单了" + demandId);
        // The reply string goes to cancelLiveData. Failures show a toast and do not touch that
        // LiveData.
        RxHttp.postJson(DGApi.cancelSrdzOrder)
                .add("id", demandId)
                .asResponse(String.class)
                .to(RxLife.toMain(this))
                .subscribe(s -> cancelLiveData.postValue(s), new OnError() {
                    @Override
                    public void onError(ErrorInfo error) {
                        ToastUtils.show(error.getErrorMsg());
                    }
                });
    }

    /**
     * 点赞
     */
    public void addBiu(String flag, String id) {
        // On success the flag that was sent is posted, not the reply, so observers learn which
        // state the server accepted.
        RxHttp.postJson(DGApi.addBiu)
                .add("demandId", id)
                .add("flag", flag)
                .asResponse(String.class)
                .to(RxLife.toMain(this))
                .subscribe(s -> {
                    biuLiveData.postValue(flag);
                }, new OnError() {
                    @Override
                    public void onError(ErrorInfo error) {
                        ToastUtils.show(error.getErrorMsg());
                    }
                });
    }


    public LiveData<EstablishedBean> getEstablished(String demandId) {

        // Returns the shared LiveData at once. Failures are ignored, so observers get nothing when
        // the request fails.
        RxHttp.postJson(DGApi.getEstablished)
                .add("demandId", demandId)
                .asResponse(EstablishedBean.class)
                .to(RxLife.toMain(this))
                .subscribe(s -> establishedBeanMutableLiveData.postValue(s), new OnError() {
                    @Override
                    public void onError(ErrorInfo error) {
                    }
                });

        return establishedBeanMutableLiveData;
    }

    public void getRecommendGoods(int hotType) {
        // Success uses setValue, which works because RxLife.toMain delivers on the main thread.
        // Failure uses postValue to write the message to errorLiveData.
        RxHttp.postJson(DGApi.getNewRecommendGood)
                .add("hotType", hotType)
                .asResponseList(NewGoodsBean.class)
                .to(RxLife.toMain(this))
                .subscribe(goodsBeanMutableLiveData::setValue, (OnError) errorInfo -> {
                    errorLiveData.postValue(errorInfo.getErrorMsg());
                });
    }
}
