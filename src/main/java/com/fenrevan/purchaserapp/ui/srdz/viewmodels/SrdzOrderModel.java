/*
 * Backs the order screens with one shared ViewModel: each public method sends one request through
 * RxHttp, or a chain of two, and hands the result on by posting to one of the public LiveData
 * fields that the screens observe. Requests are bound to this ViewModel's scope through RxLife, so
 * they are dropped when that scope ends, and all but wxPay deliver on the main thread. Payment is
 * a two-step chain: orderPayInfo, wishListPayInfo or orderAdd fetch a PayBean, then wxPay or
 * aliPay turn it into pay data tagged with the caller's list position. Uploads first fetch an OSS
 * ticket, then post the file as a form, and keep the collected media ids in stringBuffer or myList
 * across calls. Failures go to errorLiveData, to a toast, or both, depending on the method.
 */
package com.fenrevan.purchaserapp.ui.srdz.viewmodels;

import android.annotation.SuppressLint;
import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.chuangyelian.library_base.base_util.LogUtils;
import com.fenrevan.purchaserapp.base_http.OnError;
import com.fenrevan.purchaserapp.http.DGApi;
import com.fenrevan.purchaserapp.models.AliBean;
import com.fenrevan.purchaserapp.models.ChatOSSBean;
import com.fenrevan.purchaserapp.models.LogisticsCompanyBean;
import com.fenrevan.purchaserapp.models.OrderEvaDetailBean;
import com.fenrevan.purchaserapp.models.PayBean;
import com.fenrevan.purchaserapp.models.SrdzBuyProductOrderBean;
import com.fenrevan.purchaserapp.models.SrdzExpressBean;
import com.fenrevan.purchaserapp.models.SrdzOrderDetailBean;
import com.fenrevan.purchaserapp.models.SrdzSellProductOrderBean;
import com.fenrevan.purchaserapp.models.UpFileBean;
import com.fenrevan.purchaserapp.wxapi.WXSignatureBean;
import com.hjq.toast.ToastUtils;
import com.rxjava.rxlife.RxLife;
import com.rxjava.rxlife.ScopeViewModel;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rxhttp.wrapper.param.RxHttp;

/**
 * Extends ScopeViewModel so that RxLife.toMain(this) and RxLife.to(this) can tie every request
 * here to this ViewModel's lifetime; the Application argument is only passed up.
 */
public class SrdzOrderModel extends ScopeViewModel {
    /**
     * Running comma-joined list of media ids built by upDataFile: each ticket appends "id," so
     * after uploads with ids A and B it reads "A,B,". It is created lazily and set back to null on
     * a failed upload, so the next upload starts a new list.
     */
    public StringBuilder stringBuffer;
    /**
     * Files collected by upDataFileMulType, each holding its media id as url and its video flag;
     * created lazily, and the same list instance is posted on every success.
     */
    public List<UpFileBean> myList;
    public SrdzOrderModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Receives one page of buy-side orders per getSrdzBuyOrderList call; each post replaces the
     * previous value, so a screen showing several pages must keep them itself.
     */
    @SuppressLint("CheckResult")
    public MutableLiveData<List<SrdzBuyProductOrderBean>> buyProductOrderListMutableLiveData = new MutableLiveData<List<SrdzBuyProductOrderBean>>();
    @SuppressLint("CheckResult")
    public MutableLiveData<List<SrdzSellProductOrderBean>> sellProductOrderListMutableLiveData = new MutableLiveData<List<SrdzSellProductOrderBean>>();

    /**
     * Carries only the list position passed to deleteOrder, not server data; cancelOrderLiveData
     * and receiveGoodsLiveData do the same for cancelOrder and commitReceivingGoods.
     */
    @SuppressLint("CheckResult")
    public MutableLiveData<Integer> deleteLiveData = new MutableLiveData<Integer>();








    @SuppressLint("CheckResult")
    public MutableLiveData<SrdzOrderDetailBean> orderDetailLiveData = new MutableLiveData<SrdzOrderDetailBean>();;

    @SuppressLint("CheckResult")
    public MutableLiveData<String> deleteWishListLiveData = new MutableLiveData<String>();


    @SuppressLint("CheckResult")
    public MutableLiveData<Integer> receiveGoodsLiveData = new MutableLiveData<Integer>();

    @SuppressLint("CheckResult")
    public MutableLiveData<Integer> cancelOrderLiveData = new MutableLiveData<Integer>();

    /**
     * Filled by aliPay with setValue, which works there because its result is delivered on the
     * main thread.
     */
    @SuppressLint("CheckResult")
    public MutableLiveData<AliBean> aliMutableLiveData = new MutableLiveData<AliBean>();
    /**
     * Filled by wxPay with a signature whose position was set to the row that started the payment.
     */
    @SuppressLint("CheckResult")
    public MutableLiveData<WXSignatureBean> wxSignatureBeanMutableLiveData = new MutableLiveData<WXSignatureBean>();

    @SuppressLint("CheckResult")
    public MutableLiveData<String> complainOrderLiveData = new MutableLiveData<String>();

    @SuppressLint("CheckResult")
    public MutableLiveData<String> evaOrderLiveData = new MutableLiveData<String>();

    @SuppressLint("CheckResult")
    public MutableLiveData<String> orderSendGoodsLiveData = new MutableLiveData<String>();

    /**
     * Gets the order number from wishListPayInfo and orderAdd right after the pay step starts, so
     * it can arrive before the matching pay data.
     */
    @SuppressLint("CheckResult")
    public MutableLiveData<String> orderSnLiveData = new MutableLiveData<String>();

    @SuppressLint("CheckResult")
    public MutableLiveData<String> modifyPriceLiveData = new MutableLiveData<String>();


    //上传单张图片
    public MutableLiveData<String> picSuccessLiveData = new MutableLiveData<String>();

    //上传多张图片视频
    public MutableLiveData<List<UpFileBean>> picAndVideoSuccessLiveData = new MutableLiveData<>();

    @SuppressLint("CheckResult")
    public MutableLiveData<List<LogisticsCompanyBean>> getLogisticsCompanyLiveData = new MutableLiveData<List<LogisticsCompanyBean>>();

    @SuppressLint("CheckResult")
    public MutableLiveData<String> complainRejectLiveData = new MutableLiveData<String>();

    @SuppressLint("CheckResult")
    public MutableLiveData<OrderEvaDetailBean> evaDetailLiveData = new MutableLiveData<OrderEvaDetailBean>();

    //物流
    @SuppressLint("CheckResult")
    public MutableLiveData<SrdzExpressBean> expressLiveData = new MutableLiveData<SrdzExpressBean>();






    /**
     * Shared failure channel: many methods post the server's error message here, some also toast
     * it, and several only toast, so observing this alone does not catch every failure.
     */
    @SuppressLint("CheckResult")
    public MutableLiveData<String> errorLiveData = new MutableLiveData<String>();



    //我购买的订单列表
   public void getSrdzBuyOrderList(int current, String orderStatus, String goodsName) {
        // The page number goes into the query string while the filters go into the JSON body; for
        // current 2 the URL is DGApi.getBuyList followed by "?page=2".
        RxHttp.postJson(DGApi.getBuyList + "?page=" + current)
                .add("order_status", orderStatus)
                .add("goods_title", goodsName)
                .asResponseList(SrdzBuyProductOrderBean.class)
                .to(RxLife.toMain(this))
                .subscribe(result -> {
                            buyProductOrderListMutableLiveData.postValue(result);
                        }
                        , (OnError) error -> {
                    errorLiveData.postValue(error.getErrorMsg());
                });
    }


    //查看订单详情
    public void getSrdzOrderDetail(String orderSn){
        RxHttp.postJson(DGApi.getOrderDetail)
                .add("orderSn", orderSn)
                .asResponse(SrdzOrderDetailBean.class)
                .to(RxLife.toMain(this))
                .subscribe(result -> {
                    // Failures only toast and leave orderDetailLiveData unchanged, so an observer
                    // keeps any earlier detail.
                    orderDetailLiveData.postValue(result);
                }, (OnError) error ->
                        ToastUtils.show(error.getErrorMsg()));
    }



    //取消订单
    public void cancelOrder(String orderSn,int position){
        // The reply is read as a raw string and ignored; success only echoes the caller's position
        // back.
        RxHttp.postJson(DGApi.cancelOrder)
                .add("orderSn", orderSn)
                .asString()
                .to(RxLife.toMain(this))
                .subscribe(result -> {
                    cancelOrderLiveData.postValue(position);
                }, (OnError) error ->{
                    errorLiveData.postValue(error.getErrorMsg());
                });
    }

    //删除订单
    public void deleteOrder(String orderSn, int position){
        RxHttp.postJson(DGApi.deleteOrder)
                .add("orderSn", orderSn)
                .asString()
                .to(RxLife.toMain(this))
                .subscribe(result -> {
                    deleteLiveData.postValue(position);
                }, (OnError) error ->{
                    errorLiveData.postValue(error.getErrorMsg());
                });
    }

   public void commitReceivingGoods(String orderSn, int position){
        // The reply is read with asResponse rather than asString, yet as in cancelOrder only the
        // position is posted.
        RxHttp.postJson(DGApi.srdz_order_commit_receiving_goods)
                .add("orderSn", orderSn)
                .asResponse(String.class)
                .to(RxLife.toMain(this))
                .subscribe(result -> {
                    receiveGoodsLiveData.postValue(position);
                }, (OnError) error ->{
                    errorLiveData.postValue(error.getErrorMsg());
                });
    }



    //订单支付
   public void orderPayInfo(int payType,String orderSn, int position){
        // Step one of paying an existing order: the server returns a PayBean, which is marked and
        // passed on to wxPay or aliPay along with the row position.
        RxHttp.postJson(DGApi.srdz_order_payInfo)
                .add("orderSn", orderSn)
                .add("payFrom", payType)
                .asResponse(PayBean.class)
                .to(RxLife.toMain(this))
                .subscribe(result -> {
                    // payType 1 picks the WeChat path; every other value, 0 or 2 alike, goes to
                    // aliPay.
                    if (payType==1) {
                        result.setWXPay(true);
                        wxPay(result,position);
                    } else {
                        result.setWXPay(false);
                        aliPay(result,position);

                    }
                }, (OnError) error -> {
                    // A failure shows a fixed message instead of the server's, posts nothing to
                    // errorLiveData, and neither pay step runs.
                    ToastUtils.show("取消失败，请稍后重试");
                });
    }

    /**
     * 购物车下单支付
     */
    public void wishListPayInfo(int payType,String arrayWishId,String addId){
        // Same two-step payment as orderPayInfo, for wish-list entries; arrayWishId and addId are
        // sent as the given strings.
        RxHttp.postJson(DGApi.srdz_wish_list_pay)
                .add("arrayWishId", arrayWishId)
                .add("addId", addId)
                .add("payFrom", payType)
                .asResponse(PayBean.class)
                .to(RxLife.toMain(this))
                .subscribe(result -> {
                    if (payType==1) {
                        result.setWXPay(true);
                        // There is no list row here, so position 0 is passed to the pay step.
                        wxPay(result,0);
                    } else {
                        result.setWXPay(false);
                        aliPay(result,0);

                    }
                    //设置订单号
                    orderSnLiveData.postValue(result.getOrderSn());
                }, (OnError) error -> {
                    ToastUtils.show(error.getErrorMsg());
                });

    }


    public void wxPay(PayBean payBean,int position) {
        // Sends the PayBean's payData and postData back to the server to get a WXSignatureBean.
        RxHttp.postJson(DGApi.srdz_order_pay_create)
                .add("payData", payBean.getPayData())
                .add("postData", payBean.getPostData())
                .asResponse(WXSignatureBean.class)
                .to(RxLife.to(this))
                .subscribe(s -> {
                    // This chain uses RxLife.to rather than toMain, so it does not switch to the
                    // main thread; the result is handed over with postValue, which works from any
                    // thread. The position lets the screen match the signature to its row.
                    s.setPosition(position);
                    wxSignatureBeanMutableLiveData.postValue(s);
                },
                        (OnError) e -> {
                            errorLiveData.postValue(e.getErrorMsg());
                            ToastUtils.show(e.getErrorMsg());
                        });
    }

    public void aliPay(PayBean payBean,int position) {
        LogUtils.e("之哦爱吃哈珀");
        // Uses asClass, so the whole body is parsed straight into AliBean rather than through
        // asResponse as elsewhere.
        RxHttp.postJson(DGApi.createPay)
                .add("payData", payBean.getPayData())
                .add("postData", payBean.getPostData())
                .asClass(AliBean.class)
                .to(RxLife.toMain(this))
                .subscribe(aliBean -> {
                    aliBean.setPosition(position);
                    // setValue is allowed here only because RxLife.toMain delivers this callback
                    // on the main thread; under RxLife.to, as in wxPay, it would need postValue.
                    aliMutableLiveData.setValue(aliBean);
                }, (OnError) error -> {
                    errorLiveData.postValue(error.getErrorMsg());
                    ToastUtils.show(error.getErrorMsg());
                });
    }

    //订单投诉
    public void orderComplain(String orderSn , String appealReason , String appealPics){
        // appealPics is sent as one string, so several pictures must already be joined by the
        // caller.
        RxHttp.postJson(DGApi.srdz_order_complain)
                .add("orderSn", orderSn)
                .add("appealReason", appealReason)
                .add("appealPics", appealPics)
                .asResponse(String.class)
                .to(RxLife.toMain(this))
                .subscribe(result -> {
                    complainOrderLiveData.postValue(result);
                }, (OnError) error ->{
                    errorLiveData.postValue(error.getErrorMsg());
                    ToastUtils.show(error.getErrorMsg());
                });
    }

    //上传文件
    public void upDataFile(File file) {
        // Each call adds one file to the shared builder; calls for several files can run side by
        // side, all appending to it.
        if (stringBuffer == null) {
            stringBuffer = new StringBuilder();
        }
        // The text after the last dot is sent as the file type: "/sdcard/DCIM/a.jpg" splits into
        // "/sdcard/DCIM/a" and "jpg". A path with no dot sends the whole path.
        String[] split = file.getPath().split("\\.");
        RxHttp.get(DGApi.getOssToken)
                .add("type", split[split.length - 1])
                .asResponse(ChatOSSBean.class)
                .flatMap(ossBean -> {
                    // The id is appended as soon as the ticket arrives, before the file is sent;
                    // retry(3) below repeats only the form post, so a retried file is still listed
                    // once.
                    stringBuffer.append(ossBean.getMediaId()).append(",");
                    // The ticket's key, callback, policy, access key id and signature are passed
                    // unchanged as form fields next to the file.
                    return RxHttp.postForm(ossBean.getHost())
                            .setNoneConverter()
                            .add("key", ossBean.getKey())
                            .add("callback", ossBean.getCallback())
                            .add("policy", ossBean.getPolicy())
                            .add("OSSAccessKeyId", ossBean.getOSSAccessKeyId())
                            .add("success_action_status", "200")
                            .add("signature", ossBean.getSignature())
                            .addFile("file", file)
                            .asString()
                            .retry(3);
                }).to(RxLife.toMain(this))
                .subscribe(s -> {
                            // Posts the whole accumulated string, not just this file's id.
                            picSuccessLiveData.postValue(stringBuffer.toString());
                        },
                        (OnError) error -> {
                            // Dropping the builder makes the next upload start a new list, and the
                            // ids already collected, including the failed file's, are lost with
                            // it.
                            stringBuffer = null;
                            errorLiveData.setValue(error.getErrorMsg());
                        });
    }

    //上传文件
    public void upDataFileMulType(File file, boolean video) {
        // Unlike stringBuffer, this list is never reset here. An entry is added before its upload
        // finishes and taken out again if the upload fails, so a later success posts only the
        // uploaded files.
        if (myList == null) {
            myList = new ArrayList<>();
        }
        String[] split = file.getPath().split("\\.");
        RxHttp.get(DGApi.getOssToken)
                .add("type", split[split.length - 1])
                .asResponse(ChatOSSBean.class)
                .flatMap(ossBean -> {
                    // The media id is stored as the url, with the video flag the caller passed.
                    UpFileBean upFileBean = new UpFileBean();
                    upFileBean.setUrl(ossBean.getMediaId());
                    upFileBean.setVideo(video);
                    myList.add(upFileBean);
                    return RxHttp.postForm(ossBean.getHost())
                            .setNoneConverter()
                            .add("key", ossBean.getKey())
                            .add("callback", ossBean.getCallback())
                            .add("policy", ossBean.getPolicy())
                            .add("OSSAccessKeyId", ossBean.getOSSAccessKeyId())
                            .add("success_action_status", "200")
                            .add("signature", ossBean.getSignature())
                            .addFile("file", file)
                            .asString()
                            .retry(3)
                            .doOnError(e -> myList.remove(upFileBean));
                }).to(RxLife.toMain(this))
                .subscribe(s -> {
                            // The list instance itself is posted, so the observer holds a
                            // reference that later calls keep changing.
                            picAndVideoSuccessLiveData.postValue(myList);
                        },
                        (OnError) error -> {
                            // setValue works here because RxLife.toMain delivers the error on the
                            // main thread.
                            errorLiveData.setValue(error.getErrorMsg());
                        });
    }

    //评价
    public void orderEva(HashMap<String, Object>map){
        // The map is merged into the JSON body as is, so the caller picks every field name;
        // failures only toast.
        RxHttp.postJson(DGApi.toOrderEva)
                .addAll(map)
                .asString()
                .to(RxLife.toMain(this))
                .subscribe(result -> {
                    evaOrderLiveData.postValue(result);
                }, (OnError) error ->{
                    ToastUtils.show(error.getErrorMsg());
                });
    }

    //卖家的订单列表
    public void getSrdzSellOrderList(int page,  String orderStatus, String goodsTitle) {
        // Same query and body layout as getSrdzBuyOrderList, but failures only toast and never
        // reach errorLiveData.
        RxHttp.postJson(DGApi.srdzSaleList + "?page=" + page)
                .add("order_status", orderStatus)
                .add("goods_title", goodsTitle)
                .asResponseList(SrdzSellProductOrderBean.class)
                .to(RxLife.toMain(this))
                .subscribe(result -> {
                    sellProductOrderListMutableLiveData.postValue(result);
                }, (OnError) error -> {
                    ToastUtils.show(error.getErrorMsg());
                });
    }

    //物流公司
    public void getLogisticsCompany(){
        // A plain GET with no parameters; the list is posted as returned.
        RxHttp.get(DGApi.getLogisticsCompany)
                .asResponseList(LogisticsCompanyBean.class)
                .to(RxLife.toMain(this))
                .subscribe(result -> {
                    getLogisticsCompanyLiveData.postValue(result);
                }, (OnError) error ->{
                    ToastUtils.show(error.getErrorMsg());
                });
    }

    //订单发货
    public void orderSendGoods(Map<String, String>map){
        // Like orderEva the caller's map becomes the body, but here a failure reaches both
        // errorLiveData and a toast.
        RxHttp.postJson(DGApi.orderSendGoods)
                .addAll(map)
                .asResponse(String.class)
                .to(RxLife.toMain(this))
                .subscribe(result -> {
                    orderSendGoodsLiveData.postValue(result);
                }, (OnError) error ->{
                    errorLiveData.postValue(error.getErrorMsg());
                    ToastUtils.show(error.getErrorMsg());
                });
    }

    //查看评价
    public void orderSeeEva(String orderSn){
        // Failures only toast, so evaDetailLiveData keeps its last value.
        RxHttp.postJson(DGApi.getOrderEvaDetail)
                .add("orderSn", orderSn)
                .asResponse(OrderEvaDetailBean.class)
                .to(RxLife.toMain(this))
                .subscribe(result -> {
                    evaDetailLiveData.postValue(result);
                }, (OnError) error ->{
                    ToastUtils.show(error.getErrorMsg());
                });
    }

    //投诉驳回
    public void complainReject(Integer id, String rejectReason, String rejectPics){
        // id is added as an Integer field, the reason and pictures as strings.
        RxHttp.postJson(DGApi.complainReject)
                .add("id", id)
                .add("rejectReason", rejectReason)
                .add("rejectPics", rejectPics)
                .asString()
                .to(RxLife.toMain(this))
                .subscribe(result -> {
                    complainRejectLiveData.postValue(result);
                }, (OnError) error ->{
                    ToastUtils.show(error.getErrorMsg());
                });
    }

    //查看物流信息
    public void orderExpressTrack(String orderSn){
        // Failures only toast, leaving expressLiveData unchanged.
        RxHttp.postJson(DGApi.orderExpressTrack)
                .add("orderSn", orderSn)
                .asResponse(SrdzExpressBean.class)
                .to(RxLife.toMain(this))
                .subscribe(result -> {
                    expressLiveData.postValue(result);
                }, (OnError) error ->{
                    ToastUtils.show(error.getErrorMsg());
                });
    }

    //立即购买作价支付
    public void orderAdd(Map<String, String> maps, int payType, int position){
        // Creates an order from the caller's fields and pays it in one go: the returned PayBean
        // follows the same payType 1 or other split as orderPayInfo, and its order number is
        // posted as in wishListPayInfo. Unlike orderPayInfo, a failure here reaches errorLiveData
        // and a toast with the server's message.
        RxHttp.postJson(DGApi.orderAdd)
                .addAll(maps)
                .asResponse(PayBean.class)
                .to(RxLife.toMain(this))
                .subscribe(result -> {
                    if (payType==1) {
                        result.setWXPay(true);
                        wxPay(result,position);
                    } else {
                        result.setWXPay(false);
                        aliPay(result,position);

                    }
                    //设置订单号
                    orderSnLiveData.postValue(result.getOrderSn());
                }, (OnError) error -> {
                    errorLiveData.postValue(error.getErrorMsg());
                    ToastUtils.show(error.getErrorMsg());
                });
    }

    //修改订单作价
    public void modifyOrderPrice(String orderSn,String price){
        // The price string is sent unchanged as priceYuan; no conversion or check is done here.
        RxHttp.postJson(DGApi.modifyOrderPrice)
                .add("orderSn", orderSn)
                .add("priceYuan", price)
                .asResponse(String.class)
                .to(RxLife.toMain(this))
                .subscribe(result -> {
                    modifyPriceLiveData.postValue(result);
                }, (OnError) error ->{
                    errorLiveData.postValue(error.getErrorMsg());
                    ToastUtils.show(error.getErrorMsg());
                });
    }

}
