/*
 * A centred popup whose image, when tapped, opens SpellGroupActivity with argument 0 and then
 * closes the popup; the close icon only dismisses it.
 */
package com.fenrevan.purchaserapp.custom_view;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.fenrevan.purchaserapp.R;
import com.fenrevan.purchaserapp.ui.spellgroup.SpellGroupActivity;
import com.lxj.xpopup.core.CenterPopupView;

public class TcPopup extends CenterPopupView {
    public TcPopup(@NonNull Context context) {
        super(context);
    }
    @Override
    protected void onCreate() {
        super.onCreate();
        ImageView ivClose = findViewById(R.id.ivClose);
        ImageView imageView8 = findViewById(R.id.imageView8);
        ivClose.setOnClickListener(v -> dismiss());
        imageView8.setOnClickListener(v -> {
            // Uses the popup's own context, and the 0 is passed unchanged to startSpellGroup.
            SpellGroupActivity.startSpellGroup(getContext(),0);
            dismiss();
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_tc;
    }
}
