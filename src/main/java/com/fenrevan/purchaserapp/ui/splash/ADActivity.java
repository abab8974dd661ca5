/*
 * Shows the launch advert with a countdown ring and then moves on to the guide or the main screen.
 * initViews asks SplashViewModel for the advert, plus a token refresh when a token is stored, and
 * then watches the model's two LiveData streams. A result with isOpen "1" loads the image and
 * starts a timer sized to the advert. An isOpen other than "1", an error or a parse failure goes
 * straight to jumpToMain. Tapping the ring, the timer running out and tapping the advert are the
 * three ways out, and only the advert tap passes the advert bean on to MainActivity.
 */
package com.fenrevan.purchaserapp.ui.splash;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.chuangyelian.library_base.base_ac.BaseAc;
import com.chuangyelian.library_base.base_util.ClickUtils;
import com.chuangyelian.library_base.base_util.SpUtils;
import com.fenrevan.purchaserapp.Config;
import com.fenrevan.purchaserapp.MainActivity;
import com.fenrevan.purchaserapp.MyApplication;
import com.fenrevan.purchaserapp.R;
import com.fenrevan.purchaserapp.databinding.ActivityAdactivityBinding;
import com.fenrevan.purchaserapp.models.NewStartPicTimeBean;
import com.fenrevan.purchaserapp.utils.GlideUtil;
import com.gyf.immersionbar.ImmersionBar;

public class ADActivity extends BaseAc<ActivityAdactivityBinding> {
    /**
     * Countdown length in milliseconds: 5000 until an advert result replaces it with time_ad
     * seconds times 1000.
     */
    private int CountDownTime = 5000;
    private CountDownTimer countDownTimer;
    /**
     * Progress added on each one-second tick, set in the advert observer so that the ticks add up
     * to about 100; tempProgress is the running value drawn on the ring.
     */
    private int progressPer = 0;
    private int tempProgress = 0;
    private            SplashViewModel    viewModel            = null;
    private NewStartPicTimeBean newStartPicTimeBean = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this)
                .navigationBarColor(R.color.white)
                .statusBarDarkFont(true)
                .init();
    }

    @Override
    public void initViews() {
        super.initViews();
        viewModel = new ViewModelProvider(this,
                new ViewModelProvider
                        .AndroidViewModelFactory(MyApplication.getInstance())).get(SplashViewModel.class);
        // A token refresh is requested only when an Authorization value is stored.
        if (!SpUtils.decodeString(Config.Authorization).equals("")) viewModel.refreshToken();
        viewModel.getSplashAd();
        viewBinding.progressCircular.setmText("跳过");
        // Builds a timer from the default 5000 ms but does not start it; the observer rebuilds and
        // starts it once the advert's own length is known.
        initCountDownTimer();
        viewModel.splashBeanMutableLiveData.observe(this, new Observer<NewStartPicTimeBean>() {
            @Override
            public void onChanged(NewStartPicTimeBean splashBean) {
                if (splashBean.getIsOpen().equals("1")) {
                    try {
                        newStartPicTimeBean = splashBean;
                        CountDownTime = Integer.parseInt(splashBean.getTime_ad()) * 1000;
                        GlideUtil.getInstance().loadImage(viewBinding.ivAd, splashBean.getImg_url());
                        // Example: time_ad "5" gives 5000 ms and progressPer 100000 / 5000 = 20,
                        // so the ticks show 0, 20, 40, 60 and 80 and onFinish sets 100. A time_ad
                        // that is not a number, or "0" (division by zero), throws here and the
                        // catch skips the advert.
                        progressPer = 100000 / CountDownTime;
                        // rebuild the timer so it runs for the ad's own duration
                        initCountDownTimer();
                        countDownTimer.start();
                    } catch (Exception e) {
                        jumpToMain();
                    }
                } else {
                    jumpToMain();
                }
            }
        });
        viewModel.errorLiveData.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String error) {
                jumpToMain();
            }
        });
        viewBinding.progressCircular.setOnClickListener(v -> jumpToMain());
        viewBinding.ivAd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastClick(viewBinding.ivAd.getId())) return;
                // Ignored until an advert result has been stored, so a tap before then does
                // nothing.
                if (newStartPicTimeBean == null) return;
                toActive();
            }
        });
    }

    private void jumpToMain() {
        // An empty FirstTime means GuideActivity's start button has never been pressed, so the
        // guide is shown first.
        if (SpUtils.decodeString(Config.FirstTime).equals("")) {
            startActivity(new Intent(this, GuideActivity.class));
            finish();
        } else {
            startActivity(new Intent(this, MainActivity.class));
            finish();
        }
    }

    private void toActive() {
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("info", newStartPicTimeBean);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stopping the timer keeps onFinish from starting another screen after this one is gone.
        if (countDownTimer != null) countDownTimer.cancel();
    }

    @Override
    protected void onResume() {
        super.onResume();
        ClickUtils.clear();
    }

    private void initCountDownTimer() {
        // Ticks once a second over CountDownTime. onTick draws the current progress before adding
        // the step, so the first tick shows 0.
        countDownTimer = new CountDownTimer(CountDownTime, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                viewBinding.progressCircular.setmProgress(tempProgress);
                tempProgress = tempProgress + progressPer;
            }

            @Override
            public void onFinish() {
                viewBinding.progressCircular.setmProgress(100);
                jumpToMain();
            }
        };
    }
}
