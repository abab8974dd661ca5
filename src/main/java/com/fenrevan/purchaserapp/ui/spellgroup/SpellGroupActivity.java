/*
 * Loads the banner, the classify tabs and the goods pages through one SpellGroupViewModel, and
 * renders each result when its LiveData fires. Paging state lives in page, classifyId and title.
 * Every filter change or refresh sets page back to 1, and load() picks the getSpellList overload
 * that matches which filters are set. The list observer uses page to decide whether a result
 * replaces the list, extends it, or ends paging. Each entry button checks the login and then
 * either opens a screen or requests data whose observer opens one.
 */
package com.fenrevan.purchaserapp.ui.spellgroup;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import androidx.lifecycle.ViewModelProvider;

import com.chuangyelian.library_base.base_util.InputTools;
import com.fenrevan.purchaserapp.MainActivity;
import com.fenrevan.purchaserapp.MyApplication;
import com.fenrevan.purchaserapp.R;
import com.fenrevan.purchaserapp.custom_view.PopSpellGroupLeader;
import com.fenrevan.purchaserapp.databinding.ActivitySpellGroupBinding;
import com.fenrevan.purchaserapp.models.PtClassifyBean;
import com.fenrevan.purchaserapp.models.SpellGroupBannerBean;
import com.fenrevan.purchaserapp.ui.spellgroup.adapter.SpellGroupAdapter;
import com.fenrevan.purchaserapp.ui.spellgroup.model.SpellGroupBean;
import com.fenrevan.purchaserapp.utils.GlideUtil;
import com.google.android.material.tabs.TabLayout;
import com.hjq.toast.ToastUtils;
import com.lxj.xpopup.XPopup;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.indicator.CircleIndicator;

import java.util.List;

/**
 * 拼团首页: the banner, the classify tabs ("全部" first), a title search and the paged goods of one group
 * category; a row opens its detail. The entries above lead to the user's group orders, becoming a leader, inviting
 * friends, the team and the commission (each asks for a login first).
 */
public class SpellGroupActivity extends SpellGroupBaseAc<ActivitySpellGroupBinding> implements OnRefreshLoadMoreListener {

    private SpellGroupViewModel viewModel;
    private final SpellGroupAdapter adapter = new SpellGroupAdapter();
    /**
     * Read from the launch intent, 0 when absent, and sent with every list request.
     */
    private int groupCategoryId;
    /** 0 while "全部" is selected. */
    private int classifyId;
    private String title = "";
    /**
     * The page last requested, starting at 1. onLoadMore raises it before the request, and the
     * list observer lowers it again when that page comes back empty.
     */
    private int page = 1;

    public static void startSpellGroup(Context context, int groupCategoryId) {
        Intent intent = new Intent(context, SpellGroupActivity.class);
        intent.putExtra("groupCategoryId", groupCategoryId);
        context.startActivity(intent);
    }

    @Override
    public void initViews() {
        super.initViews();
        groupCategoryId = getIntent().getIntExtra("groupCategoryId", 0);
        viewBinding.titleBar.title.setText(R.string.pt_home);
        viewBinding.titleBar.title.setVisibility(View.VISIBLE);
        viewBinding.titleBar.back.setOnClickListener(v -> finish());
        // The AndroidViewModelFactory builds the ViewModel in this activity's ViewModelStore, so
        // the same instance survives configuration changes.
        viewModel = new ViewModelProvider(this, new ViewModelProvider.AndroidViewModelFactory(MyApplication.getInstance()))
                .get(SpellGroupViewModel.class);

        viewModel.SpellGroupBannerMutableLiveData.observe(this, this::showBanner);
        viewModel.PtClassifyLiveData.observe(this, this::showClassify);
        viewBinding.rvList.setAdapter(adapter);
        adapter.setOnItemClickListener((a, v, position) -> {
            SpellGroupBean bean = adapter.getData().get(position);
            SpellGroupDetailActivity.startDetail(this, bean.getGoodsId(), bean.getGroupId());
        });
        viewBinding.refresh.setOnRefreshLoadMoreListener(this);
        // When page is 1 (a refresh or a new filter), the list is replaced and the empty layout is
        // set for a blank result. Later pages are appended. An empty later page undoes the
        // increment, e.g. page 3 empty sets page back to 2.
        viewModel.SpellGroupMutableLiveData.observe(this, list -> {
            // Both indicators are stopped, because the observer can't tell whether a refresh or a
            // load-more produced this list.
            viewBinding.refresh.finishRefresh();
            viewBinding.refresh.finishLoadMore();
            if (page == 1) {
                adapter.setEmptyView(R.layout.item_pt_empty);
                adapter.setList(list);
            } else if (list == null || list.isEmpty()) {
                --page;
                viewBinding.refresh.finishLoadMoreWithNoMoreData();
            } else {
                adapter.addData(list);
            }
        });
        // Stops the indicators and shows the message; the list already shown is left as it was.
        viewModel.errorLiveData.observe(this, msg -> {
            viewBinding.refresh.finishRefresh();
            viewBinding.refresh.finishLoadMore();
            ToastUtils.show(msg);
        });
        viewBinding.etSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                InputTools.HideKeyboard(v);
                title = v.getText().toString().trim();
                // Assigns page 1 and loads it, so a new title always starts from the first page,
                // keeping the selected classify.
                load(page = 1);
            }
            // Returning false leaves the editor's own handling of the action in place after the
            // search.
            return false;
        });
        initEntries();

        // The three requests are sent without waiting on each other. The first list load doesn't
        // need the tabs, because classifyId starts at 0 (全部).
        viewModel.getSpellBanner();
        viewModel.getPtClassifyList();
        load(page);
    }

    private void initEntries() {
        // Each entry first calls MainActivity.isLogin(); when that returns false the click does
        // nothing here.
        viewBinding.tvMyOrder.setOnClickListener(v -> {
            if (MainActivity.isLogin()) {
                toMyOrder();
            }
        });
        viewBinding.tvLeader.setOnClickListener(v -> {
            if (MainActivity.isLogin()) {
                viewModel.getIsLeader();
            }
        });
        // "1": a leader already, told so; anyone else sees what becoming one takes.
        viewModel.isLeaderLiveData.observe(this, isLeader -> {
            if ("1".equals(isLeader)) {
                new XPopup.Builder(this).asCustom(new PopSpellGroupLeader(this)).show();
            } else {
                startActivity(new Intent(this, SpellGroupAddLeaderActivity.class));
            }
        });
        viewBinding.tvInvite.setOnClickListener(v -> {
            if (MainActivity.isLogin()) {
                startActivity(new Intent(this, SpellGroupInviteFriendActivity.class));
            }
        });
        viewBinding.tvTeam.setOnClickListener(v -> {
            if (MainActivity.isLogin()) {
                SpellGroupMyTeamActivity.startSpellGroupMyTeam(this);
            }
        });
        viewBinding.tvCommission.setOnClickListener(v -> {
            if (MainActivity.isLogin()) {
                viewModel.getHeadProfit();
            }
        });
        // The commission screen opens only when the profit request answers, and the three amounts
        // are passed on as they arrive.
        viewModel.spellGroupProfitLiveData.observe(this, profit ->
                SpellGroupOutstandingCommissionActivity.startSpellGroupOutstandingCommission(this,
                        profit.getUnbalancedPrice(), profit.getAlreadyPrice(), profit.getCountPrice()));
    }

    private void showBanner(List<SpellGroupBannerBean> banners) {
        // A new adapter replaces the banner's contents each time banners arrive, and the observer
        // ties the banner to this activity's lifecycle.
        viewBinding.banner.setAdapter(new BannerImageAdapter<SpellGroupBannerBean>(banners) {
            @Override
            public void onBindView(BannerImageHolder holder, SpellGroupBannerBean data, int position, int size) {
                // Loads the picture URL of each page into the holder's image view through
                // GlideUtil.
                GlideUtil.getInstance().loadImage(holder.imageView, data.getPicUrl());
            }
        }).addBannerLifecycleObserver(this).setIndicator(new CircleIndicator(this));
    }

    private void showClassify(List<PtClassifyBean> classifies) {
        viewBinding.tabLayout.removeAllTabs();
        // Tag 0 marks 全部, which load() treats as no classify filter. The other tabs carry their
        // classify id as the tag, which is unboxed by the int cast in onTabSelected.
        viewBinding.tabLayout.addTab(viewBinding.tabLayout.newTab().setText(R.string.pt_all).setTag(0));
        for (PtClassifyBean classify : classifies) {
            viewBinding.tabLayout.addTab(viewBinding.tabLayout.newTab().setText(classify.getName()).setTag(classify.getId()));
        }
        // Clearing first keeps a single selection listener when the classify list is delivered
        // more than once.
        viewBinding.tabLayout.clearOnTabSelectedListeners();
        viewBinding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // For example, picking a tab tagged 7 sets classifyId to 7 and reloads from page 1
                // with the current title.
                classifyId = (int) tab.getTag();
                load(page = 1);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    /**
     * One page of the category's goods; the classify and the title go along only when set.
     */
    private void load(int page) {
        // Four overloads cover the filter combinations, e.g. classifyId 5 with an empty title
        // calls the classify-only one, and classifyId 0 with title "tea" calls the title-only one.
        if (classifyId == 0 && title.isEmpty()) {
            viewModel.getSpellList(groupCategoryId, page);
        } else if (title.isEmpty()) {
            viewModel.getSpellList(groupCategoryId, page, classifyId);
        } else if (classifyId == 0) {
            viewModel.getSpellList(groupCategoryId, page, title);
        } else {
            viewModel.getSpellList(groupCategoryId, page, classifyId, title);
        }
    }

    /**
     * My group orders (PopSpellGroupLeader's button).
     */
    public void toMyOrder() {
        toSpellGroupOrderList();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Pull-to-refresh keeps the current classify and title and starts again at page 1.
        load(page = 1);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Pre-increment: with page 2 shown this requests 3, and page stays at 3 unless the list
        // observer rolls it back.
        load(++page);
    }
}
