/*
 * Shows the user's team in two swipeable tabs, each page a SpellGroupMyTeamTabFragment made from
 * its position as a string. initViews sets the title, then initTabLayout installs the adapter, a
 * page callback that restyles the tab headers, and a TabLayoutMediator that builds them. Finally
 * it selects the first tab.
 */
package com.fenrevan.purchaserapp.ui.spellgroup;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.chuangyelian.library_base.base_ac.BaseAc;
import com.fenrevan.purchaserapp.R;
import com.fenrevan.purchaserapp.databinding.ActivitySpellGroupMyTeamBinding;
import com.fenrevan.purchaserapp.ui.spellgroup.fragment.SpellGroupMyTeamTabFragment;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.ArrayList;
import java.util.List;

public class SpellGroupMyTeamActivity extends BaseAc<ActivitySpellGroupMyTeamBinding> {

    public static void startSpellGroupMyTeam(Context context) {
        Intent intent = new Intent(context, SpellGroupMyTeamActivity.class);
        context.startActivity(intent);
    }

    /**
     * Both the page count and each tab's title come from this array, so adding a title adds a
     * page.
     */
    private final String[] tabTitles = new String[]{"超级团长", "大众会员"};
    private List<Fragment> fragmentList = new ArrayList<>();

    @Override
    public void initViews() {
        super.initViews();

        initTitleBar();
        initTabLayout();
        viewBinding.viewPager.setCurrentItem(0);
    }

    private void initTitleBar() {
        viewBinding.titleBar.title.setText("我的队伍");
        viewBinding.titleBar.title.setVisibility(View.VISIBLE);
        viewBinding.titleBar.back.setOnClickListener(v -> finish());
    }

    private void initTabLayout() {
        // Requests no extra off-screen pages beyond ViewPager2's own default handling.
        viewBinding.viewPager.setOffscreenPageLimit(ViewPager2.OFFSCREEN_PAGE_LIMIT_DEFAULT);
        // The adapter is tied to the activity's fragment manager and lifecycle. It may create a
        // page again after that page's state is dropped, so createFragment returns a new instance
        // on each call.
        viewBinding.viewPager.setAdapter(new FragmentStateAdapter(getSupportFragmentManager(),
                this.getLifecycle()) {
            @NonNull
            @Override
            public Fragment createFragment(int position) {
                // Position 0 gives "0" for 超级团长, and 1 gives "1" for 大众会员.
                return SpellGroupMyTeamTabFragment.newInstance("" + position);
            }

            @Override
            public int getItemCount() {
                return tabTitles.length;
            }
        });
        // The callback field is set at construction, before initViews runs, so it is not null
        // here.
        viewBinding.viewPager.registerOnPageChangeCallback(changeCallback);
        // True makes the mediator refill the tabs when the adapter's data changes; a tab without
        // the custom layout falls back to plain text.
        new TabLayoutMediator(viewBinding.tabLayout, viewBinding.viewPager, true,
                (tab, position) -> {
                    TabLayout.Tab tab1 = tab.setCustomView(R.layout.item_tablayout_pt);
                    if (tab1.getCustomView() == null) {
                        tab.setText(tabTitles[position]);
                        return;
                    }
                    TextView tvTabTitle = tab1.getCustomView().findViewById(R.id.tvTabTitle);
                    tvTabTitle.setText(tabTitles[position]);
                }).attach();
    }

    /**
     * 页面切换回调
     */
    private final ViewPager2.OnPageChangeCallback changeCallback = new ViewPager2.OnPageChangeCallback() {
        @Override
        public void onPageSelected(int position) {
            // The selected header gets 16sp bold text in color_f15a56 with its indicator image.
            // The others get normal text_16 with the image INVISIBLE, which keeps the layout width
            // fixed. A missing tab or custom view stops the loop.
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
                    tvTabTitle.setTextSize(16);
                    tvTabTitle.setTextColor(ResourcesCompat.getColor(getResources(), R.color.color_f15a56, null));
                    tvTabTitle.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);
                    ivTab.setVisibility(View.VISIBLE);
                } else {
                    tvTabTitle.setTextSize(16);
                    tvTabTitle.setTextColor(ResourcesCompat.getColor(getResources(), R.color.text_16, null));
                    tvTabTitle.setTypeface(Typeface.SANS_SERIF, Typeface.NORMAL);
                    ivTab.setVisibility(View.INVISIBLE);
                }
            }
        }
    };
}
