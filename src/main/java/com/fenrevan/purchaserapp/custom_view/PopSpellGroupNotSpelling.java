/*
 * Centered dialog with two actions. tvDetail closes it and asks a SpellGroupBaseAc host to open
 * the group-buy order list, and viewDismiss only closes it.
 */
package com.fenrevan.purchaserapp.custom_view;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.fenrevan.purchaserapp.R;
import com.fenrevan.purchaserapp.ui.spellgroup.SpellGroupBaseAc;
import com.lxj.xpopup.core.CenterPopupView;

public class PopSpellGroupNotSpelling extends CenterPopupView {

    private boolean mIsGroup = false;
    private boolean mIsSuccess = false;
    private boolean mIsDown = false;


    public PopSpellGroupNotSpelling(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        TextView tvDetail = findViewById(R.id.tvDetail);
        View viewDismiss = findViewById(R.id.viewDismiss);

        tvDetail.setOnClickListener(v -> {
            // For a host that is not a SpellGroupBaseAc, the tap neither navigates nor dismisses.
            if (getContext() instanceof SpellGroupBaseAc) {
                dismiss();
                ((SpellGroupBaseAc) getContext()).toSpellGroupOrderList();
            }
        });

        // Plain close without any navigation.
        viewDismiss.setOnClickListener(v -> {
            dismiss();
        });

    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_spell_group_result_not_spelling;
    }

}
