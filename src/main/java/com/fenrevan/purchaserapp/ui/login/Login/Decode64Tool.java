/*
 * Turns a login token into a stored session. setDecrypt saves the token, decodes the user id from
 * the token's middle segment and stores it, then getUserInfo fetches the profile over HTTP. The
 * profile response saves the nickname, avatar URL, member id and the whole profile object, then
 * posts a RefreshLoginInfo event. The Context passed to setDecrypt is cast to LifecycleOwner in
 * getUserInfo, so it must be one.
 */
package com.fenrevan.purchaserapp.ui.login.Login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Base64;

import androidx.lifecycle.LifecycleOwner;

import com.chuangyelian.library_base.base_util.LogUtils;
import com.chuangyelian.library_base.base_util.SpUtils;
import com.fenrevan.purchaserapp.Config;
import com.fenrevan.purchaserapp.base_http.OnError;
import com.fenrevan.purchaserapp.http.DGApi;
import com.fenrevan.purchaserapp.models.EventBusBean;
import com.fenrevan.purchaserapp.models.ExpBean;
import com.fenrevan.purchaserapp.models.UserInfoBean;
import com.fenrevan.purchaserapp.ui.login.TagActivity;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.hjq.toast.ToastUtils;
import com.rxjava.rxlife.RxLife;
import com.umeng.analytics.MobclickAgent;

import java.nio.charset.StandardCharsets;

import org.greenrobot.eventbus.EventBus;

import rxhttp.wrapper.param.RxHttp;

public class Decode64Tool {
    /**
     * Static fields shared by every call; each successful profile response overwrites them with
     * its nickname and avatar.
     */
    private static String nickName;
    private static String userPic;

    /**
     * Stores the login token, then reads the second dot-separated segment of it as Base64 JSON
     * into ExpBean. A token with fewer than two segments makes array[1] throw.
     */
    public static void setDecrypt(String result, Context context) {
        LogUtils.e("已经登录");
        SpUtils.encode(Config.Authorization, result);
        // split takes a regex, so the dot is escaped: "a.b.c" yields ["a", "b", "c"], and array[1]
        // is "b".
        String[] array = result.split("\\.");
        //解密base64Data数据
        byte[] decodedBytes = Base64.decode(array[1], Base64.NO_WRAP);
        String json = new String(decodedBytes, StandardCharsets.UTF_8);
        Gson g = new GsonBuilder().serializeNulls().create();
        ExpBean user = g.fromJson(json, ExpBean.class);
        LogUtils.e(new Gson().toJson(user));

        // The profile request is asynchronous and its callback is delivered on the main thread, so
        // the UserId stored below is saved before that callback runs.
        getUserInfo(result, context);//获取用户信息
        SpUtils.encode(Config.UserId, user.getUserId());//存在本地
        LogUtils.e("UserId=" + user.getUserId());
        if (Config.isUserYM) {
            // Reads back the UserId stored two lines above, and only when Config.isUserYM is set.
            MobclickAgent.onProfileSignIn(SpUtils.decodeString(Config.UserId));
        }
    }


    /**
     * The cast throws ClassCastException if the Context is not a LifecycleOwner, and the
     * subscription ends with that owner's lifecycle.
     */
    private static void getUserInfo(String auth, Context context) {
        if (SpUtils.decodeString(Config.Authorization).equals("")) {
            SpUtils.encode(Config.Authorization, auth);
        }
        RxHttp.postForm(DGApi.userInfoTest)
                .asResponse(UserInfoBean.class)
                .to(RxLife.toMain((LifecycleOwner) context))
                .subscribe(result -> {
                    nickName = result.getNickname();
                    userPic = result.getAvatar();
                    SpUtils.encode(Config.IMUserId, result.getMemberId());
                    SpUtils.encode(Config.nickName, nickName);//存入昵称
                    // An avatar value containing "http" is kept as a full URL. Otherwise it is
                    // treated as a path and appended to a fixed media host, so "/a.png" becomes
                    // that host followed by "/a.png".
                    if (userPic.contains("http")) {
                        SpUtils.encode(Config.picPath, userPic);
                    } else {
                        SpUtils.encode(Config.picPath, "https://media-bucket.example" + userPic);
                    }
                    SpUtils.encodeParcelable(Config.userInfo, result);
                    // The event carries the stored picPath, the possibly prefixed URL, rather than
                    // the raw avatar value.
                    EventBus.getDefault().post(new EventBusBean.RefreshLoginInfo(nickName, SpUtils.decodeString(Config.picPath)));
                    // Only the login screen opens the interest tags and closes itself; other callers stay open.
                    if (context instanceof NewLoginActivity) {
                        context.startActivity(new Intent(context, TagActivity.class));
                        ((Activity) context).finish();
                    }
                }, (OnError) error -> {
                    // The string concatenation turns a null message into the text "null" instead
                    // of passing null to the toast.
                    ToastUtils.show("" + error.getErrorMsg());
                });

    }
}
