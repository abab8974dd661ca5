/*
 * Backs the login screen: it fetches the picture captcha, requests an SMS code, and logs in with
 * either a phone code or a WeChat code. Captcha and SMS-code results reach the screen through the
 * four LiveData fields. Login tokens go to Decode64Tool.setDecrypt, or, for the phone-binding
 * case, into storage plus a showLogin event. Every request is bound to this ViewModel through
 * RxLife.toMain(this), so it ends when the ViewModel is cleared.
 */
package com.fenrevan.purchaserapp.ui.login.Login;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;

import androidx.lifecycle.MutableLiveData;

import com.chuangyelian.library_base.base_util.LogUtils;
import com.chuangyelian.library_base.base_util.SpUtils;
import com.fenrevan.purchaserapp.Config;
import com.fenrevan.purchaserapp.base_http.OnError;
import com.fenrevan.purchaserapp.http.DGApi;
import com.fenrevan.purchaserapp.models.EventBusBean;
import com.hjq.toast.ToastUtils;
import com.rxjava.rxlife.RxLife;
import com.rxjava.rxlife.ScopeViewModel;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import org.greenrobot.eventbus.EventBus;

import rxhttp.wrapper.param.RxHttp;

public class LoginViewModel extends ScopeViewModel {

    public LoginViewModel(Application application) {
        super(application);
    }

    /**
     * errorLiveData gets captcha-image errors, bitmapMutableLiveData the captcha image,
     * successLiveData the SMS-code reply, and failLiveData SMS-code errors.
     */
    public MutableLiveData<String> errorLiveData = new MutableLiveData<>();
    public MutableLiveData<Bitmap> bitmapMutableLiveData = new MutableLiveData<>();
    public MutableLiveData<String> successLiveData = new MutableLiveData<>();
    public MutableLiveData<String> failLiveData = new MutableLiveData<>();

    /**
     * Sends the phone number with the typed captcha answer. On success it posts the server's reply
     * and loads a new picture captcha. On failure only the error message is posted, which the
     * screen uses to re-enable its Get-code button.
     */
    public void verityCode(String phone, String Captcha){
        RxHttp.postJson(DGApi.sendCodeTest)
            .add("phone",phone)
            .add("kaptcha",Captcha)
            .asResponse(String.class)
            .observeOn(AndroidSchedulers.mainThread())
            .to(RxLife.toMain(this))
            .subscribe(result -> {
                successLiveData.postValue(result);
                getPicCaptcha();
            }, (OnError) error -> {
                failLiveData.postValue(error.getErrorMsg());
            });
    }

    public void getPicCaptcha(){
        RxHttp.get(DGApi.getCaptchaTest)
            .asBitmap()
            .observeOn(AndroidSchedulers.mainThread())
            .to(RxLife.toMain(this))
            .subscribe(result -> {
                // setValue must run on the main thread; observeOn(mainThread) above guarantees
                // that, unlike the postValue calls elsewhere.
                bitmapMutableLiveData.setValue(result);
                ToastUtils.cancel();
            }, (OnError) error -> {
                errorLiveData.postValue(error.getErrorMsg());
                ToastUtils.cancel();
            });
    }

    /**
     * Exchanges a WeChat code for a token. Error 9997 whose message contains "ey" carries the
     * token in the message. It is stored and showLogin switches the screen to phone binding. Other
     * errors show their message.
     */
    public void tryLogin_Wx(String code, Context context){

        RxHttp.postJson(DGApi.wechatLoginTest)
            .add("code",code)
            .asResponse(String.class)
            .to(RxLife.toMain(this))
            .subscribe(result -> {
                // The Context reaches getUserInfo, which casts it to LifecycleOwner and, when it
                // is NewLoginActivity, opens the tag screen and finishes it.
                Decode64Tool.setDecrypt(result,context);
            }, (OnError) error -> {
                if (error.getErrorCode()==9997 && error.getErrorMsg().contains("ey")){
                    SpUtils.encode(Config.Authorization, error.getErrorMsg());
                    EventBus.getDefault().post(new EventBusBean.showLogin());
                } else {
                    ToastUtils.show(error.getErrorMsg());
                }
            });
    }

    /**
     * Logs in with a phone number and SMS code. The token goes to setDecrypt; a failure is logged
     * and shown as a toast, and no LiveData is updated.
     */
    public void CodeLogin(String phone,String code, Context context){
        RxHttp.postJson(DGApi.newLoginTest)
            .add("code",code)
            .add("phone",phone)
            .asResponse(String.class)
            .to(RxLife.toMain(this))
            .subscribe(result -> {
                LogUtils.e("Authorization received");
                Decode64Tool.setDecrypt(result,context);
            }, (OnError) error -> {
                LogUtils.e(error.getErrorMsg());
                ToastUtils.show(error.getErrorMsg());
            });
    }
}
