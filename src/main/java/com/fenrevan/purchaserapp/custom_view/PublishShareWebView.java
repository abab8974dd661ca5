/*
 * A bottom sheet with the same two share buttons as PublishShareView, but the second button shares
 * a server-rendered image. tvSell shares type 0 straight away. tvBuy asks DGApi.shareWebPng to
 * render an image from the product fields and the stored avatar and nickname, downloads the image
 * the server points to as a Bitmap, stores it on dataBean, and then shares type 1 from a worker
 * thread. Both buttons act only when UIUtils.isFastClick returns true.
 */
package com.fenrevan.purchaserapp.custom_view;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LifecycleOwner;

import com.chuangyelian.library_base.base_util.LogUtils;
import com.chuangyelian.library_base.base_util.SpUtils;
import com.chuangyelian.library_base.base_util.UIUtils;
import com.fenrevan.purchaserapp.Config;
import com.fenrevan.purchaserapp.R;
import com.fenrevan.purchaserapp.base_http.OnError;
import com.fenrevan.purchaserapp.http.DGApi;
import com.fenrevan.purchaserapp.models.ShareBean;
import com.fenrevan.purchaserapp.wxapi.WXProxy;
import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;
import com.lxj.xpopup.core.BottomPopupView;
import com.rxjava.rxlife.RxLife;

import rxhttp.wrapper.param.RxHttp;

public class PublishShareWebView extends BottomPopupView {
    private final Activity activity;
    private ImageView ivBackground;
    private ImageView ivClose;
    private TextView tvSell;
    private TextView tvBuy;
    /**
     * tvBuy mutates this bean by setting its bitmap, so any later share built from the same bean
     * also carries that image.
     */
    ShareBean.DataBean dataBean;

    public PublishShareWebView(@NonNull Activity context, ShareBean.DataBean dataBean) {
        super(context);
        this.activity = context;
        this.dataBean = dataBean;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        ivBackground = findViewById(R.id.ivBackground);
        ConstraintLayout llContainer = findViewById(R.id.ll_container);
        ivClose = findViewById(R.id.ivClose);
        tvSell = findViewById(R.id.tvSell);
        tvBuy = findViewById(R.id.tvBuy);
        ivClose.setOnClickListener(view -> {
            dismiss();
        });
        tvSell.setOnClickListener(view -> {
            // The body runs only when isFastClick returns true; taps it rejects do nothing and
            // leave the sheet open.
            if (UIUtils.isFastClick()) {
                ShareBean shareBean = new ShareBean();
                shareBean.setShareType(0);
                shareBean.setData(dataBean);
                new WXProxy().shareMiniProgramObject(shareBean, activity);
                dismiss();
            }
        });
        tvBuy.setOnClickListener(view -> {
            if (UIUtils.isFastClick()) {
                // The toast appears before the request because the image is available only after
                // two network round trips.
                ToastUtils.show("图片生成中,请稍后");
                // Product fields come from dataBean, while member_pic and nickname are read from
                // SpUtils storage under the Config keys.
                RxHttp.get(DGApi.shareWebPng)
                        .add("spu_id", dataBean.getSpuId())
                        .add("price", dataBean.getPrice())
                        .add("pic", dataBean.getImageURL())
                        .add("spu_name", dataBean.getGoodsName())
                        .add("member_pic", SpUtils.decodeString(Config.picPath))
                        .add("nickname", SpUtils.decodeString(Config.nickName))
                        .asResponse(String.class)
                        .flatMap(ossBean -> {
                            // The first response is a string path, appended to the fixed media
                            // host; flatMap starts this second GET only after the first one
                            // succeeds, and a failure in either step goes to the single error
                            // handler.
                            return RxHttp.get("https://media-bucket.example" + ossBean)
                                    .asBitmap();
                        })
                        .to(RxLife.toMain((LifecycleOwner) activity))
                        .subscribe(result -> {
                            LogUtils.e("asdasdas" + new Gson().toJson(result));
                            // The bitmap is attached and the share is sent on a new thread off the
                            // main thread, while the completion callback can dismiss the sheet
                            // before that thread finishes.
                            new Thread(() -> {
                                dataBean.setBitmap(result);
                                LogUtils.e("古来了");
                                ShareBean shareBean = new ShareBean();
                                shareBean.setShareType(1);
                                shareBean.setData(dataBean);
                                new WXProxy().shareMiniProgramObject(shareBean, activity);
                            }).start();

                        }, (OnError) error -> ToastUtils.show(error.getErrorMsg()), () -> {
                            // Dismiss runs only on completion. On error the popup stays open and
                            // the error is shown.
                            dismiss();
                        });
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected int getImplLayoutId() {
        // Uses the same layout as PublishShareView, so the ids looked up in onCreate must exist in
        // both.
        return R.layout.pop_share_wx;
    }
}
