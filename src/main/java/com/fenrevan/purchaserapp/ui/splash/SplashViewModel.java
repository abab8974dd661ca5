/*
 * Holds the two network calls the advert screen makes and reports their outcome through LiveData.
 * getSplashAd posts either the advert bean to splashBeanMutableLiveData or the error message to
 * errorLiveData, and ADActivity observes both. refreshToken writes the returned value to storage
 * as the new Authorization token. Both subscriptions are bound to this ViewModel's scope through
 * RxLife.
 */
package com.fenrevan.purchaserapp.ui.splash;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.chuangyelian.library_base.base_util.SpUtils;
import com.fenrevan.purchaserapp.Config;
import com.fenrevan.purchaserapp.base_http.OnError;
import com.fenrevan.purchaserapp.models.NewStartPicTimeBean;
import com.hjq.toast.ToastUtils;
import com.rxjava.rxlife.RxLife;
import com.rxjava.rxlife.ScopeViewModel;

import rxhttp.wrapper.param.RxHttp;

public class SplashViewModel extends ScopeViewModel {

    public MutableLiveData<NewStartPicTimeBean> splashBeanMutableLiveData = new MutableLiveData<>();
    public MutableLiveData<String> errorLiveData = new MutableLiveData<>();

    public SplashViewModel(@NonNull Application application) {
        super(application);
    }

    public void getSplashAd() {
        RxHttp.postForm("business/api/getNewStartPicTime")
                .asResponse(NewStartPicTimeBean.class)
                .to(RxLife.toMain(this))
                .subscribe(result -> splashBeanMutableLiveData.postValue(result), (OnError) error -> errorLiveData.postValue(error.getErrorMsg()));

    }

    public void refreshToken() {
        RxHttp.get("user/login/refreshToken")
                .asResponse(String.class)
                .to(RxLife.toMain(this))
                .subscribe(result -> SpUtils.encode(Config.Authorization, result), (OnError) error -> {
                    // Only error code 500 is treated as an expired login: the stored token, user
                    // id, unread count, nickname and picture path are removed, and a toast asks
                    // the user to log in again. Any other error leaves the stored values in place.
                    if (error.getErrorCode() == 500) {
                        SpUtils.removeKey(Config.Authorization);
                        SpUtils.removeKey(Config.UserId);
                        SpUtils.removeKey(Config.UnreadNumber);
                        SpUtils.removeKey(Config.nickName);
                        SpUtils.removeKey(Config.picPath);
                        ToastUtils.show("登录已过期，请重新登录");
                    }
                });
    }
}
