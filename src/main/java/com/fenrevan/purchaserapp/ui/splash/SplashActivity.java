/*
 * First screen of the app: it asks for the storage and phone-state permissions and then hands over
 * to ADActivity after a short pause. The success callback calls jump whatever the permission
 * result is, so a refusal still moves on. The error callback does nothing.
 */
package com.fenrevan.purchaserapp.ui.splash;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;

import com.chuangyelian.library_base.base_ac.BaseAc;
import com.chuangyelian.library_base.base_util.LogUtils;
import com.fenrevan.purchaserapp.R;
import com.fenrevan.purchaserapp.databinding.ActivitySplashBinding;
import com.gyf.immersionbar.ImmersionBar;
import com.rxjava.rxlife.RxLife;
import com.tbruyelle.rxpermissions3.RxPermissions;

public class SplashActivity extends BaseAc<ActivitySplashBinding> {

    private final RxPermissions rxPermissions = new RxPermissions(this);

    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this)
                .navigationBarColor(R.color.white)
                .statusBarDarkFont(true)
                .init();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // RxLife.toMain binds the request to this activity's lifecycle and delivers the result on
        // the main thread.
        rxPermissions.request(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE).
                to(RxLife.toMain(this)).
                subscribe(aBoolean -> jump(),
                        throwable -> {

                        });
    }

    private void jump() {
        // The 1.5 s pause runs on a new thread so the main thread is not blocked. startActivity
        // and finish are called from that thread, unless the user closed this screen meanwhile.
        new Thread(() -> {
            try {
                Thread.sleep(1500);
                // Checked after the sleep, so a screen closed during the pause does not launch
                // ADActivity.
                if (isFinishing()) {
                    return;
                }
                startActivity(new Intent(this, ADActivity.class));
                finish();
            } catch (Exception e) {
                // An interrupted sleep or a failed start is only logged.
                LogUtils.e(e.getLocalizedMessage());
            }
        }).start();
    }
}
