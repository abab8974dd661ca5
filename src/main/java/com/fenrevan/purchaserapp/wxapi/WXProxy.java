package com.fenrevan.purchaserapp.wxapi;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.fenrevan.purchaserapp.Config;
import com.fenrevan.purchaserapp.R;
import com.fenrevan.purchaserapp.http.DGApi;
import com.fenrevan.purchaserapp.models.ShareBean;
import com.hjq.toast.ToastUtils;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Shares a treasure, demand or goods to a WeChat friend: shareType 1 with a bitmap as that picture (the poster the
 * server drew), otherwise as a mini-program card opening its page; the card's thumbnail is the bitmap or the goods
 * placeholder, and a WeChat too old for mini programs opens the picture, or the site where there is none.
 */
public class WXProxy {
    /** The mini program's original id (a setting). */
    public static String miniProgramId = "gh_mini_program";

    public void shareMiniProgramObject(ShareBean shareBean, Activity activity) {
        IWXAPI api = WXAPIFactory.createWXAPI(activity, Config.WX_APP_ID, false);
        if (!api.isWXAppInstalled()) {
            ToastUtils.show("请先安装微信");
            return;
        }
        api.registerApp(Config.WX_APP_ID);
        ShareBean.DataBean data = shareBean.getData();
        WXMediaMessage message;
        if (shareBean.getShareType() == 1 && data.getBitmap() != null) {
            Bitmap bitmap = data.getBitmap();
            message = new WXMediaMessage(new WXImageObject(bitmap));
            message.setThumbImage(Bitmap.createScaledBitmap(bitmap, 150, 150 * bitmap.getHeight() / bitmap.getWidth(), true));
        } else {
            WXMiniProgramObject program = new WXMiniProgramObject();
            program.webpageUrl = TextUtils.isEmpty(data.getImageURL()) ? DGApi.baseUrl : data.getImageURL();
            program.userName = miniProgramId;
            program.path = "pages/detail/detail?id=" + data.getSpuId();
            message = new WXMediaMessage(program);
            message.title = data.getGoodsName();
            message.description = data.getPrice();
            message.setThumbImage(data.getBitmap() != null ? data.getBitmap()
                    : BitmapFactory.decodeResource(activity.getResources(), R.mipmap.goods_place_holder));
        }
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "share" + System.currentTimeMillis();
        req.message = message;
        req.scene = SendMessageToWX.Req.WXSceneSession;
        api.sendReq(req);
    }
}
