/*
 * initViews wires the pieces in order. It registers for events, reads the arguments, builds the
 * goods list with its header and requests page 1 through onRefresh. Then it fills the header from
 * the category tree cached with SpUtils, at the branch chosen by homePosition. Header clicks open
 * SearchActivity with a title and a category id. The page counter decides whether a goods result
 * replaces or extends the list, and an error rolls the counter back.
 */
package com.fenrevan.purchaserapp.ui.home.cate;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chuangyelian.library_base.base_fg.BaseFg;
import com.chuangyelian.library_base.base_util.LogUtils;
import com.chuangyelian.library_base.base_util.SizeUtils;
import com.chuangyelian.library_base.base_util.SpUtils;
import com.chuangyelian.library_base.widget.DividerGridItemDecoration;
import com.chuangyelian.library_base.widget.GridSpaceItemDecoration;
import com.fenrevan.purchaserapp.Config;
import com.fenrevan.purchaserapp.MyApplication;
import com.fenrevan.purchaserapp.R;
import com.fenrevan.purchaserapp.databinding.FragmentOtherBinding;
import com.fenrevan.purchaserapp.models.CateBean;
import com.fenrevan.purchaserapp.models.EventBusBean;
import com.fenrevan.purchaserapp.ui.home.adapter.GoodsAdapter;
import com.fenrevan.purchaserapp.ui.home.adapter.OtherAdapter;
import com.fenrevan.purchaserapp.ui.home.viewmodels.MainViewModel;
import com.fenrevan.purchaserapp.ui.search.SearchActivity;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Category tab. A header grid shows sub-categories from the cached category tree, above a paged
 * goods list for cate_id.
 */
public class OtherFragment extends BaseFg<FragmentOtherBinding> implements OnRefreshLoadMoreListener {
    /**
     * Holds the goods; its header view contains rvCate, so the sub-category grid exists only after
     * initRecyclerView has run.
     */
    private GoodsAdapter goodsAdapter;
    private OtherAdapter otherAdapter;
    private OnRefreshLoadMoreListener listener;
    private static final int DEFAULT_POSITION = -1;
    private final float y = -1;
    RecyclerView rvCate ;
    int tempOffset = -1;
    /**
     * 1-based page of goods for cate_id; 1 means the next result replaces the list.
     */
    private int page = 1;
    /**
     * Both stay "0" when the fragment has no arguments, and the goods requests then send that
     * value.
     */
    private String cat_name = "0", cate_id = "0";
    private int headerHeight; //头部header的高度
    /**
     * 1-based index into the top level of the cached category tree; initViews reads the branch at
     * homePosition - 1.
     */
    private int homePosition;
    MainViewModel viewModel;

    public OtherFragment() {

    }

    @Override
    public FragmentOtherBinding BindView(LayoutInflater inflater, ViewGroup viewGroup) {
        return FragmentOtherBinding.inflate(inflater, viewGroup, false);
    }

    public static OtherFragment newInstance(String catName, String cateId, int homePosition) {
        OtherFragment fragment = new OtherFragment();
        Bundle args = new Bundle();
        args.putString("title", catName);
        args.putString("key", cateId);
        args.putInt("homePosition", homePosition);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected void initViews() {
        super.initViews();
        LogUtils.e("OtherFragment initViews");
        // The check skips a second register, which EventBus rejects with an exception while the
        // fragment is still registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        viewModel = new ViewModelProvider(this, new ViewModelProvider.AndroidViewModelFactory(MyApplication.getInstance())).get(MainViewModel.class);
        if (getArguments() != null) {
            // cat_name takes the "title" argument and cate_id the "key" argument. cate_id is
            // sent with goods requests and as cate_id for the last header cell.
            cat_name = getArguments().getString("title");
            cate_id = getArguments().getString("key");
            homePosition = getArguments().getInt("homePosition");
        }
        // The arguments are read before onRefresh runs, so the first request uses the passed
        // cate_id.
        viewBinding.refresh.setOnRefreshLoadMoreListener(this);
        // This must come before setList below, since initRecyclerView creates otherAdapter.
        initRecyclerView();
        onRefresh(viewBinding.refresh);
        CateBean cateBean = SpUtils.decodeParcelable(Config.cate, CateBean.class);
        List<CateBean.ChildrenBean.ChildrenBean2.ChildrenBean3> list = new ArrayList<>();
        // Example: homePosition 3 selects top-level child 2, and the cells are the children of
        // that child's first second-level child. When that list is null, the header stays empty.
        if (cateBean.getChildren().get(homePosition - 1) != null && cateBean.getChildren().get(homePosition - 1).getChildren().get(0).getChildren() != null) {
            list.addAll(cateBean.getChildren().get(homePosition - 1).getChildren().get(0).getChildren());
        }
        otherAdapter.setList(list);
        // The last cell searches with the parent category's title and cate_id. Every other cell
        // uses its own title and key.
        otherAdapter.setOnItemClickListener((adapter, view1, position) -> {
            LogUtils.e("catelevel-" + cate_id + "catid=" + cat_name);
            // Example: with five cells, position 4 is the last one, and position 2 takes entry 2's
            // title and key.
            startActivity(new Intent(getContext(), SearchActivity.class).putExtra("goodsName", position == adapter.getItemCount() - 1 ? cateBean.getChildren().get(homePosition - 1).getTitle() : list.get(position).getTitle()).putExtra("cate_id", position == adapter.getItemCount() - 1 ? cate_id : otherAdapter.getData().get(position).getKey()));
        });
        viewModel.goodsBeanMutableLiveData.observe(getViewLifecycleOwner(), newGoodsBeans -> {
            // Example: after a refresh the result replaces the list. On page 4 an empty result
            // flags no more data and keeps pages 1 to 3.
            if (page == 1) {
                goodsAdapter.setList(newGoodsBeans);
            } else {
                if (newGoodsBeans.size() == 0) {
                    viewBinding.refresh.finishLoadMoreWithNoMoreData();
                    return;
                }
                goodsAdapter.addData(newGoodsBeans);
            }
        });
        // A failed page steps the counter back, so the next load more asks for it again.
        viewModel.errorGoodsLiveData.observe(getViewLifecycleOwner(), s -> {
            if (page > 1) {
                page = page - 1;
            }
        });
    }


    @Override
    public void onResume() {
        super.onResume();
        LogUtils.e("OtherFragment onResume");
    }

    private void initRecyclerView() {
        goodsAdapter = new GoodsAdapter(R.layout.item_goods);
        viewBinding.rvGoods.setAdapter(goodsAdapter);
        // Inflated with no parent and added as the goods adapter's header, so the sub-category
        // grid scrolls with the goods.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_other_header, null);
        viewBinding.rvGoods.addItemDecoration(new GridSpaceItemDecoration(2));
        rvCate = view.findViewById(R.id.rvCate);
        otherAdapter = new OtherAdapter(R.layout.item_home_other);
        rvCate.setAdapter(otherAdapter);
        goodsAdapter.addHeaderView(view);
        // A second decoration draws half-dp dividers in text_f6 between goods items, on top of the
        // spacing decoration.
        viewBinding.rvGoods.addItemDecoration(new DividerGridItemDecoration(getContext(), SizeUtils.dp2px(0.5f), R.color.text_f6));
    }

    private int getScrollY() {
        GridLayoutManager layoutManager = (GridLayoutManager) viewBinding.rvGoods.getLayoutManager();
        int firstItemPosition = layoutManager.findFirstVisibleItemPosition();
        if (firstItemPosition == 0) {
            headerHeight = layoutManager.findViewByPosition(0).getHeight();
        }
        View firstItemView = layoutManager.findViewByPosition(firstItemPosition);
        int itemHeight = firstItemView.getHeight(); //得到每一个itemView的高度
        return firstItemPosition == 0 ? firstItemPosition * itemHeight - firstItemView.getTop()
                : firstItemPosition * itemHeight - firstItemView.getTop() + headerHeight;
    }

    @Override
    public void onDestroyView() {
        // Pairs with initViews, so a view made again registers again.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        page++;
        // Moves ahead before requesting with cate_id and closes the footer at once; the error
        // observer moves the counter back if the request fails.
        viewModel.getNoLoginGoods(page, cate_id);
        refreshLayout.finishLoadMore();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Reset before the request so its answer replaces the list.
        page = 1;
        viewModel.getNoLoginGoods(page, cate_id);
        refreshLayout.finishRefresh();
    }

    /**
     * The body is empty, but EventBus's register in initViews needs at least one subscriber method
     * on the class.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTabSelect(EventBusBean.onTabSelect event) {

    }

}
