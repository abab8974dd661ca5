package com.fenrevan.purchaserapp.custom_view;

import android.app.Activity;

import com.fenrevan.purchaserapp.R;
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
        findViewById(R.id.tvSavePic).setVisibility(showSave ? VISIBLE : GONE);
        findViewById(R.id.tvCancel).setOnClickListener(v -> dismiss());
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_bottom_srdz_share;
    }
}
