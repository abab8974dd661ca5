package com.fenrevan.purchaserapp.wxapi;

import android.content.Context;

import com.hjq.toast.ToastUtils;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXPayUtil {

    /**
     * Whether WeChat is installed; says so in a toast when it is not.
     */
    public static boolean isWxInstall(Context context) {
        boolean installed = WXAPIFactory.createWXAPI(context, null).isWXAppInstalled();
        if (!installed) {
            ToastUtils.show("没有安装微信~");
        }
        return installed;
    }
}
