/*
 * Backs the goods detail screen. Each public method sends one RxHttp request, and RxLife.toMain
 * binds it to this ViewModel's lifetime and delivers it on the main thread. Results go to that
 * method's own LiveData field, and failures go through a per-call OnError handler. The
 * goods-detail failure alone posts to errorLivaData, while the other calls use errorLiveData, so a
 * screen must observe both to see every error. addCart and removeCollection update no LiveData on
 * success.
 */
package com.fenrevan.purchaserapp.ui.home.viewmodels;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.fenrevan.purchaserapp.base_http.ErrorInfo;
import com.fenrevan.purchaserapp.base_http.OnError;
import com.fenrevan.purchaserapp.http.DGApi;
import com.fenrevan.purchaserapp.models.AddressBean;
import com.fenrevan.purchaserapp.models.ChatDetailBean;
import com.fenrevan.purchaserapp.models.GoodsDetailBean;
import com.fenrevan.purchaserapp.models.NewGoodsBean;
import com.fenrevan.purchaserapp.models.ProductCommentBean;
import com.fenrevan.purchaserapp.models.ProductImageBean;
import com.hjq.toast.ToastUtils;
import com.rxjava.rxlife.RxLife;
import com.rxjava.rxlife.ScopeViewModel;

import java.util.List;

import rxhttp.wrapper.param.RxHttp;

public class DGDetailViewModel extends ScopeViewModel {

    public DGDetailViewModel(@NonNull Application application) {
        super(application);
    }
    public MutableLiveData<GoodsDetailBean> goodsDetailBeanMutableLiveData = new MutableLiveData<>();
    public MutableLiveData<String> errorLivaData = new MutableLiveData<>();
    public MutableLiveData<List<AddressBean>> addressLiveData = new MutableLiveData<>();
    public MutableLiveData<List<ProductCommentBean>> commentLivaData = new MutableLiveData<>();
    public MutableLiveData<String> errorLiveData = new MutableLiveData<>();
    /**
     * Holds the unparsed String data of the most recent hasStock reply. Overlapping calls can
     * finish in any order.
     */
    public MutableLiveData<String> isAddressStockLivaData = new MutableLiveData<>();
    public MutableLiveData<String> collectionLivaData = new MutableLiveData<>();
    public MutableLiveData<String> sharePicLivaData = new MutableLiveData<>();
    public MutableLiveData<ProductImageBean> productImageLivaData = new MutableLiveData<>();
    public MutableLiveData<ChatDetailBean> chatDetailBeanMutableLiveData = new MutableLiveData<>();
    public MutableLiveData<List<NewGoodsBean>> getGoodsLiveData = new MutableLiveData<>();

    /**
     * The code argument is sent under the key spu_id.
     */
    public void getGoodsDetail(String code) {
        RxHttp.postJson(DGApi.goodsDetail)
                .add("spu_id", code)
                .asResponse(GoodsDetailBean.class)
                .to(RxLife.toMain(this))
                .subscribe(bean -> {
                    // postValue on the main thread still works, but it defers the update to a
                    // later main-loop pass, unlike the setValue in getRecommendGoods.
                    goodsDetailBeanMutableLiveData.postValue(bean);
                }, (OnError) this::onGetGoodsDetailError);
    }

    private void onGetGoodsDetailError(ErrorInfo errorInfo) throws Exception{
        errorLivaData.postValue(errorInfo.getErrorMsg());
    }

    /**
     * 获取地址列表
     */
    public void getAddress(){
        // No fields are added to this form post, so nothing here selects which addresses come
        // back.
        RxHttp.postForm(DGApi.getAddress)
                .asResponseList(AddressBean.class)
                .to(RxLife.toMain(this))
                .subscribe(addressBeanList -> {
                    addressLiveData.postValue(addressBeanList);
                },(OnError) this::onGetAddressError);
    }

    private void onGetAddressError(ErrorInfo error) throws Exception {
        errorLiveData.postValue(error.getErrorMsg());
    }

    public void hasStock(String skuId,String addressId){
        // Both ids go as JSON strings under sku_id and add_id. The reply's data is kept as a
        // String for the screen to interpret.
        RxHttp.postJson(DGApi.hasStock)
                .add("sku_id", skuId)
                .add("add_id", addressId)
                .asResponse(String.class)
                .to(RxLife.toMain(this))
                .subscribe(s -> {
                    isAddressStockLivaData.postValue(s);
                },(OnError) this::onHasStockError);
    }

    private void onHasStockError(ErrorInfo throwable) throws Exception {
        errorLiveData.postValue(throwable.getErrorMsg());
    }

    public void productDetail(String skuId){
        // type is fixed to "wx" on every call, and only sku_id varies.
        RxHttp.postJson(DGApi.productImageDetail)
                .add("sku_id",skuId)
                .add("type","wx")
                .asResponse(ProductImageBean.class)
                .to(RxLife.toMain(this))
                .subscribe(productImageBean -> {
                    productImageLivaData.postValue(productImageBean);
                },(OnError) this::onProductDetailError);
    }

    private void onProductDetailError(ErrorInfo throwable) throws Exception {
        errorLiveData.postValue(throwable.getErrorMsg());
    }

    /**
     * 获取商品评论
     * @param spuId 产品id
     */
    public void getComment(String spuId,int page){
        // Fetches one page of reviews. type is always 0 and the page size is the string "20". page
        // is passed through unchecked, so choosing the next page is left to the caller.
        RxHttp.postJson(DGApi.productComment)
                .add("spu_id",spuId)
                .add("type",0)
                .add("page",page)
                .add("limit","20")
                .asResponseList(ProductCommentBean.class)
                .to(RxLife.toMain(this))
                .subscribe(commentBeans -> {
                    // Each page replaces the previous value, so a caller that shows several pages
                    // must accumulate them itself.
                    commentLivaData.postValue(commentBeans);
                },(OnError) this::onGetCommentError);
    }

    private void onGetCommentError(ErrorInfo error) throws Exception {
        errorLiveData.postValue(error.getErrorMsg());
    }

    /**
     * 添加到购物车
     */
    public  void addCart(String spuId,String skuId,int goodsNum){
        // On success a toast is shown. A failure goes to errorLiveData, which the screen shows.
        RxHttp.postJson(DGApi.addCart)
                .add("spuId",spuId)
                .add("skuId",skuId)
                .add("goodsNum",goodsNum)
                .asResponse(String.class)
                .to(RxLife.toMain(this))
                .subscribe(s -> {
                    // The String data is ignored and no LiveData changes, so a successful add
                    // reaches the screen only as this toast.
                    ToastUtils.show("加入成功");
                },(OnError) this::onAddCartError);
    }

    private void onAddCartError(ErrorInfo throwable) throws Exception {
        errorLiveData.postValue(throwable.getErrorMsg());
    }

    public void addCollection(String spuId){
        RxHttp.postJson(DGApi.addProductCollection)
                .add("spuId",spuId)
                .asResponse(String.class)
                .to(RxLife.toMain(this))
                .subscribe(s -> {
                    // The response data is posted as is. Nothing is posted here on removal, so
                    // this field only reflects adds.
                    collectionLivaData.postValue(s);
                },(OnError) this::onAddCollectionError);
    }

    private void onAddCollectionError(ErrorInfo throwable) throws Exception {
        errorLiveData.postValue(throwable.getErrorMsg());
    }

    public void removeCollection(String collID) {
        RxHttp.postJson(DGApi.removeProductCollection)
                .add("collIds", "["+collID+"]")
                .asResponse(String.class)
                .to(RxLife.toMain(this))
                .subscribe(s -> {

                },(OnError) DGDetailViewModel::ignoreRemoveCollectionError);
    }

    /**
     * Swallowing the error means a failed removal goes unreported, just as the empty success
     * branch reports nothing.
     */
    static void ignoreRemoveCollectionError(ErrorInfo throwable) throws Exception {
        //忽略错误
    }

    public void getRecommendGoods(int hotType) {
        RxHttp.postJson(DGApi.getNewRecommendGood)
                .add("hotType", hotType)
                .asResponseList(NewGoodsBean.class)
                .to(RxLife.toMain(this))
                .subscribe(list -> {
                    // setValue is allowed here because RxLife.toMain delivers this callback on the
                    // main thread.
                    getGoodsLiveData.setValue(list);
                }, (OnError) this::onGetRecommendGoodsError);
    }

    private void onGetRecommendGoodsError(ErrorInfo throwable) throws Exception {
        errorLiveData.postValue(throwable.getErrorMsg());
    }

}
