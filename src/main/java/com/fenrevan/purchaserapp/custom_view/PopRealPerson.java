/*
 * Centered dialog with a close icon and a button that opens RpVerifyActivity from the stored
 * context; either tap dismisses the dialog.
 */
package com.fenrevan.purchaserapp.custom_view;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.fenrevan.purchaserapp.R;
import com.fenrevan.purchaserapp.ui.realPersonVerify.RpVerifyActivity;
import com.lxj.xpopup.core.CenterPopupView;

public class PopRealPerson extends CenterPopupView {
    /**
     * Kept so the click handler can start the verification activity from the context the dialog
     * was built with.
     */
    private final Context context;

    public PopRealPerson(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        ImageView ivClose = findViewById(R.id.ivClose);
        ImageView ivGoReal = findViewById(R.id.ivGoReal);
        ivClose.setOnClickListener(v -> dismiss());
        ivGoReal.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                context.startActivity(new Intent(context, RpVerifyActivity.class));
                // Dismissed after the new activity is requested, so the dialog does not stay over
                // the verification screen.
                dismiss();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_real_person;
    }

}
