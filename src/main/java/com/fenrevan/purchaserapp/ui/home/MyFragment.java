/*
 * Builds the my tab from stored login data and four view-model requests, each answered through its
 * own LiveData observed in initViews. load reads the stored token to decide what to show and which
 * requests to send. It runs at start, on pull-to-refresh and on every login-info event. Only the
 * recommended-goods answer, or its error, ends the pull-to-refresh, so the banner, counts and QR
 * code can still be arriving after the spinner stops. The order rows and the address row check
 * MainActivity.isLogin before opening anything.
 */
package com.fenrevan.purchaserapp.ui.home;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;

import com.chuangyelian.library_base.base_fg.BaseFg;
import com.chuangyelian.library_base.base_util.SpUtils;
import com.fenrevan.purchaserapp.Config;
import com.fenrevan.purchaserapp.MainActivity;
import com.fenrevan.purchaserapp.MyApplication;
import com.fenrevan.purchaserapp.R;
import com.fenrevan.purchaserapp.databinding.FragmentMyBinding;
import com.fenrevan.purchaserapp.models.EventBusBean;
import com.fenrevan.purchaserapp.models.UserOrderInfoBean;
import com.fenrevan.purchaserapp.ui.address.AddressActivity;
import com.fenrevan.purchaserapp.ui.home.adapter.GoodsAdapter;
import com.fenrevan.purchaserapp.ui.home.user.SaveUserInfoActivity;
import com.fenrevan.purchaserapp.ui.home.user.SettingActivity;
import com.fenrevan.purchaserapp.ui.home.viewmodels.MyFragmentViewModel;
import com.fenrevan.purchaserapp.ui.orders.OrdersActivity;
import com.fenrevan.purchaserapp.ui.spellgroup.SpellGroupActivity;
import com.fenrevan.purchaserapp.utils.GlideUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The 我的 tab of the main screen: the stored nickname and avatar, order counts by status, the QR code, a banner
 * and recommended goods. Its rows open settings, the profile editor, the orders and the addresses; logged out,
 * all but settings ask the user to log in first.
 */
public class MyFragment extends BaseFg<FragmentMyBinding> {
    /** hotType of the my tab's recommended goods. */
    private static final int HOT_LIST_MY = 4;
    /**
     * Created in initViews; each request in load goes through it and answers through its LiveData.
     */
    private MyFragmentViewModel viewModel;
    private GoodsAdapter goodsAdapter;

    @Override
    public FragmentMyBinding BindView(LayoutInflater inflater, ViewGroup viewGroup) {
        return FragmentMyBinding.inflate(inflater, viewGroup, false);
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Paired with the unregister in onDestroy; from here on a RefreshLoginInfo post reruns
        // load.
        EventBus.getDefault().register(this);
        // The application-based factory builds the view model with the application instance,
        // scoped to this fragment.
        viewModel = new ViewModelProvider(this, new ViewModelProvider.AndroidViewModelFactory(MyApplication.getInstance())).get(MyFragmentViewModel.class);
        goodsAdapter = new GoodsAdapter(R.layout.item_goods);
        // Two columns of recommended goods; GoodsAdapter itself opens the detail on a tap.
        viewBinding.rvGoods.setLayoutManager(new GridLayoutManager(getContext(), 2));
        viewBinding.rvGoods.setAdapter(goodsAdapter);

        viewBinding.topBar.tvSetting.setOnClickListener(view -> startActivity(new Intent(getContext(), SettingActivity.class)));
        viewBinding.userProfile.getRoot().setOnClickListener(view -> {
            if (MainActivity.isLogin()) {
                startActivity(new Intent(getContext(), SaveUserInfoActivity.class));
            }
        });
        // The argument is the orders tab to open: 0 for all orders, then 1 to 4 for the four
        // statuses, in the order their counts are shown.
        viewBinding.userOrders.tvAllOrders.setOnClickListener(view -> openOrders(0));
        viewBinding.userOrders.tvWaitPay.setOnClickListener(view -> openOrders(1));
        viewBinding.userOrders.tvWaitSend.setOnClickListener(view -> openOrders(2));
        viewBinding.userOrders.tvWaitReceive.setOnClickListener(view -> openOrders(3));
        viewBinding.userOrders.tvFinish.setOnClickListener(view -> openOrders(4));
        viewBinding.service.tvAddress.setOnClickListener(view -> {
            if (MainActivity.isLogin()) {
                startActivity(new Intent(getContext(), AddressActivity.class));
            }
        });
        // the group-buy ad opens the group-buy home
        viewBinding.iviAdGroup.setOnClickListener(view -> SpellGroupActivity.startSpellGroup(getContext(), 0));
        // A pull reruns the whole load, profile included, not only the goods.
        viewBinding.refresh.setOnRefreshListener(refreshLayout -> load());

        // Uses the same formatter as the reset in load, so the server's counts replace the zeros;
        // the all-orders row gets no count.
        viewModel.orderInfoBeanMutableLiveData.observe(this, this::showOrderCounts);
        viewModel.goodsBeanMutableLiveData.observe(this, list -> {
            // The spinner ends on the goods answer alone, whatever the other requests are doing.
            viewBinding.refresh.finishRefresh();
            goodsAdapter.setList(list);
        });
        // A failed goods request must also end the spinner, or the pull would never finish; the
        // message itself is not shown.
        viewModel.errorGoodsLiveData.observe(this, s -> viewBinding.refresh.finishRefresh());
        viewModel.myBannerBeanMutableLiveData.observe(this, bean -> GlideUtil.getInstance().loadImage(viewBinding.iviAdGroup, bean.getImg_url()));
        viewModel.erweimaBeanMutableLiveData.observe(this, bean -> GlideUtil.getInstance().loadImage(viewBinding.userAssets.ivErweima, bean.getUrl()));
        // First fill of the tab with the current login state.
        load();
    }

    /** The profile from SpUtils; the logged-in parts (order counts, QR code) only with a stored token. */
    private void load() {
        // Logged in here means a non-empty token under Config.Authorization, read from storage
        // rather than from MainActivity.isLogin.
        boolean login = !SpUtils.decodeString(Config.Authorization).equals("");
        // Logged out, the name row shows the log-in prompt string instead of a stored nickname.
        viewBinding.userProfile.tvNickName.setText(login ? SpUtils.decodeString(Config.nickName) : getString(R.string.my_login));
        // The avatar path is loaded whatever the login state.
        GlideUtil.getInstance().loadImage(viewBinding.userProfile.ivUserPic, SpUtils.decodeString(Config.picPath));
        // Zeroes the four counts first, so a logout or a slow request never leaves the last
        // account's numbers on screen; for example, 3 unpaid orders show as 0 until getOrderNumber
        // answers.
        showOrderCounts(null);
        // Hides the assets block, and with it the QR code view, when logged out.
        viewBinding.userAssets.getRoot().setVisibility(login ? View.VISIBLE : View.GONE);
        // Order counts and the QR code are asked for only with a token; the banner and goods below
        // are fetched in both states.
        if (login) {
            viewModel.getOrderNumber();
            viewModel.getErweima();
        }
        viewModel.getMyBanner();
        // HOT_LIST_MY selects this tab's list among the hot lists.
        viewModel.getRecommendGoods(HOT_LIST_MY);
    }

    private void showOrderCounts(UserOrderInfoBean bean) {
        // Each label is my_order_count filled with a status name and its number; a null bean gives
        // 0 for all four.
        viewBinding.userOrders.tvWaitPay.setText(getString(R.string.my_order_count, "待付款", bean == null ? 0 : bean.getWait_pay()));
        viewBinding.userOrders.tvWaitSend.setText(getString(R.string.my_order_count, "待发货", bean == null ? 0 : bean.getWait_send()));
        viewBinding.userOrders.tvWaitReceive.setText(getString(R.string.my_order_count, "待收货", bean == null ? 0 : bean.getWait_receive()));
        viewBinding.userOrders.tvFinish.setText(getString(R.string.my_order_count, "已完成", bean == null ? 0 : bean.getFinish()));
    }

    /**
     * Does nothing unless MainActivity.isLogin holds; position is passed through unchanged as the
     * tab index.
     */
    private void openOrders(int position) {
        if (MainActivity.isLogin()) {
            OrdersActivity.startOrders(getContext(), position);
        }
    }

    /** Posted on login, logout and a saved profile. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshLoginInfo(EventBusBean.RefreshLoginInfo event) {
        // Delivery on the main thread is needed because load writes to views.
        load();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register in initViews; after this, no event reaches this fragment.
        EventBus.getDefault().unregister(this);
    }
}
