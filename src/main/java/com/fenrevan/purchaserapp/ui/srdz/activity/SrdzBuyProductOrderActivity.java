/*
 * A five-tab pager of bought custom orders, with a search shortcut and refreshes driven by events.
 * The adapter picks the fragment for each position, TabLayoutMediator labels the tabs from
 * tabTitles, and the start tab comes from the "position" extra. The activity registers with
 * EventBus at the end of initViews and unregisters in onDestroy. Either event makes every tab
 * fragment created so far reload.
 */
package com.fenrevan.purchaserapp.ui.srdz.activity;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.chuangyelian.library_base.base_ac.BaseAc;
import com.fenrevan.purchaserapp.databinding.ActivitySrdzBuyProductOrderBinding;
import com.fenrevan.purchaserapp.models.EventBusBean;
import com.fenrevan.purchaserapp.ui.srdz.fragment.SrdzBuyProductOrderEvaluateFragment;
import com.fenrevan.purchaserapp.ui.srdz.fragment.SrdzBuyProductOrderForGoodsFragment;
import com.fenrevan.purchaserapp.ui.srdz.fragment.SrdzBuyProductOrderListFragment;
import com.google.android.material.tabs.TabLayoutMediator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我买到的（私人定制订单）。extra "position" 选开始的页：0 全部，1 待付款，2 待发货，3 待收货，4 待评价；
 * 待收货、待评价两页是 SrdzBuyProductOrderForGoodsFragment / SrdzBuyProductOrderEvaluateFragment。
 * 右上角搜索打开 SrdzBuyOrderSearchActivity（type 1）；搜索页里的变动（RefreshSrdzOrderStatus）和评价
 * （RefreshSrdzOrderEva）让各页重取。
 */
public class SrdzBuyProductOrderActivity extends BaseAc<ActivitySrdzBuyProductOrderBinding> {

    private final String[] tabTitles = new String[]{"全部", "待付款", "待发货", "待收货", "待评价"};
    /**
     * Only positions 0 to 2 read this array, since positions 3 and 4 use their own fragments. It
     * needs exactly one entry for each plain list tab.
     */
    private final String[] tabStatus = new String[]{"", "0", "1"};

    @Override
    public void initViews() {
        super.initViews();
        viewBinding.titleBar.tvTitle.setText("我买到的");
        viewBinding.titleBar.ivBack.setOnClickListener(v -> finish());
        // Passes type 1 and the index of the tab currently shown.
        viewBinding.ivSearch.setOnClickListener(v -> SrdzBuyOrderSearchActivity.startSearch(this, 1, viewBinding.viewPager.getCurrentItem()));
        viewBinding.viewPager.setAdapter(new FragmentStateAdapter(this) {
            @NonNull
            @Override
            public Fragment createFragment(int position) {
                // Positions 3 and 4 return before tabStatus is indexed, which keeps that
                // three-entry array in range.
                if (position == 3) {
                    return SrdzBuyProductOrderForGoodsFragment.newInstance("", "");
                } else if (position == 4) {
                    return SrdzBuyProductOrderEvaluateFragment.newInstance("", "");
                }
                return SrdzBuyProductOrderListFragment.newInstance(tabStatus[position], position);
            }

            @Override
            public int getItemCount() {
                // The tab count follows tabTitles, so a new title needs either its own branch
                // above or a matching tabStatus entry.
                return tabTitles.length;
            }
        });
        new TabLayoutMediator(viewBinding.tabLayout, viewBinding.viewPager, (tab, position) -> tab.setText(tabTitles[position])).attach();
        // false skips the scroll animation. Without the extra, the pager opens on tab 0 (全部).
        viewBinding.viewPager.setCurrentItem(getIntent().getIntExtra("position", 0), false);
        // Paired with the unregister in onDestroy, so the activity stops receiving events once it
        // is destroyed.
        EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStatusChanged(EventBusBean.RefreshSrdzOrderStatus event) {
        refreshTabs();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvaluated(EventBusBean.RefreshSrdzOrderEva event) {
        refreshTabs();
    }

    private void refreshTabs() {
        // Only fragments the pager has already created are in the manager; tabs not yet created
        // are skipped.
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment instanceof SrdzBuyProductOrderForGoodsFragment) {
                ((SrdzBuyProductOrderForGoodsFragment) fragment).refresh();
            } else if (fragment instanceof SrdzBuyProductOrderEvaluateFragment) {
                ((SrdzBuyProductOrderEvaluateFragment) fragment).refresh();
            } else if (fragment instanceof SrdzBuyProductOrderListFragment) {
                ((SrdzBuyProductOrderListFragment) fragment).refresh();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the register call made in initViews.
        EventBus.getDefault().unregister(this);
    }
}
