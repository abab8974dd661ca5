/*
 * Bottom action sheet with three options. tv1 asks the host activity to share, tv2 opens
 * SrdzReportActivity with orderId and type, and tv3 opens ChatMessageActivity. Which options are
 * visible depends on the host activity's type and on isMy. Every option, including cancel,
 * dismisses the sheet.
 */
package com.fenrevan.purchaserapp.custom_view;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.fenrevan.purchaserapp.R;
import com.fenrevan.purchaserapp.ui.chat.ChatMessageActivity;
import com.fenrevan.purchaserapp.ui.srdz.activity.SrdzReportActivity;
import com.fenrevan.purchaserapp.ui.srdz.customization.detail.DemandDetailActivity;
import com.fenrevan.purchaserapp.ui.srdz.customization.detail.SrdzDetailActivity;
import com.fenrevan.purchaserapp.ui.srdz.customization.detail.TreasureDetailActivity;
import com.lxj.xpopup.core.BottomPopupView;

public class PopShare extends BottomPopupView {
    private final Activity activity;
    private String orderId;
    private String type;
    /**
     * Stays false with the three-argument constructor; when true, the report option tv2 is hidden.
     */
    private boolean isMy;

    public PopShare(@NonNull Activity context, String orderId, String type) {
        super(context);
        this.activity = context;
        this.orderId = orderId;
        this.type = type;
    }

    public PopShare(@NonNull Activity context, String orderId, String type, boolean isMy) {
        super(context);
        this.activity = context;
        this.orderId = orderId;
        this.type = type;
        this.isMy = isMy;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        TextView tvCancel = findViewById(R.id.tvCancel);
        TextView tv1 = findViewById(R.id.tv1);
        TextView tv2 = findViewById(R.id.tv2);
        TextView tv3 = findViewById(R.id.tv3);
        View v3 = findViewById(R.id.v3);

        // A DemandDetailActivity host loses the share option, and a TreasureDetailActivity host
        // loses the chat option together with its divider v3.
        if (activity instanceof DemandDetailActivity) {
            tv1.setVisibility(View.GONE);
        } else if (activity instanceof TreasureDetailActivity) {
            v3.setVisibility(View.GONE);
            tv3.setVisibility(View.GONE);
        }
        if (isMy) {
            tv2.setVisibility(View.GONE);
        }
        tvCancel.setOnClickListener(v -> dismiss());
        tv1.setOnClickListener(v -> {
            // Only these two host types have share invoked; with any other host the tap just
            // closes the sheet.
            if (activity instanceof SrdzDetailActivity) {
                ((SrdzDetailActivity) activity).share();
            } else if (activity instanceof TreasureDetailActivity) {
                ((TreasureDetailActivity) activity).share();
            }
            dismiss();
        });
        tv2.setOnClickListener(v -> {
            // orderId and type are forwarded exactly as given at construction.
            SrdzReportActivity.startReport(activity, orderId, type);
            dismiss();
        });
        tv3.setOnClickListener(v -> {
            activity.startActivity(new Intent(activity, ChatMessageActivity.class));
            dismiss();
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_share;
    }


}
