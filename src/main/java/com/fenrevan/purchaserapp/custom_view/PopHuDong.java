/*
 * Action sheet for an item in the interaction list, arranged by its type string. For
 * "demandNotice" it shows the demand-detail entry. For "sysnoticeTreasure" it shows the
 * treasure-detail entry and its divider. Any other type keeps the layout's default visibility. The
 * input entry opens PopHuDongInput with the same four values, so a reply is attached to the same
 * item. The detail entries open SrdzDetailActivity or TreasureDetailActivity for orderId. Each
 * action only does its work when the host is HuDongActivity, and always dismisses.
 */
package com.fenrevan.purchaserapp.custom_view;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.fenrevan.purchaserapp.R;
import com.fenrevan.purchaserapp.ui.chat.HuDongActivity;
import com.fenrevan.purchaserapp.ui.srdz.customization.detail.SrdzDetailActivity;
import com.fenrevan.purchaserapp.ui.srdz.customization.detail.TreasureDetailActivity;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BottomPopupView;

public class PopHuDong extends BottomPopupView {
    private final Activity activity;
    /**
     * lastPid, parentId and orderId are not read here. They are passed on unchanged to
     * PopHuDongInput or a detail screen, and type also decides which entries are visible.
     */
    String lastPid;
    String parentId;
    String type;
    String orderId;

    public PopHuDong(Activity context, String lastPid, String parentId, String type, String orderId) {
        super(context);
        this.activity = context;
        this.lastPid = lastPid;
        this.parentId = parentId;
        this.type = type;
        this.orderId = orderId;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        TextView tvCancel = findViewById(R.id.tvCancel);
        TextView tvInput = findViewById(R.id.tv1);
        TextView tvDemandDetail = findViewById(R.id.tv2);
        TextView tvTreasureDetail = findViewById(R.id.tv3);
        View vDivider = findViewById(R.id.v3);

        tvCancel.setOnClickListener(v -> {
            dismiss();
        });

        // type must not be null, since equals is called on it directly.
        if (type.equals("demandNotice")) {
            vDivider.setVisibility(View.GONE);
            tvTreasureDetail.setVisibility(View.GONE);
            tvDemandDetail.setVisibility(View.VISIBLE);
        } else if (type.equals("sysnoticeTreasure")) {
            tvDemandDetail.setVisibility(View.GONE);
            vDivider.setVisibility(View.VISIBLE);
            tvTreasureDetail.setVisibility(View.VISIBLE);
        }

        tvInput.setOnClickListener(v -> {
            if (activity instanceof HuDongActivity) {
                // The input sheet opens the soft keyboard and focuses its EditText at once. This
                // sheet is dismissed right after, so only the input remains.
                new XPopup.Builder(activity)
                        .hasNavigationBar(false)//是否显示导航栏
                        .moveUpToKeyboard(true) //是否移动到软键盘上面
                        .enableDrag(false)  //是否启用拖拽
                        .autoOpenSoftInput(true)
                        .autoFocusEditText(true) //是否让弹窗内的EditText自动获取焦点
                        .navigationBarColor(R.color.white)
                        .isDestroyOnDismiss(false)
                        .asCustom(new PopHuDongInput(this.activity, lastPid, parentId, type, orderId))
                        .show();
            }
            dismiss();
        });

        tvDemandDetail.setOnClickListener(v -> {
            if (activity instanceof HuDongActivity) {
                // Both detail entries open their screen with orderId, so for these types orderId
                // has to be the id of the demand or treasure.
                SrdzDetailActivity.StartAction(activity, orderId);
            }
            dismiss();
        });

        tvTreasureDetail.setOnClickListener(v -> {
            if (activity instanceof HuDongActivity) {
                TreasureDetailActivity.StartAction(activity, orderId);
            }
            dismiss();
        });
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_hudong;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
