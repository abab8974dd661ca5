/*
 * Backs the custom-order screens by sending JSON POST requests through RxHttp and publishing each
 * decoded result into a public MutableLiveData that the screens observe. Every request method
 * follows the same path: build the body (and, for paged lists, a page query parameter), parse the
 * reply, bind the subscription to this view model with RxLife.toMain, then postValue the result or
 * report the failure. Failures go to one of two places: errorLiveData, which observers must watch,
 * or a toast shown directly, which no observer ever sees. Several LiveData fields are fed by more
 * than one method, so the last reply to arrive decides what observers see.
 */
package com.fenrevan.purchaserapp.ui.srdz.viewmodels;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.fenrevan.purchaserapp.base_http.OnError;
import com.fenrevan.purchaserapp.http.DGApi;
import com.fenrevan.purchaserapp.models.MyCustomBean;
import com.fenrevan.purchaserapp.models.SrdzBuyProductOrderBean;
import com.fenrevan.purchaserapp.models.SrdzCollectionAskToBuyBean;
import com.fenrevan.purchaserapp.models.SrdzComplainDetailBean;
import com.fenrevan.purchaserapp.models.SrdzComplainHistoryBean;
import com.fenrevan.purchaserapp.models.SrdzCountDetailBean;
import com.fenrevan.purchaserapp.models.SrdzCustomEvaluationBean;
import com.fenrevan.purchaserapp.models.SrdzHomeSay;
import com.fenrevan.purchaserapp.models.SrdzMyTakeOrderBean;
import com.fenrevan.purchaserapp.models.SrdzOrderDetailBean;
import com.fenrevan.purchaserapp.models.SrdzReportDetailBean;
import com.fenrevan.purchaserapp.models.SrdzReportRecordBean;
import com.fenrevan.purchaserapp.models.SrdzTreasureManagerBean;
import com.fenrevan.purchaserapp.models.SrdzWalletOrderBean;
import com.fenrevan.purchaserapp.models.SrdzWalletWithdrawalBean;
import com.fenrevan.purchaserapp.models.TreasureListBean;
import com.fenrevan.purchaserapp.models.WishListBean;
import com.fenrevan.purchaserapp.models.WistCountChangeBEan;
import com.hjq.toast.ToastUtils;
import com.rxjava.rxlife.RxLife;
import com.rxjava.rxlife.ScopeViewModel;

import java.util.List;

import rxhttp.wrapper.param.RxHttp;

/**
 * Extends rxlife's ScopeViewModel so that RxLife.toMain(this) can tie every subscription to this
 * view model's lifetime and deliver its callbacks on the main thread.
 */
public class SrdzMyViewModel extends ScopeViewModel {


    public MutableLiveData<List<SrdzBuyProductOrderBean>> buyProductOrderListMutableLiveData = new MutableLiveData<>();
    /**
     * Shared by getMyCollectionAskToBuy and getMyCollectionTreasure, so a screen showing one of
     * the two lists must not start both requests at once.
     */
    public MutableLiveData<List<SrdzCollectionAskToBuyBean>> collectionAskToBuyListMutableLiveData = new MutableLiveData<>();
    /**
     * Receives the success reply of all three collection-cancel methods (single demand, single
     * treasure and batch), so an observer cannot tell which of them produced a value.
     */
    public MutableLiveData<String> cancelCollectionLiveData = new MutableLiveData<>();
    public MutableLiveData<SrdzOrderDetailBean> orderDetailLiveData = new MutableLiveData<>();
    public MutableLiveData<List<SrdzReportRecordBean>> reportRecordLiveData = new MutableLiveData<>();
    public MutableLiveData<SrdzReportDetailBean> reportDetailLiveData = new MutableLiveData<>();
    public MutableLiveData<List<WishListBean>> wishListLiveData = new MutableLiveData<>();
    public MutableLiveData<String> deleteWishListLiveData = new MutableLiveData<>();
    /**
     * Carries the list position and new count built locally in editWistList, not anything from the
     * server reply.
     */
    public MutableLiveData<WistCountChangeBEan> editWishListLiveData = new MutableLiveData<>();
    public MutableLiveData<List<MyCustomBean>> getMyCustomListMutableLiveData = new MutableLiveData<>();

    public MutableLiveData<List<SrdzMyTakeOrderBean>> getMyTakeOrderListMutableLiveData = new MutableLiveData<>();

    public MutableLiveData<List<SrdzComplainHistoryBean>> getComplainHistoryListMutableLiveData = new MutableLiveData<>();

    public MutableLiveData<List<SrdzComplainHistoryBean>> getComplainManagerListMutableLiveData = new MutableLiveData<>();
    public MutableLiveData<SrdzComplainDetailBean> getComplainDetailLiveData = new MutableLiveData<>();

    public MutableLiveData<List<SrdzTreasureManagerBean>> getTreasureListMutableLiveData = new MutableLiveData<>();
    public MutableLiveData<List<SrdzTreasureManagerBean>> getTreasureUnListMutableLiveData = new MutableLiveData<>();

    /**
     * Fed by both evaBuyList and evaSaleList, so it holds whichever of the buy or sale evaluation
     * lists arrived last.
     */
    public MutableLiveData<List<SrdzCustomEvaluationBean>> getEvaBuyListMutableLiveData = new MutableLiveData<>();

    public MutableLiveData<List<SrdzWalletOrderBean>> getWalletOrderListMutableLiveData = new MutableLiveData<>();
    public MutableLiveData<SrdzWalletWithdrawalBean> getWalletWithdrawalListMutableLiveData = new MutableLiveData<>();
    /**
     * Holds the raw response text from sumMoney, which skips the converter, so the observer must
     * parse it itself.
     */
    public MutableLiveData<String> getMoneyDetailLiveData = new MutableLiveData<>();

    public MutableLiveData<List<SrdzHomeSay>> getHomeSayMutableLiveData = new MutableLiveData<>();

    public MutableLiveData<SrdzCountDetailBean> getSrdzCountDetailLiveData = new MutableLiveData<>();


    /**
     * These outcome fields post either the adapter position handed in by the caller (the Integer
     * fields) or the raw success reply (the String fields), so the screen can update one row
     * without reloading its list.
     */
    public MutableLiveData<Integer> takeOrderDeleteLiveData = new MutableLiveData<>();
    public MutableLiveData<Integer> takeOrderCancelLiveData = new MutableLiveData<>();
    public MutableLiveData<String> takeOrderEditLiveData = new MutableLiveData<>();
    public MutableLiveData<String> complainCancelLiveData = new MutableLiveData<>();
    public MutableLiveData<String> complainAgreeLiveData = new MutableLiveData<>();
    public MutableLiveData<String> withdrawalLiveData = new MutableLiveData<>();
    public MutableLiveData<Integer> deleteTreasureLiveData = new MutableLiveData<>();


    /**
     * Only methods that route failures here fill it; the many methods that toast instead leave it
     * untouched, so an observer of this field misses those errors.
     */
    public MutableLiveData<String> errorLiveData = new MutableLiveData<>();
    /**
     * Filled only by the no-argument getTreasureList, and kept apart from
     * getTreasureListMutableLiveData, which the paged overload fills.
     */
    public MutableLiveData<List<TreasureListBean>> TreasureListMutableLiveData = new MutableLiveData<>();

    /**
     * Always asks for the first page of ten, with both values written straight into the URL, e.g.
     * "...?page=1&limit=10"; there is no way to request later pages through this overload.
     */
    public void getTreasureList() {
        RxHttp.postJson(DGApi.getTreasureList + "?page=1" + "&limit=10")
                .asResponseList(TreasureListBean.class)
                .to(RxLife.toMain(this))
                .subscribe(treasureListBeans -> {
                    TreasureListMutableLiveData.postValue(treasureListBeans);
                }, (OnError) throwable -> {
                    // This method shows a toast on failure instead of posting to errorLiveData, so
                    // observers get no value when the request fails.
                    ToastUtils.show(throwable.getErrorMsg());
                });
    }

    /**
     * The public Application constructor lets a view-model factory that supplies the Application
     * create this class.
     */
    public SrdzMyViewModel(@NonNull Application application) {
        super(application);
    }


    public void getMyCollectionAskToBuy() {
        // typeList {1, 2} goes into the body as a JSON array; the treasure variant below sends
        // type 3 instead, and the cancel methods repeat the same split.
        RxHttp.postJson(DGApi.my_collection_ask_to_buy)
                .add("typeList", new int[]{1, 2})
                .asResponseList(SrdzCollectionAskToBuyBean.class)
                .to(RxLife.toMain(this))
                .subscribe(
                        srdzCollectionAskToBuyBeans -> collectionAskToBuyListMutableLiveData.postValue(srdzCollectionAskToBuyBeans),
                        (OnError) throwable -> errorLiveData.postValue(throwable.getErrorMsg())
                );
    }

    public void getMyCollectionTreasure() {
        RxHttp.postJson(DGApi.my_collection_treasure)
                .add("type", 3)
                .asResponseList(SrdzCollectionAskToBuyBean.class)
                .to(RxLife.toMain(this))
                .subscribe(
                        srdzCollectionAskToBuyBeans -> collectionAskToBuyListMutableLiveData.postValue(srdzCollectionAskToBuyBeans),
                        (OnError) throwable -> errorLiveData.postValue(throwable.getErrorMsg())
                );
    }

    /**
     * Fire-and-forget: the success callback is empty, so the caller gets no signal back and only a
     * failure is visible, as a toast.
     */
    public void addBiu(String flag, String id) {
        RxHttp.postJson(DGApi.addBiu)
                .add("demandId", id)
                .add("flag", flag)
                .asResponse(String.class)
                .to(RxLife.toMain(this))
                .subscribe(s -> {
                }, (OnError) throwable -> ToastUtils.show(throwable.getErrorMsg()));
    }

    public void cancelCollectionItemDemand(String id) {
        RxHttp.postJson(DGApi.my_collection_cancel_item)
                .add("demandId", id)
                .add("typeList", new int[]{1, 2})
                .asResponse(String.class)
                .to(RxLife.toMain(this))
                .subscribe(
                        s -> cancelCollectionLiveData.postValue(s),
                        (OnError) throwable -> errorLiveData.postValue(throwable.getErrorMsg())
                );
    }

    public void cancelCollectionItemTreasure(String id) {
        RxHttp.postJson(DGApi.my_collection_cancel_item)
                .add("type", 3)
                .add("treasureId", id)
                .asResponse(String.class)
                .to(RxLife.toMain(this))
                .subscribe(s -> cancelCollectionLiveData.postValue(s),
                        (OnError) throwable -> errorLiveData.postValue(throwable.getErrorMsg()));
    }

    /**
     * deleteIds is sent as one string under deleteIdList, so the caller must already have joined
     * the ids in whatever form the server expects.
     */
    public void cancelCollectionMul(String deleteIds) {
        RxHttp.postJson(DGApi.my_collection_cancel_mul)
                .add("deleteIdList", deleteIds)
                .asResponse(String.class)
                .to(RxLife.toMain(this))
                .subscribe(s -> cancelCollectionLiveData.postValue(s), (OnError) throwable -> errorLiveData.postValue(throwable.getErrorMsg()));
    }


    public void getRecordList() {
        RxHttp.postJson(DGApi.my_record_list)
                .asResponseList(SrdzReportRecordBean.class)
                .to(RxLife.toMain(this))
                .subscribe(srdzReportRecordBeans -> reportRecordLiveData.postValue(srdzReportRecordBeans),
                        (OnError) throwable -> errorLiveData.postValue(throwable.getErrorMsg()));
    }

    public void getRecordDetail(String id) {
        RxHttp.postJson(DGApi.my_record_detail)
                .add("id", id)
                .asResponse(SrdzReportDetailBean.class)
                .to(RxLife.toMain(this))
                .subscribe(srdzReportDetailBean -> reportDetailLiveData.postValue(srdzReportDetailBean),
                        (OnError) throwable -> errorLiveData.postValue(throwable.getErrorMsg()));
    }

    public void getWishList() {
        RxHttp.postJson(DGApi.getWishList)
                .asResponseList(WishListBean.class)
                .to(RxLife.toMain(this))
                .subscribe(wishListBeans -> {

                    wishListLiveData.postValue(wishListBeans);
                }, (OnError) throwable -> {
                    errorLiveData.postValue(throwable.getErrorMsg());
                });
    }

    /**
     * Unlike most methods here it uses asString, so the raw reply body is posted to
     * deleteWishListLiveData as it stands; ids goes into the body as a JSON array under "deletes".
     */
    public void deleteWistList(String[] ids) {
        RxHttp.postJson(DGApi.deleteWishList)
                .add("deletes", ids)
                .asString()
                .to(RxLife.toMain(this))
                .subscribe(s -> {
                    deleteWishListLiveData.postValue(s);
                }, (OnError) throwable -> {
                    errorLiveData.postValue(throwable.getErrorMsg());
                });
    }

    /**
     * position is never sent to the server; on success it is paired with count in a
     * WistCountChangeBEan so the screen can update that row, e.g. position 2 and count 5 post (2,
     * 5).
     */
    public void editWistList(Integer count, Integer position, String id) {
        RxHttp.postJson(DGApi.editWishList)
                .add("treasureCount", count)
                .add("id", id)
                .asResponse(String.class)
                .to(RxLife.toMain(this))
                .subscribe(s -> {
                    editWishListLiveData.postValue(new WistCountChangeBEan(position, count));
                }, (OnError) throwable -> {
                    // A failed edit only toasts and posts nothing, so the screen keeps showing the
                    // old count unless it reverts the change itself.
                    ToastUtils.show(throwable.getErrorMsg());
                });
    }


    /**
     * The page goes into the query string, e.g. page 3 gives "...?page=3", while name is sent in
     * the JSON body as title.
     */
    public void getMyCustomList(int page, String name) {
        RxHttp.postJson(DGApi.srdz_my_custom_list + "?page=" +page)
                .add("title",name)
                .asResponseList(MyCustomBean.class)
                .to(RxLife.toMain(this))
                .subscribe(myCustomBeans -> {
                    getMyCustomListMutableLiveData.postValue(myCustomBeans);
                }, (OnError) throwable -> {
                    errorLiveData.postValue(throwable.getErrorMsg());
                });
    }


    /**
     * Page is in the URL; the search type and the title filter go in the body as searchType and
     * demandTitle.
     */
    public void getMyTakeOrderList(int page, int  type, String content) {
        RxHttp.postJson(DGApi.srdz_my_take_order_list + "?page=" +page)
              .add("searchType",type)
              .add("demandTitle",content)
                .asResponseList(SrdzMyTakeOrderBean.class)
                .to(RxLife.toMain(this))
                .subscribe(myTakeOrderBeans -> {
                    getMyTakeOrderListMutableLiveData.postValue(myTakeOrderBeans);
                }, (OnError) throwable -> {
                    errorLiveData.postValue(throwable.getErrorMsg());
                });
    }

    /**
     * Overloads the no-argument getTreasureList but targets a different endpoint and bean type,
     * and posts to getTreasureListMutableLiveData instead of TreasureListMutableLiveData.
     */
    public void getTreasureList(int page) {
        RxHttp.postJson(DGApi.getTreasureManagerList + "?page=" +page)
                .asResponseList(SrdzTreasureManagerBean.class)
                .to(RxLife.toMain(this))
                .subscribe(treasureListBeans -> {
                    getTreasureListMutableLiveData.postValue(treasureListBeans);
                }, (OnError) throwable -> {
                    ToastUtils.show(throwable.getErrorMsg());
                });
    }

    /**
     * Same shape as the paged getTreasureList but against the unlisted endpoint, with results kept
     * in their own LiveData so the two lists can be shown side by side.
     */
    public void getTreasureUnList(int page) {
        RxHttp.postJson(DGApi.getTreasureUnList + "?page=" +page)
                .asResponseList(SrdzTreasureManagerBean.class)
                .to(RxLife.toMain(this))
                .subscribe(treasureListBeans -> {
                    getTreasureUnListMutableLiveData.postValue(treasureListBeans);
                }, (OnError) throwable -> {
                    ToastUtils.show(throwable.getErrorMsg());
                });
    }

    /**
     * The history and manager lists decode into the same bean type but post to separate LiveData
     * fields, so they do not overwrite each other.
     */
    public void getComplainHistoryList(int page) {
        RxHttp.postJson(DGApi.getComplainHistoryList + "?page=" +page)
                .asResponseList(SrdzComplainHistoryBean.class)
                .to(RxLife.toMain(this))
                .subscribe(complainHistoryBeans -> {
                    getComplainHistoryListMutableLiveData.postValue(complainHistoryBeans);
                }, (OnError) throwable -> {
                    ToastUtils.show(throwable.getErrorMsg());
                });
    }

    public void getComplainManagerList(int page) {
        RxHttp.postJson(DGApi.getComplainManagerList + "?page=" +page)
                .asResponseList(SrdzComplainHistoryBean.class)
                .to(RxLife.toMain(this))
                .subscribe(complainHistoryBeans -> {
                    getComplainManagerListMutableLiveData.postValue(complainHistoryBeans);
                }, (OnError) throwable -> {
                    ToastUtils.show(throwable.getErrorMsg());
                });
    }


    /**
     * Takes an int id, while the complaint cancel and agree calls take Integer; all of them send
     * it in the body as "id".
     */
    public void getComplainDetail(int id) {
        RxHttp.postJson(DGApi.getComplainDetail)
                .add("id",id)
                .asResponse(SrdzComplainDetailBean.class)
                .to(RxLife.toMain(this))
                .subscribe(complainDetailBean -> {
                    getComplainDetailLiveData.postValue(complainDetailBean);
                }, (OnError) throwable -> {
                    ToastUtils.show(throwable.getErrorMsg());
                });
    }

    public void evaBuyList(int page) {
        RxHttp.postJson(DGApi.evaBuyList + "?page=" +page)
                .asResponseList(SrdzCustomEvaluationBean.class)
                .to(RxLife.toMain(this))
                .subscribe(evaBuyLists -> {
                    getEvaBuyListMutableLiveData.postValue(evaBuyLists);
                }, (OnError) throwable -> {
                    ToastUtils.show(throwable.getErrorMsg());
                });
    }

    /**
     * Posts into the same field as evaBuyList, so a screen switching between buy and sale
     * evaluations must ignore a late reply from the tab it has left.
     */
    public void evaSaleList(int page) {
        RxHttp.postJson(DGApi.evaSaleList + "?page=" +page)
                .asResponseList(SrdzCustomEvaluationBean.class)
                .to(RxLife.toMain(this))
                .subscribe(evaSaleLists -> {
                    getEvaBuyListMutableLiveData.postValue(evaSaleLists);
                }, (OnError) throwable -> {
                    ToastUtils.show(throwable.getErrorMsg());
                });
    }


    /**
     * The position is held by the lambda and posted only on success, so a failed delete leaves the
     * list as it was and shows a toast.
     */
    public void deleteTakeOrder(String id,int position) {
        RxHttp.postJson(DGApi.srdz_delete_take_order)
                .add("id",id)
                .asString()
                .to(RxLife.toMain(this))
                .subscribe(s -> {
                    takeOrderDeleteLiveData.postValue(position);
                }, (OnError) throwable -> {
                    ToastUtils.show(throwable.getErrorMsg());
                });
    }


    /**
     * Mirrors deleteTakeOrder, but posts the position to takeOrderCancelLiveData so the screen can
     * tell a cancel from a delete.
     */
    public void cancelTakeOrder(String id,int position) {
        RxHttp.postJson(DGApi.srdz_cancel_take_order)
                .add("id",id)
                .asString()
                .to(RxLife.toMain(this))
                .subscribe(s -> {
                    takeOrderCancelLiveData.postValue(position);
                }, (OnError) throwable -> {
                    ToastUtils.show(throwable.getErrorMsg());
                });
    }

    /**
     * price is passed through as a string without any checks here; on success the raw reply is
     * posted, not the new price.
     */
    public void takeOrderModifyPrice(String id,String price) {
        RxHttp.postJson(DGApi.srdz_take_order_edit)
                .add("id",id)
                .add("price",price)
                .asString()
                .to(RxLife.toMain(this))
                .subscribe(s -> {
                    takeOrderEditLiveData.postValue(s);
                }, (OnError) throwable -> {
                    ToastUtils.show(throwable.getErrorMsg());
                });
    }


    /**
     * Paged like the other lists, with the page number in the query string.
     */
    public void walletOrder(int page) {
        RxHttp.postJson(DGApi.walletOrder + "?page=" +page)
                .asResponseList(SrdzWalletOrderBean.class)
                .to(RxLife.toMain(this))
                .subscribe(walletOrderBeans -> {
                    getWalletOrderListMutableLiveData.postValue(walletOrderBeans);
                }, (OnError) throwable -> {
                    ToastUtils.show(throwable.getErrorMsg());
                });
    }

    public void sumMoney() {
        // setNoneConverter skips the response converter, so the body arrives as plain text and is
        // posted unparsed.
        RxHttp.postJson(DGApi.sumMoney).setNoneConverter()
                .asString()
                .to(RxLife.toMain(this))
                .subscribe(s -> {
                    getMoneyDetailLiveData.postValue(s);
                }, (OnError) throwable -> {
                    ToastUtils.show(throwable.getErrorMsg());
                });
    }


    /**
     * Takes no parameters and yields a single SrdzWalletWithdrawalBean, unlike the list methods
     * around it.
     */
    public void walletWithdrawal() {
        RxHttp.postJson(DGApi.walletWithdrawal)
                .asResponse(SrdzWalletWithdrawalBean.class)
                .to(RxLife.toMain(this))
                .subscribe(withdrawalBean -> {
                    getWalletWithdrawalListMutableLiveData.postValue(withdrawalBean);
                }, (OnError) throwable -> {
                    ToastUtils.show(throwable.getErrorMsg());
                });
    }


    /**
     * Cancel and agree send the same body shape to different endpoints and report to separate
     * LiveData fields.
     */
    public void complainCancel(Integer id) {
        RxHttp.postJson(DGApi.complainCancel)
                .add("id",id)
                .asString()
                .to(RxLife.toMain(this))
                .subscribe(s -> {
                    complainCancelLiveData.postValue(s);
                }, (OnError) throwable -> {
                    ToastUtils.show(throwable.getErrorMsg());
                });
    }


    public void complainAgree(Integer id) {
        RxHttp.postJson(DGApi.complainAgree)
                .add("id",id)
                .asString()
                .to(RxLife.toMain(this))
                .subscribe(s -> {
                    complainAgreeLiveData.postValue(s);
                }, (OnError) throwable -> {
                    ToastUtils.show(throwable.getErrorMsg());
                });
    }

    /**
     * Expects jsonObject to be JSON object text; addAll merges its top-level fields into the
     * request body, so the caller builds the whole withdrawal payload.
     */
    public void withdrawal(String jsonObject) {
        RxHttp.postJson(DGApi.withdrawal)
                .addAll(jsonObject)
                .asResponse(String.class)
                .to(RxLife.toMain(this))
                .subscribe(s -> {
                    withdrawalLiveData.postValue(s);
                }, (OnError) throwable -> {
                    // Withdrawal failures go to errorLiveData rather than a toast, so the screen
                    // decides how to show them.
                    errorLiveData.postValue(throwable.getErrorMsg());
                });
    }

    /**
     * field is sent unchanged beside the id; on success only the caller's position is posted, for
     * removing that row.
     */
    public void deleteTreasure(String id,String field,int  position) {
        RxHttp.postJson(DGApi.deleteTreasure)
                .add("id",id)
                .add("field",field)
                .asResponse(String.class)
                .to(RxLife.toMain(this))
                .subscribe(s -> {
                    deleteTreasureLiveData.postValue(position);
                }, (OnError) throwable -> {
                    errorLiveData.postValue(throwable.getErrorMsg());
                });
    }

    /**
     * Reads the DGApi.iplist endpoint and posts the decoded list, reporting failures to
     * errorLiveData.
     */
    public void getHomeSay() {
        RxHttp.postJson(DGApi.iplist)
                .asResponseList(SrdzHomeSay.class)
                .to(RxLife.toMain(this))
                .subscribe(homeSays -> {
                    getHomeSayMutableLiveData.postValue(homeSays);
                }, (OnError) throwable -> {
                    errorLiveData.postValue(throwable.getErrorMsg());
                });
    }

    /**
     * Reads the wallet order detail endpoint but posts into getSrdzCountDetailLiveData, decoding
     * the reply as SrdzCountDetailBean.
     */
    public void getSrdzWalletDetail(String id) {
        RxHttp.postJson(DGApi.walletOrderDetail)
                .add("id",id)
                .asResponse(SrdzCountDetailBean.class)
                .to(RxLife.toMain(this))
                .subscribe(s -> {
                    getSrdzCountDetailLiveData.postValue(s);
                }, (OnError) throwable -> {
                    errorLiveData.postValue(throwable.getErrorMsg());
                });
    }

}
