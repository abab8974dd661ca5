/*
 * A bottom sheet that lets the user pick which publish flow to start. The tvSell card opens
 * PublishTreasureActivity, the tvBuy card opens PublishSrdzActivity, and each choice then
 * dismisses the sheet. The close icon only dismisses it.
 */
package com.fenrevan.purchaserapp.custom_view;

import android.app.Activity;
import android.content.Intent;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

import com.fenrevan.purchaserapp.R;
import com.fenrevan.purchaserapp.ui.srdz.customization.PublishSrdzActivity;
import com.fenrevan.purchaserapp.ui.srdz.customization.PublishTreasureActivity;
import com.lxj.xpopup.core.BottomPopupView;

public class PublishBottomView extends BottomPopupView {
    private final Activity activity;
    /**
     * These view fields are null until onCreate has run and looked them up.
     */
    private ImageView ivClose;
    private CardView tvSell;
    private CardView tvBuy;

    public PublishBottomView(@NonNull Activity context) {
        super(context);
        this.activity = context;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        ivClose = findViewById(R.id.ivClose);
        tvSell = findViewById(R.id.tvSell);
        tvBuy = findViewById(R.id.tvBuy);
        ivClose.setOnClickListener(view -> {
            dismiss();
        });
        tvSell.setOnClickListener(view -> {
            // The intent is started from the host Activity, so it joins that Activity's task and
            // needs no new-task flag.
            activity.startActivity(new Intent(activity, PublishTreasureActivity.class));
            dismiss();
        });
        tvBuy.setOnClickListener(view -> {
            activity.startActivity(new Intent(activity, PublishSrdzActivity.class));
            dismiss();
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_publish;
    }
}
