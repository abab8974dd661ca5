/*
 * A bottom sheet of actions for one item, whose list position is fixed at construction and passed
 * back to the host SrdzTreasureManagerActivity. The share row is hidden, which leaves cancel and
 * two delete rows. The two delete rows call the same delete method and differ only in the type
 * string they pass.
 */
package com.fenrevan.purchaserapp.custom_view;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.fenrevan.purchaserapp.R;
import com.fenrevan.purchaserapp.ui.srdz.activity.SrdzTreasureManagerActivity;
import com.lxj.xpopup.core.BottomPopupView;

/**
 * 宝贝管理弹窗
 */
public class PopTreasureManager extends BottomPopupView {
    private final Activity activity;
    private int position;

    public PopTreasureManager(@NonNull Activity context, int position) {
        super(context);
        this.activity = context;
        this.position = position;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        TextView tvCancel = findViewById(R.id.tvCancel);
        TextView tvShare = findViewById(R.id.tv1);
        TextView tvDelete = findViewById(R.id.tv2);
        TextView tvDeleteOther = findViewById(R.id.tv3);

        //隐藏分享入口
        tvShare.setVisibility(View.GONE);

        tvCancel.setOnClickListener(v -> dismiss());

        tvShare.setOnClickListener(v -> {
            if (activity instanceof SrdzTreasureManagerActivity) {
                ((SrdzTreasureManagerActivity) activity).share(position);
            }
            dismiss();
        });

        tvDelete.setOnClickListener(v -> {
            if (activity instanceof SrdzTreasureManagerActivity) {
                ((SrdzTreasureManagerActivity) activity).delete(position, "2");
            }
            dismiss();
        });

        // This cast is not guarded by instanceof, so the sheet must be shown from a
        // SrdzTreasureManagerActivity; any other host throws ClassCastException when this row is
        // tapped.
        tvDeleteOther.setOnClickListener(v -> {
            ((SrdzTreasureManagerActivity) activity).delete(position, "4");
            dismiss();
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_treasyre_manager;
    }
}
