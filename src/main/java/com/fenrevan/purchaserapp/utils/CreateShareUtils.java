package com.fenrevan.purchaserapp.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.fenrevan.purchaserapp.Config;
import com.fenrevan.purchaserapp.R;
import com.fenrevan.purchaserapp.models.ShareBean;
import com.hjq.toast.ToastUtils;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Share cards: draws a card (picture, title, text) into a bitmap, and sends such a bitmap to WeChat.
 */
public class CreateShareUtils {

    public interface CreateViewListener {
        void createViewSuccess(ShareBean.DataBean bean);

        void createViewFailed();
    }

    /**
     * Builds the card inside frameLayout once the thumb picture has loaded and hands its bitmap back; a
     * picture that can't be loaded ends in createViewFailed. path is the mini-program page the card
     * stands for; no mini-program id is known here, so the card is shared as a picture.
     */
    public static void CreateView(Activity activity, FrameLayout frameLayout, String path, String thumb, String title,
                                  String content, CreateViewListener listener) {
        View card = LayoutInflater.from(activity).inflate(R.layout.layout_share_card, frameLayout, false);
        ((TextView) card.findViewById(R.id.tvTitle)).setText(title);
        ((TextView) card.findViewById(R.id.tvContent)).setText(content);
        Glide.with(activity).asBitmap().load(thumb).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                ((ImageView) card.findViewById(R.id.ivThumb)).setImageBitmap(resource);
                frameLayout.addView(card);
                card.measure(View.MeasureSpec.makeMeasureSpec(card.getLayoutParams().width, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                card.layout(0, 0, card.getMeasuredWidth(), card.getMeasuredHeight());
                Bitmap bitmap = Bitmap.createBitmap(card.getMeasuredWidth(), card.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
                card.draw(new Canvas(bitmap));
                frameLayout.removeView(card);
                ShareBean.DataBean bean = new ShareBean.DataBean();
                bean.setBitmap(bitmap);
                listener.createViewSuccess(bean);
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                listener.createViewFailed();
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });
    }

    /**
     * Sends the card's bitmap to WeChat: shareType 1 to the moments, otherwise to a friend.
     */
    public static void share(Activity activity, ShareBean.DataBean bean, int shareType) {
        IWXAPI api = WXAPIFactory.createWXAPI(activity, Config.WX_APP_ID, false);
        if (!api.isWXAppInstalled()) {
            ToastUtils.show("请先安装微信");
            return;
        }
        api.registerApp(Config.WX_APP_ID);
        Bitmap bitmap = bean.getBitmap();
        WXMediaMessage message = new WXMediaMessage(new WXImageObject(bitmap));
        message.setThumbImage(Bitmap.createScaledBitmap(bitmap, 150, 150 * bitmap.getHeight() / bitmap.getWidth(), true));
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "img" + System.currentTimeMillis();
        req.message = message;
        req.scene = shareType == 1 ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        api.sendReq(req);
    }
}
