/*
 * A bottom sheet of management actions whose visible rows depend on the isTakeDown flag passed at
 * construction. onCreate looks up every row and divider, hides rows that do not apply in the
 * current state, and wires each remaining row to a method on the hosting SrdzDetailActivity. Every
 * action first checks that the host really is a SrdzDetailActivity, then dismisses the sheet
 * whether or not the call was made.
 */
package com.fenrevan.purchaserapp.custom_view;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.fenrevan.purchaserapp.R;
import com.fenrevan.purchaserapp.ui.srdz.customization.detail.SrdzDetailActivity;
import com.lxj.xpopup.core.BottomPopupView;

/**
 * 管理
 */
public class PopSrdzManagement extends BottomPopupView {
    /**
     * Kept only to call back into the host; a host of any other Activity type makes every action a
     * plain dismiss.
     */
    private final Activity activity;
    private boolean isTakeDown;

    public PopSrdzManagement(@NonNull Activity context, boolean isTakeDown) {
        super(context);
        this.activity = context;
        this.isTakeDown = isTakeDown;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        TextView tvCancel = findViewById(R.id.tvCancel);
        TextView tv1 = findViewById(R.id.tv1);
        TextView tv2 = findViewById(R.id.tv2);
        TextView tv3 = findViewById(R.id.tv3);
        TextView tv4 = findViewById(R.id.tv4);
        TextView tv5 = findViewById(R.id.tv5);
        TextView tv6 = findViewById(R.id.tv6);

        View v3 = findViewById(R.id.v3);
        View v4 = findViewById(R.id.v4);
        View v5 = findViewById(R.id.v5);
        View v6 = findViewById(R.id.v6);

        tvCancel.setOnClickListener(v -> dismiss());
        // tv5 and v6 are hidden in both states, and tv5 gets no click listener, so that row never
        // appears or acts.
        v6.setVisibility(View.GONE);
        tv5.setVisibility(View.GONE);
        // With isTakeDown true, tv3 and tv4 remain; with it false, tv1, tv2, tv4 and tv6 remain,
        // so tv4 (delete) is offered in both states.
        if (isTakeDown) {
            tv1.setVisibility(View.GONE);
            tv2.setVisibility(View.GONE);
            tv6.setVisibility(View.GONE);
            v5.setVisibility(View.GONE);
        } else {
            tv3.setVisibility(View.GONE);
            v3.setVisibility(View.GONE);
        }

        // tv1 and tv3 both call editTreasure and differ only in the flag (true versus false); the
        // branch above never shows both at once.
        tv1.setOnClickListener(v -> {
            if (activity instanceof SrdzDetailActivity) {
                ((SrdzDetailActivity) activity).editTreasure(true);
            }
            dismiss();
        });

        tv2.setOnClickListener(v -> {
            if (activity instanceof SrdzDetailActivity) {
                ((SrdzDetailActivity) activity).closeSrdz();
            }
            dismiss();
        });

        tv3.setOnClickListener(v -> {
            if (activity instanceof SrdzDetailActivity) {
                ((SrdzDetailActivity) activity).editTreasure(false);
            }
            dismiss();
        });

        tv4.setOnClickListener(v -> {
            if (activity instanceof SrdzDetailActivity) {
                ((SrdzDetailActivity) activity).deleteSrdz();
            }
            dismiss();
        });

        tv6.setOnClickListener(v -> {
            if (activity instanceof SrdzDetailActivity) {
                ((SrdzDetailActivity) activity).messageCenter();
            }
            dismiss();
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected int getImplLayoutId() {
        // The layout must define every id looked up in onCreate, since each view is used without a
        // null check.
        return R.layout.pop_srdz_mangage;
    }
}
