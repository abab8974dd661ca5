/*
 * Input box shown above the keyboard for leaving a comment on a detail screen. On the IME send
 * action, the text, lastPid and parentId go to leaveMessage on a TreasureDetailActivity or
 * SrdzDetailActivity host. Unlike PopHuDongInput, it does not clear the field or show a toast. It
 * dismisses once the keyboard closes after having been open.
 */
package com.fenrevan.purchaserapp.custom_view;

import android.app.Activity;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.fenrevan.purchaserapp.R;
import com.fenrevan.purchaserapp.ui.srdz.customization.detail.SrdzDetailActivity;
import com.fenrevan.purchaserapp.ui.srdz.customization.detail.TreasureDetailActivity;
import com.lxj.xpopup.core.BottomPopupView;

public class PopInput extends BottomPopupView {
    private EditText etInput;
    private final Activity activity;
    /**
     * Boxed Integers handed unchanged to leaveMessage. They identify the comment being answered.
     */
    private final Integer lastPid;
    private final Integer parentId;
    private boolean isShow;

    public PopInput(Activity context, Integer lastPid, Integer parentId) {
        super(context);
        this.activity = context;
        this.lastPid = lastPid;
        this.parentId = parentId;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        etInput = findViewById(R.id.etInput);
        etInput.setOnEditorActionListener((textView, actionId, keyEvent) -> {
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                if (activity instanceof TreasureDetailActivity) {
                    ((TreasureDetailActivity) activity).leaveMessage(etInput.getText().toString(), lastPid, parentId);
                } else if (activity instanceof SrdzDetailActivity) {
                    ((SrdzDetailActivity) activity).leaveMessage(etInput.getText().toString(), lastPid, parentId);
                }
            }
            // Returning false lets the default IME handling of the send action continue.
            return false;
        });
    }

    @Override
    protected void onKeyboardHeightChange(int height) {
        super.onKeyboardHeightChange(height);
        // Same sequence as PopHuDongInput: a zero height before the keyboard has opened is
        // ignored, and the first zero after a positive height dismisses.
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
