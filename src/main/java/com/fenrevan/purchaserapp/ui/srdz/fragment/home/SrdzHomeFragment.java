/*
 * Shows a catalogue home screen with a banner carousel, three tabs and a paged staggered grid that
 * supports pull-to-refresh and load-more. Three fields decide every request sent to SrdzViewModel:
 * the page counter, the selected tab index and the tag string. LiveData observers turn each answer
 * into list content. On tab 0, a header-list request comes first, and its observer inserts one
 * header item and then asks for page 1, which is appended after it; other tabs replace the list
 * directly. The EventBus registration in initViews is paired with the unregister call in
 * onDestroyView.
 */
package com.fenrevan.purchaserapp.ui.srdz.fragment.home;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.chuangyelian.library_base.base_fg.BaseFg;
import com.chuangyelian.library_base.base_util.LogUtils;
import com.chuangyelian.library_base.base_util.SizeUtils;
import com.chuangyelian.library_base.base_util.SpUtils;
import com.chuangyelian.library_base.guideview.GuideBuilder;
import com.chuangyelian.library_base.widget.GridSpaceItemDecoration;
import com.fenrevan.purchaserapp.Config;
import com.fenrevan.purchaserapp.MyApplication;
import com.fenrevan.purchaserapp.R;
import com.fenrevan.purchaserapp.databinding.FragmentSrdzHomeBinding;
import com.fenrevan.purchaserapp.models.EventBusBean;
import com.fenrevan.purchaserapp.models.ParcelableTreasureListBean;
import com.fenrevan.purchaserapp.models.SrdzHomeBannerBean;
import com.fenrevan.purchaserapp.models.TreasureListBean;
import com.fenrevan.purchaserapp.ui.home.adapter.TreasureListAdapter;
import com.fenrevan.purchaserapp.ui.home.adapter.mBannerImageAdapter;
import com.fenrevan.purchaserapp.ui.home.viewmodels.SrdzViewModel;
import com.fenrevan.purchaserapp.ui.search.SrdzSearchActivity;
import com.fenrevan.purchaserapp.ui.splash.guide.FirstComponent;
import com.fenrevan.purchaserapp.ui.srdz.activity.SrdzHomeActivity;
import com.fenrevan.purchaserapp.ui.srdz.activity.SrdzWishListActivity;
import com.fenrevan.purchaserapp.ui.srdz.customization.detail.TreasureDetailActivity;
import com.fenrevan.purchaserapp.utils.GlideUtil;
import com.fenrevan.purchaserapp.x5web.X5WebActivity;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.umeng.analytics.MobclickAgent;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.indicator.RectangleIndicator;
import com.youth.banner.util.BannerUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SrdzHomeFragment extends BaseFg<FragmentSrdzHomeBinding> implements OnRefreshLoadMoreListener {

    /**
     * Page name passed to MobclickAgent page start and end in onResume and onPause, only while
     * Config.isUserYM is set.
     */
    private final String mPageName = "私人订制推荐列表";
    SrdzViewModel viewModel;
    TreasureListAdapter treasureListAdapter;
    /**
     * Backing list shared with the adapter. On tab 0 it holds the header item at index 0 followed
     * by the page 1 items; on other tabs it is replaced by the returned list.
     */
    List<TreasureListBean> treasureListBeanList = new ArrayList<>();
    /**
     * One-based page number. It is reset to 1 on refresh and on tab selection, pre-incremented by
     * onLoadMore and stepped back by the error observer.
     */
    private int page = 1;
    /**
     * Tag sent with list requests: empty for tab 0, otherwise that tab's title from stringsTab.
     */
    private String treasureTags = "";

    @Override
    public FragmentSrdzHomeBinding BindView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        return FragmentSrdzHomeBinding.inflate(layoutInflater, viewGroup, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        if(Config.isUserYM){
            MobclickAgent.onPageEnd(mPageName);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if(Config.isUserYM){
            MobclickAgent.onPageStart(mPageName);
        }
    }

    @Override
    protected void initViews() {
        super.initViews();
        // The loading state stays until the error or list observer calls showSuccess.
        showLoading();
        EventBus.getDefault().register(this);
        viewBinding.refresh.setOnRefreshLoadMoreListener(this);
        // AndroidViewModelFactory is built from the application instance, and the ViewModel is
        // scoped to this fragment.
        viewModel = new ViewModelProvider(this, new ViewModelProvider.AndroidViewModelFactory(MyApplication.getInstance())).get(SrdzViewModel.class);
        initAdapter();
        // Tabs are built before the selection listener is attached, so selecting the first tab
        // here sends no request; the first load comes from the onRefresh call at the end of this
        // method.
        setTab();
        // Header step for tab 0. The list is cleared, one item tagged 0 carrying the header
        // entries goes to index 0, and then the current page (1 after a refresh or tab change) is
        // requested with an empty tag.
        viewModel.TreasureBannerLiveData.observe(this,treasureBeans ->{
            treasureListBeanList.clear();
            TreasureListBean treasureListBean = new TreasureListBean();
            treasureListBean.setTreasureListBeanList(treasureBeans);
            treasureListBean.setTag(0);
            treasureListBeanList.add(0, treasureListBean);
            viewModel.getTreasureList(page, "");
        } );
        // A failed page is asked for again by the next load-more: the page number steps back.
        viewModel.errorDemand.observe(this, s -> {
            if (page > 1) {
                --page;
            }
            viewBinding.refresh.finishLoadMore();
            viewBinding.refresh.finishRefresh();
            LogUtils.e("走这里");
            showSuccess();
        });
        // Handles each returned page; every answer ends both refresh and load-more animations
        // first.
        viewModel.TreasureListMutableLiveData.observe(this, treasureBeans -> {
            viewBinding.refresh.finishLoadMore();
            viewBinding.refresh.finishRefresh();
            showSuccess();
            // Example on tab 0: a header followed by 10 returned items gives the list [header,
            // item1..item10]. Only the 10 items are cached in SpUtils under Config.treasureList.
            if (page == 1) {
                if (selectPos == 0) {
                    ParcelableTreasureListBean treasureListBean = new ParcelableTreasureListBean();
                    treasureListBean.setTreasureListBeanList(treasureBeans);
                    SpUtils.encodeParcelable(Config.treasureList, treasureListBean);
                    treasureListBeanList.addAll(treasureBeans);
                } else {
                    treasureListBeanList = treasureBeans;
                }
                treasureListAdapter.setList(treasureListBeanList);
                // An empty first page clears the adapter, which on tab 0 also drops the header,
                // and then shows the empty layout.
                if (treasureBeans.size() == 0) {
                    treasureListAdapter.setList(null);

                    treasureListAdapter.setEmptyView(R.layout.item_no_order_view3);
                }
            } else {
                // An empty later page marks the list as having no more data, which stops further
                // load-more until a tab selection resets it.
                if (treasureBeans.size() == 0) {
                    viewBinding.refresh.finishLoadMoreWithNoMoreData();
                    return;
                }
                treasureListAdapter.addData(treasureBeans);
            }
        });

        viewModel.homeBannerLiveData.observe(this, srdzHomeBannerBeans -> setBanner(srdzHomeBannerBeans));
        viewBinding.tvSearch.setOnClickListener(v -> SrdzSearchActivity.StartAction(v.getContext(),1));
        // Raises the wish-list button above its siblings so the list does not cover it.
        viewBinding.jumpWish.bringToFront();
        viewBinding.jumpWish.setOnClickListener(v -> startActivity(new Intent(v.getContext(),
                SrdzWishListActivity.class)));
        viewBinding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Custom views are normally set in setTab; this covers a tab that lacks one.
                if (tab.getCustomView() == null) {
                    tab.setCustomView(R.layout.item_srdz_tab2);
                }
                // Position 0 sends no tag; position 1, for example, sends "海外好物" as the tag.
                treasureTags = tab.getPosition() == 0 ? "" : stringsTab[tab.getPosition()];
                TextView tvTab = tab.getCustomView().findViewById(R.id.tvTab);
                tvTab.setText(stringsTab[tab.getPosition()]);
                isBigText(tvTab, true);
                selectPos = tab.getPosition();
                // Resets paging for the new tab. Unlike onRefresh, this does not reload the top
                // banner.
                page = 1;
                if (selectPos == 0) {
                    viewModel.getListBanner();
                } else {
                    viewModel.getTreasureList(page, treasureTags);
                }
                // Clears any earlier no-more-data state so load-more works again on the new tab.
                viewBinding.refresh.setNoMoreData(false);
                viewBinding.refresh.setEnableAutoLoadMore(true);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                if (tab.getCustomView() == null) {
                    tab.setCustomView(R.layout.item_srdz_tab2);
                }
                TextView tvTab = tab.getCustomView().findViewById(R.id.tvTab);
                tvTab.setText(stringsTab[tab.getPosition()]);
                isBigText(tvTab, false);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        onRefresh(viewBinding.refresh);
    }

    private void initAdapter() {
        // Gap handling and change animations are turned off only when the layout manager is a
        // StaggeredGridLayoutManager.
        if (viewBinding.rvGoods.getLayoutManager() instanceof StaggeredGridLayoutManager) {
            ((StaggeredGridLayoutManager) viewBinding.rvGoods.getLayoutManager()).setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
            // 关闭 Item 变更动画
            if (viewBinding.rvGoods.getItemAnimator() != null) {
                ((SimpleItemAnimator) viewBinding.rvGoods.getItemAnimator())
                        .setSupportsChangeAnimations(false);
                ((DefaultItemAnimator) viewBinding.rvGoods.getItemAnimator())
                        .setSupportsChangeAnimations(false);
            }
        }
        // The adapter starts with the same list instance; on tabs other than 0 the field is later
        // reassigned and passed in again through setList.
        treasureListAdapter = new TreasureListAdapter(treasureListBeanList);
        viewBinding.rvGoods.setAdapter(treasureListAdapter);

        viewBinding.rvGoods.addItemDecoration(new GridSpaceItemDecoration(SizeUtils.dp2px(8), false));
        // Items of view type 0, the header, ignore clicks; any other item opens its detail screen
        // by id.
        treasureListAdapter.setOnItemClickListener((adapter, view, position) -> {
            if(adapter.getData().get(position) instanceof TreasureListBean){
                if(adapter.getItemViewType(position) == 0){
                    return;
                }
                TreasureDetailActivity.StartAction(getContext(),
                        ((TreasureListBean) adapter.getData().get(position)).getId());
            }
        });
    }

    /**
     * Runs on every homeBannerLiveData emission, which happens on each refresh, so the banner
     * adapter is rebuilt each time.
     */
    private void setBanner(List<SrdzHomeBannerBean> srdzHomeBannerBeans) {
        viewBinding.banner.addBannerLifecycleObserver(getViewLifecycleOwner())
                .setAdapter(new mBannerImageAdapter<SrdzHomeBannerBean>(srdzHomeBannerBeans) {
                    @Override
                    public void onBindView(BannerImageHolder holder, SrdzHomeBannerBean data, int position, int size) {
                        // Only the first picture URL of each banner is shown, so every banner
                        // needs a non-empty picUrl list.
                        GlideUtil.getInstance().loadCenterInsideImage(holder.imageView, data.getPicUrl().get(0));
                    }
                })
                .setBannerRound(12f)
                .setIndicator(new RectangleIndicator(getContext()), true)
                .setIndicatorHeight(BannerUtils.dp2px(1))
                .setIndicatorWidth(BannerUtils.dp2px(15), BannerUtils.dp2px(15))
                .setIndicatorSelectedColorRes(R.color.white)
                .setIndicatorNormalColorRes(R.color.text_99)
                .setIndicatorRadius(BannerUtils.dp2px(2))
                .setIndicatorSpace(BannerUtils.dp2px(5))
                .setOnBannerListener((data, position) -> {
                    // A goods id takes precedence and opens the detail screen. Otherwise an
                    // activity URL opens the web page, and with neither the tap does nothing.
                    if (!TextUtils.isEmpty(srdzHomeBannerBeans.get(position).getGoodsId())) {
                        TreasureDetailActivity.StartAction(getContext(), srdzHomeBannerBeans.get(position).getGoodsId() + "");
                    } else if (!TextUtils.isEmpty(srdzHomeBannerBeans.get(position).getAcUrl())) {
                        startActivity(new Intent(getContext(), X5WebActivity.class).putExtra("url",
                                srdzHomeBannerBeans.get(position).getAcUrl()));
                    }
                });
        // The guide is shown once: the flag is stored under "homeGuideShow" after the first banner
        // load.
        if(!SpUtils.decodeBoolean("homeGuideShow")){
            showGuide();
            SpUtils.encode("homeGuideShow",true);
        }
    }
    /**
     * Highlights the tab layout under a translucent overlay (alpha 150) with rounded corners,
     * adding FirstComponent as its content.
     */
    public void showGuide() {
        GuideBuilder builder = new GuideBuilder();
        builder.setTargetView(viewBinding.tabLayout)
                .setAlpha(150)
                .setHighTargetCorner(20);
        builder.setOnVisibilityChangedListener(new GuideBuilder.OnVisibilityChangedListener() {
            @Override
            public void onShown() {
            }

            // Dismissing this guide hands off to the host activity's next guide when the host is a
            // SrdzHomeActivity (the main screen's SrdzFragment also hosts this fragment).
            @Override
            public void onDismiss() {
                if (getActivity() instanceof SrdzHomeActivity)
                ((SrdzHomeActivity)getActivity()).showGuideView3();
            }
        });
        builder.addComponent(new FirstComponent());
        // The guide is attached to the host activity.
        builder.createGuide().show(getActivity());
    }
    /**
     * Tab titles in display order. Index 0 maps to an empty tag, and every other title doubles as
     * its request tag.
     */
    private String[] stringsTab = new String[]{"热门推荐","海外好物","家乡好物"};

    private void setTab() {
        LogUtils.e("设置tab");
        // Clearing first keeps repeated calls from adding duplicate tabs.
        viewBinding.tabLayout.removeAllTabs();
        for (int i = 0; i < stringsTab.length; i++) {
            viewBinding.tabLayout.addTab(viewBinding.tabLayout.newTab().setCustomView(R.layout.item_srdz_tab2));
            TabLayout.Tab tab = viewBinding.tabLayout.getTabAt(i);

            if (tab == null || tab.getCustomView() == null) {
                continue;
            }
            TextView tabTextView = tab.getCustomView().findViewById(R.id.tvTab);
            tabTextView.setText(stringsTab[i]);
            // Only the first tab starts in the selected style.
            isBigText(tabTextView, i == 0);

        }
    }

    /**
     * Selected style is 16sp, dark text and a bottom tab_black drawable; unselected style is 14sp,
     * light text and a hidden tab_tran drawable. It returns early when there is no context, since
     * getResources needs an attached fragment.
     */
    private void isBigText(TextView tvTab, boolean isBigText) {
        if (getContext() == null) return;
        if (isBigText) {
            tvTab.setTextSize(16f);
            tvTab.setTextColor(getResources().getColor(R.color.text_16));
            tvTab.setCompoundDrawablesWithIntrinsicBounds(
                    null, null, null,
                    ContextCompat.getDrawable(getContext(), R.drawable.tab_black));

        } else {
            tvTab.setTextSize(14f);
            tvTab.setTextColor(getResources().getColor(R.color.text_ab));
            tvTab.setCompoundDrawablesWithIntrinsicBounds(
                    null, null, null,
                    ContextCompat.getDrawable(getContext(), R.drawable.tab_tran));
            // Index 3 of the compound drawables is the bottom one set just above.
            tvTab.getCompoundDrawables()[3].setVisible(false, true);

        }
    }

    /**
     * Index of the selected tab. Zero routes loads through the header-list request; any other
     * value requests the tagged list directly.
     */
    private int selectPos = 0;

    /**
     * Delivered on the main thread; a RefreshHomeList event reloads the banner and the current tab
     * from page 1.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshList(EventBusBean.RefreshHomeList refreshHomeList) {
        onRefresh(viewBinding.refresh);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Pre-increment: from page 1 this requests page 2, and if that request fails the error
        // observer steps the counter back to 1.
        viewModel.getTreasureList(++page, treasureTags);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // A refresh always restarts at page 1 and reloads the top banner. As on a tab selection,
        // tab 0 asks for the header list, whose observer then asks for page 1.
        page = 1;
        viewModel.getHomeBanner();
        if (selectPos == 0) {
            viewModel.getListBanner();
        } else {
            viewModel.getTreasureList(page, treasureTags);
        }
    }
}
