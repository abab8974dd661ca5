/*
 * Shows three commission amounts passed in the intent and, under a pull-to-refresh layout, two
 * tabs of SpellGroupCommissionTabFragment pages. On start it warns when neither WeChat status in
 * the stored user info is "1", and its confirm button sends a WeChat auth request. That code comes
 * back as an EventBus WxCode event, is posted to the server, and the stored user info is then
 * fetched again. The first automatic refresh builds the tabs, and every later pull rebuilds them.
 * The title bar's end icon asks IMViewModel for service info and opens a chat with it.
 */
package com.fenrevan.purchaserapp.ui.spellgroup;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.chuangyelian.library_base.base_ac.BaseAc;
import com.chuangyelian.library_base.base_util.SpUtils;
import com.fenrevan.purchaserapp.Config;
import com.fenrevan.purchaserapp.MyApplication;
import com.fenrevan.purchaserapp.R;
import com.fenrevan.purchaserapp.base_http.OnError;
import com.fenrevan.purchaserapp.databinding.ActivitySpellGroupPlayWithBinding;
import com.fenrevan.purchaserapp.http.DGApi;
import com.fenrevan.purchaserapp.models.EventBusBean;
import com.fenrevan.purchaserapp.models.UserInfoBean;
import com.fenrevan.purchaserapp.ui.chat.ChatActivity;
import com.fenrevan.purchaserapp.ui.chat.vm.IMViewModel;
import com.fenrevan.purchaserapp.ui.login.Login.Decode64Tool;
import com.fenrevan.purchaserapp.ui.spellgroup.fragment.SpellGroupCommissionTabFragment;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.hjq.toast.ToastUtils;
import com.lxj.xpopup.XPopup;
import com.rxjava.rxlife.RxLife;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rxhttp.wrapper.param.RxHttp;

/**
 * 拼团佣金页面
 */
public class SpellGroupOutstandingCommissionActivity extends BaseAc<ActivitySpellGroupPlayWithBinding>
        implements OnRefreshListener {

    /**
     * Indexed by tab position; its length is also the page count.
     */
    private final String[] tabTitles = new String[]{"佣金明细", "结算记录"};
    private List<Fragment> fragmentList = new ArrayList<>();
    /**
     * Kept so the next rebuild can detach the previous mediator before attaching a new one.
     */
    private TabLayoutMediator tabLayoutMediator;

    /**
     * The three strings are shown as given, without parsing, in tvMoney, tvMoney1 and tvMoney2.
     */
    public static void startSpellGroupOutstandingCommission(Context context, String unbalancedPrice, String alreadyPrice, String countPrice) {
        Intent intent = new Intent(context, SpellGroupOutstandingCommissionActivity.class);
        intent.putExtra("unbalancedPrice", unbalancedPrice);
        intent.putExtra("alreadyPrice", alreadyPrice);
        intent.putExtra("countPrice", countPrice);
        context.startActivity(intent);
    }

    /**
     * Copies of the extras. An absent extra leaves its field null and its text view unchanged.
     */
    private String unbalancedPrice;
    private String alreadyPrice;
    private String countPrice;
    private SpellGroupViewModel spellGroupViewModel;

    @Override
    public void initViews() {
        super.initViews();

        // Registered before the popup can start WeChat auth, so that the WxCode event reaching
        // WxLogin is received; onDestroy unregisters it.
        EventBus.getDefault().register(this);

        // Read from the same key that getInfo writes after a WeChat login.
        UserInfoBean userInfo = SpUtils.decodeParcelable(Config.userInfo, UserInfoBean.class);
        // Warns only when both statuses are other than "1", with null counting as not "1". Either
        // one equal to "1" skips the popup.
        if (((userInfo.getWxStatus() == null || !userInfo.getWxStatus().equals("1"))
                && (userInfo.getWxMiniStatus() == null || !userInfo.getWxMiniStatus().equals("1")))) {
            new XPopup.Builder(SpellGroupOutstandingCommissionActivity.this)
                    .hasNavigationBar(false)
                    .isDestroyOnDismiss(false)
                    .dismissOnTouchOutside(true)
                    .navigationBarColor(R.color.white)
                    .dismissOnBackPressed(false)
                    .asConfirm("提示", "您的账号还没有绑定微信，可能导致打款失败哟~", "取消", "去绑定", () -> {
                        // Confirming registers the app with WeChat and sends an auth request with
                        // scope snsapi_userinfo and state "wx_login". The answer is not returned
                        // here; it arrives later as the event handled by WxLogin. Cancel does
                        // nothing.
                        IWXAPI api = WXAPIFactory.createWXAPI(SpellGroupOutstandingCommissionActivity.this, Config.WX_APP_ID, true);
                        api.registerApp(Config.WX_APP_ID);
                        SendAuth.Req req = new SendAuth.Req();
                        req.scope = "snsapi_userinfo";
                        req.state = "wx_login";
                        api.sendReq(req);
                    }, () -> {
                    }, true, R.layout.pop_pt_alert)
                    .show();
        }

        // getIntentValue runs before initTitleBar because the service icon's click handler uses
        // the imViewModel that getIntentValue creates.
        getIntentValue();
        initTitleBar();
        setText();

        // Pull-down only. autoRefresh starts a refresh at once, and its onRefresh builds the tabs
        // for the first time.
        viewBinding.refresh.setEnableLoadMore(false);
        viewBinding.refresh.setOnRefreshListener(this);
        viewBinding.refresh.autoRefresh();
    }

    private void initTitleBar() {
        viewBinding.titleBar.title.setText("未结算佣金");
        viewBinding.titleBar.title.setVisibility(View.VISIBLE);
        viewBinding.titleBar.back.setOnClickListener(v -> finish());
        viewBinding.titleBar.ivEnd.setVisibility(View.VISIBLE);
        viewBinding.titleBar.ivEnd.setImageResource(R.mipmap.icon_pt_service);
        // The showLoading here is ended by showSuccess in either IMViewModel observer, on success
        // or on error.
        viewBinding.titleBar.ivEnd.setOnClickListener(v -> {
            showLoading();
            imViewModel.getServiceInfo();
        });
    }

    private void setText() {
        // A marquee only scrolls when the text is single-line and the view is selected; the focus
        // settings support that.
        viewBinding.tvTop.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        viewBinding.tvTop.setSingleLine(true);
        viewBinding.tvTop.setSelected(true);
        viewBinding.tvTop.setFocusable(true);
        viewBinding.tvTop.setFocusableInTouchMode(true);
    }

    private void initTabLayout() {
        viewBinding.viewPager.setOffscreenPageLimit(ViewPager2.OFFSCREEN_PAGE_LIMIT_DEFAULT);
        // A new adapter on each refresh discards the old pages, so both tabs load anew. Position 0
        // is 佣金明细 and 1 is 结算记录.
        viewBinding.viewPager.setAdapter(new FragmentStateAdapter(getSupportFragmentManager(),
                this.getLifecycle()) {
            @NonNull
            @Override
            public Fragment createFragment(int position) {
                return SpellGroupCommissionTabFragment.newInstance("" + position);
            }

            @Override
            public int getItemCount() {
                return tabTitles.length;
            }
        });
        // The previous refresh's callback and mediator go first, so each is attached once.
        viewBinding.viewPager.unregisterOnPageChangeCallback(changeCallback);
        viewBinding.viewPager.registerOnPageChangeCallback(changeCallback);
        if (tabLayoutMediator != null) {
            tabLayoutMediator.detach();
        }
        // True keeps the tabs in step with adapter changes. Each tab gets item_tablayout_pt or, if
        // no custom view results, plain text.
        tabLayoutMediator = new TabLayoutMediator(viewBinding.tabLayout, viewBinding.viewPager, true,
                (tab, position) -> {
                    TabLayout.Tab tab1 = tab.setCustomView(R.layout.item_tablayout_pt);
                    if (tab1.getCustomView() == null) {
                        tab.setText(tabTitles[position]);
                        return;
                    }
                    TextView tvTabTitle = tab1.getCustomView().findViewById(R.id.tvTabTitle);
                    tvTabTitle.setText(tabTitles[position]);
                });
        tabLayoutMediator.attach();
    }

    /**
     * 页面切换回调
     */
    private final ViewPager2.OnPageChangeCallback changeCallback = new ViewPager2.OnPageChangeCallback() {
        @Override
        public void onPageSelected(int position) {
            // Selected and unselected headers both use text_16 at 14sp; only the bold typeface and
            // the visible indicator image mark the selected one. A missing tab or custom view ends
            // the loop.
            int count = viewBinding.tabLayout.getTabCount();
            for (int i = 0; i < count; i++) {
                TabLayout.Tab tabAt = viewBinding.tabLayout.getTabAt(i);
                if (tabAt == null) {
                    break;
                }
                View customView = tabAt.getCustomView();
                if (customView == null) {
                    break;
                }
                TextView tvTabTitle = customView.findViewById(R.id.tvTabTitle);
                ImageView ivTab = customView.findViewById(R.id.ivTab);

                if (tabAt.getPosition() == position) {
                    tvTabTitle.setTextSize(14);
                    tvTabTitle.setTextColor(ResourcesCompat.getColor(getResources(), R.color.text_16, null));
                    tvTabTitle.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);
                    ivTab.setVisibility(View.VISIBLE);
                } else {
                    tvTabTitle.setTextSize(14);
                    tvTabTitle.setTextColor(ResourcesCompat.getColor(getResources(), R.color.text_16, null));
                    tvTabTitle.setTypeface(Typeface.SANS_SERIF, Typeface.NORMAL);
                    ivTab.setVisibility(View.INVISIBLE);
                }
            }
        }
    };

    /**
     * Created in getIntentValue and used by the title bar's service icon.
     */
    private IMViewModel imViewModel;

    private void getIntentValue() {
        if (getIntent().hasExtra("unbalancedPrice")) {
            unbalancedPrice = getIntent().getStringExtra("unbalancedPrice");
            viewBinding.tvMoney.setText(unbalancedPrice);
        }
        if (getIntent().hasExtra("alreadyPrice")) {
            alreadyPrice = getIntent().getStringExtra("alreadyPrice");
            viewBinding.tvMoney1.setText(alreadyPrice);
        }
        if (getIntent().hasExtra("countPrice")) {
            countPrice = getIntent().getStringExtra("countPrice");
            viewBinding.tvMoney2.setText(countPrice);
        }
        // The factory builds the AndroidViewModel with the application. The instance is scoped to
        // this activity, so the same one is returned when the activity is recreated.
        ViewModelProvider provider = new ViewModelProvider(SpellGroupOutstandingCommissionActivity.this,
                new ViewModelProvider.AndroidViewModelFactory(MyApplication.getInstance()));
        imViewModel = provider.get(IMViewModel.class);
        // Observers are bound to this activity's lifecycle. They only deliver while it is at least
        // started and are removed when it is destroyed.
        imViewModel.getServiceLiveData.observe(this, imUserInfo -> {
            showSuccess();
            ChatActivity.startChat(this,
                    ChatActivity.getChatInfo(imUserInfo.getAccount(), imUserInfo.getNickname()), null);
        });
        imViewModel.errorLiveData.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                showSuccess();
                ToastUtils.show(s);
            }
        });
    }

    /**
     * 下拉刷新时重建标签页
     */
    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // The spinner is not stopped here; loadFinish ends it.
        initTabLayout();
    }

    /**
     * 加载完成
     */
    public void loadFinish() {
        viewBinding.refresh.finishRefresh();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initViews.
        EventBus.getDefault().unregister(this);
    }

    /**
     * 微信登录
     *
     * @param wxCode 微信code
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void WxLogin(EventBusBean.WxCode wxCode) {
        // A null code sends nothing.
        if (wxCode.getCode() != null) {
            // RxLife.toMain delivers results on the main thread and disposes the request along
            // with this activity.
            RxHttp.postJson(DGApi.wechatLoginTest)
                    .add("code", wxCode.getCode())
                    .asResponse(String.class)
                    .to(RxLife.toMain(this))
                    .subscribe(authorization -> {
                        getInfo();
                        Decode64Tool.setDecrypt(authorization, this);
                    }, (OnError) error -> {
                        // For error code 9997, a message containing "ey" is saved as
                        // Config.Authorization and a showLogin event is posted, while other 9997
                        // messages are dropped silently. Every other code is shown as a toast.
                        if (error.getErrorCode() == 9997) {
                            if (error.getErrorMsg().contains("ey")) {
                                SpUtils.encode(Config.Authorization, error.getErrorMsg());
                                EventBus.getDefault().post(new EventBusBean.showLogin());
                            }
                        } else {
                            ToastUtils.show(error.getErrorMsg());
                        }
                    });
        }
    }

    /**
     * 获取用户信息并保存
     */
    private void getInfo() {
        RxHttp.postJson(DGApi.birthdayInfoTest)
                .asResponse(UserInfoBean.class)
                .to(RxLife.toMain(this))
                .subscribe(userInfoBean -> {
                    // Overwrites the Config.userInfo entry read in initViews. Errors are ignored,
                    // which leaves the old entry in place.
                    SpUtils.encodeParcelable(Config.userInfo, userInfoBean);
                }, error -> {
                });

    }
}
