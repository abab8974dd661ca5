package com.fenrevan.purchaserapp.custom_view;

import android.app.Activity;

import com.fenrevan.purchaserapp.R;
import com.fenrevan.purchaserapp.ui.gratis.GratisDetailActivity;
import com.fenrevan.purchaserapp.ui.srdz.activity.SrdzBuyOrderSearchActivity;
import com.fenrevan.purchaserapp.ui.srdz.activity.SrdzMyCustomActivity;
import com.lxj.xpopup.core.BottomPopupView;

/**
 * Share sheet: WeChat friend, WeChat moments, save the picture, cancel. The screen that opens it
 * builds the share card: a tap asks the host for share(0), share(1) or saveSharePic().
 */
public class PopBottomSrdzShare extends BottomPopupView {

    private final Activity activity;
    private final boolean showSave;

    /**
     * id and type name what is shared (a custom's id; type "1" for a trial); the host's own share
     * methods know it already. showSave shows the save-picture entry.
     */
    public PopBottomSrdzShare(Activity activity, String id, String type, boolean showSave) {
        super(activity);
        this.activity = activity;
        this.showSave = showSave;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        findViewById(R.id.tvWxFriend).setOnClickListener(v -> share(0));
        findViewById(R.id.tvWxCircle).setOnClickListener(v -> share(1));
        findViewById(R.id.tvSavePic).setVisibility(showSave ? VISIBLE : GONE);
        findViewById(R.id.tvSavePic).setOnClickListener(v -> {
            if (activity instanceof GratisDetailActivity) {
                ((GratisDetailActivity) activity).saveSharePic();
            } else if (activity instanceof SrdzBuyOrderSearchActivity) {
                ((SrdzBuyOrderSearchActivity) activity).saveSharePic();
            } else if (activity instanceof SrdzMyCustomActivity) {
                ((SrdzMyCustomActivity) activity).saveSharePic();
            }
            dismiss();
        });
        findViewById(R.id.tvCancel).setOnClickListener(v -> dismiss());
    }

    private void share(int shareType) {
        if (activity instanceof GratisDetailActivity) {
            ((GratisDetailActivity) activity).share(shareType);
        } else if (activity instanceof SrdzBuyOrderSearchActivity) {
            ((SrdzBuyOrderSearchActivity) activity).share(shareType);
        } else if (activity instanceof SrdzMyCustomActivity) {
            ((SrdzMyCustomActivity) activity).share(shareType);
        }
        dismiss();
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_bottom_srdz_share;
    }
}
