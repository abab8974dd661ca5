package com.fenrevan.purchaserapp.ui.home.viewmodels;

import android.app.Activity;
import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.alibaba.fastjson.JSONObject;
import com.chuangyelian.library_base.base_util.SpUtils;
import com.fenrevan.purchaserapp.Config;
import com.fenrevan.purchaserapp.MainActivity;
import com.fenrevan.purchaserapp.MyApplication;
import com.fenrevan.purchaserapp.base_http.OnError;
import com.fenrevan.purchaserapp.http.DGApi;
import com.fenrevan.purchaserapp.models.BannerBean;
import com.fenrevan.purchaserapp.models.CateBean;
import com.fenrevan.purchaserapp.models.ChatDetailBean;
import com.fenrevan.purchaserapp.models.ChatMemberBean;
import com.fenrevan.purchaserapp.models.DiamondBean;
import com.fenrevan.purchaserapp.models.HomeCateBean;
import com.fenrevan.purchaserapp.models.HomeGlobalBean;
import com.fenrevan.purchaserapp.models.HomeSwitchBean;
import com.fenrevan.purchaserapp.models.IMSessionBean;
import com.fenrevan.purchaserapp.models.LeakBean;
import com.fenrevan.purchaserapp.models.LiveBean;
import com.fenrevan.purchaserapp.models.NewBannerBean;
import com.fenrevan.purchaserapp.models.NewGoodsBean;
import com.fenrevan.purchaserapp.models.NewMessageBean;
import com.fenrevan.purchaserapp.models.OtherBean;
import com.fenrevan.purchaserapp.models.SecondDiamondBean;
import com.fenrevan.purchaserapp.utils.CountMapUtil;
import com.google.gson.Gson;
import com.rxjava.rxlife.RxLife;
import com.rxjava.rxlife.ScopeViewModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import rxhttp.wrapper.param.RxHttp;

/**
 * Home-screen ViewModel: each method sends one request and publishes the result on its own
 * LiveData. Every request is bound to this ViewModel's scope through RxLife.toMain, so callbacks
 * run on the main thread.
 */
public class MainViewModel extends ScopeViewModel {

    public MutableLiveData<List<CateBean>> cateLiveData = new MutableLiveData<>();

    public MutableLiveData<String> errorLiveData = new MutableLiveData<>();
    public MutableLiveData<String> globalLiveData = new MutableLiveData<>();
    public MutableLiveData<String> leakLiveData = new MutableLiveData<>();
    public MutableLiveData<Integer> successDeleteSessionLiveData = new MutableLiveData<>();

    public MutableLiveData<List<HomeCateBean>> homeCateBeanMutableLiveData = new MutableLiveData<>();
    public MutableLiveData<List<BannerBean>> homeBannerMutableLiveData = new MutableLiveData<>();
    public MutableLiveData<NewBannerBean> newBannerBeanMutableLiveData = new MutableLiveData<>();

    public MutableLiveData<List<DiamondBean>> diamondBeanMutableLiveData = new MutableLiveData<>();
    public MutableLiveData<HomeSwitchBean> homeSwitchBeanMutableLiveData = new MutableLiveData<>();
    public MutableLiveData<HomeGlobalBean> homeGlobalBeanMutableLiveData = new MutableLiveData<>();
    public MutableLiveData<LeakBean> leakBeanMutableLiveData = new MutableLiveData<>();

    public MutableLiveData<List<NewGoodsBean>> goodsBeanMutableLiveData = new MutableLiveData<>();
    public MutableLiveData<List<NewGoodsBean>> diamondLivaData = new MutableLiveData<>();
    public MutableLiveData<String> errorGoodsLiveData = new MutableLiveData<>();
    public MutableLiveData<OtherBean> otherBeanMutableLiveData = new MutableLiveData<>();
    public MutableLiveData<ChatDetailBean> chatDetailBeanMutableLiveData = new MutableLiveData<>();
    public MutableLiveData<List<IMSessionBean>> imSessionLivaData = new MutableLiveData<>();
    public MutableLiveData<List<ChatDetailBean>> imSessionListLivaData = new MutableLiveData<>();
    public MutableLiveData<NewMessageBean> newMessageBeanMutableLiveData = new MutableLiveData<>();
    public MutableLiveData<SecondDiamondBean> secondDiamondBeanMutableLiveData = new MutableLiveData<>();
    public MutableLiveData<ChatMemberBean> statusMutableLiveData1 = new MutableLiveData<>();
    public MutableLiveData<ChatMemberBean> statusMutableLiveData2 = new MutableLiveData<>();


    public MutableLiveData<String> verifyLivaData = new MutableLiveData<>();
    public MutableLiveData<String> statusError1 = new MutableLiveData<>();
    public MutableLiveData<String> statusError2 = new MutableLiveData<>();

    public MutableLiveData<String> isHuaWei = new MutableLiveData<>();

    public MutableLiveData<Integer> topLiveData = new MutableLiveData<>();
    public MutableLiveData<Integer> unTopLiveData = new MutableLiveData<>();

    public MutableLiveData<List<NewGoodsBean>> getSearchGoodLiveData = new MutableLiveData<>();


    public MutableLiveData<LiveBean> LiveLiveData = new MutableLiveData<>();

    public MainViewModel(Application application) {
        super(application);
    }

    public void getCate() {
        RxHttp.postJson(DGApi.getGoodsCate)
                .addJsonElement("", "")
                .asResponseList(CateBean.class)
                .to(RxLife.toMain(this))
                .subscribe(r -> {
                    cateLiveData.postValue(r);
                    // Stores the first returned category, so this expects a non-empty list.
                    SpUtils.encodeParcelable(Config.cate,r.get(0));
                }, (OnError) error -> errorLiveData.postValue(error.getErrorMsg()));

    }

    /**
     * Errors are dropped, so observers see nothing when this request fails.
     */
    public void getLive() {
        RxHttp.postJson(DGApi.getLive)
                .addJsonElement("", "")
                .asResponse(LiveBean.class)
                .to(RxLife.toMain(this))
                .subscribe(r -> {
                    LiveLiveData.postValue(r);
                }, error ->{});

    }

    public void getHomeCate() {
        RxHttp.get(DGApi.getHomeCate)
                .asResponseList(HomeCateBean.class)
                .to(RxLife.toMain(this))
                .subscribe(r -> homeCateBeanMutableLiveData.postValue(r), (OnError) error -> errorLiveData.postValue(error.getErrorMsg()));
    }

    public void getHomeBanner() {
        RxHttp.get(DGApi.getBanner)
                .add("banner_type","1")
                .asResponseList(BannerBean.class)
                .to(RxLife.toMain(this))
                .subscribe(r -> homeBannerMutableLiveData.postValue(r), (OnError) error -> errorLiveData.postValue(error.getErrorMsg()));
    }
    public void getNewBanner() {
        RxHttp.get(DGApi.getNewBanner)
                .add("banner_type","1")
                .asResponse(NewBannerBean.class)
                .to(RxLife.toMain(this))
                .subscribe(r -> newBannerBeanMutableLiveData.postValue(r), (OnError) error -> errorLiveData.postValue(error.getErrorMsg()));
    }

    public void getDiamond() {
        RxHttp.get(DGApi.getDiamondList)
                .asResponseList(DiamondBean.class)
                .to(RxLife.toMain(this))
                .subscribe(r -> diamondBeanMutableLiveData.postValue(r), (OnError) error -> errorLiveData.postValue(error.getErrorMsg()));
    }

    public void getHomeSwitch() {
        RxHttp.get(DGApi.getHomeSwitch)
                .setOldGsonConverter()
                .asResponse(HomeSwitchBean.class)
                .to(RxLife.toMain(this))
                .subscribe(r -> homeSwitchBeanMutableLiveData.postValue(r), (OnError) error -> errorLiveData.postValue(error.getErrorMsg()));
    }

    public void getGlobal() {
        RxHttp.get(DGApi.getGlobal)
                .setOldGsonConverter()
                .asResponse(HomeGlobalBean.class)
                .to(RxLife.toMain(this))
                .subscribe(r -> homeGlobalBeanMutableLiveData.postValue(r), (OnError) error -> globalLiveData.postValue(error.getErrorMsg()));
    }

    public void getLeak() {
        RxHttp.get(DGApi.getLeak)
                .setOldGsonConverter()
                .asResponse(LeakBean.class)
                .to(RxLife.toMain(this))
                .subscribe(r -> leakBeanMutableLiveData.postValue(r), (OnError) error -> leakLiveData.postValue(error.getErrorMsg()));
    }


    public void getRecommendGoods(int page) {
        RxHttp.postJson(DGApi.getNewGood)
                .add("source_type", "1")
                .add("page", page)
                .add("quantity", "30")
                .asResponseList(NewGoodsBean.class)
                .to(RxLife.toMain(this))
                .subscribe(r -> goodsBeanMutableLiveData.setValue(r), (OnError) error -> errorGoodsLiveData.postValue(error.getErrorMsg()));
    }

    /**
     * Results go to diamondLivaData, separate from the recommendation list, but failures share
     * errorGoodsLiveData.
     */
    public void getDiamondRec(String spu_name, int page) {
        RxHttp.postJson(DGApi.getNewGood)
                .add("spu_name", spu_name)
                .add("page", page)
                .add("quantity", "30")
                .asResponseList(NewGoodsBean.class)
                .to(RxLife.toMain(this))
                .subscribe(r -> diamondLivaData.setValue(r), (OnError) error -> errorGoodsLiveData.postValue(error.getErrorMsg()));
    }

    /**
     * Successful results replace goodsBeanMutableLiveData, the same LiveData getRecommendGoods
     * writes.
     */
    public void getNoLoginGoods(int page, String cat_id) {
        Activity front = MyApplication.getInstance().getCurrentActivity();
        RxHttp.postJson(DGApi.getNewGood)
                .add("cate_id", cat_id)
                .add("page", page)
                .add("quantity", "30")
                .asResponseList(NewGoodsBean.class)
                .doOnSubscribe(disposable -> {
                    // The loading view is shown only if MainActivity is in front when the request
                    // subscribes.
                    if (front instanceof MainActivity) {
                        ((MainActivity) front).showLoading();
                    }
                }).doFinally(() -> {
                    // doFinally runs on success, error or disposal. It ends the loading view on the
                    // MainActivity that was in front at subscribe, even if another activity came to
                    // the front meanwhile.
                    if (front instanceof MainActivity) {
                        ((MainActivity) front).showSuccess();
                    }
                }).to(RxLife.toMain(this))
                .subscribe(r -> goodsBeanMutableLiveData.setValue(r), (OnError) error -> errorGoodsLiveData.postValue(error.getErrorMsg()));
    }

    /**
     * Errors are dropped, so a failure leaves otherBeanMutableLiveData unchanged.
     */
    public void getOtherTopCateData(String cat_id) {
        RxHttp.postForm(DGApi.getCateList)
                .add("cat_id", cat_id)
                .asResponse(OtherBean.class)
                .to(RxLife.toMain(this))
                .subscribe(r -> otherBeanMutableLiveData.postValue(r), error -> {
                });
    }

    /**
     * Errors are dropped, so the session list keeps its previous value on failure.
     */
    public void getIMSessionList() {
        RxHttp.postJson(DGApi.getIMSession)
                .asResponseList(IMSessionBean.class)
                .to(RxLife.toMain(this))
                .subscribe(r -> imSessionLivaData.postValue(r), error -> {

                });
    }

    /**
     * The session ids are sent as one array under "sessionIds". Errors are dropped.
     */
    public void getAllSessionMemberInfo(List<String> sessionList) {
        RxHttp.postJson(DGApi.getAllMemberInfo)
                .add("sessionIds", sessionList)
                .asResponseList(ChatDetailBean.class)
                .to(RxLife.toMain(this))
                .subscribe(r -> imSessionListLivaData.postValue(r), error -> {

                });
    }

    /**
     * The response and any error are both discarded, so the only effect is the request itself.
     */
    public void getNewImg() {
        RxHttp.postJson(DGApi.getNewImg)
                .asResponse(String.class)
                .to(RxLife.toMain(this))
                .subscribe(r -> {
                }, error -> {

                });
    }
    /**
     * Errors are posted to statusError1.
     */
    public void getStatus1() {
        RxHttp.postJson(DGApi.getIMMemberInfo)
                .add("status", "1")
                .asResponse(ChatMemberBean.class)
                .to(RxLife.toMain(this))
                .subscribe(r -> statusMutableLiveData1.postValue(r), (OnError) error -> statusError1.postValue(error.getErrorMsg()));
    }

    /**
     * Errors are posted to statusError1, the same channel as getStatus1.
     */
    public void getStatus2() {
        RxHttp.postJson(DGApi.getIMMemberInfo)
                .add("status", "2")
                .asResponse(ChatMemberBean.class)
                .to(RxLife.toMain(this))
                .subscribe(r -> statusMutableLiveData2.postValue(r), (OnError) error -> statusError1.postValue(error.getErrorMsg()));
    }


    /**
     * The stored flag is written before observers are notified, so they read the new value.
     */
    public void getVerify() {
        RxHttp.postJson(DGApi.isVerify)
                .asResponse(String.class)
                .to(RxLife.toMain(this))
                .subscribe(r -> {
                    // Only the exact response "0" stores false. Every other value stores true.
                    if (r.equals("0")){
                        SpUtils.encode(Config.isVerify,false);
                    }else {
                        SpUtils.encode(Config.isVerify,true);
                    }
                    verifyLivaData.postValue(r);
                }, (OnError) error -> statusError1.postValue(error.getErrorMsg()));
    }

    public void getChatDetail(String session) {
        // The session is appended directly to the URL path without encoding.
        RxHttp.get(DGApi.getIMDetail + session)
                .asResponse(ChatDetailBean.class)
                .to(RxLife.toMain(this))
                .subscribe(r -> chatDetailBeanMutableLiveData.setValue(r), (OnError) error -> errorLiveData.postValue(error.getErrorMsg()));
    }

    /**
     * pos is not sent to the server. It is echoed back on success so the caller can update that
     * row. Errors are dropped.
     */
    public void setMessageTop(String session,int pos) {
        RxHttp.postJson(DGApi.setSessionTop)
                .add("sessionId", session)
                .asResponse(String.class)
                .to(RxLife.toMain(this))
                .subscribe(r -> topLiveData.postValue(pos), error -> {
                });
    }

    /**
     * pos is posted back only on success. A failed delete gives the caller no signal.
     */
    public void deleteSession(String sessionId, int pos) {
        RxHttp.postJson(DGApi.deleteSession)
                .addJsonElement("sessionId", sessionId)
                .asResponse(String.class)
                .to(RxLife.toMain(this))
                .subscribe(r -> successDeleteSessionLiveData.postValue(pos), error -> {
                });
    }
    /**
     * pos is echoed back on success like setMessageTop. Errors are dropped.
     */
    public void setMessageUnTop(String session,int pos) {
        RxHttp.postJson(DGApi.setSessionUnTop)
                .add("sessionId", session)
                .asResponse(String.class)
                .to(RxLife.toMain(this))
                .subscribe(r -> unTopLiveData.postValue(pos), error -> {
                });
    }

    // Long polling: a response means new messages are waiting; on error the poll is restarted.
    public void pollMessage() {
        RxHttp.get(DGApi.getMessagePolling)
                .asResponse(String.class)
                .to(RxLife.toMain(this))
                .subscribe(r -> getNewMessage(), error ->{
                    pollMessage();
                });
    }

    /**
     * Runs once per poll response. Whether it succeeds or fails, it starts the next poll, so the
     * pair keeps running until the scope is cleared. Failed requests are retried at once, with no
     * delay.
     */
    public void getNewMessage() {
        RxHttp.postJson(DGApi.getNewMessage)
                .asResponse(NewMessageBean.class)
                .to(RxLife.toMain(this))
                .subscribe(r -> {
                    List<String> list = new ArrayList<>();
                    // Unread counters: "takeOrder", "interact" and one entry per chat session id
                    Map<String, Object> map = CountMapUtil.getMap();
                    // Counts are added to whatever the map already holds. For example, two "text"
                    // messages in session s1 plus one takeorder message turn {s1:1} into {s1:3,
                    // takeOrder:1}.
                    for (int i = 0; i < r.getNewMessage().size(); i++) {
                        // This is a case-sensitive substring match, while the other types must
                        // match exactly. Any type containing "takeorder" counts here.
                        if (r.getNewMessage().get(i).getType().contains("takeorder")) {
                            if (map.get("takeOrder") == null) {
                                map.put("takeOrder", 1);
                            } else {
                                // The cast expects the stored value to be an Integer. Any other
                                // numeric type in the map would throw here.
                                map.put("takeOrder", (int) map.get("takeOrder") + 1);
                            }
                        } else if (r.getNewMessage().get(i).getType().equals("demandNotice") || r.getNewMessage().get(i).getType().equals("sysnoticeTreasure")) {
                            if (map.get("interact") == null) {
                                map.put("interact", 1);
                            } else {
                                map.put("interact", (int) map.get("interact") + 1);
                            }
                        } else if (r.getNewMessage().get(i).getType().equals("text") || r.getNewMessage().get(i).getType().equals("image")
                                || r.getNewMessage().get(i).getType().equals("goods")|| r.getNewMessage().get(i).getType().equals("audio")
                                || r.getNewMessage().get(i).getType().equals("video")) {
                            if (map.get(r.getNewMessage().get(i).getSessionId()) == null) {
                                map.put(r.getNewMessage().get(i).getSessionId(), 1);
                            } else {
                                map.put(r.getNewMessage().get(i).getSessionId(), (int) map.get(r.getNewMessage().get(i).getSessionId()) + 1);
                            }
                        }
                        // Every message id is acknowledged, including types that none of the
                        // branches above count.
                        list.add(r.getNewMessage().get(i).getMessageId());
                    }
                        // The counts are persisted before any event is posted, so subscribers read
                        // the updated totals.
                        SpUtils.encode(Config.UnreadNumber,new JSONObject(map));
                        setDeliveryMessage(new Gson().toJson(list));
                        // The whole bean is always posted. The list events below are exclusive:
                        // revoked messages are posted only when the new-message list is empty.
                        EventBus.getDefault().post(r);
                        if (r.getNewMessage().size() > 0) {
                            EventBus.getDefault().post(r.getNewMessage());
                        } else if (r.getRevokeMessage().size() > 0) {
                            EventBus.getDefault().post(r.getRevokeMessage());
                        }
                        pollMessage();

                }, e -> {
                    pollMessage();
                    errorLiveData.postValue(e.getMessage());
                });
    }

    /**
     * The ids are sent as a serialized JSON array string. The outcome is ignored.
     */
    private void setDeliveryMessage(String json) {
        RxHttp.postJson(DGApi.messageDelivery)
                .addJsonElement("ids", json)
                .asString()
                .to(RxLife.toMain(this))
                .subscribe(r -> {
                }, e -> {
                });
    }


    public void getSecondDiamond(String dId) {
        RxHttp.get(DGApi.getSecondDiamond + dId)
                .asResponse(SecondDiamondBean.class)
                .to(RxLife.toMain(this))
                .subscribe(r -> secondDiamondBeanMutableLiveData.postValue(r), (OnError) error -> errorLiveData.postValue(error.getErrorMsg()));
    }

    public void getSearchGoods(String search, int page,String selectType) {
        // A null search term sends no request and posts no error, so observers receive nothing.
        if (search != null) {
            RxHttp.get(DGApi.searchGood)
                    .add("title", search)
                    .add("page", page)
                    .add("sort", selectType)
                    .asResponseList(NewGoodsBean.class)
                    .to(RxLife.toMain(this))
                    .subscribe(r -> getSearchGoodLiveData.postValue(r), (OnError) error -> errorLiveData.postValue(error.getErrorMsg()));
        }
    }

    public void showDgDetailShare() {
        RxHttp.get(DGApi.showShare)
                .asResponse(String.class)
                .to(RxLife.toMain(this))
                .subscribe(r -> {
                    // Both flags become true only for "2" and are cleared for any other response.
                    // The raw value is still posted to observers.
                    Config.isShowShare = r.equals("2");
                    Config.isUserYM = r.equals("2");
                    isHuaWei.postValue(r);
                }, error -> {
                });
    }

}
