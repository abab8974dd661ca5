/*
 * Renders a personal page with a buying tab (rb1) and a selling tab, whose counters come from
 * MainViewModel. initViews wires the listeners and LiveData observers and then requests the
 * verification status. Each tab switch or resume goes through loadRadioButtonView, which toggles
 * sections and requests getStatus1 or getStatus2. The shared state is isOrder, which follows the
 * checked tab and picks the order screen and the status to refetch, and isVerify, which gates the
 * selling tab and is set from stored preferences, the verification result and EventBus events.
 * EventBus delivery is live only between the register in initViews and the unregister in
 * onDestroyView.
 */
package com.fenrevan.purchaserapp.ui.srdz.fragment.home;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.chuangyelian.library_base.base_fg.BaseFg;
import com.chuangyelian.library_base.base_util.LogUtils;
import com.chuangyelian.library_base.base_util.SpUtils;
import com.chuangyelian.library_base.base_util.UIUtils;
import com.chuangyelian.library_base.guideview.GuideBuilder;
import com.fenrevan.purchaserapp.Config;
import com.fenrevan.purchaserapp.MainActivity;
import com.fenrevan.purchaserapp.MyApplication;
import com.fenrevan.purchaserapp.R;
import com.fenrevan.purchaserapp.custom_view.PopRealPerson;
import com.fenrevan.purchaserapp.databinding.FragmentSrdzMyBinding;
import com.fenrevan.purchaserapp.http.DGApi;
import com.fenrevan.purchaserapp.models.EventBusBean;
import com.fenrevan.purchaserapp.models.SrdzMyServiceBean;
import com.fenrevan.purchaserapp.ui.home.viewmodels.MainViewModel;
import com.fenrevan.purchaserapp.ui.splash.guide.SevenComponent;
import com.fenrevan.purchaserapp.ui.srdz.activity.SrdzBuyProductOrderActivity;
import com.fenrevan.purchaserapp.ui.srdz.activity.SrdzComplainHistoryActivity;
import com.fenrevan.purchaserapp.ui.srdz.activity.SrdzComplainManagerActivity;
import com.fenrevan.purchaserapp.ui.srdz.activity.SrdzCustomEvaluationActivity;
import com.fenrevan.purchaserapp.ui.srdz.activity.SrdzLocalSettingActivity;
import com.fenrevan.purchaserapp.ui.srdz.activity.SrdzMyCollectionActivity;
import com.fenrevan.purchaserapp.ui.srdz.activity.SrdzMyCustomActivity;
import com.fenrevan.purchaserapp.ui.srdz.activity.SrdzMyTakeOrderActivity;
import com.fenrevan.purchaserapp.ui.srdz.activity.SrdzMyWalletActivity;
import com.fenrevan.purchaserapp.ui.srdz.activity.SrdzReportRecordActivity;
import com.fenrevan.purchaserapp.ui.srdz.activity.SrdzSellProductOrderActivity;
import com.fenrevan.purchaserapp.ui.srdz.activity.SrdzServiceTermsActivity;
import com.fenrevan.purchaserapp.ui.srdz.activity.SrdzTakeOrderEvaluationActivity;
import com.fenrevan.purchaserapp.ui.srdz.activity.SrdzTreasureManagerActivity;
import com.fenrevan.purchaserapp.ui.srdz.adapter.SrdzMyServiceAdapter;
import com.fenrevan.purchaserapp.utils.GlideUtil;
import com.fenrevan.purchaserapp.x5web.X5WebActivity;
import com.lxj.xpopup.XPopup;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SrdzMyFragment extends BaseFg<FragmentSrdzMyBinding> {

    /**
     * Scoped to this fragment and created in initViews, so every observer and request below
     * depends on initViews having run first.
     */
    MainViewModel viewModel;

    /**
     * Extra key under which each of the four order-status taps passes its index, 0, 1, 2 or 3.
     */
    public static final String INTENT_ORDER_EXTRA = "position";

    /**
     * Passed to the analytics page start and end calls in onResume and onPause, so those two calls
     * must keep using the same name.
     */
    private final String mPageName = "私人订制我的";
    /**
     * Order matters: loadRadioButtonView puts indexes 0 to 2 on the buy tab's three status rows
     * and indexes 3 to 5 on the sell tab's, so swapping entries swaps the icons shown.
     */
    private final int[] drawableInt = {R.mipmap.icon_unpaid, R.mipmap.icon_shipped, R.mipmap.icon_get, R.mipmap.icon_my_unpaid, R.mipmap.icon_my_unshipped, R.mipmap.icon_my_get};
    /**
     * Filled in drawableInt order by initViews; loadRadioButtonView reads indexes 0 to 5, so all
     * six entries must be present before it runs.
     */
    private final List<Drawable> drawableList = new ArrayList<>();

    //服务图标与名称
    private final int[] myServiceIcon = {R.mipmap.icon_live, R.mipmap.icon_report, R.mipmap.icon_srdz_location, R.mipmap.icon_service};
    /**
     * Parallel to myServiceIcon: entry i pairs with icon i, and the adapter click positions 0 to 3
     * open screens in this same order.
     */
    private final int[] myServiceName = {R.string.my_live, R.string.report_history, R.string.set_location, R.string.service_agreement};

    /**
     * True while rb1 is checked; the order-status taps, the login event and the verification
     * observer read it to choose the buy or sell side.
     */
    private boolean isOrder = true;
    /**
     * Set from preferences in initViews, from the verification response, from the isVerify event,
     * and reset by clearStatus; loadRadioButtonView refuses the sell tab while it is false.
     */
    private boolean isVerify = false;

    @Override
    public FragmentSrdzMyBinding BindView(LayoutInflater inflater, ViewGroup viewGroup) {
        // attachToParent is false because the fragment framework adds the returned root to the
        // container itself.
        return FragmentSrdzMyBinding.inflate(inflater, viewGroup, false);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Page tracking runs only when Config.isUserYM is set; the same check guards onPageStart
        // in onResume, which keeps the calls paired.
        if (Config.isUserYM) {
            MobclickAgent.onPageEnd(mPageName);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (Config.isUserYM) {
            MobclickAgent.onPageStart(mPageName);
        }
        // Reapplies the current tab on each resume, which refetches its counts; on the sell tab
        // the login and verification checks run again and may fall back to rb1.
        loadRadioButtonView(viewBinding.rb1.isChecked());
    }

    @Override
    protected void initViews() {
        //设置是否认证
        isVerify = SpUtils.decodeBoolean(Config.isVerify);
        // Paired with the unregister in onDestroyView; EventBus refuses a second register of the
        // same subscriber, so each initViews needs one matching onDestroyView.
        EventBus.getDefault().register(this);
        // The owner is this fragment, not the activity, so the view model and its LiveData live
        // and die with this fragment.
        viewModel = new ViewModelProvider(this, new ViewModelProvider.AndroidViewModelFactory(MyApplication.getInstance())).get(MainViewModel.class);

        viewBinding.rg.setOnCheckedChangeListener((radioGroup, i) -> {
            // isOrder is set before the layout reload because the handlers read it. Example: an
            // unverified tap on the sell tab sets isOrder false, loadRadioButtonView checks rb1,
            // and this listener fires again, restoring isOrder to true and loading the buy layout.
            isOrder = radioGroup.getCheckedRadioButtonId() == R.id.rb1;
            loadRadioButtonView(radioGroup.getCheckedRadioButtonId() == R.id.rb1);
        });

        //处理Drawable缩放
        for (int i : drawableInt) {
            Drawable drawable = ContextCompat.getDrawable(getContext(), i);
            // Bounds are required because setCompoundDrawables draws with the bounds already set,
            // and without them the icon has zero size; requireNonNull throws if a resource cannot
            // be loaded.
            Objects.requireNonNull(drawable).setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            drawableList.add(drawable);
        }

        //初始化服务列表
        setServiceList();

        //初始化界面点击事件
        initClickListener();

        LogUtils.e("nickName=" + SpUtils.decodeString(Config.nickName));
        LogUtils.e("picPath=" + SpUtils.decodeString(Config.picPath));

        // Opens the profile web page with the stored IM user id and token appended to
        // DGApi.getPersonView; unlike the name tap, there is no fast-click guard.
        viewBinding.ivUserPic.setOnClickListener(view -> {
            if (MainActivity.isLogin()) {
                startActivity(new Intent(getActivity(), X5WebActivity.class).putExtra("url", DGApi.getPersonView + SpUtils.decodeString(Config.IMUserId) + "&token=" + SpUtils.decodeString(Config.Authorization)));
            }
        });

        // Buy-side counts. A badge is hidden only when its value equals "0", e.g. getMyOrderNoPay
        // "3" shows num1 with 3 and "0" hides it; equals is called on each count, so none may be
        // null.
        viewModel.statusMutableLiveData1.observe(getViewLifecycleOwner(), chatMemberBean -> {
            viewBinding.tvTrustDegree.setText("信用度" + chatMemberBean.getSatisfaction() + "%");
            viewBinding.tvSuccessOrdersNum.setText("成交单数" + chatMemberBean.getMyOrderEndCount());
            viewBinding.tvMyCustomize.setText(chatMemberBean.getMyDemandCount());
            viewBinding.tvCommentNum.setText(chatMemberBean.getMyOrderEvaluate());
            viewBinding.tvAppealNum.setText(chatMemberBean.getMyOrderAppeal());
            viewBinding.num1.setText(chatMemberBean.getMyOrderNoPay());
            viewBinding.num2.setText(chatMemberBean.getMyOrderNoSend());
            viewBinding.num3.setText(chatMemberBean.getMyOrderNoEnd());

            if (!chatMemberBean.getMyOrderNoPay().equals("0")) {
                viewBinding.num1.setVisibility(View.VISIBLE);
            } else {
                viewBinding.num1.setVisibility(View.GONE);
            }

            if (!chatMemberBean.getMyOrderNoSend().equals("0")) {
                viewBinding.num2.setVisibility(View.VISIBLE);
            } else {
                viewBinding.num2.setVisibility(View.GONE);
            }

            if (!chatMemberBean.getMyOrderNoEnd().equals("0")) {
                viewBinding.num3.setVisibility(View.VISIBLE);
            } else {
                viewBinding.num3.setVisibility(View.GONE);
            }

        });

        // Sell-side counts, using the same badge rule; num1 to num3 are shared with the buy side,
        // so whichever status response arrives last decides what the badges show.
        viewModel.statusMutableLiveData2.observe(getViewLifecycleOwner(), chatMemberBean -> {
            viewBinding.tvMyPublish.setText(chatMemberBean.getMyTreasureCount());
            viewBinding.tvMyOrder.setText(chatMemberBean.getMyDemandCount2());
            viewBinding.tvMyOrderAgreement.setText(chatMemberBean.getMyOrderEvaluate2());
            viewBinding.tvMyManagement.setText(chatMemberBean.getMyOrderAppeal2());
            viewBinding.tvMoney.setText("￥" + chatMemberBean.getMyPrice());
            viewBinding.tvFrozenMoney.setText(chatMemberBean.getMyBanPrice());
            viewBinding.num1.setText(chatMemberBean.getMyOrderNoPay());
            viewBinding.num2.setText(chatMemberBean.getMyOrderNoSend());
            viewBinding.num3.setText(chatMemberBean.getMyOrderNoEnd());

            if (!chatMemberBean.getMyOrderNoPay().equals("0")) {
                viewBinding.num1.setVisibility(View.VISIBLE);
            } else {
                viewBinding.num1.setVisibility(View.GONE);
            }

            if (!chatMemberBean.getMyOrderNoSend().equals("0")) {
                viewBinding.num2.setVisibility(View.VISIBLE);
            } else {
                viewBinding.num2.setVisibility(View.GONE);
            }

            if (!chatMemberBean.getMyOrderNoEnd().equals("0")) {
                viewBinding.num3.setVisibility(View.VISIBLE);
            } else {
                viewBinding.num3.setVisibility(View.GONE);
            }
        });

        // Only the exact string "0" counts as unverified, and any other value counts as verified.
        // The buy-tab counts are requested again after every verification result while the buy
        // tab is shown.
        viewModel.verifyLivaData.observe(getViewLifecycleOwner(), result -> {
            isVerify = !result.equals("0");
            if (isOrder) {
                viewModel.getStatus1();
            }
            loadCertification(isVerify);
        });

        // Any status error resets all counters through clearStatus, which also drops the verified
        // state.
        viewModel.statusError1.observe(getViewLifecycleOwner(), s -> clearStatus());

        // Same profile page as the avatar tap, with UIUtils.isFastClick added to ignore rapid
        // repeat taps.
        viewBinding.tvUserName.setOnClickListener(view -> {
            if (MainActivity.isLogin() && UIUtils.isFastClick()) {
                startActivity(new Intent(getActivity(), X5WebActivity.class).putExtra("url", DGApi.getPersonView + SpUtils.decodeString(Config.IMUserId) + "&token=" + SpUtils.decodeString(Config.Authorization)));
            }
        });

        // The result reaches the verifyLivaData observer, which updates the badge and on the buy
        // tab asks for getStatus1.
        viewModel.getVerify();
        // Both the stored nickname and picture path must be non-empty to show the profile; e.g. a
        // stored name with an empty path still shows the logged-out placeholder.
        if (!SpUtils.decodeString(Config.nickName).equals("") && !SpUtils.decodeString(Config.picPath).equals("")) {
            setUserProfile(SpUtils.decodeString(Config.nickName), SpUtils.decodeString(Config.picPath));
        } else {
            viewBinding.tvUserName.setText("未登录");
            GlideUtil.getInstance().loadImage(viewBinding.ivUserPic, R.drawable.admins);
        }
    }

    /**
     * Resets every counter to zero text and hides the three badges, then drops verification so the
     * unverified banner shows again.
     */
    private void clearStatus() {
        viewBinding.tvMyCustomize.setText("0");
        viewBinding.tvCommentNum.setText("0");
        viewBinding.tvAppealNum.setText("0");
        viewBinding.tvMyPublish.setText("0");
        viewBinding.tvMyOrder.setText("0");
        viewBinding.tvMyOrderAgreement.setText("0");
        viewBinding.tvMyManagement.setText("0");
        viewBinding.tvMoney.setText("￥0.00");
        viewBinding.tvFrozenMoney.setText("0");
        viewBinding.num1.setVisibility(View.GONE);
        viewBinding.num2.setVisibility(View.GONE);
        viewBinding.num3.setVisibility(View.GONE);

        // With isVerify false, a move to the sell tab falls back to rb1 until a new verification
        // result or event arrives.
        isVerify = false;
        loadCertification(false);
    }

    /**
     * Restores the logged-out name and default avatar, matching the else branch at the end of
     * initViews.
     */
    private void clearUserInfo() {
        viewBinding.tvUserName.setText("未登录");
        GlideUtil.getInstance().loadImage(viewBinding.ivUserPic, R.drawable.admins);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setRefreshLoginInfo(EventBusBean.RefreshLoginInfo loginInfo) {
        // An empty stored Authorization is treated as logged out; otherwise verification, profile
        // and the current tab's counts are requested again, and on the buy tab the verification
        // observer asks for getStatus1 a second time.
        if (SpUtils.decodeString(Config.Authorization).equals("")) {
            clearStatus();
            clearUserInfo();
        } else {
            viewModel.getVerify();
            setUserProfile(loginInfo.getNickName(), loginInfo.getUserPic());
            if (isOrder) {
                viewModel.getStatus1();
            } else {
                viewModel.getStatus2();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshWallet(EventBusBean.refreshWalletDetail walletDetail) {
        // Refetches sell-side counts whatever tab is checked, so the response also rewrites badges
        // num1 to num3 on the buy tab.
        viewModel.getStatus2();
    }


    /**
     * Takes the name and picture from the caller rather than from preferences, so the login event
     * can pass fresh values.
     */
    private void setUserProfile(String nickName, String picPath) {
        viewBinding.tvUserName.setText(nickName);
        GlideUtil.getInstance().loadImage(viewBinding.ivUserPic, picPath);
    }

    /**
     * 初始化界面点击事件
     */
    private void initClickListener() {
        // isOrder is read at tap time, so the same row opens the buy or sell order screen
        // depending on the checked tab; index 0 opens its first tab.
        viewBinding.tvCustomOrder.setOnClickListener(view -> {
            if (MainActivity.isLogin()) {
                startActivity(new Intent(getContext(), isOrder ? SrdzBuyProductOrderActivity.class : SrdzSellProductOrderActivity.class).putExtra(INTENT_ORDER_EXTRA, 0));
            }
        });

        viewBinding.tvUnPaid.setOnClickListener(view -> {
            if (MainActivity.isLogin()) {
                startActivity(new Intent(getContext(), isOrder ? SrdzBuyProductOrderActivity.class : SrdzSellProductOrderActivity.class).putExtra(INTENT_ORDER_EXTRA, 1));
            }
        });

        viewBinding.tvShipped.setOnClickListener(view -> {
            if (MainActivity.isLogin()) {
                startActivity(new Intent(getContext(), isOrder ? SrdzBuyProductOrderActivity.class : SrdzSellProductOrderActivity.class).putExtra(INTENT_ORDER_EXTRA, 2));
            }
        });

        viewBinding.tvGet.setOnClickListener(view -> {
            if (MainActivity.isLogin()) {
                startActivity(new Intent(getContext(), isOrder ? SrdzBuyProductOrderActivity.class : SrdzSellProductOrderActivity.class).putExtra(INTENT_ORDER_EXTRA, 3));
            }
        });

        // These entries open their screens only when MainActivity.isLogin() is true; otherwise the
        // tap does nothing.
        viewBinding.linearlayoutMyCustom.setOnClickListener(view -> {
            if (MainActivity.isLogin()) {
                startActivity(new Intent(getContext(), SrdzMyCustomActivity.class));
            }
        });

        viewBinding.linearlayoutCustomEvaluation.setOnClickListener(view -> {
            if (MainActivity.isLogin()) {
                startActivity(new Intent(getContext(), SrdzCustomEvaluationActivity.class));
            }
        });

        viewBinding.linearlayoutComplaintHistory.setOnClickListener(view -> {
            if (MainActivity.isLogin()) {
                startActivity(new Intent(getContext(), SrdzComplainHistoryActivity.class));
            }
        });

        viewBinding.linearLayoutTreasureManager.setOnClickListener(view -> {
            if (MainActivity.isLogin()) {
                startActivity(new Intent(getContext(), SrdzTreasureManagerActivity.class));
            }
        });

        viewBinding.linearLayoutTakeOrder.setOnClickListener(view -> {
            if (MainActivity.isLogin()) {
                startActivity(new Intent(getContext(), SrdzMyTakeOrderActivity.class));
            }
        });

        viewBinding.linearLayoutTakeOrderEvaluation.setOnClickListener(view -> {
            if (MainActivity.isLogin()) {
                startActivity(new Intent(getContext(), SrdzTakeOrderEvaluationActivity.class));
            }
        });

        viewBinding.linearLayoutComplaintManager.setOnClickListener(view -> {
            if (MainActivity.isLogin()) {
                startActivity(new Intent(getContext(), SrdzComplainManagerActivity.class));
            }
        });

        // Wallet entry; loadRadioButtonView shows view6 only on the verified sell tab.
        viewBinding.view6.setOnClickListener(view -> {
            if (MainActivity.isLogin()) {
                startActivity(new Intent(getContext(), SrdzMyWalletActivity.class));
            }
        });

        // Shown only while unverified; opens the same real-person popup that loadRadioButtonView
        // shows for an unverified move to the sell tab.
        viewBinding.iViUnauthorized.setOnClickListener(view -> new XPopup.Builder(getContext())
                .hasNavigationBar(false)
                .isDestroyOnDismiss(false)
                .dismissOnTouchOutside(false)
                .moveUpToKeyboard(true)
                .enableDrag(false)
                .navigationBarColor(R.color.white)
                .asCustom(new PopRealPerson(getContext()))
                .show());

        // The flag is stored right away, before the 1000 ms delayed call runs, so the guide is
        // attempted once per install even if the view goes away before it fires; showGuide ignores
        // its parameter, so null is accepted.
        if (!SpUtils.decodeBoolean("myGuideShow")) {
            viewBinding.iViUnauthorized.postDelayed(new Runnable() {
                @Override
                public void run() {
                    showGuide(null);
                }
            }, 1000);
            SpUtils.encode("myGuideShow", true);
        }
    }

    /**
     * True loads the buy layout; false loads the sell layout only when logged in and verified, and
     * otherwise checks rb1, which through the group listener reloads the buy layout.
     */
    private void loadRadioButtonView(boolean isCustom) {
        if (isCustom) {
            viewBinding.linearLayout9.setVisibility(View.VISIBLE);
            viewBinding.view6.setVisibility(View.GONE);
            viewBinding.textView9.setVisibility(View.GONE);
            viewBinding.linearLayout13.setVisibility(View.GONE);
            viewBinding.linearLayout10.setVisibility(View.GONE);
            viewBinding.textView8.setText("购买商品订单");
            viewBinding.tvUnPaid.setCompoundDrawables(null, drawableList.get(0), null, null);
            viewBinding.tvShipped.setCompoundDrawables(null, drawableList.get(1), null, null);
            viewBinding.tvGet.setCompoundDrawables(null, drawableList.get(2), null, null);
            // Requested on every buy-tab load, including each resume and each fallback from the
            // sell tab.
            viewModel.getStatus1();
        } else {
            if (MainActivity.isLogin()) {
                if (isVerify) {
                    // The sell-side request is made before the views are switched; its observer
                    // fills the wallet amounts and badges.
                    viewModel.getStatus2();
                    viewBinding.linearLayout9.setVisibility(View.GONE);
                    viewBinding.view6.setVisibility(View.VISIBLE);
                    viewBinding.textView9.setVisibility(View.VISIBLE);
                    viewBinding.linearLayout13.setVisibility(View.VISIBLE);
                    viewBinding.linearLayout10.setVisibility(View.VISIBLE);
                    viewBinding.textView8.setText("卖出商品订单");
                    viewBinding.tvUnPaid.setCompoundDrawables(null, drawableList.get(3), null, null);
                    viewBinding.tvShipped.setCompoundDrawables(null, drawableList.get(4), null, null);
                    viewBinding.tvGet.setCompoundDrawables(null, drawableList.get(5), null, null);
                } else {
                    // rb1 was unchecked here, so checking it fires the group listener and reloads
                    // the buy tab before the popup shows.
                    viewBinding.rb1.setChecked(true);
                    new XPopup.Builder(getContext())
                            .hasNavigationBar(false)
                            .isDestroyOnDismiss(false)
                            .dismissOnTouchOutside(false)
                            .moveUpToKeyboard(true)
                            .enableDrag(false)
                            .navigationBarColor(R.color.white)
                            .asCustom(new PopRealPerson(getContext()))
                            .show();
                }
            } else {
                viewBinding.rb1.setChecked(true);
            }
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshVerify(EventBusBean.isVerify isCertification) {
        // The stored flag, which the verification screen has just set, becomes isVerify, so the
        // sell-tab check in loadRadioButtonView follows the badge.
        loadCertification(isVerify = SpUtils.decodeBoolean(Config.isVerify));
    }


    /**
     * 根据认证状态，加载界面显示状态
     */
    private void loadCertification(boolean isCertification) {
        // Verified hides the unverified badge and shows linearLayout8; unverified does the
        // reverse.
        if (isCertification) {
            viewBinding.iViUnauthorized.setVisibility(View.GONE);
            viewBinding.linearLayout8.setVisibility(View.VISIBLE);
        } else {
            viewBinding.iViUnauthorized.setVisibility(View.VISIBLE);
            viewBinding.linearLayout8.setVisibility(View.GONE);
        }
    }


    /**
     * 设置我的服务列表
     */
    private void setServiceList() {
        SrdzMyServiceAdapter myServiceAdapter = new SrdzMyServiceAdapter(R.layout.item_my_service);

        // Four columns match the four services, so they fit in one row.
        viewBinding.rvService.setLayoutManager(new GridLayoutManager(getContext(), 4));

        // Turning off change animations makes item updates redraw in place without the cross-fade.
        if (viewBinding.rvService.getItemAnimator() != null) {
            ((SimpleItemAnimator) viewBinding.rvService.getItemAnimator()).setSupportsChangeAnimations(false);
            ((DefaultItemAnimator) viewBinding.rvService.getItemAnimator()).setSupportsChangeAnimations(false);
        }

        viewBinding.rvService.setAdapter(myServiceAdapter);
        myServiceAdapter.setList(getMyServiceListData());

        myServiceAdapter.setOnItemClickListener((baseQuickAdapter, view, position) -> {
            // Positions follow the myServiceName order; any other position does nothing, and
            // unlike the other entries there is no login check here.
            switch (position) {
                case 0:
                    requireContext().startActivity(new Intent(getContext(), SrdzMyCollectionActivity.class));
                    break;
                case 1:
                    requireContext().startActivity(new Intent(getContext(), SrdzReportRecordActivity.class));
                    break;
                case 2:
                    requireContext().startActivity(new Intent(getContext(), SrdzLocalSettingActivity.class));
                    break;
                case 3:
                    requireContext().startActivity(new Intent(getContext(), SrdzServiceTermsActivity.class));
                    break;
            }
        });
    }


    /**
     * 获取我的服务列表数据
     */
    private List<SrdzMyServiceBean> getMyServiceListData() {
        List<SrdzMyServiceBean> srdzMyServiceBeans = new ArrayList<>();
        // Uses myServiceName's length, so myServiceIcon needs at least as many entries or this
        // loop throws.
        for (int i = 0; i < myServiceName.length; i++) {
            SrdzMyServiceBean myServiceBean = new SrdzMyServiceBean();
            myServiceBean.setServiceName(myServiceName[i]);
            myServiceBean.setServicePic(myServiceIcon[i]);
            srdzMyServiceBeans.add(myServiceBean);
        }
        return srdzMyServiceBeans;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showGuide(EventBusBean.SrdzMyShowMask showMask) {
        GuideBuilder builder = new GuideBuilder();
        builder.setTargetView(viewBinding.linearlayoutMyCustom)
                .setAlpha(150)
                .setHighTargetCorner(50);
        builder.setOnVisibilityChangedListener(new GuideBuilder.OnVisibilityChangedListener() {
            @Override
            public void onShown() {
            }

            @Override
            public void onDismiss() {
            }
        });
        builder.addComponent(new SevenComponent());
        builder.createGuide().show(getActivity());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops event delivery once the binding's view is gone, which keeps the handlers from
        // touching views that no longer exist.
        EventBus.getDefault().unregister(this);
    }

}
