/*
 * Shows the spell-group orders in three swipeable tabs, each page a MySellGroupTabFragment keyed
 * "0" to "2". initViews sets the title bar, then initTabLayout wires a tab listener, the pager
 * adapter, a page callback that restyles the tab headers, and a TabLayoutMediator that builds
 * those headers. An optional int extra "position", passed by startSpellGroupMyOrder, picks the
 * starting tab. Selecting a tab asks its page, if already made, to refresh.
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
import com.fenrevan.purchaserapp.databinding.ActivitySpellGroupMyOrderBinding;
import com.fenrevan.purchaserapp.ui.spellgroup.fragment.MySellGroupTabFragment;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 拼团订单
 */
public class SpellGroupMyOrderActivity extends BaseAc<ActivitySpellGroupMyOrderBinding> {

    /**
     * Titles are read by tab position, so their order and their count of three must match the
     * pages, whose count comes from fragmentList.
     */
    private final String[] tabTitles = new String[]{"全部", "拼团中", "拼团结束"};
    /**
     * Only its size is read, by getItemCount; initTabLayout replaces it with a three-element list.
     */
    private List<Fragment> fragmentList = new ArrayList<>();

    /**
     * Any int is stored; initTabLayout and clickTop2 pass it to setCurrentItem, which ViewPager2
     * clamps to the page range.
     */
    public static void startSpellGroupMyOrder(Context context, int position) {
        Intent intent = new Intent(context, SpellGroupMyOrderActivity.class);
        intent.putExtra("position", position);
        context.startActivity(intent);
    }

    private void initTitleBar() {
        viewBinding.titleBar.title.setText("拼团订单");
        viewBinding.titleBar.title.setVisibility(View.VISIBLE);
        viewBinding.titleBar.back.setOnClickListener(v -> finish());
    }

    @Override
    public void initViews() {
        super.initViews();

        initTitleBar();
        initTabLayout();
        // Resets the pager to the first tab after initTabLayout may have jumped to the extra's
        // tab. Without the extra the first tab stays shown; with it, clickTop2 below selects that
        // tab again.
        viewBinding.viewPager.setCurrentItem(0);

        if (getIntent().hasExtra("position")) {
            clickTop2();
        }
    }

    public void clickTop() {
        if (viewBinding != null) {
            viewBinding.viewPager.setCurrentItem(0);
            MySellGroupTabFragment.newInstance("0").refresh();
        }
    }

    public void clickTop2() {
        if (viewBinding != null) {
            // With no extra, getIntExtra falls back to 0, the first tab; an extra of 2 shows the
            // third tab, "拼团结束".
            viewBinding.viewPager.setCurrentItem(getIntent().getIntExtra("position", 0));
            MySellGroupTabFragment.newInstance(String.valueOf(getIntent().getIntExtra("position", 0))).refresh();
        }
    }

    private void initTabLayout() {
        // One entry per tab. The adapter makes each page anew and the tab listener finds the page
        // shown by its tag, also after the pages are restored. Arrays.asList gives a fixed-size
        // list, so nothing may be added or removed later.
        fragmentList = Arrays.asList(MySellGroupTabFragment.newInstance("0"),
                MySellGroupTabFragment.newInstance("1"), MySellGroupTabFragment.newInstance("2"));
        // The cast relies on every page being a MySellGroupTabFragment. A page not made yet loads
        // itself when it is.
        viewBinding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                Fragment page = getSupportFragmentManager().findFragmentByTag("f" + tab.getPosition());
                if (page != null) {
                    ((MySellGroupTabFragment) page).refresh();
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        viewBinding.viewPager.setOrientation(ViewPager2.ORIENTATION_HORIZONTAL);
        viewBinding.viewPager.setAdapter(new FragmentStateAdapter(this) {
            @NonNull
            @Override
            public Fragment createFragment(int position) {
                // A new instance each time, as the adapter may make a page again; it tags the
                // page "f" + position.
                return MySellGroupTabFragment.newInstance(String.valueOf(position));
            }

            @Override
            public int getItemCount() {
                // Three, from the list set above, so createFragment sees positions 0 to 2.
                return fragmentList.size();
            }
        });
        // The callback is a field set when the activity is constructed, so it is not null here
        // even though it is declared further down.
        viewBinding.viewPager.registerOnPageChangeCallback(changeCallback);
        // The true argument makes the mediator rebuild the tabs when the adapter's data changes.
        // Each tab gets the item_tablayout_pt layout, or plain text if no custom view results.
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

        if (getIntent().hasExtra("position")) {
            // False jumps to the page without the swipe animation.
            viewBinding.viewPager.setCurrentItem(getIntent().getIntExtra("position", 0), false);
        }
    }

    /**
     * 页面切换回调
     */
    private final ViewPager2.OnPageChangeCallback changeCallback = new ViewPager2.OnPageChangeCallback() {
        @Override
        public void onPageSelected(int position) {
            // Every header is restyled on each page change. The selected one gets color_ff403b
            // text and its indicator image; the others get text_16 with the image INVISIBLE, so it
            // keeps its space and the headers do not shift.
            int count = viewBinding.tabLayout.getTabCount();
            for (int i = 0; i < count; i++) {
                TabLayout.Tab tabAt = viewBinding.tabLayout.getTabAt(i);
                if (tabAt == null) {
                    // A missing tab, or one without the custom layout, ends the loop and leaves
                    // the later headers unstyled.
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
                    tvTabTitle.setTextColor(ResourcesCompat.getColor(getResources(), R.color.color_ff403b, null));
                    tvTabTitle.setTypeface(Typeface.SANS_SERIF, Typeface.NORMAL);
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
}
