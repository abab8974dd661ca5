package com.fenrevan.purchaserapp.ui.chat.vm;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.MutableLiveData;

import com.fenrevan.purchaserapp.base_http.OnError;
import com.fenrevan.purchaserapp.http.DGApi;
import com.fenrevan.purchaserapp.models.EventBusBean;
import com.fenrevan.purchaserapp.models.MessageUnReadTotalBean;
import com.fenrevan.purchaserapp.models.ServiceBean;
import com.fenrevan.purchaserapp.models.TXIMSignBean;
import com.rxjava.rxlife.RxLife;
import com.rxjava.rxlife.ScopeViewModel;

import org.greenrobot.eventbus.EventBus;

import rxhttp.wrapper.param.RxHttp;

/**
 * IM requests: the Tencent IM sign, the unread totals, the push registration id and the customer service
 * account to chat with.
 */
public class IMViewModel extends ScopeViewModel {
    public MutableLiveData<TXIMSignBean> getTXIMSignLiveData = new MutableLiveData<>();
    public MutableLiveData<ServiceBean> getServiceLiveData = new MutableLiveData<>();
    public MutableLiveData<String> errorLiveData = new MutableLiveData<>();

    public IMViewModel(Application application) {
        super(application);
    }

    public void getTXIMSign() {
        RxHttp.get(DGApi.getTXIMSign)
                .asResponse(TXIMSignBean.class)
                .to(RxLife.toMain(this))
                .subscribe(getTXIMSignLiveData::setValue, (OnError) error -> errorLiveData.setValue(error.getErrorMsg()));
    }

    /**
     * Stores the unread totals for the message screens and tells them to refresh their badges.
     */
    public void getMessageUnread(Context context) {
        RxHttp.get(DGApi.getMessageUnread)
                .asResponse(MessageUnReadTotalBean.class)
                .to(RxLife.toMain(this))
                .subscribe(r -> {
                    MessageUnReadTotalBean.setUnreadBean(r);
                    EventBus.getDefault().post(new EventBusBean.RefreshIMUnRead());
                }, (OnError) error -> errorLiveData.setValue(error.getErrorMsg()));
    }

    public void setJGId(String registrationId) {
        RxHttp.postJson(DGApi.setJGId)
                .add("registrationId", registrationId)
                .asResponse(String.class)
                .to(RxLife.toMain(this))
                .subscribe(r -> {
                }, error -> {
                });
    }

    public void getServiceInfo() {
        RxHttp.postJson(DGApi.getServiceInfo)
                .asResponse(ServiceBean.class)
                .to(RxLife.toMain(this))
                .subscribe(getServiceLiveData::setValue, (OnError) error -> errorLiveData.setValue(error.getErrorMsg()));
    }
}
