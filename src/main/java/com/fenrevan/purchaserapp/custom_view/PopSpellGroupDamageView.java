/*
 * Centered dialog that shows two caller-supplied lines in tvDetail1 and tvDetail2. Tapping
 * tvDetail closes it and calls continueBuy on a SpellGroupDetailActivity host, while tapping
 * viewDismiss only closes it.
 */
package com.fenrevan.purchaserapp.custom_view;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.fenrevan.purchaserapp.R;
import com.fenrevan.purchaserapp.ui.spellgroup.SpellGroupDetailActivity;
import com.lxj.xpopup.core.CenterPopupView;

public class PopSpellGroupDamageView extends CenterPopupView {

    private boolean mIsGroup = false;
    private boolean mIsSuccess = false;
    private boolean mIsDown = false;

    /**
     * Texts captured at construction and applied to the views in onCreate.
     */
    private String text, text2;

    public PopSpellGroupDamageView(@NonNull Context context, String text, String text2) {
        super(context);
        this.text = text;
        this.text2 = text2;
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        TextView tvDetail = findViewById(R.id.tvDetail);
        TextView tvDetail1 = findViewById(R.id.tvDetail1);
        TextView tvDetail2 = findViewById(R.id.tvDetail2);
        tvDetail1.setText(text);
        tvDetail2.setText(text2);
        View viewDismiss = findViewById(R.id.viewDismiss);

        tvDetail.setOnClickListener(v -> {
            // With a host of any other type, tapping tvDetail does nothing, not even dismiss.
            if (getContext() instanceof SpellGroupDetailActivity) {
                // The dialog is dismissed before the host continues the purchase.
                dismiss();
                ((SpellGroupDetailActivity) getContext()).continueBuy();
            }
        });

        viewDismiss.setOnClickListener(v -> {
            dismiss();
        });

    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_spell_group_result_damage;
    }

}
