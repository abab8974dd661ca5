package com.fenrevan.purchaserapp.ui.srdz.bottomView;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import com.alipay.sdk.app.PayTask;
import com.fenrevan.purchaserapp.R;
import com.fenrevan.purchaserapp.ui.srdz.viewmodels.SrdzOrderModel;
import com.fenrevan.purchaserapp.wxapi.WXPayUtil;
import com.hjq.toast.ToastUtils;
import com.lxj.xpopup.core.BottomPopupView;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 私人定制订单的支付方式：微信（payFrom 1）或支付宝（2）。选中后向服务器要这笔订单的支付参数
 * （SrdzOrderModel.orderPayInfo），打开支付的界面听 orderModel 的回复去调起支付。
 */
public class PayBottomDialog extends BottomPopupView {

    private final SrdzOrderModel orderModel;
    private final String orderSn;
    private final int position;

    public PayBottomDialog(@NonNull Context context, SrdzOrderModel orderModel, String orderSn, int position) {
        super(context);
        this.orderModel = orderModel;
        this.orderSn = orderSn;
        this.position = position;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        findViewById(R.id.tvWx).setOnClickListener(v -> pay(1));
        findViewById(R.id.tvAli).setOnClickListener(v -> pay(2));
        findViewById(R.id.tvCancel).setOnClickListener(v -> dismiss());
    }

    private void pay(int payType) {
        orderModel.orderPayInfo(payType, orderSn, position);
        dismiss();
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_srdz_pay;
    }

    /**
     * For the screens whose own code does not start the payment SDKs: hands orderModel's signed WeChat
     * request to WeChat and its Alipay order string to Alipay (off the main thread). Whether the order
     * got paid is the server's to say.
     */
    public static void observePay(LifecycleOwner owner, Activity activity, SrdzOrderModel orderModel) {
        orderModel.aliMutableLiveData.observe(owner, aliBean -> new Thread(() -> new PayTask(activity).payV2(aliBean.getData(), true)).start());
        orderModel.wxSignatureBeanMutableLiveData.observe(owner, bean -> {
            IWXAPI api = WXAPIFactory.createWXAPI(activity, null);
            if (!api.isWXAppInstalled()) {
                ToastUtils.show("没有安装微信~");
                return;
            }
            WXPayUtil.pay(activity, bean, "1");
        });
    }
}
