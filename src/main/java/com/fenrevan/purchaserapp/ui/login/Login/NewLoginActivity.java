/*
 * Login screen for phone-plus-SMS-code sign-in, with optional WeChat sign-in and a phone-binding
 * mode (type 1). Tapping Get-code checks the phone number and loads a web captcha page into llWeb.
 * ButtonVis events slide the login button and show or hide that page. An EndVerify event carries
 * the captcha result to LoginViewModel.verityCode, whose success starts a 60-second countdown.
 * WeChat sign-in sends an auth request, WxCode events bring back the code, and a showLogin event
 * switches the screen into binding mode. The activity listens on EventBus from initViews until
 * onDestroy.
 */
package com.fenrevan.purchaserapp.ui.login.Login;

import android.content.Intent;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;

import com.chuangyelian.library_base.base_ac.BaseAc;
import com.chuangyelian.library_base.base_util.AppUtils;
import com.chuangyelian.library_base.base_util.InputTools;
import com.chuangyelian.library_base.base_util.LogUtils;
import com.chuangyelian.library_base.base_util.SizeUtils;
import com.chuangyelian.library_base.base_util.SpUtils;
import com.chuangyelian.library_base.base_util.UIUtils;
import com.fenrevan.purchaserapp.Config;
import com.fenrevan.purchaserapp.MyApplication;
import com.fenrevan.purchaserapp.R;
import com.fenrevan.purchaserapp.databinding.ActivityNewLoginBinding;
import com.fenrevan.purchaserapp.models.EventBusBean;
import com.fenrevan.purchaserapp.x5web.AndroidInterface;
import com.fenrevan.purchaserapp.x5web.X5WebActivity;
import com.hjq.toast.ToastUtils;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.WebViewClient;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NewLoginActivity extends BaseAc<ActivityNewLoginBinding> {

    private AgentWeb mAgentWeb;
    private boolean isButtonShow;
    /**
     * Mirrors the agreement checkbox; it is forced to true in binding mode so that login skips the
     * agreement check.
     */
    boolean isChecked;
    LoginViewModel viewModel;
    // 验证页加载完成后关闭加载框
    private final WebViewClient mWebViewClient = new WebViewClient() {
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            showSuccess();
        }
    };


    /**
     * Text colours of the Get-code button: focus while the phone field has text, default while it
     * is empty.
     */
    int color_focus =  Color.parseColor("#D5B88A");;
    int color_default =  Color.parseColor("#999999");
    /**
     * Reassigned on every setButtonVis call.
     */
    TranslateAnimation animation;
    CountDownTimer timer;
    /**
     * 0 is normal login and 1 is phone binding, set by a showLogin event or by the "type" intent
     * extra read in onResume.
     */
    private int type = 0;


    @Override
    public void initViews() {
        super.initViews();
        // Built with an AndroidViewModelFactory because LoginViewModel's only constructor takes an
        // Application.
        viewModel = new ViewModelProvider(this,
            new ViewModelProvider.AndroidViewModelFactory(MyApplication.getInstance()))
            .get(LoginViewModel.class);
        // Registered before any WxCode, EndVerify, ButtonVis or showLogin event can be handled
        // here; onDestroy unregisters it.
        EventBus.getDefault().register(this);//注册
        isShowThirdLogin();
        addPhoneTextWatcher();
        viewBinding.titleBar.back.setOnClickListener(v -> {
            // In binding mode, back removes the token that tryLogin_Wx stored, then posts a cart
            // refresh and a RefreshLoginInfo with null name and picture.
            if (type == 1){
                SpUtils.removeKey(Config.Authorization);
                EventBus.getDefault().post(new EventBusBean.refreshCart());
                EventBus.getDefault().post(new EventBusBean.RefreshLoginInfo(null,null));
                finish();
            }
            finish();
        });


        viewBinding.tvGetCode.setOnClickListener(view -> {
            if(!AppUtils.checkPhoneNum(viewBinding.etPhone.getText().toString().trim())){
                ToastUtils.show("请输入正确的手机号");
                return;
            }
            // A page is built only while the container is GONE, so a tap while a captcha page is
            // open does nothing.
            if (viewBinding.llWeb.getVisibility()==View.GONE){
            showLoading();
            mAgentWeb = AgentWeb.with(this)//传入Activity
                .setAgentWebParent(viewBinding.llWeb, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))//传入AgentWeb的父控件
                .closeIndicator()
                .setWebViewClient(mWebViewClient)
                .createAgentWeb()
                .ready()
                .go("https://static-web.shop-app.example/captcha/index.html");
            mAgentWeb.getWebCreator().getWebView().getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);//不设置缓存
            mAgentWeb.getWebCreator().getWebView().getSettings().setUseWideViewPort(true);
            mAgentWeb.getWebCreator().getWebView().getSettings().setLoadWithOverviewMode(true);
            // The captcha page's script reaches AndroidInterface under the name "android".
            mAgentWeb.getJsInterfaceHolder().addJavaObject("android", new AndroidInterface(mAgentWeb, this));
            // The disabled state matters later: setButtonVis returns at once while Get-code is
            // enabled. The button is re-enabled by an SMS-code failure, the countdown's end, or
            // edits to the phone field.
            viewBinding.tvGetCode.setEnabled(false);
            }
        });
        viewBinding.cbRead.setOnCheckedChangeListener((buttonView, isCheck) -> {
            isChecked = isCheck;
        });

        // WeChat sign-in starts only after the agreement box is checked.
        viewBinding.ivWxLogin.setOnClickListener(v ->{
            if (isChecked)
                WXLogin();//微信登录
            else
                ToastUtils.show(getString(R.string.please_read));
        });

        viewBinding.tvPrivacy.setOnClickListener(v->{
            if (UIUtils.isFastClick()) {
                startActivity(new Intent(this, X5WebActivity.class)
                    .putExtra("url","https://api.shop-app.example/business/api/userLegalDeclaration")
                    .putExtra("name", "隐私政策"));
            }
        });

        viewBinding.tvAgreement.setOnClickListener(v->{
            if (UIUtils.isFastClick()) {
                startActivity(new Intent(this, X5WebActivity.class)
                    .putExtra("url", "https://api.shop-app.example/business/api/userServicesAgreement")
                    .putExtra("name", "服务协议"));
            }
        });
        viewBinding.btnLogin.setOnClickListener(v ->{
            if(!AppUtils.checkPhoneNum(viewBinding.etPhone.getText().toString().trim())){
                ToastUtils.show("请输入正确的手机号");
                return;
            }
            if(TextUtils.isEmpty(viewBinding.etVerify.getText().toString().trim())){
                ToastUtils.show("请输入手机验证码");
                return;
            }
            // The agreement check is skipped in binding mode, where isChecked is already forced to
            // true.
            if(!isChecked && type != 1){
                ToastUtils.show(R.string.please_read);
                return;
            }
            // Passes this activity so the token handling can open the tag screen and finish it.
            viewModel.CodeLogin(viewBinding.etPhone.getText().toString().trim(),viewBinding.etVerify.getText().toString().trim(),this);
        });



        // SMS code sent: start the countdown and focus the code field with the keyboard.
        viewModel.successLiveData.observe(this,s -> {
            CountDown();
            InputTools.showSoftInputFromWindow(this,viewBinding.etVerify);

        });
        // On failure Get-code is re-enabled so the user can fetch a new captcha.
        viewModel.failLiveData.observe(this,s->{
            ToastUtils.show(""+s);
            viewBinding.tvGetCode.setEnabled(true);
        });

    }
    /**
     * Switches to binding mode: hides the third-party login and bottom views, shows the binding
     * title, sets type 1, and marks the agreement as accepted.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)//此注解表示该方法运行在UI线程
    public void showLogin(EventBusBean.showLogin msg) {
        ToastUtils.show("请绑定手机号");
        viewBinding.thirdLogin.setVisibility(View.INVISIBLE);
        viewBinding.ivWxLogin.setVisibility(View.INVISIBLE);
        viewBinding.bottomLl.setVisibility(View.INVISIBLE);
        viewBinding.titleBar.title.setText("手机号绑定");
        viewBinding.titleBar.title.setVisibility(View.VISIBLE);
        type = 1;

        isChecked = true;
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Reread on every resume; without the extra, the type set so far (by the showLogin event) stays.
        type = getIntent().getIntExtra("type",type);
        if (type == 1){
            viewBinding.thirdLogin.setVisibility(View.INVISIBLE);
            viewBinding.ivWxLogin.setVisibility(View.INVISIBLE);
            viewBinding.bottomLl.setVisibility(View.INVISIBLE);
            viewBinding.titleBar.title.setText("手机号绑定");
            isChecked = true;
        }
    }

    public void CountDown() {
        // Runs 60 seconds with 1-second ticks. Integer division truncates, so 59,400 ms left shows
        // "59s重新获取".
        timer = new CountDownTimer(60000, 1000) {
            //此方法回调用来显示倒计时
            @Override
            public void onTick(long millisUntilFinished) {
                //获取秒数
                viewBinding.tvGetCode.setText(millisUntilFinished / 1000 + "s重新获取");
                // Disabling on every tick undoes, within a second, any re-enabling caused by
                // editing the phone field during the countdown.
                viewBinding.tvGetCode.setEnabled(false);
            }

            //计时完毕时触发
            @Override
            public void onFinish() {
                viewBinding.tvGetCode.setText("获取验证码");
                viewBinding.tvGetCode.setEnabled(true);
            }
        };
        timer.start();
    }
    /**
     * Ignores the event unless Get-code is disabled, that is, unless a captcha page was started by
     * a tap.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)//此注解表示该方法运行在UI线程
    public void setButtonVis(EventBusBean.ButtonVis isVisible) {
            if (viewBinding.tvGetCode.isEnabled())return;
        showSuccess();
        if(isVisible.isVisible()) {
            // A 40 dp slide down when the page shows and up when it hides. fillAfter holds the end
            // position until onAnimationEnd moves the real margin and clears the animation, so the
            // offset is not applied twice.
            animation = new TranslateAnimation(0, 0, 0, SizeUtils.dp2px(40));
        }else {
            animation = new TranslateAnimation(0, 0, 0, SizeUtils.dp2px(-40));
        }
        animation.setDuration(300);
        animation.setFillAfter(true);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {              }

            @Override
            public void onAnimationEnd(Animation animation) {
                ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) viewBinding.btnLogin.getLayoutParams();

                if(isVisible.isVisible()) {
                    LogUtils.e("params.topMargin1 =" + params.topMargin);
                    // Example: a topMargin of 100 px with dp2px(40) equal to 120 px gives 220 px.
                    params.topMargin += SizeUtils.dp2px(40);
                    viewBinding.btnLogin.setLayoutParams(params);
                    viewBinding.btnLogin.clearAnimation();
                    LogUtils.e("params.topMargin2 =" + params.topMargin);
                    viewBinding.llWeb.setVisibility(View.VISIBLE);
                }else{
                    LogUtils.e("params.topMargin3 =" + params.topMargin);
                    params.topMargin -= SizeUtils.dp2px(40);
                    viewBinding.btnLogin.setLayoutParams(params);
                    viewBinding.btnLogin.clearAnimation();
                    LogUtils.e("params.topMargin4 =" + params.topMargin);
                    viewBinding.llWeb.setVisibility(View.GONE);
                    // Emptying the container lets the next tap build a new captcha page; the closed
                    // page's web view is done with.
                    viewBinding.llWeb.removeAllViews();
                    mAgentWeb.getWebCreator().getWebView().destroy();
                }

            }
            @Override
            public void onAnimationRepeat(Animation animation) {  }
        });
        viewBinding.btnLogin.startAnimation(animation);
    }



    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }



    @Override
    public void onDestroy() {
    super.onDestroy();
    EventBus.getDefault().unregister(this);//解注册
    // The countdown and the last captcha page end with the screen.
    if (timer != null)
        timer.cancel();
    if (mAgentWeb != null)
        mAgentWeb.getWebCreator().getWebView().destroy();
}
// 微信登录部分
    @Subscribe(threadMode = ThreadMode.MAIN)//此注解表示该方法运行在UI线程
    public void WxLogin(EventBusBean.WxCode msg) {
        // Events with a null code are ignored.
        if (msg.getCode()!=null)
            viewModel.tryLogin_Wx(msg.getCode(),this);
    }
    @Subscribe(threadMode = ThreadMode.MAIN)//此注解表示该方法运行在UI线程
    public void setCode(EventBusBean.EndVerify endVerify) {
        // Hides the captcha page first, then requests the SMS code with the current phone number
        // and the captcha result.
        setButtonVis(new EventBusBean.ButtonVis(false));
        viewModel.verityCode(viewBinding.etPhone.getText().toString().trim(), endVerify.getVerify());

    }
    private void WXLogin() {//微信第三方登录
        //第一步:准备微信第三方授权登录
        IWXAPI wxapi = WXAPIFactory.createWXAPI(this, Config.WX_APP_ID, true);
        // The app id is registered before the auth request with scope "snsapi_userinfo" is sent.
        // Nothing comes back through this method; the code arrives later as a WxCode event.
        wxapi.registerApp(Config.WX_APP_ID);
        //第二步:调用微信登录接口
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "wx_login";
        wxapi.sendReq(req);
    }

    /**
     * GONE, unlike INVISIBLE, also frees the layout space of the hidden views.
     */
    private void isShowThirdLogin(){
        if(Config.isShowThirdLogin) {//是否显示第三方登录
            viewBinding.thirdLogin.setVisibility(View.VISIBLE);
            viewBinding.ivWxLogin.setVisibility(View.VISIBLE);
        }else {
            viewBinding.thirdLogin.setVisibility(View.GONE);
            viewBinding.ivWxLogin.setVisibility(View.GONE);
        }
    }
    private void addPhoneTextWatcher() {//检测手机号输入框
        viewBinding.etPhone.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    // Any non-empty text enables Get-code; the number's format is checked only
                    // when the button is tapped.
                    if (editable.length() > 0) {
                        viewBinding.tvGetCode.setTextColor(color_focus);
                        viewBinding.tvGetCode.setEnabled(true);
                    }
                    else {
                        viewBinding.tvGetCode.setTextColor(color_default);
                        viewBinding.tvGetCode.setEnabled(false);
                    }
                }
            });
        }
}
