/*
 * Shows a home tab whose goods list carries a header with an image banner and a "diamond" list,
 * all fed by one MainViewModel. initViews builds the header, then starts the first requests
 * through onRefresh and observes banner, diamond and goods LiveData for as long as this view
 * lives. The page counter decides whether a goods result replaces the list or is appended to it,
 * and the first page is also stored through SpUtils. Banner clicks are routed by item type to a
 * goods detail screen, a MainActivity jump or a web page.
 */
package com.fenrevan.purchaserapp.ui.home.cate;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.chuangyelian.library_base.base_fg.BaseFg;
import com.chuangyelian.library_base.base_util.LogUtils;
import com.chuangyelian.library_base.base_util.SpUtils;
import com.chuangyelian.library_base.base_util.UIUtils;
import com.chuangyelian.library_base.base_util.WeakHandler;
import com.chuangyelian.library_base.loadsir.LoadingCallback;
import com.chuangyelian.library_base.widget.GridSpaceItemDecoration;
import com.fenrevan.purchaserapp.Config;
import com.fenrevan.purchaserapp.MainActivity;
import com.fenrevan.purchaserapp.MyApplication;
import com.fenrevan.purchaserapp.R;
import com.fenrevan.purchaserapp.databinding.FragmentHotBinding;
import com.fenrevan.purchaserapp.models.BannerBean;
import com.fenrevan.purchaserapp.models.DiamondBean;
import com.fenrevan.purchaserapp.models.EventBusBean;
import com.fenrevan.purchaserapp.models.ParcelableRecommendListBean;
import com.fenrevan.purchaserapp.ui.home.adapter.DiamondAdapter;
import com.fenrevan.purchaserapp.ui.home.adapter.GoodsAdapter;
import com.fenrevan.purchaserapp.ui.home.adapter.mBannerImageAdapter;
import com.fenrevan.purchaserapp.ui.home.dgdetail.DGDetailActivity;
import com.fenrevan.purchaserapp.ui.home.viewmodels.MainViewModel;
import com.fenrevan.purchaserapp.ui.search.SearchActivity;
import com.fenrevan.purchaserapp.utils.GlideUtil;
import com.fenrevan.purchaserapp.x5web.X5WebActivity;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.youth.banner.Banner;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.indicator.RectangleIndicator;
import com.youth.banner.util.BannerUtils;

import java.util.List;
import java.util.Timer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HotFragment extends BaseFg<FragmentHotBinding> implements OnRefreshLoadMoreListener {
    /**
     * Holds the goods; its header view contains the banner and the diamond list, so those exist
     * only after initRecommend has run.
     */
    GoodsAdapter goodsAdapter;
    DiamondAdapter diamondAdapter;
    RecyclerView rvDiamond;
    private int headerHeight; //头部header的高度
    Banner banner;
    MainViewModel viewModel;
    ConstraintLayout clLeak;
    ImageView ivLeakLeft, ivLeakMiddle, ivLeakRight;

    Timer timer;
    /**
     * Read from the arguments in initViews; it stays 0 when there are no arguments.
     */
    private int homePosition;
    WeakHandler weakHandler;
    static final int leakPeriod = 3000;
    int tempPosition = 0;
    /**
     * 1-based page of recommended goods, shared by onRefresh, onLoadMore and the goods observer; 1
     * means the next result replaces the list.
     */
    int page = 1;

    @Override
    public FragmentHotBinding BindView(LayoutInflater inflater, ViewGroup viewGroup) {
        return FragmentHotBinding.inflate(inflater, viewGroup, false);
    }

    @Override
    public void onDestroyView() {
        if (timer != null) {
            timer.cancel();
        }
        // Pairs with the register call in initViews, so events stop reaching this fragment once
        // its view is gone.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    protected void initViews() {
        super.initViews();
        if (getArguments() != null) {
            homePosition = getArguments().getInt("homePosition");
        }
        EventBus.getDefault().register(this);
        viewModel = new ViewModelProvider(this, new ViewModelProvider.AndroidViewModelFactory(MyApplication.getInstance())).get(MainViewModel.class);
        // The loading screen stays up until the first goods result arrives and the observer calls
        // showSuccess; banner and diamond results do not clear it.
        loadService.showCallback(LoadingCallback.class);
        viewBinding.refresh.setOnRefreshLoadMoreListener(this);
        // Order matters: initRecommend assigns rvDiamond and banner from the header, and
        // initDiamond uses rvDiamond right after.
        initRecommend();
        initDiamond();
        // The observers below are registered after these requests start. LiveData still hands them
        // the latest value once the view is active. They live as long as this view, so a view made
        // again does not add a second set.
        onRefresh(viewBinding.refresh);
        viewModel.homeBannerMutableLiveData.observe(getViewLifecycleOwner(), this::initBanner);
        viewModel.diamondBeanMutableLiveData.observe(getViewLifecycleOwner(), this::setDiamondData);
        weakHandler = new WeakHandler();
        viewModel.goodsBeanMutableLiveData.observe(getViewLifecycleOwner(), newGoodsBeans -> {
            showSuccess();
            // Example: a pull to refresh sets page to 1, so the answer replaces the list and is
            // cached. After two load mores page is 3, and an empty answer there marks the footer
            // as having no more data while the list stays as it is.
            if (page == 1) {
                ParcelableRecommendListBean parcelableModel = new ParcelableRecommendListBean();
                parcelableModel.setNewGoodsBeanList(newGoodsBeans);
                // Only the first page is saved, wrapped in a ParcelableRecommendListBean under the
                // Config.recommendList key.
                SpUtils.encodeParcelable(Config.recommendList, parcelableModel);
                goodsAdapter.setList(newGoodsBeans);
            } else {
                if (newGoodsBeans.size() == 0) {
                    viewBinding.refresh.finishLoadMoreWithNoMoreData();
                    return;
                }
                goodsAdapter.addData(newGoodsBeans);
            }
        });
    }

    private void initRecommend() {
        if (getContext() == null) {
            return;
        }
        goodsAdapter = new GoodsAdapter(R.layout.item_goods);
        viewBinding.rvGoods.setAdapter(goodsAdapter);
        // Inflated with no parent, because the goods adapter takes it as its header view.
        View headerView = LayoutInflater.from(getContext()).inflate(R.layout.fragment_hot_header, null);
        rvDiamond = headerView.findViewById(R.id.rv_diamond);
        banner = headerView.findViewById(R.id.banner);
        viewBinding.rvGoods.addItemDecoration(new GridSpaceItemDecoration(2));
        goodsAdapter.addHeaderView(headerView);
    }

    private void setDiamondData(List<DiamondBean> diamondBeans) {
        // A null list leaves the diamond list as it is; a non-null one, even an empty one, makes
        // it visible.
        if (diamondBeans == null) {
            return;
        }
        rvDiamond.setVisibility(View.VISIBLE);
        diamondAdapter.setList(diamondBeans);
    }

    private void initDiamond() {
        diamondAdapter = new DiamondAdapter(R.layout.item_my_layout);
        rvDiamond.setAdapter(diamondAdapter);
        rvDiamond.setOnTouchListener((view, motionEvent) -> {
            switch (motionEvent.getAction()) {
                // 点击和移动要拦截自己处理，所以返回false,，不要了拦截事件，交给onTouchEvent()处理。
                case MotionEvent.ACTION_DOWN:
                case MotionEvent.ACTION_MOVE:
                    // While a press or drag is inside the diamond list, the parent is asked not to
                    // take the gesture, so the list keeps its own scrolling. Lifting the finger
                    // hands control back.
                    view.getParent().requestDisallowInterceptTouchEvent(true);
                    break;
                case MotionEvent.ACTION_UP:
                    view.getParent().requestDisallowInterceptTouchEvent(false);
                    break;
                default:
                    break;
            }
            return false;
        });
        // The position comes from the diamond adapter, so it indexes that adapter's data directly.
        // The item's daId and daName are passed to DiamondActivity.
        diamondAdapter.setOnItemClickListener((adapter, view, position) -> DiamondActivity.StartAction(view.getContext(), diamondAdapter.getData().get(position).getDaId(), diamondAdapter.getData().get(position).getDaName()));
    }

    /**
     * Puts homePosition into the arguments, which initViews reads back.
     */
    public static HotFragment newInstance(int homePosition) {
        HotFragment fragment = new HotFragment();
        Bundle args = new Bundle();
        args.putInt("homePosition", homePosition);
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * 下拉刷新
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Resetting page first makes the goods observer replace the list instead of appending to
        // it.
        page = 1;
        viewModel.getHomeBanner();
        viewModel.getDiamond();
        viewModel.getRecommendGoods(page);
        // The refresh indicator is closed right away, without waiting for any of the three
        // requests to answer.
        refreshLayout.finishRefresh();
    }

    /**
     * 上拉加载更多
     */
    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // The counter moves ahead before the request, and the footer is closed at once. An empty
        // answer for that page later switches the footer to no more data.
        page++;
        viewModel.getRecommendGoods(page);
        refreshLayout.finishLoadMore();
    }

    /**
     * Has an empty body, yet it gives the class a subscriber method, which EventBus requires of
     * any object passed to register in initViews.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTabSelect(EventBusBean.onTabSelect event) {
    }

    private void initBanner(List<BannerBean> list) {
        // A null list leaves the banner untouched.
        if (list == null) {
            return;
        }
        // Each call sets a new adapter for the whole list, so every banner result replaces the
        // images shown.
        banner.addBannerLifecycleObserver(this)//添加生命周期观察者
                .setAdapter(new mBannerImageAdapter<BannerBean>(list) {
                    @Override
                    public void onBindView(BannerImageHolder holder, BannerBean data, int position, int size) {
                        GlideUtil.getInstance().loadFitCenterImage(holder.imageView, data.getImg_url());
                    }
                })
                .setBannerRound(6f)
                .setIndicator(new RectangleIndicator(getContext()), true)
                .setIndicatorHeight(BannerUtils.dp2px(2))
                .setIndicatorWidth(BannerUtils.dp2px(15), BannerUtils.dp2px(15))
                .setIndicatorSelectedColorRes(R.color.white)
                .setIndicatorNormalColorRes(R.color.text_99)
                .setIndicatorRadius(BannerUtils.dp2px(2))
                .setIndicatorSpace(BannerUtils.dp2px(3))
                .setOnBannerListener((data, position) -> {
                    // The clicked item is looked up by position in the list this banner was built
                    // from. Type 1 opens the goods detail for its spu_id as text, type 2 reads
                    // active_url, and any other type does nothing.
                    switch (list.get(position).getType()) {
                        case 1:
                            DGDetailActivity.StartAction(getContext(), "" + list.get(position).getSpu_id(), null);
                            break;
                        case 2:
                            LogUtils.e(list.get(position).getActive_url());
                            // The one in-app path calls MainActivity.jumpToMain with a
                            // MainJumpBean of 2, but only when the host activity is a
                            // MainActivity. A URL starting with http, which also covers https,
                            // opens in the web screen. Anything else is ignored.
                            if (list.get(position).getActive_url().equals("/priCustom/recommend/recommend")) {
                                if (getActivity() instanceof MainActivity) {
                                    ((MainActivity) getActivity()).jumpToMain(new EventBusBean.MainJumpBean(2));
                                }
                            } else if (list.get(position).getActive_url().startsWith("http")) {
                                openProductDetail(list.get(position).getActive_url());
                            }
                            break;
                    }
                });
    }

    private void openSearch(String goodsName, String cateId) {
        startActivity(new Intent(getContext(), SearchActivity.class)
                .putExtra("goodsName", goodsName)
                .putExtra("cate_id", cateId));
    }

    private void openProductDetail(String url) {
        // The web screen opens only when UIUtils.isFastClick() returns true; a click it rejects
        // does nothing.
        if (UIUtils.isFastClick()) {
            Intent intent = new Intent(getContext(), X5WebActivity.class);
            // The title extra is empty, and "from" marks the banner as the source.
            intent.putExtra("url", url);
            intent.putExtra("name", "");
            intent.putExtra("from", "banner");
            getContext().startActivity(intent);
        }
    }

}
