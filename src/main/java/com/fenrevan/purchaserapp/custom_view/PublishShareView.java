/*
 * A bottom sheet that shares one item through WXProxy as a mini-program object. Each of the two
 * buttons wraps the same DataBean in a new ShareBean with its own share type and passes it, along
 * with the host Activity, to shareMiniProgramObject. The sheet then dismisses itself.
 */
package com.fenrevan.purchaserapp.custom_view;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenrevan.purchaserapp.R;
import com.fenrevan.purchaserapp.models.ShareBean;
import com.fenrevan.purchaserapp.wxapi.WXProxy;
import com.lxj.xpopup.core.BottomPopupView;

public class PublishShareView extends BottomPopupView {
    private final Activity activity;
    private ImageView ivBackground;
    private ImageView ivClose;
    private TextView tvSell;
    private TextView tvBuy;
    /**
     * Set once in the constructor and placed into each ShareBean by reference, so the share
     * reflects the bean's state at click time.
     */
    ShareBean.DataBean dataBean;

    public PublishShareView(@NonNull Activity context, ShareBean.DataBean dataBean) {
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
            ShareBean shareBean = new ShareBean();
            // tvSell uses share type 0 and tvBuy uses 1; WXProxy decides what each type means.
            shareBean.setShareType(0);
            shareBean.setData(dataBean);
            // A new WXProxy is built for every tap, so nothing carries over between shares.
            new WXProxy().shareMiniProgramObject(shareBean, activity);
            dismiss();
        });
        tvBuy.setOnClickListener(view -> {
            ShareBean shareBean = new ShareBean();
            shareBean.setShareType(1);
            shareBean.setData(dataBean);
            new WXProxy().shareMiniProgramObject(shareBean, activity);
            dismiss();
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_share_wx;
    }
}
