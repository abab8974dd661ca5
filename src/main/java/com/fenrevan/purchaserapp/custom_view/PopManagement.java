/*
 * Management sheet for a treasure detail. isTakeDown picks which entries appear: when true, edit
 * and delete are hidden and shelve stays; otherwise shelve and its divider are hidden.
 * tvDeleteOther is never hidden here. Edit calls editTreasure(true) and shelve calls
 * editTreasure(false). The two delete entries call deleteTreasure with "2" and "4". Each entry
 * dismisses after acting.
 */
package com.fenrevan.purchaserapp.custom_view;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.fenrevan.purchaserapp.R;
import com.fenrevan.purchaserapp.ui.srdz.customization.detail.DetailViewModel;
import com.fenrevan.purchaserapp.ui.srdz.customization.detail.TreasureDetailActivity;
import com.lxj.xpopup.core.BottomPopupView;

public class PopManagement extends BottomPopupView {
    private final Activity activity;
    private boolean isTakeDown;
    DetailViewModel viewModel;

    public PopManagement(Activity context, boolean isTakeDown, DetailViewModel viewModel) {
        super(context);
        this.activity = context;
        this.isTakeDown = isTakeDown;
        this.viewModel = viewModel;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        TextView tvCancel = findViewById(R.id.tvCancel);
        TextView tvEdit = findViewById(R.id.tv1);
        TextView tvDelete = findViewById(R.id.tv2);
        TextView tvShelve = findViewById(R.id.tv3);
        View vDivider = findViewById(R.id.v3);
        TextView tvDeleteOther = findViewById(R.id.tv4);

        tvCancel.setOnClickListener(v -> {
            dismiss();
        });

        // Only these four views change visibility. The other ones keep what the pop_mangage layout
        // gives them.
        if (isTakeDown) {
            tvEdit.setVisibility(View.GONE);
            tvDelete.setVisibility(View.GONE);
        } else {
            tvShelve.setVisibility(View.GONE);
            vDivider.setVisibility(View.GONE);
        }

        tvEdit.setOnClickListener(v -> {
            if (activity instanceof TreasureDetailActivity) {
                ((TreasureDetailActivity) activity).editTreasure(true);
            }
            dismiss();
        });

        // "2" and "4" are sent unchanged to deleteTreasure, and that method decides what each
        // means.
        tvDelete.setOnClickListener(v -> {
            if (activity instanceof TreasureDetailActivity) {
                ((TreasureDetailActivity) activity).deleteTreasure("2");
            }

            dismiss();
        });

        // Unlike the other entries, this cast has no instanceof check, so the host must be a
        // TreasureDetailActivity whenever shelve is visible, that is, when isTakeDown is true.
        tvShelve.setOnClickListener(v -> {
            ((TreasureDetailActivity) activity).editTreasure(false);
            dismiss();
        });

        tvDeleteOther.setOnClickListener(v -> {
            if (activity instanceof TreasureDetailActivity) {
                ((TreasureDetailActivity) activity).deleteTreasure("4");
            }

            dismiss();
        });
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_mangage;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
