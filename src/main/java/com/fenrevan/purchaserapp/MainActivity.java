/*
 * Runs the app's bottom-tab home screen and routes the app-wide events it receives. Tab taps and
 * jump events create a tab fragment on first use, add it once to fl_content and record it in
 * fragmentList; every other recorded fragment is then hidden. The fragment fields are saved and
 * restored through the FragmentManager under fixed keys. EventBus handlers, live from initViews
 * until onDestroy, refresh login data, clear the session on logout, switch tabs and show popups.
 * The user counts as logged in when the stored authorization string is non-empty, and that gates
 * the IM sign request, the unread count and the push id upload.
 */
package com.fenrevan.purchaserapp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import cn.jpush.android.api.JPushInterface;

import com.chuanglan.shanyan_sdk.OneKeyLoginManager;
import com.chuangyelian.library_base.base_ac.BaseAc;
import com.chuangyelian.library_base.base_util.DoubleClickExitDetector;
import com.chuangyelian.library_base.base_util.LogUtils;
import com.chuangyelian.library_base.base_util.SpUtils;
import com.chuangyelian.library_base.base_util.UIUtils;
import com.fenrevan.purchaserapp.custom_view.GratisPopup;
import com.fenrevan.purchaserapp.custom_view.PopTakeOrder;
import com.fenrevan.purchaserapp.databinding.ActivityMainBinding;
import com.fenrevan.purchaserapp.models.DemandPopBean;
import com.fenrevan.purchaserapp.models.EventBusBean;
import com.fenrevan.purchaserapp.models.MessageUnReadTotalBean;
import com.fenrevan.purchaserapp.models.NewMessageBean;
import com.fenrevan.purchaserapp.models.NewStartPicTimeBean;
import com.fenrevan.purchaserapp.models.TXIMSignBean;
import com.fenrevan.purchaserapp.ui.chat.vm.IMViewModel;
import com.fenrevan.purchaserapp.ui.home.MyFragment;
import com.fenrevan.purchaserapp.ui.home.NewCartFragment;
import com.fenrevan.purchaserapp.ui.home.NewHomeFragment;
import com.fenrevan.purchaserapp.ui.home.SortFragment;
import com.fenrevan.purchaserapp.ui.home.SrdzFragment;
import com.fenrevan.purchaserapp.ui.home.dgdetail.DGDetailActivity;
import com.fenrevan.purchaserapp.ui.home.viewmodels.MainViewModel;
import com.fenrevan.purchaserapp.ui.login.RouteView;
import com.fenrevan.purchaserapp.ui.srdz.activity.SrdzHomeActivity;
import com.fenrevan.purchaserapp.x5web.X5WebActivity;
import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.commonsdk.listener.OnGetOaidListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseAc<ActivityMainBinding> {


    /**
     * Holds each fragment placed in fl_content; showFragment hides every entry except the target,
     * so a fragment missing from this list would stay visible under the others.
     */
    private final List<Fragment> fragmentList = new ArrayList<>();
    NewHomeFragment homeFragment;
    NewCartFragment newCartFragment;
    MyFragment myFragment;

    SortFragment sortFragment;
    MainViewModel viewModel;
    SrdzFragment srdzFragment;
    private DoubleClickExitDetector doubleClickExitDetector;
    /**
     * Static so that toGetUnread can reach it without an instance; it is assigned in initViews, so
     * toGetUnread must only run after some MainActivity has passed initViews.
     */
    private static IMViewModel imViewModel;
    /**
     * Filled from the "info" intent extra in onCreate; its type chooses where the launch jumps to.
     */
    private NewStartPicTimeBean newStartPicTimeBean;

    private MessageUnReadTotalBean messageUnReadTotalBean;

    /**
     * Returns false and shows a confirm popup over the current activity when the stored
     * authorization is an empty string; the confirm button routes to login only when
     * UIUtils.isFastClick() returns true, and cancel does nothing.
     */
    public static boolean isLogin() {
        String authorization = SpUtils.decodeString(Config.Authorization);
        if (authorization.equals("")) {
            new XPopup.Builder(MyApplication.getInstance().getCurrentActivity())
                    .hasNavigationBar(false)
                    .isDestroyOnDismiss(false)

                    .dismissOnTouchOutside(false)
                    .navigationBarColor(R.color.white)
                    .dismissOnBackPressed(false)
                    .asConfirm(null, "您还没有登录？", "取消", "去登录",
                            () -> {
                                if (UIUtils.isFastClick()) {

                                    RouteView.tryLogin(MyApplication.getInstance().getCurrentActivity());
                                }
                            }, () -> {

                            }, false, R.layout.pop_order_alert)

                    .show();
            return false;
        }

        return true;
    }


    /**
     * Delegates to the shared IMViewModel; context is passed through to getMessageUnread.
     */
    public static void toGetUnread(Context context) {

        imViewModel.getMessageUnread(context);
    }



    /**
     * This handler and RefreshUnRead both subscribe to EventBusBean.RefreshLoginInfo, so each post
     * runs both and repeats the image, sign, unread and push id requests twice; nothing runs while
     * authorization is empty.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void RefreshLoginInfo(EventBusBean.RefreshLoginInfo msg) {
        String authorization = SpUtils.decodeString(Config.Authorization);
        if (!authorization.equals("")) {
            viewModel.getNewImg( );

            imViewModel.getTXIMSign( );
            imViewModel.getMessageUnread(this);
            imViewModel.setJGId(JPushInterface.getRegistrationID(this));
            LogUtils.e("极光推送的id" + JPushInterface.getRegistrationID(this));

        }
    }

    /**
     * Same work as RefreshLoginInfo, except the unread count goes through the static toGetUnread
     * helper.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void RefreshUnRead(EventBusBean.RefreshLoginInfo msg) {
        String authorization = SpUtils.decodeString(Config.Authorization);
        if (!authorization.equals("")) {
            viewModel.getNewImg( );
            imViewModel.getTXIMSign( );
            toGetUnread(this);
            imViewModel.setJGId(JPushInterface.getRegistrationID(this));
            LogUtils.e("极光推送的id" + JPushInterface.getRegistrationID(this));

        }
    }

    /**
     * Stores each fragment that exists under a fixed key; onCreate reads back the same five keys,
     * so a key renamed here must be renamed there too.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        if (homeFragment != null) {
            getSupportFragmentManager().putFragment(outState, "HomeFragment", homeFragment);
        }
        if (sortFragment != null) {
            getSupportFragmentManager().putFragment(outState, "SortFragment", sortFragment);
        }

        if (srdzFragment != null) {
            getSupportFragmentManager().putFragment(outState, "SrdzFragment", srdzFragment);
        }
        if (newCartFragment != null) {
            getSupportFragmentManager().putFragment(outState, "NewCartFragment", newCartFragment);
        }
        if (myFragment != null) {
            getSupportFragmentManager().putFragment(outState, "MyFragment", myFragment);
        }

        super.onSaveInstanceState(outState);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // On recreation the FragmentManager has already re-attached the old fragments, so they are
        // fetched back rather than rebuilt; tabs never opened were not saved, and addToList skips
        // their nulls so fragmentList only holds real fragments.
        if (savedInstanceState != null) {
            homeFragment = (NewHomeFragment) getSupportFragmentManager().getFragment(savedInstanceState, "HomeFragment");
            sortFragment = (SortFragment) getSupportFragmentManager().getFragment(savedInstanceState, "SortFragment");
            srdzFragment = (SrdzFragment) getSupportFragmentManager().getFragment(savedInstanceState, "SrdzFragment");

            newCartFragment = (NewCartFragment) getSupportFragmentManager().getFragment(savedInstanceState, "NewCartFragment");
            myFragment = (MyFragment) getSupportFragmentManager().getFragment(savedInstanceState, "MyFragment");

            addToList(homeFragment);
            addToList(sortFragment);
            addToList(srdzFragment);
            addToList(newCartFragment);
            addToList(myFragment);
        } else {
            // First launch: only the home tab is created and shown; the other tabs are built
            // lazily on first tap.
            initFragment();
        }

        // When the launch intent carries "info" it is read as a NewStartPicTimeBean: type "1"
        // opens the goods detail for its spu id, type "2" either opens the recommend tab or a web
        // page for an http URL, and type "3" or any other value does nothing.
        if (getIntent().hasExtra("info") || getIntent().getStringExtra("info") != null) {
            newStartPicTimeBean = (NewStartPicTimeBean) getIntent().getSerializableExtra("info");
            LogUtils.e("跳转页面了" + newStartPicTimeBean.getActive_url());
            switch (newStartPicTimeBean.getType()) {
                case "1":
                    DGDetailActivity.StartAction(this, newStartPicTimeBean.getSpu_id(), null);
                    break;
                case "2":
                    //跳转h5
                    if (newStartPicTimeBean.getActive_url().equals("/priCustom/recommend/recommend")) {
                        //直接跳转至首页且至询单定制
                        viewBinding.clBottom.rb3.postDelayed(() -> {

                            // Runs 100 ms later from rb3's message queue; it checks the tab,
                            // creates SrdzFragment if needed and shows it, the only shown path
                            // that puts SrdzFragment in the container.
                            viewBinding.clBottom.rb3.setChecked(true);
                            if (srdzFragment == null) {
                                srdzFragment = new SrdzFragment();
                            }
                            addFragment(srdzFragment);
                            showFragment(srdzFragment);

                        }, 100);

                    } else if (newStartPicTimeBean.getActive_url().startsWith("http")) {
                        openBanner(newStartPicTimeBean.getActive_url());
                    }
                    break;
                case "3":
                    break;

            }
        }

    }

    /**
     * Removes the token, unread count, user id, nickname and avatar path, then posts refreshCart
     * and RefreshLoginInfo so subscribers reload with the cleared state before the popup appears.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void logOut(EventBusBean.logOut msg) {

        SpUtils.removeKey(Config.Authorization);
        SpUtils.removeKey(Config.UnreadNumber);
        SpUtils.removeKey(Config.UserId);
        SpUtils.removeKey(Config.nickName);
        SpUtils.removeKey(Config.picPath);
        EventBus.getDefault().post(new EventBusBean.refreshCart());
        //用户信息更新
        EventBus.getDefault().post(new EventBusBean.RefreshLoginInfo(null, null));

        // Shows the event's message; both buttons reset Config.isWindowsShow to false, while the
        // relogin button also routes to login when UIUtils.isFastClick() returns true.
        new XPopup.Builder(this)
                .hasNavigationBar(false)
                .isDestroyOnDismiss(false)
                .dismissOnTouchOutside(false)
                .navigationBarColor(R.color.white)
                .dismissOnBackPressed(false)
                .asConfirm(null, msg.getMessage(), "知道了", "重新登录",
                        () -> {
                            if (UIUtils.isFastClick()) {

                                RouteView.tryLogin(MyApplication.getInstance().getCurrentActivity());
                            }
                            Config.isWindowsShow = false;
                        }, () -> {
                            Config.isWindowsShow = false;
                        }, false, R.layout.pop_order_alert)

                .show();


    }

    @Override
    public void initViews() {
        super.initViews();

        // Per the SDK return code, 1022 means one-key auth is supported; the phone number prefetch
        // then runs only while the authorization string is empty, and any other code just logs the
        // result.
        OneKeyLoginManager.getInstance().init(this, Config.ShanYan_Id, (code, result) -> {
            //如果初始化结果返回码为1022,代表支持认证功能,然后进行预取号
            if (code == 1022) {

                if (SpUtils.decodeString(Config.Authorization).equals("")) {
                    //已登录不进行一键登录预取号
                    OneKeyLoginManager.getInstance().getPhoneInfo((code1, result1) -> Log.d("SY_result - 预获取 = ", result1));
                }

            } else {
                Log.d("SY_result - 初始化 = ", result);
            }
        });

        EventBus.getDefault().register(this);
        // Both view models come from a provider scoped to this activity, using the application
        // instance for the AndroidViewModelFactory.
        viewModel = new ViewModelProvider(this, new ViewModelProvider.AndroidViewModelFactory(MyApplication.getInstance())).get(MainViewModel.class);
        imViewModel = new ViewModelProvider(this, new ViewModelProvider.AndroidViewModelFactory(MyApplication.getInstance())).get(IMViewModel.class);


        viewModel.showDgDetailShare();
        // Each emission of isHuaWei reruns this block; only when Config.isUserYM is true does it
        // init the analytics SDK, enable automatic page collection, log the oaid and sign in the
        // stored user id for a logged-in user.
        viewModel.isHuaWei.observe(this, s -> {
             LogUtils.e("isUSym="+Config.isUserYM);

            if (Config.isUserYM) {
                UMConfigure.init(this, UMConfigure.DEVICE_TYPE_PHONE, null);

                // AutoTrack
                MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);

                //获取oaid
                UMConfigure.getOaid(this, new OnGetOaidListener() {
                    @Override
                    public void onGetOaid(String oaid) {
                        Log.i("mob", "oaid" + oaid);
                    }
                });
                //登录统计的用户id
                if (!SpUtils.decodeString(Config.Authorization).equals("")) {
                    MobclickAgent.onProfileSignIn(SpUtils.decodeString(Config.UserId));
                }


            }
        });

        initMenu();
        // Back presses are counted against a 2000 ms window; onBackPressed only passes a press on
        // when click() returns true.
        doubleClickExitDetector = new DoubleClickExitDetector(this, "再按一次退出", 2000);

        String authorization = SpUtils.decodeString(Config.Authorization);
        if (!authorization.equals("")) {
            //如果登录了则请求腾讯IM接口，否则不请求

            imViewModel.getTXIMSign( );

            toGetUnread(this);
            imViewModel.setJGId(JPushInterface.getRegistrationID(this));
            LogUtils.e("极光推送的id" + JPushInterface.getRegistrationID(this));
        }

        // One-off reset: order_title is removed the first time "ClearCity" is empty, and storing
        // "1" in it keeps this from running again.
        if (SpUtils.decodeString("ClearCity").equals("")) {
            SpUtils.removeKey(Config.order_title);
            SpUtils.encode("ClearCity", "1");

        }

        // Any error text from the IM view model is shown as a toast.
        imViewModel.errorLiveData.observe(this, desc -> ToastUtils.show(desc));

        // Each new sign result logs into the IM SDK with its user id and signature, so every
        // getTXIMSign call in this class leads to a fresh TUIKit login.
        imViewModel.getTXIMSignLiveData.observe(this, new Observer<TXIMSignBean>() {
            @Override
            public void onChanged(TXIMSignBean tximSignBean) {

                loginTIM(tximSignBean.getUserid(), tximSignBean.getUsersig());

            }
        });

    }




    /**
     * Null-tolerant add used only during restore, where some saved tabs may not exist.
     */
    private void addToList(Fragment fragment) {

        if (fragment != null) {
            fragmentList.add(fragment);
        }
    }

    @Override
    public void onBackPressed() {
        // Finishes the screen only on the second press inside the detector's window; the first
        // press just shows the hint.
        if (doubleClickExitDetector.click()) {
            super.onBackPressed();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Pairs with the register call in initViews.
        EventBus.getDefault().unregister(this);


    }

    /**
     * The isAdded check keeps a fragment from being added to fl_content twice and from being
     * listed twice when a tab is tapped again.
     */
    private void addFragment(Fragment fragment) {
        if (!fragment.isAdded()) {
            getSupportFragmentManager().beginTransaction().add(R.id.fl_content, fragment).commit();
            fragmentList.add(fragment);
        }
    }

    /**
     * Builds the home tab and makes it the only visible fragment.
     */
    private void initFragment() {

        homeFragment = new NewHomeFragment();
        addFragment(homeFragment);
        showFragment(homeFragment);
    }

    FragmentTransaction fragmentTransaction;

    /**
     * Hides each other listed fragment in its own transaction, then shows the target; the srdz tab
     * icon is set to its selected image only when the target is a SrdzFragment.
     */
    private void showFragment(Fragment fragment) {
        for (Fragment fragment1 : fragmentList) {
            if (fragment1 != fragment) {
                getSupportFragmentManager().beginTransaction().hide(fragment1).commit();
            }
        }

        if (!(fragment instanceof SrdzFragment)) {
            viewBinding.clBottom.imageView6.setImageResource(R.mipmap.home_srdz_un);
        } else {
            viewBinding.clBottom.imageView6.setImageResource(R.mipmap.home_srdz_select);
        }
        getSupportFragmentManager().beginTransaction().show(fragment).commit();
    }

    /**
     * Set by the tab listeners to 0 home, 1 sort, 2 srdz, 3 cart and 4 my.
     */
    private int mCurrentPos = -1;

    private void initMenu() {


        // Tab listeners share one pattern: create the fragment on first tap, add it once, then
        // show it while hiding the rest.
        viewBinding.clBottom.rb1.setOnClickListener(view -> {
            mCurrentPos = 0;
            if (homeFragment == null) {

                homeFragment = new NewHomeFragment();
            }
            addFragment(homeFragment);
            showFragment(homeFragment);

        });


        viewBinding.clBottom.rb2.setOnClickListener(view -> {
            mCurrentPos = 1;
            if (sortFragment == null) {
                sortFragment = new SortFragment();
            }
            addFragment(sortFragment);
            showFragment(sortFragment);
        });
        // The srdz tab opens SrdzHomeActivity instead of a fragment, so the current tab stays
        // visible under it.
        viewBinding.clBottom.llSrdz.setOnClickListener(view -> {

            mCurrentPos = 2;
            startActivity(new Intent(this, SrdzHomeActivity.class));
        });
        viewBinding.clBottom.rb4.setOnClickListener(view -> {

            mCurrentPos = 3;
            if (newCartFragment == null) {
                newCartFragment = new NewCartFragment();

            }
            addFragment(newCartFragment);
            showFragment(newCartFragment);
        });
        viewBinding.clBottom.rb5.setOnClickListener(view -> {

            mCurrentPos = 4;
            if (myFragment == null) {
                myFragment = new MyFragment();
            }
            addFragment(myFragment);
            showFragment(myFragment);
        });
        // setChecked only marks the radio button and does not fire the click listener; the home
        // fragment is already shown by initFragment or restore.
        viewBinding.clBottom.rb1.setChecked(true);


    }


    /**
     * Position 0 switches to the home tab and position 2 opens SrdzHomeActivity, each 100 ms
     * later; any other position is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void jumpToMain(EventBusBean.MainJumpBean mainJumpBean) {
        if (mainJumpBean.getPosition() == 0) {

            viewBinding.clBottom.rb1.postDelayed(() -> {
                viewBinding.clBottom.rb1.setChecked(true);
                if (homeFragment == null) {
                    homeFragment = new NewHomeFragment();
                }

                addFragment(homeFragment);
                showFragment(homeFragment);
            }, 100);

        } else if (mainJumpBean.getPosition() == 2) {


            viewBinding.clBottom.rb3.postDelayed(() -> {
                startActivity(new Intent(this, SrdzHomeActivity.class));
            }, 100);

        }

    }

    /**
     * Failures arrive through the SDK callback and are toasted with their code and description via
     * runOnUiThread; success does nothing here.
     */
    private void loginTIM(String userId, String userSign) {


        TUIKit.login(userId, userSign, new IUIKitCallBack() {
            @Override
            public void onError(String module, final int code, final String desc) {
                runOnUiThread(() -> ToastUtil.toastLongMessage("登陆失败, errCode = " + code + ", errInfo = " + desc));
            }

            @Override
            public void onSuccess(Object data) {
            }
        });
    }

    /**
     * Opens the URL in X5WebActivity under the "url" extra, only when UIUtils.isFastClick()
     * returns true.
     */
    private void openBanner(String url) {
        if (UIUtils.isFastClick()) {
            Intent intent = new Intent(this, X5WebActivity.class);
            intent.putExtra("url", url);
            startActivity(intent);

        }
    }

    /**
     * Keeps the most recently shown popup from either showTakeOrderPop or showGratisPop; each new
     * popup replaces the reference.
     */
    BasePopupView PopTakeOrderPopup;

    /**
     * A demand notice ("demandGoodNotice") brought by the message poll shows its demand in PopTakeOrder
     * over the screen in front.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showTakeOrderPop(NewMessageBean newMessageBean) {
        // Each matching message in one bean builds its own popup, so several demand notices stack
        // several PopTakeOrder views; the message content is parsed as JSON into a DemandPopBean.
        for (NewMessageBean.NewMessageDTO message : newMessageBean.getNewMessage()) {
            if (message.getType().equals("demandGoodNotice")) {
                Activity activity = MyApplication.getInstance().getCurrentActivity();
                PopTakeOrderPopup = new XPopup.Builder(activity).hasNavigationBar(false)
                        .asCustom(new PopTakeOrder(activity, new Gson().fromJson(message.getContent(), DemandPopBean.class)))
                        .show();
            }
        }
    }

    /**
     * The builder sets isDestroyOnDismiss twice; the later false value is the one in effect, so
     * the GratisPopup is kept after dismissal.
     */
    public void showGratisPop(Activity activity) {

        PopTakeOrderPopup = new XPopup.Builder(activity).hasNavigationBar(false).isDestroyOnDismiss(true)
                .moveUpToKeyboard(true).enableDrag(false)
                .navigationBarColor(R.color.white)
                .isDestroyOnDismiss(false)
                .asCustom(new GratisPopup(activity, true))
                .show();

    }


}
