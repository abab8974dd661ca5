/*
 * A centre popup with a title, an optional message line and one text field, built from a layout id
 * the caller supplies. The texts from setTitleContent are read once in onCreate, so they must be
 * set before the popup is first shown; the listeners are read only when a button is tapped.
 */
package com.fenrevan.purchaserapp.custom_view;

import android.content.Context;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.fenrevan.purchaserapp.R;
import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnInputConfirmListener;

/**
 * The quantity input popup of the cart and the wish list, in the caller's layout (tv_title,
 * tv_content, et_input, tv_cancel, tv_confirm). Confirm hands the typed text on, but only when
 * something was typed; either button closes the popup.
 */
public class InputConfirm extends CenterPopupView {
    /**
     * Returned from getImplLayoutId; every id looked up in onCreate must exist in this layout.
     */
    private final int layoutId;
    private OnInputConfirmListener confirmListener;
    private OnCancelListener cancelListener;
    private CharSequence title;
    private CharSequence content;
    private CharSequence hint;

    public InputConfirm(@NonNull Context context, int layoutId) {
        super(context);
        this.layoutId = layoutId;
    }

    public void setListener(OnInputConfirmListener confirmListener, OnCancelListener cancelListener) {
        this.confirmListener = confirmListener;
        this.cancelListener = cancelListener;
    }

    public void setTitleContent(CharSequence title, CharSequence content, CharSequence hint) {
        this.title = title;
        this.content = content;
        this.hint = hint;
    }

    @Override
    protected int getImplLayoutId() {
        return layoutId;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        EditText etInput = findViewById(R.id.et_input);
        ((TextView) findViewById(R.id.tv_title)).setText(title);
        TextView tvContent = findViewById(R.id.tv_content);
        tvContent.setText(content);
        // Only null hides the line; an empty CharSequence leaves it visible but blank.
        tvContent.setVisibility(content == null ? GONE : VISIBLE);
        etInput.setHint(hint);
        findViewById(R.id.tv_cancel).setOnClickListener(v -> {
            dismiss();
            if (cancelListener != null) {
                cancelListener.onCancel();
            }
        });
        findViewById(R.id.tv_confirm).setOnClickListener(v -> {
            // Trimmed first, so input of only spaces counts as empty: the tap is ignored and the
            // popup stays open. Input " 12 " reaches onConfirm as "12".
            String text = etInput.getText().toString().trim();
            if (text.isEmpty()) {
                return;
            }
            dismiss();
            if (confirmListener != null) {
                confirmListener.onConfirm(text);
            }
        });
    }
}
