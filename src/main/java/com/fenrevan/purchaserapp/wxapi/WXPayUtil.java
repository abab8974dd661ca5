package com.fenrevan.purchaserapp.wxapi;

import android.content.Context;

import com.fenrevan.purchaserapp.Config;
import com.hjq.toast.ToastUtils;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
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

    /**
     * Hands an order's WeChat pay signature to WeChat; extData comes back with the pay result (null for none).
     */
    public static void pay(Context context, WXSignatureBean sign, String extData) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, null);
        api.registerApp(Config.WX_APP_ID);
        PayReq request = new PayReq();
        request.appId = sign.getAppId();
        request.nonceStr = sign.getNonceStr();
        request.partnerId = sign.getPartnerId();
        request.timeStamp = sign.getTimeStamp();
        request.sign = sign.getSign();
        request.prepayId = sign.getPrepayId();
        request.packageValue = "Sign=WXPay";
        request.extData = extData;
        api.sendReq(request);
    }
}
