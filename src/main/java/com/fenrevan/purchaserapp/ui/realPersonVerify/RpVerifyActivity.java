/*
 * Runs a real-person check. It first fetches a token and a remaining-attempt count from the server
 * and stops if the count is below one. Otherwise it starts the RPVerify SDK with that token. When
 * the SDK reports pass, fail or not audited, getData posts to the faceVerify endpoint; after a
 * pass it stores the verified flag and broadcasts an EventBus event. The activity finishes on a
 * zero count, on a failed token request, and after the faceVerify response or its error.
 */
package com.fenrevan.purchaserapp.ui.realPersonVerify;

import com.alibaba.security.realidentity.RPResult;
import com.alibaba.security.realidentity.RPVerify;
import com.alibaba.security.realidentity.RPVerifyListener;
import com.chuangyelian.library_base.base_ac.BaseAc;
import com.chuangyelian.library_base.base_util.SpUtils;
import com.fenrevan.purchaserapp.Config;
import com.fenrevan.purchaserapp.base_http.OnError;
import com.fenrevan.purchaserapp.databinding.ActivityRpVerifyBinding;
import com.fenrevan.purchaserapp.http.DGApi;
import com.fenrevan.purchaserapp.models.EventBusBean;
import com.fenrevan.purchaserapp.models.RealPersonBean;
import com.hjq.toast.ToastUtils;
import com.rxjava.rxlife.RxLife;

import org.greenrobot.eventbus.EventBus;

import rxhttp.wrapper.param.RxHttp;

public class RpVerifyActivity extends BaseAc<ActivityRpVerifyBinding> {
    @Override
    public void initViews() {
        super.initViews();
        // RxLife.toMain delivers the response on the main thread and ties the subscription to this
        // activity's lifecycle, so the toast and the SDK start run on the UI thread.
        RxHttp.get(DGApi.getAliToken).asResponse(RealPersonBean.class).to(RxLife.toMain(this)).subscribe(realPersonBean -> {
            try {
                // A count of 0 shows the toast and closes the activity; a count of 1 or more goes
                // on to start the SDK.
                if (realPersonBean.getSurplusCount() < 1) {
                    ToastUtils.show("今日剩余认证次数0次");
                    finish();
                    return;
                }
                RPVerify.start(RpVerifyActivity.this, realPersonBean.getToken(), null, new RPVerifyListener() {
                    @Override
                    public void onAuditResult(final RPResult result, final String code) {
                        // Ask the server for the final result of the verification
                        if (result == RPResult.AUDIT_PASS) {
                            getData(RPResult.AUDIT_PASS);
                        } else if (result == RPResult.AUDIT_FAIL) {
                            getData(RPResult.AUDIT_FAIL);
                        } else if (result == RPResult.AUDIT_NOT) {
                            getData(RPResult.AUDIT_NOT);
                        }
                    }
                });
            } catch (Exception e) {

            }
        }, throwable -> {
            // A failed token request closes the activity without showing a message.
            finish();
        });
    }

    /**
     * The form is posted with no parameters added, and the response body is ignored. The SDK's
     * result alone decides which branch runs once the server replies.
     */
    final void getData(RPResult auditResult) {

        RxHttp.postForm(DGApi.faceVerify)
                .asResponse(String.class).to(RxLife.to(this)).subscribe(s -> {
            if (auditResult == RPResult.AUDIT_PASS) {
                //认证通过
                SpUtils.encode(Config.isVerify, true);
                EventBus.getDefault().post(new EventBusBean.isVerify());
            } else if (auditResult == RPResult.AUDIT_FAIL) {

            } else if (auditResult == RPResult.AUDIT_NOT) {

            }
            finish();
        }, (OnError) error -> {
            // The OnError cast selects the handler that receives the parsed error, so its message
            // is shown before the activity closes.
            ToastUtils.show(error.getErrorMsg());
            finish();
        });
    }


}
