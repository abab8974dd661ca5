/*
 * Fetches group-buy data from a backend over RxHttp and publishes each result to a public
 * MutableLiveData field that the UI observes. Each public method builds one POST request and
 * parses the reply into a bean or a bean list. It binds the subscription to this ViewModel's
 * lifecycle through RxLife and posts the result to a field of its own, while most failures go to
 * the one shared errorLiveData. Paged lists put the page number in the URL query and their filters
 * in the JSON body. addSpellGroup creates an order and then chains into wxPay or aliPay, so the
 * payment result arrives on its own field after the order number has already been posted.
 */
package com.fenrevan.purchaserapp.ui.spellgroup;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.fenrevan.purchaserapp.base_http.OnError;
import com.fenrevan.purchaserapp.http.DGApi;
import com.fenrevan.purchaserapp.models.AddressBean;
import com.fenrevan.purchaserapp.models.AliBean;
import com.fenrevan.purchaserapp.models.CommissionBean;
import com.fenrevan.purchaserapp.models.PayBean;
import com.fenrevan.purchaserapp.models.PtActiveValueBean;
import com.fenrevan.purchaserapp.models.PtActiveValueOutBean;
import com.fenrevan.purchaserapp.models.PtClassifyBean;
import com.fenrevan.purchaserapp.models.PtMemberDetailBean;
import com.fenrevan.purchaserapp.models.PtMemberDetailCountBean;
import com.fenrevan.purchaserapp.models.SpellGroupBannerBean;
import com.fenrevan.purchaserapp.models.SpellGroupDamageBean;
import com.fenrevan.purchaserapp.models.SrdzExpressBean;
import com.fenrevan.purchaserapp.models.StringDialogBean;
import com.fenrevan.purchaserapp.ui.spellgroup.model.MySpellGroupBean;
import com.fenrevan.purchaserapp.ui.spellgroup.model.ProductDetailBean;
import com.fenrevan.purchaserapp.ui.spellgroup.model.PtCreateLeaderBean;
import com.fenrevan.purchaserapp.ui.spellgroup.model.PtTeamBean;
import com.fenrevan.purchaserapp.ui.spellgroup.model.SpellGroupBean;
import com.fenrevan.purchaserapp.ui.spellgroup.model.SpellGroupOrderDetailBean;
import com.fenrevan.purchaserapp.ui.spellgroup.model.SpellGroupPaySuccessBean;
import com.fenrevan.purchaserapp.ui.spellgroup.model.SpellGroupProfitBean;
import com.fenrevan.purchaserapp.ui.spellgroup.model.SpellGroupQueueBean;
import com.fenrevan.purchaserapp.wxapi.WXSignatureBean;
import com.hjq.toast.ToastUtils;
import com.rxjava.rxlife.RxLife;
import com.rxjava.rxlife.ScopeViewModel;

import java.util.List;
import java.util.Map;

import rxhttp.wrapper.param.RxHttp;

/**
 * Extends rxlife's ScopeViewModel so that RxLife.to(this) and RxLife.toMain(this) can dispose
 * in-flight requests when this ViewModel is cleared; after that no callback below writes to a
 * field.
 */
public class SpellGroupViewModel extends ScopeViewModel {

    /**
     * Each field holds only the latest result of one request and is written by the method that
     * fetches it; observers see null until that request first succeeds, and a new result replaces
     * the old one.
     */
    public MutableLiveData<List<SpellGroupBannerBean>> SpellGroupBannerMutableLiveData = new MutableLiveData<>();
    public MutableLiveData<List<MySpellGroupBean>> mySpellGroupMutableLiveData = new MutableLiveData<>();
    public MutableLiveData<List<SpellGroupBean>> SpellGroupMutableLiveData = new MutableLiveData<>();
    public MutableLiveData<ProductDetailBean> SpellProductDetailMutableLiveData = new MutableLiveData<>();
    public MutableLiveData<SpellGroupQueueBean> SpellQueueMutableLiveData = new MutableLiveData<>();
    public MutableLiveData<String> spellGroupJoinLiveData = new MutableLiveData<>();
    public MutableLiveData<List<AddressBean>> addressLiveData = new MutableLiveData<>();
    public MutableLiveData<List<SpellGroupDamageBean>> spellGroupDamageLiveData = new MutableLiveData<>();
    public MutableLiveData<StringDialogBean> spellGroupRedisCountLiveData = new MutableLiveData<>();
    public MutableLiveData<AliBean> aliMutableLiveData = new MutableLiveData<>();
    public MutableLiveData<SpellGroupOrderDetailBean> spellGroupOrderDetailMutableLiveData = new MutableLiveData<>();
    public MutableLiveData<WXSignatureBean> wxSignatureBeanMutableLiveData = new MutableLiveData<>();
    public MutableLiveData<SpellGroupPaySuccessBean> spellGroupPaySuccessMutableLiveData = new MutableLiveData<>();
    public MutableLiveData<SrdzExpressBean> spellGroupExpressTrackLiveData = new MutableLiveData<>();
    public MutableLiveData<SpellGroupProfitBean> spellGroupProfitLiveData = new MutableLiveData<>();

    public MutableLiveData<String> orderSnLiveData = new MutableLiveData<>();
    public MutableLiveData<String> spellGroupConfirmLiveData = new MutableLiveData<>();
    /**
     * Shared by nearly every request: it holds the message of the most recent failure, so the
     * value alone does not tell an observer which call failed. addSpellGroup does not write here.
     */
    public MutableLiveData<String> errorLiveData = new MutableLiveData<>();

    /**
     * Written only by addSpellGroup, which publishes the numeric error code here and shows the
     * message as a toast instead of posting it to errorLiveData.
     */
    public MutableLiveData<Integer> errorCodeLiveData = new MutableLiveData<>();

    //拼团活动
    //获取分类
    public MutableLiveData<List<PtClassifyBean>> PtClassifyLiveData = new MutableLiveData<>();

    public MutableLiveData<PtMemberDetailBean> ptMemberDetailLiveData = new MutableLiveData<>();

    public MutableLiveData<PtMemberDetailCountBean> ptMemberDetailCountLiveData = new MutableLiveData<>();


    public MutableLiveData<List<CommissionBean>> commissionLiveData = new MutableLiveData<>();
    public MutableLiveData<List<PtActiveValueBean>> ptActiveValueLiveData = new MutableLiveData<>();
    public MutableLiveData<List<PtActiveValueOutBean>> ptActiveValueOutLiveData = new MutableLiveData<>();
    public MutableLiveData<List<PtTeamBean>> ptTeamLiveData = new MutableLiveData<>();
    /**
     * Receives the raw string returned by getIsLeader; nothing here interprets it, so the observer
     * decides what the value means.
     */
    public MutableLiveData<String> isLeaderLiveData = new MutableLiveData<>();
    public MutableLiveData<PtCreateLeaderBean> ptCreateLeaderBearLiveData = new MutableLiveData<>();


    /**
     * The Application is passed straight to ScopeViewModel; every field is initialised at its
     * declaration, so the instance needs no further setup before its fetch methods are called.
     */
    public SpellGroupViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Requests one page of the user's group orders: page goes into the query string and flag into
     * the JSON body, e.g. page 3 with flag "1" posts {"flag":"1"} to getSpellOrderList +
     * "?page=3". Each page replaces the previous value, so an observer building a long list must
     * append pages itself.
     */
    public void getSpellOrderList(String flag, int page) {
        RxHttp.postJson(DGApi.getSpellOrderList + "?page=" + page)
                .add("flag", flag)
                .asResponseList(MySpellGroupBean.class)
                .to(RxLife.to(this))
                .subscribe(mySpellGroupBeans -> {
                            mySpellGroupMutableLiveData.postValue(mySpellGroupBeans);
                        }
                        , (OnError) error -> {
                            errorLiveData.postValue(error.getErrorMsg());
                        });
    }

    public void getSpellBanner() {
        RxHttp.postJson(DGApi.getSpellBanner)
                .asResponseList(SpellGroupBannerBean.class)
                .to(RxLife.to(this))
                .subscribe(spellGroupBannerBeans -> {
                            SpellGroupBannerMutableLiveData.postValue(spellGroupBannerBeans);
                        }
                        , (OnError) error -> {
                            errorLiveData.postValue(error.getErrorMsg());
                        });
    }

    /**
     * First of four getSpellList overloads; they differ only in which filters go into the body,
     * and the shorter forms leave classifyId or title out entirely rather than sending a default.
     * All four post to SpellGroupMutableLiveData, so the value does not reveal which overload
     * produced it.
     */
    public void getSpellList(int groupCategoryId, int page, int classifyId, String title) {
        RxHttp.postJson(DGApi.getSpellList + "?page=" + page)
                .add("groupCategoryId", groupCategoryId)
                .add("classifyId", classifyId)
                .add("title", title)
                .asResponseList(SpellGroupBean.class)
                .to(RxLife.to(this))
                .subscribe(spellGroupBeans -> {
                            SpellGroupMutableLiveData.postValue(spellGroupBeans);
                        }
                        , (OnError) error -> {
                            errorLiveData.postValue(error.getErrorMsg());
                        });
    }

    /**
     * Same request as above without the title key, for filtering by category and classification
     * only.
     */
    public void getSpellList(int groupCategoryId, int page, int classifyId) {
        RxHttp.postJson(DGApi.getSpellList + "?page=" + page)
                .add("groupCategoryId", groupCategoryId)
                .add("classifyId", classifyId)
                .asResponseList(SpellGroupBean.class)
                .to(RxLife.to(this))
                .subscribe(spellGroupBeans -> {
                            SpellGroupMutableLiveData.postValue(spellGroupBeans);
                        }
                        , (OnError) error -> {
                            errorLiveData.postValue(error.getErrorMsg());
                        });
    }

    /**
     * Same request without the classifyId key, for a category plus text search.
     */
    public void getSpellList(int groupCategoryId, int page, String title) {
        RxHttp.postJson(DGApi.getSpellList + "?page=" + page)
                .add("groupCategoryId", groupCategoryId)
                .add("title", title)
                .asResponseList(SpellGroupBean.class)
                .to(RxLife.to(this))
                .subscribe(spellGroupBeans -> {
                            SpellGroupMutableLiveData.postValue(spellGroupBeans);
                        }
                        , (OnError) error -> {
                            errorLiveData.postValue(error.getErrorMsg());
                        });
    }

    /**
     * Narrowest form: only the category goes in the body, with the page in the query string.
     */
    public void getSpellList(int groupCategoryId, int page) {
        RxHttp.postJson(DGApi.getSpellList + "?page=" + page)
                .add("groupCategoryId", groupCategoryId)
                .asResponseList(SpellGroupBean.class)
                .to(RxLife.to(this))
                .subscribe(spellGroupBeans -> {
                            SpellGroupMutableLiveData.postValue(spellGroupBeans);
                        }
                        , (OnError) error -> {
                            errorLiveData.postValue(error.getErrorMsg());
                        });
    }

    /**
     * Loads product detail for a goods/group pair; getSpellProductDetailPage below sends the same
     * two keys to another endpoint and returns a SpellGroupQueueBean instead.
     */
    public void getSpellProductDetail(String goodsId, String groupId) {
        RxHttp.postJson(DGApi.getSpellProductDetail)
                .add("goodsId", goodsId)
                .add("groupId", groupId)
                .asResponse(ProductDetailBean.class)
                .to(RxLife.to(this))
                .subscribe(productDetailBean -> {
                            SpellProductDetailMutableLiveData.postValue(productDetailBean);
                        }
                        , (OnError) error -> {
                            errorLiveData.postValue(error.getErrorMsg());
                        });
    }

    public void getSpellProductDetailPage(String goodsId, String groupId) {
        RxHttp.postJson(DGApi.getSpellProductDetailPage)
                .add("goodsId", goodsId)
                .add("groupId", groupId)
                .asResponse(SpellGroupQueueBean.class)
                .to(RxLife.to(this))
                .subscribe(spellGroupQueueBean -> {
                            SpellQueueMutableLiveData.postValue(spellGroupQueueBean);
                        }
                        , (OnError) error -> {
                            errorLiveData.postValue(error.getErrorMsg());
                        });
    }

    /**
     * Joins group groupNo for goodsId; the reply is a plain string, posted unchanged to
     * spellGroupJoinLiveData.
     */
    public void getSpellGroupJoin(String goodsId, String groupNo) {
        RxHttp.postJson(DGApi.getSpellGroupJoin)
                .add("goodsId", goodsId)
                .add("groupNo", groupNo)
                .asResponse(String.class)
                .to(RxLife.to(this))
                .subscribe(spellId -> {
                            spellGroupJoinLiveData.postValue(spellId);
                        }
                        , (OnError) error -> {
                            errorLiveData.postValue(error.getErrorMsg());
                        });
    }

    /**
     * Uses postForm rather than postJson and sends no parameters; RxLife.toMain delivers the
     * callback on the main thread.
     */
    public void getAddress() {
        RxHttp.postForm(DGApi.getAddress)
                .asResponseList(AddressBean.class)
                .to(RxLife.toMain(this))
                .subscribe(addressBeans -> {
                            addressLiveData.postValue(addressBeans);
                        }
                        , (OnError) error -> {
                            errorLiveData.postValue(error.getErrorMsg());
                        });
    }

    /**
     * Creates a group order from a caller-built field map, then starts payment: payFrom 1 selects
     * WeChat through wxPay, and any other value, e.g. 0 or 2, selects Alipay through aliPay.
     * Failures skip errorLiveData: the code goes to errorCodeLiveData and the message is shown as
     * a toast.
     */
    public void addSpellGroup(Map<String, String> maps, final int payFrom) {
        RxHttp.postJson(DGApi.addSpellGroup)
                .addAll(maps)
                .asResponse(PayBean.class)
                .to(RxLife.toMain(this))
                .subscribe(result -> {
                            // setWXPay records the chosen channel on the bean before it is handed
                            // on; this path always passes position 0.
                            if (payFrom == 1) {
                                result.setWXPay(true);
                                wxPay(result, 0);
                            } else {
                                result.setWXPay(false);
                                aliPay(result, 0);
                            }
                            // Posted synchronously right after the payment request starts, so
                            // observers get the order number before the asynchronous payment
                            // reply, and get it even if that payment call later fails.
                            orderSnLiveData.postValue(result.getOrderSn());

                        }
                        , (OnError) error -> {
                            errorCodeLiveData.postValue(error.getErrorCode());
                            ToastUtils.show(error.getErrorMsg());
                        });
    }

    /**
     * Sends the order's payData and postData to srdz_order_pay_create and publishes the returned
     * signature. Unlike addSpellGroup, a failure here goes to errorLiveData.
     */
    public void wxPay(PayBean payBean, final int position) {
        RxHttp.postJson(DGApi.srdz_order_pay_create)
                .add("payData", payBean.getPayData())
                .add("postData", payBean.getPostData())
                .asResponse(WXSignatureBean.class)
                .to(RxLife.to(this))
                .subscribe(signatureBean -> {
                    // Tags the bean with the caller's position before posting, so observers never
                    // see an untagged signature and can match it to the request that started it.
                    signatureBean.setPosition(position);
                    wxSignatureBeanMutableLiveData.postValue(signatureBean);
                }, (OnError) error -> {
                    errorLiveData.postValue(error.getErrorMsg());
                });

    }

    /**
     * Alipay counterpart of wxPay: it sends the same two body fields to createPay, but parses with
     * asClass, so the whole response body maps onto AliBean instead of going through the
     * asResponse path the other calls use.
     */
    public void aliPay(PayBean payBean, final int position) {
        RxHttp.postJson(DGApi.createPay)
                .add("payData", payBean.getPayData())
                .add("postData", payBean.getPostData())
                .asClass(AliBean.class)
                .to(RxLife.toMain(this))
                .subscribe(aliBean -> {
                    // The position is set before publishing, as in wxPay, so the observer can tell
                    // which request this result belongs to.
                    aliBean.setPosition(position);
                    // setValue is allowed only on the main thread and throws elsewhere; it works
                    // here because RxLife.toMain delivers this callback there, so switching this
                    // chain to RxLife.to would break it.
                    aliMutableLiveData.setValue(aliBean);
                }, (OnError) error -> {
                    errorLiveData.postValue(error.getErrorMsg());
                });
    }

    /**
     * Loads one order's detail by its order number, e.g. the value addSpellGroup posted to
     * orderSnLiveData.
     */
    public void spellGroupOrderDetail(String orderSn) {
        RxHttp.postJson(DGApi.spellGroupOrderDetail)
                .add("orderSn", orderSn)
                .asResponse(SpellGroupOrderDetailBean.class)
                .to(RxLife.toMain(this))
                .subscribe(spellGroupOrderDetailBean -> {
                            spellGroupOrderDetailMutableLiveData.postValue(spellGroupOrderDetailBean);
                        }
                        , (OnError) error -> {
                            errorLiveData.postValue(error.getErrorMsg());
                        });
    }

    /**
     * The success body is discarded and nothing is posted, so callers get no success signal; only
     * a failure becomes visible, through errorLiveData.
     */
    public void delSeat(String groupId) {
        RxHttp.postJson(DGApi.delSeat)
                .add("groupId", groupId)
                .asResponse(String.class)
                .to(RxLife.toMain(this))
                .subscribe(spellId -> {
                        }
                        , (OnError) error -> {
                            errorLiveData.postValue(error.getErrorMsg());
                        });
    }

    /**
     * Fetches the post-payment result for an order number and publishes it whole to
     * spellGroupPaySuccessMutableLiveData.
     */
    public void getBySuccess(String orderSn) {
        RxHttp.postJson(DGApi.getBySuccess)
                .add("orderSn", orderSn)
                .asResponse(SpellGroupPaySuccessBean.class)
                .to(RxLife.toMain(this))
                .subscribe(result -> {
                            spellGroupPaySuccessMutableLiveData.postValue(result);
                        }
                        , (OnError) error -> {
                            errorLiveData.postValue(error.getErrorMsg());
                        });
    }

    /**
     * Sends the order number to spellGroupConfirm and posts the returned string unchanged.
     */
    public void spellGroupConfirm(String orderSn) {
        RxHttp.postJson(DGApi.spellGroupConfirm)
                .add("orderSn", orderSn)
                .asResponse(String.class)
                .to(RxLife.toMain(this))
                .subscribe(result -> {
                            spellGroupConfirmLiveData.postValue(result);
                        }
                        , (OnError) error -> {
                            errorLiveData.postValue(error.getErrorMsg());
                        });
    }

    /**
     * Fetches tracking data for an order; the reply is parsed as SrdzExpressBean and published to
     * spellGroupExpressTrackLiveData.
     */
    public void spellGroupExpressTrack(String orderSn) {
        RxHttp.postJson(DGApi.spellGroupExpressTrack)
                .add("orderSn", orderSn)
                .asResponse(SrdzExpressBean.class)
                .to(RxLife.toMain(this))
                .subscribe(result -> {
                            spellGroupExpressTrackLiveData.postValue(result);
                        }
                        , (OnError) error -> {
                            errorLiveData.postValue(error.getErrorMsg());
                        });
    }

    /**
     * Sends a request with no body fields; the profit bean comes back whole and replaces any
     * previous value.
     */
    public void getHeadProfit() {
        RxHttp.postJson(DGApi.getHeadProfit)
                .asResponse(SpellGroupProfitBean.class)
                .to(RxLife.toMain(this))
                .subscribe(result -> {
                            spellGroupProfitLiveData.postValue(result);
                        }
                        , (OnError) error -> {
                            errorLiveData.postValue(error.getErrorMsg());
                        });
    }

    /**
     * Takes no parameters and posts the parsed StringDialogBean to spellGroupRedisCountLiveData;
     * memberRedisCount below calls a different endpoint and returns a different bean.
     */
    public void getRedisCount() {
        RxHttp.postJson(DGApi.redisCount)
                .asResponse(StringDialogBean.class)
                .to(RxLife.toMain(this))
                .subscribe(result -> {
                            spellGroupRedisCountLiveData.postValue(result);
                        }
                        , (OnError) error -> {
                            errorLiveData.postValue(error.getErrorMsg());
                        });
    }

    /**
     * Despite its name, sends no page number, unlike the paged methods in this class, so the whole
     * list arrives in one response.
     */
    public void getListPage() {
        RxHttp.postJson(DGApi.getListPage)
                .asResponseList(SpellGroupDamageBean.class)
                .to(RxLife.toMain(this))
                .subscribe(result -> {
                            spellGroupDamageLiveData.postValue(result);
                        }
                        , (OnError) error -> {
                            errorLiveData.postValue(error.getErrorMsg());
                        });
    }

    /**
     * Loads the classification list whose entries supply classifyId for the getSpellList overloads
     * that filter by it.
     */
    public void getPtClassifyList() {
        RxHttp.postJson(DGApi.ptClassifyList)
                .asResponseList(PtClassifyBean.class)
                .to(RxLife.toMain(this))
                .subscribe(result -> {
                            PtClassifyLiveData.postValue(result);
                        }
                        , (OnError) error -> {
                            errorLiveData.postValue(error.getErrorMsg());
                        });
    }


    /**
     * 是否是团长
     */
    public void getIsLeader() {
        // The string result is posted as-is; comparing it to a leader value is left to the
        // observer.
        RxHttp.postJson(DGApi.getIsLeader)
                .asResponse(String.class)
                .to(RxLife.toMain(this))
                .subscribe(result -> {
                            isLeaderLiveData.postValue(result);
                        }
                        , (OnError) error -> {
                            errorLiveData.postValue(error.getErrorMsg());
                        });
    }

    /**
     * Parameterless fetch of the member detail bean into ptMemberDetailLiveData.
     */
    public void getMemberDetail() {
        RxHttp.postJson(DGApi.memberDetail)
                .asResponse(PtMemberDetailBean.class)
                .to(RxLife.toMain(this))
                .subscribe(result -> {
                            ptMemberDetailLiveData.postValue(result);
                        }
                        , (OnError) error -> {
                            errorLiveData.postValue(error.getErrorMsg());
                        });
    }

    /**
     * Parameterless fetch of the member counts into ptMemberDetailCountLiveData.
     */
    public void getMemberDetailCount() {
        RxHttp.postJson(DGApi.memberDetailCount)
                .asResponse(PtMemberDetailCountBean.class)
                .to(RxLife.toMain(this))
                .subscribe(result -> {
                            ptMemberDetailCountLiveData.postValue(result);
                        }
                        , (OnError) error -> {
                            errorLiveData.postValue(error.getErrorMsg());
                        });
    }

    /**
     * Paged like getSpellOrderList, with page in the query and flag in the body, but the results
     * are CommissionBean items posted to commissionLiveData.
     */
    public void getMemberListPage(String flag, int page) {
        RxHttp.postJson(DGApi.memberListPage + "?page=" + page)
                .add("flag", flag)
                .asResponseList(CommissionBean.class)
                .to(RxLife.toMain(this))
                .subscribe(result -> {
                            commissionLiveData.postValue(result);
                        }
                        , (OnError) error -> {
                            errorLiveData.postValue(error.getErrorMsg());
                        });
    }

    /**
     * 获取活跃度记录列表
     */
    public void memberListActive(int page) {
        // Only the page number is sent, in the query string; the JSON body carries no fields.
        RxHttp.postJson(DGApi.memberListActive + "?page=" + page)
                .asResponseList(PtActiveValueBean.class)
                .to(RxLife.toMain(this))
                .subscribe(result -> {
                            ptActiveValueLiveData.postValue(result);
                        }
                        , (OnError) error -> {
                            errorLiveData.postValue(error.getErrorMsg());
                        });
    }

    /**
     * 获取活跃值转出记录明细
     */
    public void memberListLivenessDetail(int page) {
        // Paged the same way as memberListActive, but hits memberListLivenessDetail and publishes
        // PtActiveValueOutBean items.
        RxHttp.postJson(DGApi.memberListLivenessDetail + "?page=" + page)
                .asResponseList(PtActiveValueOutBean.class)
                .to(RxLife.toMain(this))
                .subscribe(result -> {
                            ptActiveValueOutLiveData.postValue(result);
                        }
                        , (OnError) error -> {
                            errorLiveData.postValue(error.getErrorMsg());
                        });
    }

    /**
     * 获取我的团队
     */
    public void memberMyRegimental(String commander, int page) {
        // commander goes in the JSON body and page in the query string; each page replaces the
        // previous list in ptTeamLiveData.
        RxHttp.postJson(DGApi.memberMyRegimental + "?page=" + page)
                .add("commander", commander)
                .asResponseList(PtTeamBean.class)
                .to(RxLife.toMain(this))
                .subscribe(result -> {
                            ptTeamLiveData.postValue(result);
                        }
                        , (OnError) error -> {
                            errorLiveData.postValue(error.getErrorMsg());
                        });
    }

    /**
     * 开团缓存
     */
    public void memberRedisCount() {
        // Parameterless request whose PtCreateLeaderBean reply is published to
        // ptCreateLeaderBearLiveData.
        RxHttp.postJson(DGApi.memberRedisCount)
                .asResponse(PtCreateLeaderBean.class)
                .to(RxLife.toMain(this))
                .subscribe(result -> {
                            ptCreateLeaderBearLiveData.postValue(result);
                        }
                        , (OnError) error -> {
                            errorLiveData.postValue(error.getErrorMsg());
                        });
    }

}
