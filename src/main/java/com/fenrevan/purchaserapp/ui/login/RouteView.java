/*
 * Starts the Shanyan one-key login flow and falls back to the ordinary login screen when the auth
 * page cannot be opened. The first callback reports whether the page opened. The second reports
 * the user's action; on success the SDK token is exchanged with the server, and the reply goes to
 * Decode64Tool.setDecrypt.
 */
package com.fenrevan.purchaserapp.ui.login;

import android.content.Context;
import android.content.Intent;

import androidx.lifecycle.LifecycleOwner;

import com.alibaba.fastjson.JSONObject;
import com.chuanglan.shanyan_sdk.OneKeyLoginManager;
import com.chuangyelian.library_base.base_util.LogUtils;
import com.fenrevan.purchaserapp.base_http.ErrorInfo;
import com.fenrevan.purchaserapp.base_http.OnError;
import com.fenrevan.purchaserapp.ui.login.Login.Decode64Tool;
import com.fenrevan.purchaserapp.ui.login.Login.NewLoginActivity;
import com.fenrevan.purchaserapp.ui.login.oneKeyLogin.UNIOneKeyLoginUIStyle;
import com.fenrevan.purchaserapp.ui.login.oneKeyLogin.UNIScreenUtils;
import com.fenrevan.purchaserapp.ui.login.oneKeyLogin.UNIShanYanUIConfigure;
import com.hjq.toast.ToastUtils;
import com.rxjava.rxlife.RxLife;

import rxhttp.wrapper.param.RxHttp;

public class RouteView {
    public static void tryLogin(Context context) {
        final UNIScreenUtils uniScreenUtils = UNIScreenUtils.shared();
        uniScreenUtils.SetContext(context);

        UNIShanYanUIConfigure shanYanUIConfigure = new UNIShanYanUIConfigure(context);
        OneKeyLoginManager.getInstance().setAuthThemeConfig(shanYanUIConfigure.setUpUIStyleForUIType(UNIOneKeyLoginUIStyle.login));
        OneKeyLoginManager.getInstance().openLoginAuth(true, (code, result) -> {
            //code 不为 1000 时转到普通登录页
            if (code != 1000) {
                context.startActivity(new Intent(context, NewLoginActivity.class));

                OneKeyLoginManager.getInstance().finishAuthActivity();
            }
        }, (code, result) -> {
            if (code == 1000) {
                // The token is read from the JSON result; when the field is absent, getString
                // returns null and no request is sent.
                String loginToken = JSONObject.parseObject(result).getString("token");
                if (loginToken != null) {
                    // The cast requires context to be a LifecycleOwner such as an activity, or a
                    // ClassCastException is thrown; the request is then disposed together with
                    // that owner's lifecycle.
                    RxHttp.postJson("user/login/callback/shanyan-android").add("code", loginToken).asResponse(String.class).to(RxLife.to((LifecycleOwner) context)).subscribe(
                            //请求成功
                            u -> {
                                Decode64Tool.setDecrypt(u, context);
                            }, new OnError() {
                                @Override
                                public void onError(ErrorInfo error) throws Exception {
                                    showErrorToast(error);
                                }
                            });
                }
            } else if (code == 1011) {
                LogUtils.e("用户取消");
                // On cancel (1011) the auth page is closed; any other failure code only logs and
                // leaves the page open.
                OneKeyLoginManager.getInstance().finishAuthActivity();
            } else {
                LogUtils.e("授权失败");
            }
        });
    }

    private static void showErrorToast(ErrorInfo error) throws Exception {
        ToastUtils.show(error.getErrorMsg());
    }
}
