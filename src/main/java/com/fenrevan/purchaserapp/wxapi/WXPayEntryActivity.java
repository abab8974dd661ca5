/*
 * Receives WeChat's payment callback. The intent WeChat sends is handed to the SDK, which calls
 * onResp, and a pay response becomes an EventBus event for whichever screen is waiting for the
 * result.
 */
package com.fenrevan.purchaserapp.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.fenrevan.purchaserapp.Config;
import com.fenrevan.purchaserapp.models.EventBusBean;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

/**
 * WeChat opens this screen with the outcome of a payment: it posts EventBusBean.PayStatus (true when paid) and
 * closes.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, Config.WX_APP_ID);
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // When the activity is reused, the new intent arrives here. setIntent keeps getIntent in
        // step, and the SDK parses this intent rather than the first one.
        super.onNewIntent(intent);
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Other response types post nothing, but the screen closes in every case once a response
        // arrives.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            EventBus.getDefault().post(new EventBusBean.PayStatus(resp.errCode == BaseResp.ErrCode.ERR_OK));
        }
        finish();
    }
}
