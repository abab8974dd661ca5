/*
 * Shows the orders as ViewPager2 pages of OrdersFragment, with tabs above linked by
 * TabLayoutMediator. TITLES and STATUS are parallel arrays indexed by page position, so page i
 * filters on STATUS[i] under the label TITLES[i]. The caller's position extra picks the first page
 * shown.
 */
package com.fenrevan.purchaserapp.ui.orders;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.chuangyelian.library_base.base_ac.BaseAc;
import com.fenrevan.purchaserapp.databinding.ActivityOrdersBinding;
import com.google.android.material.tabs.TabLayoutMediator;

/**
 * 我的订单: one OrdersFragment tab per order status ("" = all), opened on the tab the caller names.
 */
public class OrdersActivity extends BaseAc<ActivityOrdersBinding> {
    /**
     * Must keep the same length and order as STATUS, since the mediator reads TITLES[position] for
     * every page the adapter reports.
     */
    private static final String[] TITLES = {"全部", "待付款", "待发货", "待收货", "已完成"};
    private static final String[] STATUS = {"", "1", "2", "3", "4"};

    /** position: the tab to open, 0 (全部) to 4 (已完成). */
    public static void startOrders(Context context, int position) {
        context.startActivity(new Intent(context, OrdersActivity.class).putExtra("position", position));
    }

    @Override
    public void initViews() {
        super.initViews();
        viewBinding.titleBar.title.setText("我的订单");
        viewBinding.titleBar.title.setVisibility(View.VISIBLE);
        viewBinding.titleBar.back.setOnClickListener(view -> finish());
        viewBinding.vp2.setAdapter(new FragmentStateAdapter(this) {
            @NonNull
            @Override
            public Fragment createFragment(int position) {
                // Each page gets a fragment for its own status code, e.g. position 2 gives status
                // "2" (待发货).
                return OrdersFragment.newInstance(STATUS[position]);
            }

            @Override
            public int getItemCount() {
                return STATUS.length;
            }
        });
        new TabLayoutMediator(viewBinding.tabLayout, viewBinding.vp2, (tab, position) -> tab.setText(TITLES[position])).attach();
        // Runs after attach so the tab strip follows the jump; false skips the scroll animation,
        // and a missing extra falls back to 0 (全部).
        viewBinding.vp2.setCurrentItem(getIntent().getIntExtra("position", 0), false);
    }
}
