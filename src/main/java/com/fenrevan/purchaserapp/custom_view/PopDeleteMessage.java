/*
 * Bottom sheet that confirms deleting the message whose id came in at construction. Confirm passes
 * that id to deleteMessage on the host, but only for a TreasureDetailActivity or
 * SrdzDetailActivity host. Either button closes the sheet.
 */
package com.fenrevan.purchaserapp.custom_view;

import android.app.Activity;
import android.widget.TextView;

import com.fenrevan.purchaserapp.R;
import com.fenrevan.purchaserapp.ui.srdz.customization.detail.SrdzDetailActivity;
import com.fenrevan.purchaserapp.ui.srdz.customization.detail.TreasureDetailActivity;
import com.lxj.xpopup.core.BottomPopupView;

public class PopDeleteMessage extends BottomPopupView {
    private final Activity activity;
    private int id;

    public PopDeleteMessage(Activity context, int id) {
        super(context);
        this.activity = context;
        this.id = id;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        TextView tvCancel = findViewById(R.id.tvCancel);
        TextView tvConfirm = findViewById(R.id.tv1);

        tvCancel.setOnClickListener(view -> {
            dismiss();
        });

        // TreasureDetailActivity is checked first. Any other host gets no call, yet the sheet
        // still dismisses.
        tvConfirm.setOnClickListener(v -> {
            if (activity instanceof TreasureDetailActivity) {
                ((TreasureDetailActivity) activity).deleteMessage(id);
            } else if (activity instanceof SrdzDetailActivity) {
                ((SrdzDetailActivity) activity).deleteMessage(id);
            }

            dismiss();
        });
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_message_delete;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
