/*
 * Centered dialog with two actions. tvDetail closes it and sends the host to its order screen
 * through toMyOrder, and viewDismiss only closes it.
 */
package com.fenrevan.purchaserapp.custom_view;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.fenrevan.purchaserapp.R;
import com.fenrevan.purchaserapp.ui.spellgroup.SpellGroupActivity;
import com.fenrevan.purchaserapp.ui.spellgroup.SpellGroupBaseAc;
import com.lxj.xpopup.core.CenterPopupView;

public class PopSpellGroupLeader extends CenterPopupView {

    private boolean mIsGroup = false;
    private boolean mIsSuccess = false;
    private boolean mIsDown = false;


    public PopSpellGroupLeader(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        TextView tvDetail = findViewById(R.id.tvDetail);
        View viewDismiss = findViewById(R.id.viewDismiss);

        tvDetail.setOnClickListener(v -> {
            // Nothing happens unless the context is a SpellGroupBaseAc; the call below then casts
            // it to SpellGroupActivity, so the host must also be that type.
            if (getContext() instanceof SpellGroupBaseAc) {
                dismiss();
                ((SpellGroupActivity) getContext()).toMyOrder();
            }
        });

        // Plain close without any navigation.
        viewDismiss.setOnClickListener(v -> {
            dismiss();
        });

    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_spell_group_add_leader;
    }

}
