/*
 * Bottom sheet that collects a price and, when showAmount is set, a stock quantity. It posts them
 * as an EventBusBean.PopPrice on the default EventBus and then closes. Input can be submitted in
 * two ways: from the keyboard action (Done or Send on the quantity field, or Send on the price
 * field when quantity is hidden) or from tvDone. Every path requires the shown fields to be
 * non-empty and shows a toast instead when one is blank. The price label's colour follows whether
 * any price is typed. The sheet also closes itself once the soft keyboard, having been shown, is
 * hidden again.
 */
package com.fenrevan.purchaserapp.custom_view;

import android.app.Activity;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.res.ResourcesCompat;

import com.chuangyelian.library_base.base_util.LogUtils;
import com.chuangyelian.library_base.base_util.MoneyValueFilter;
import com.fenrevan.purchaserapp.R;
import com.fenrevan.purchaserapp.models.EventBusBean;
import com.hjq.toast.ToastUtils;
import com.lxj.xpopup.core.BottomPopupView;

import org.greenrobot.eventbus.EventBus;

public class PopPriceView extends BottomPopupView {
    /**
     * Bound in onCreate, so they are null until the popup has been created.
     */
    private EditText etPrice, etNum;
    private TextView tvDone;
    private final Activity activity;
    /**
     * Fixed at construction; picks which listeners onCreate installs and which fields tvDone
     * requires.
     */
    private final boolean showAmount;
    /**
     * Set only after a positive keyboard height is seen, so a zero height before the keyboard ever
     * opens does not close the sheet.
     */
    private boolean isShow;

    public PopPriceView(@NonNull Activity context, boolean showAmount) {
        super(context);
        activity = context;
        this.showAmount = showAmount;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        etPrice = findViewById(R.id.etPrice);
        tvDone = findViewById(R.id.tvDone);
        TextView tvPrice = findViewById(R.id.tvPrice);
        LinearLayout llNumber = findViewById(R.id.llNumber);

        // MoneyValueFilter receives the arguments 0 and 50000 and restricts what can be typed into
        // the price field.
        etPrice.setFilters(new InputFilter[]{new MoneyValueFilter(0, 50000)});
        etNum = findViewById(R.id.etNum);
        etPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Colour follows emptiness on every edit: typing "5" switches tvPrice to text_16,
                // and deleting that last digit switches it back to text_ab.
                if (editable.length() > 0) {
                    tvPrice.setTextColor(ResourcesCompat.getColor(getResources(), R.color.text_16, null));
                } else {
                    tvPrice.setTextColor(ResourcesCompat.getColor(getResources(), R.color.text_ab, null));
                }
            }
        });
        // With quantity shown, submission goes through the quantity field's keyboard action;
        // otherwise the price field itself becomes the submitting field.
        if (showAmount) {
            llNumber.setVisibility(View.VISIBLE);
            etNum.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
                        // Places the caret after any existing quantity text when the field gains
                        // focus, so typing appends rather than inserts.
                        etNum.setSelection(etNum.getText().length());
                    }
                }
            });
            // Only DONE and SEND actions submit; other action ids are just logged. Returning false
            // leaves the event unconsumed, so the platform's default handling still runs.
            etNum.setOnEditorActionListener((textView, actionId, keyEvent) -> {
                LogUtils.e("actionId=" + actionId);
                if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_SEND) {
                    if (etNum.getText().length() > 0 && etPrice.getText().length() > 0) {
                        // Price and quantity are posted as the raw strings typed; no number
                        // parsing happens here.
                        EventBus.getDefault().post(new EventBusBean.PopPrice(etPrice.getText().toString(), etNum.getText().toString()));
                        dismiss();
                    } else {
                        ToastUtils.show("请填写价格和库存");
                    }
                }
                return false;
            });
        } else {
            llNumber.setVisibility(View.GONE);
            // A single line with the SEND IME option makes the keyboard offer the send action that
            // the listener below reacts to.
            etPrice.setSingleLine(true);
            etPrice.setImeOptions(EditorInfo.IME_ACTION_SEND);
            etPrice.setOnEditorActionListener((textView, actionId, keyEvent) -> {
                LogUtils.e("actionId=" + actionId);
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    if (etPrice.getText().length() > 0) {
                        // The quantity slot is filled with an empty string because no quantity
                        // field is shown in this mode.
                        EventBus.getDefault().post(new EventBusBean.PopPrice(etPrice.getText().toString(), ""));
                        dismiss();
                    } else {
                        ToastUtils.show("请填写价格");
                    }
                }
                return false;
            });
        }
        // Repeats the keyboard-path validation so the button and the IME action post the same
        // event under the same conditions.
        tvDone.setOnClickListener(v -> {
            if (showAmount) {
                if (etNum.getText().length() > 0 && etPrice.getText().length() > 0) {
                    EventBus.getDefault().post(new EventBusBean.PopPrice(etPrice.getText().toString(), etNum.getText().toString()));
                    dismiss();
                } else {
                    ToastUtils.show("请填写价格和库存");
                }
            } else {
                if (etPrice.getText().length() > 0) {
                    EventBus.getDefault().post(new EventBusBean.PopPrice(etPrice.getText().toString(), ""));
                    dismiss();
                } else {
                    ToastUtils.show("请填写价格");
                }
            }
        });
    }

    @Override
    protected void onKeyboardHeightChange(int height) {
        super.onKeyboardHeightChange(height);
        if (height > 0) {
            isShow = true;
        }
        if (isShow) {
            if (height == 0) {
                isShow = false;
                dismiss();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_price;
    }

}
