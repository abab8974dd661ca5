package com.fenrevan.purchaserapp.x5web;

import android.content.Context;
import android.webkit.JavascriptInterface;

import com.fenrevan.purchaserapp.models.EventBusBean;
import com.just.agentweb.AgentWeb;

import org.greenrobot.eventbus.EventBus;

/**
 * The JavaScript object "android" of the captcha page: the page shows or hides its captcha and hands over the
 * verification result, which the login screen receives as events.
 */
public class AndroidInterface {

    public AndroidInterface(AgentWeb agent, Context context) {
    }

    /** The captcha is shown (true) or closed (false). */
    @JavascriptInterface
    public void buttonVis(boolean visible) {
        EventBus.getDefault().post(new EventBusBean.ButtonVis(visible));
    }

    /** The captcha was passed; verify is what the SMS-code request sends as the captcha answer. */
    @JavascriptInterface
    public void endVerify(String verify) {
        EventBus.getDefault().post(new EventBusBean.EndVerify(verify));
    }
}
