/*
 * A bottom popup that picks one of two payment methods and starts payment for one order through
 * the view model. The first row's visibility and the default choice both come from
 * Config.isShowThirdLogin. Tapping a row swaps the check and not_default images and sets isWxPay.
 * Confirm sends "Wx" or "Zfb", the list position and a map holding the order number, then
 * dismisses.
 */
package com.fenrevan.purchaserapp.ui.orders.bottomView;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.fenrevan.purchaserapp.Config;
import com.fenrevan.purchaserapp.R;
import com.fenrevan.purchaserapp.ui.orders.OrdersViewModel;
import com.lxj.xpopup.core.BottomPopupView;

import java.util.Collections;
import java.util.Map;

public class PayBottomDialog extends BottomPopupView {

    private final OrdersViewModel viewModel;
    private final String order_sn;
    private final int position;

    public PayBottomDialog(Context context, OrdersViewModel ordersViewModel, String order_sn, int position) {
        super(context);
        this.viewModel = ordersViewModel;
        this.order_sn = order_sn;
        this.position = position;
        // singletonMap gives an immutable map with the single key "o_sn", so orderPay cannot add
        // entries to it.
        this.objectMap = Collections.singletonMap("o_sn", order_sn);
    }

    /**
     * onCreate overwrites this before any tap can happen, so the initial true never reaches
     * orderPay.
     */
    boolean isWxPay = true;
    private Map<String, Object> objectMap;

    @Override
    protected void onCreate() {
        super.onCreate();
        RelativeLayout rl_wx = findViewById(R.id.rl_wx);
        RelativeLayout rl_zfb = findViewById(R.id.rl_zfb);
        ImageView iv_wx = findViewById(R.id.iv_vx);
        ImageView iv_zfb = findViewById(R.id.iv_zfb);
        Button btn_confirm = findViewById(R.id.btn_confirm);

        // When the flag is false, the first row is hidden and isWxPay starts false. Nothing can
        // then be tapped to set it true, so confirm always sends "Zfb".
        rl_wx.setVisibility(Config.isShowThirdLogin ? View.VISIBLE : View.GONE);
        isWxPay = Config.isShowThirdLogin;
        if (isWxPay) {
            iv_wx.setImageResource(R.drawable.check);
            iv_zfb.setImageResource(R.mipmap.not_default);
        } else {
            iv_zfb.setImageResource(R.drawable.check);
            iv_wx.setImageResource(R.mipmap.not_default);
        }
        rl_wx.setOnClickListener(v -> {
            iv_wx.setImageResource(R.drawable.check);
            iv_zfb.setImageResource(R.mipmap.not_default);
            isWxPay = true;
        });

        rl_zfb.setOnClickListener(v -> {
            iv_zfb.setImageResource(R.drawable.check);
            iv_wx.setImageResource(R.mipmap.not_default);
            isWxPay = false;
        });

        btn_confirm.setOnClickListener(v -> {
            // true becomes "Wx" and false becomes "Zfb".
            viewModel.orderPay(isWxPay ? "Wx" : "Zfb", position, objectMap);
            dismiss();
        });
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_order_pay;
    }
}
