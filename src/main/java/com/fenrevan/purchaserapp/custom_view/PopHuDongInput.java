/*
 * Input box shown above the keyboard for replying in HuDongActivity. When the IME send action
 * fires, the text goes to setDemandMessage or setTreasureMessage, chosen by type, along with
 * lastPid, parentId and orderId. The field is cleared only when the host is HuDongActivity. The
 * sheet dismisses itself once the keyboard closes after having been open.
 */
package com.fenrevan.purchaserapp.custom_view;

import android.app.Activity;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.fenrevan.purchaserapp.R;
import com.fenrevan.purchaserapp.ui.chat.HuDongActivity;
import com.hjq.toast.ToastUtils;
import com.lxj.xpopup.core.BottomPopupView;

public class PopHuDongInput extends BottomPopupView {
    private EditText etInput;
    private final Activity activity;
    private final String lastPid;
    private final String parentId;
    String type;
    private final String orderId;
    /**
     * Set once the keyboard reports a non-zero height. This lets onKeyboardHeightChange tell a
     * real keyboard close apart from a zero height reported before the keyboard ever opened.
     */
    private boolean isShow;

    public PopHuDongInput(Activity context, String lastPid, String parentId, String type, String orderId) {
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
        etInput = findViewById(R.id.etInput);
        etInput.setOnEditorActionListener((textView, actionId, keyEvent) -> {
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                if (activity instanceof HuDongActivity) {
                    // A type other than the two known ones sends nothing, but the field is still
                    // cleared.
                    if (type.equals("demandNotice")) {
                        ((HuDongActivity) activity).setDemandMessage(lastPid, parentId, orderId, etInput.getText().toString());
                    } else if (type.equals("sysnoticeTreasure")) {
                        ((HuDongActivity) activity).setTreasureMessage(lastPid, parentId, orderId, etInput.getText().toString());
                    }

                    etInput.setText("");
                }
                // The toast appears on every send action, even when no host method was called.
                ToastUtils.show("发送成功");
            }
            // Returning false leaves the editor action unconsumed, so the default IME handling
            // still runs.
            return false;
        });
    }

    @Override
    protected void onKeyboardHeightChange(int height) {
        super.onKeyboardHeightChange(height);
        // For heights reported as 0, 820, 0: the first 0 is ignored because isShow is still false,
        // 820 sets isShow, and the second 0 clears it and dismisses.
        if (height > 0)
            isShow = true;
        if (isShow && height == 0) {
            isShow = false;
            dismiss();
        }
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_input;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
