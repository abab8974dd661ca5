/*
 * Builds the home pager from two parallel lists, titles and fragments: index i is both the tab
 * text and the page at pager position i. Position 0 is always the hot tab, and the other tabs are
 * appended in server order when the home categories arrive. The requests run as a chain: getCate,
 * then getHomeCate on its answer, then the append and one adapter notification. The tab strip and
 * the more-tabs popup both read the same titles list.
 */
package com.fenrevan.purchaserapp.ui.home;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.chuangyelian.library_base.base_fg.BaseFg;
import com.fenrevan.purchaserapp.MyApplication;
import com.fenrevan.purchaserapp.R;
import com.fenrevan.purchaserapp.custom_view.TabPopup;
import com.fenrevan.purchaserapp.databinding.FragmentNewHomeBinding;
import com.fenrevan.purchaserapp.models.HomeCateBean;
import com.fenrevan.purchaserapp.ui.home.cate.HotFragment;
import com.fenrevan.purchaserapp.ui.home.cate.NewChildFragment;
import com.fenrevan.purchaserapp.ui.home.cate.OtherFragment;
import com.fenrevan.purchaserapp.ui.home.viewmodels.MainViewModel;
import com.fenrevan.purchaserapp.ui.search.SearchActivity;
import com.google.android.material.tabs.TabLayoutMediator;
import com.lxj.xpopup.XPopup;

import java.util.ArrayList;
import java.util.List;

/**
 * The 首页 tab of the main screen: the hot tab first, then one tab per home category. A category with
 * sub-categories (type 2) is an OtherFragment, any other a NewChildFragment; OtherFragment reads the category
 * tree that getCate caches, so the home categories are asked for once that tree is in.
 */
public class NewHomeFragment extends BaseFg<FragmentNewHomeBinding> {
    /**
     * Kept the same length as fragments; the tab strip and the popup read it by position.
     */
    private final List<String> titles = new ArrayList<>();
    private final List<Fragment> fragments = new ArrayList<>();

    @Override
    public FragmentNewHomeBinding BindView(LayoutInflater inflater, ViewGroup viewGroup) {
        return FragmentNewHomeBinding.inflate(inflater, viewGroup, false);
    }

    @Override
    protected void initViews() {
        super.initViews();
        MainViewModel viewModel = new ViewModelProvider(this, new ViewModelProvider.AndroidViewModelFactory(MyApplication.getInstance())).get(MainViewModel.class);
        titles.add(getString(R.string.home_tab_hot));
        // The hot tab is added before any request, so it is always page 0.
        fragments.add(HotFragment.newInstance(0));
        FragmentStateAdapter adapter = new FragmentStateAdapter(this) {
            @NonNull
            @Override
            public Fragment createFragment(int position) {
                // Hands out the prebuilt instance at that index rather than building a new one.
                return fragments.get(position);
            }

            @Override
            public int getItemCount() {
                return fragments.size();
            }
        };
        viewBinding.vp2.setAdapter(adapter);
        // With autoRefresh set to true, the mediator rebuilds the tabs when the adapter is
        // notified, so category tabs added later appear.
        new TabLayoutMediator(viewBinding.tabLayout, viewBinding.vp2, true,
                (tab, position) -> tab.setText(titles.get(position))).attach();
        viewBinding.tvSearch.setOnClickListener(v -> startActivity(new Intent(getContext(), SearchActivity.class)));
        // The popup gets the live titles list and the pager itself, so it sees every tab added so
        // far.
        viewBinding.ivMore.setOnClickListener(v -> new XPopup.Builder(getContext())
                .asCustom(new TabPopup(getContext(), titles, viewBinding.vp2))
                .show());

        viewModel.cateLiveData.observe(this, list -> viewModel.getHomeCate());
        viewModel.homeCateBeanMutableLiveData.observe(this, list -> {
            for (HomeCateBean bean : list) {
                // The pager index this category will take: with the hot tab at 0, the first
                // category gets 1 and the next gets 2.
                int homePosition = fragments.size();
                titles.add(bean.getTitle());
                // Type 2 picks OtherFragment and any other type picks NewChildFragment; both get
                // the title, the key and their position.
                fragments.add(bean.getType() == 2
                        ? OtherFragment.newInstance(bean.getTitle(), bean.getKey(), homePosition)
                        : NewChildFragment.newInstance(bean.getTitle(), bean.getKey(), homePosition));
            }
            // One notification after the whole batch is appended.
            adapter.notifyDataSetChanged();
        });
        // Starts the chain; no tab past the hot tab exists until it answers.
        viewModel.getCate();
    }
}
