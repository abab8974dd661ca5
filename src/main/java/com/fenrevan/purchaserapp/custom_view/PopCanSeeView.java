/*
 * Bottom sheet offering two mutually exclusive visibility options. Picking one does four things:
 * it colours that option text_ba and the other text_16, passes the option's text to setCanSeeText
 * when the host is PublishSrdzActivity, saves 1 or 2 under Config.CanSeeStatus through SpUtils,
 * and closes the sheet. When the sheet is created, the saved value restores the highlight, so the
 * last choice shows each time it opens.
 */
package com.fenrevan.purchaserapp.custom_view;

import android.app.Activity;
import android.widget.TextView;

import com.chuangyelian.library_base.base_util.SpUtils;
import com.fenrevan.purchaserapp.Config;
import com.fenrevan.purchaserapp.R;
import com.fenrevan.purchaserapp.ui.srdz.customization.PublishSrdzActivity;
import com.lxj.xpopup.core.BottomPopupView;

public class PopCanSeeView extends BottomPopupView {
    private final Activity activity;

    public PopCanSeeView(Activity context) {
        super(context);
        this.activity = context;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        TextView tvCancel = findViewById(R.id.tvCancel);

        TextView tvOption1 = findViewById(R.id.tv1);
        TextView tvOption2 = findViewById(R.id.tv2);

        tvCancel.setOnClickListener(view -> {
            dismiss();
        });

        // The first option maps to stored value 1 and the second to 2. The check at creation
        // relies on this same mapping.
        tvOption1.setOnClickListener(v -> {
            tvOption1.setTextColor(activity.getResources().getColor(R.color.text_ba));
            tvOption2.setTextColor(activity.getResources().getColor(R.color.text_16));

            // The label text itself is what is sent to the host, so editing the layout strings
            // changes what PublishSrdzActivity receives.
            if (activity instanceof PublishSrdzActivity)
                ((PublishSrdzActivity) activity).setCanSeeText(tvOption1.getText().toString());

            SpUtils.encode(Config.CanSeeStatus, 1);

            dismiss();
        });

        tvOption2.setOnClickListener(v -> {
            tvOption2.setTextColor(activity.getResources().getColor(R.color.text_ba));
            tvOption1.setTextColor(activity.getResources().getColor(R.color.text_16));

            if (activity instanceof PublishSrdzActivity)
                ((PublishSrdzActivity) activity).setCanSeeText(tvOption2.getText().toString());

            SpUtils.encode(Config.CanSeeStatus, 2);

            dismiss();
        });

        // A stored value other than 1 or 2, including whatever decodeInt returns when nothing was
        // saved, leaves both options in their layout colours.
        if (SpUtils.decodeInt(Config.CanSeeStatus) == 1) {
            tvOption1.setTextColor(activity.getResources().getColor(R.color.text_ba));
            tvOption2.setTextColor(activity.getResources().getColor(R.color.text_16));
        } else if (SpUtils.decodeInt(Config.CanSeeStatus) == 2) {
            tvOption2.setTextColor(activity.getResources().getColor(R.color.text_ba));
            tvOption1.setTextColor(activity.getResources().getColor(R.color.text_16));
        }
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_can_see;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
