/*
 * Runs the product search screen. Before a search it shows a recommendation grid whose header
 * holds the saved history labels and the hot-word labels; after a search it shows a two-column
 * result grid with sort tabs, pull to refresh and load more. initViews wires everything together.
 * setGoodsAdapter must run first, because it assigns the header views that the later calls use.
 * Every search, sort tab and paging call goes through SearchViewModel.getSearchGoods using the
 * shared fields page, cate_id and selectType, and the observers of getSearchGoodLiveData and
 * errorLiveData adjust page afterwards. History is a string list kept newest first and stored with
 * SpUtils under Config.search_history.
 */
package com.fenrevan.purchaserapp.ui.search;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;

import com.chuangyelian.library_base.base_ac.BaseAc;
import com.chuangyelian.library_base.base_util.InputTools;
import com.chuangyelian.library_base.base_util.LogUtils;
import com.chuangyelian.library_base.base_util.SizeUtils;
import com.chuangyelian.library_base.base_util.SpUtils;
import com.chuangyelian.library_base.widget.GridSpaceItemDecoration;
import com.fenrevan.purchaserapp.Config;
import com.fenrevan.purchaserapp.MyApplication;
import com.fenrevan.purchaserapp.R;
import com.fenrevan.purchaserapp.databinding.ActivitySearchBinding;
import com.fenrevan.purchaserapp.models.HotSearchBean;
import com.fenrevan.purchaserapp.models.NewGoodsBean;
import com.fenrevan.purchaserapp.models.SearchHistoryBean;
import com.fenrevan.purchaserapp.ui.home.adapter.GoodsAdapter;
import com.donkingliang.labels.LabelsView;
import com.hjq.toast.ToastUtils;
import com.lxj.xpopup.XPopup;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class SearchActivity extends BaseAc<ActivitySearchBinding> implements OnRefreshLoadMoreListener {
    /**
     * Cap used by saveSearch, which drops entries at any index above 16 before it adds the new
     * term at the front, so a saved list holds at most 18 entries.
     */
    private final int MAX_SAVE_HISTORY = 16;
    private LabelsView lvHistory;
    private TextView tvHotKey;
    private LabelsView lvHot;
    private ImageView btnDelete;
    private SearchViewModel viewModel;
    private SearchHistoryBean searchHistoryBean;
    /**
     * History shown in lvHistory; isSearchShowOrHide replaces it with the saved bean's list
     * whenever a saved history exists.
     */
    private List<String> stringList = new ArrayList<>();
    private GoodsAdapter goodsAdapter;
    private GoodsAdapter recommendAdapter;
    /**
     * Current result page, counting from 1; load more increments it, and the observers step it
     * back after an empty or failed later page.
     */
    private int page = 1;
    /**
     * Category filter from the intent; it is set to "" after the first search when a goodsName was
     * passed.
     */
    private String cate_id = null;
    /**
     * True means the next tap on rb4 sorts by ascending price.
     */
    private boolean isPriceDown = true;
    /**
     * Picks which list isShowDetail shows: the result container when true, the recommendation grid
     * when false.
     */
    private boolean showGoods;
    private ConstraintLayout CLSearch;
    private TextView textView;
    private TextView textView2;
    /**
     * Sort key sent as "sort"; "" is the default order used by rb1.
     */
    private String selectType = "";
    /**
     * Both extras are read in initViews, and a non-empty CateName starts a search as soon as the
     * screen opens.
     */
    public static void StartAction(Context context, String cateId,String CateName) {
        Intent intent = new Intent(context, SearchActivity.class);
        intent.putExtra("cate_id", cateId);
        intent.putExtra("goodsName",CateName);
        context.startActivity(intent);
    }

    /**
     * 初始化视图
     */
    @Override
    public void initViews() {
        super.initViews();
        viewModel = new ViewModelProvider(this, new ViewModelProvider.AndroidViewModelFactory(MyApplication.getInstance()))
                .get(SearchViewModel.class);
        viewBinding.refresh.setOnRefreshLoadMoreListener(this);
        String goodsName = getIntent().getStringExtra("goodsName");
        cate_id = getIntent().getStringExtra("cate_id");
        // Must come before isSearchShowOrHide and any lvHistory or btnDelete use below, because it
        // assigns those header views and registers the recommendation observer.
        setGoodsAdapter();
        goodsAdapter = new GoodsAdapter(R.layout.item_goods);
        viewBinding.rvGoodsDetail.setLayoutManager(new GridLayoutManager(this, 2));
        viewBinding.rvGoodsDetail.setAdapter(goodsAdapter);
        viewBinding.rvGoodsDetail.addItemDecoration(new GridSpaceItemDecoration(SizeUtils.dp2px(10), true));
        // Page 1 replaces the grid or shows the empty layout. Later pages are appended, and an
        // empty later page marks the end of the data.
        viewModel.getSearchGoodLiveData.observe(this, beanList -> {
            viewBinding.refresh.finishRefresh();
            viewBinding.refresh.finishLoadMore();
            showSuccess();
            // Results only reach the grid while the refresh layout is visible.
            if (viewBinding.refresh.getVisibility() == View.VISIBLE) {
                if (page == 1) {
                    if (beanList.size() > 0) {
                        goodsAdapter.setList(beanList);
                    } else {
                        goodsAdapter.setList(null);
                        goodsAdapter.setEmptyView(R.layout.item_goods_empty_view);
                    }
                } else {
                    if (beanList.size() == 0) {
                        viewBinding.refresh.finishLoadMoreWithNoMoreData();
                        // Example: page 3 comes back empty, so page returns to 2 and the next load
                        // more asks for page 3 again.
                        page--;
                    }
                    goodsAdapter.addData(beanList);
                }
            }
        });
        // A failed later page steps page back, so the next load more asks for it again.
        viewModel.errorLiveData.observe(this, result -> {
            viewBinding.refresh.finishRefresh();
            viewBinding.refresh.finishLoadMore();
            // The guard keeps page at 1 or more when a first-page request fails.
            if (page > 1) {
                page--;
            }
        });
        viewModel.getHotWord();
        viewModel.hotKey.observe(this, list -> showHotWord(list));
        // Returns null when nothing has been saved, which hides the history section in
        // isSearchShowOrHide.
        searchHistoryBean = SpUtils.decodeParcelable(Config.search_history, SearchHistoryBean.class);
        // Loads the saved list into stringList before it is bound to lvHistory below.
        isSearchShowOrHide();
        // Each label is kept to one line and ellipsized at the end; saveSearch rebinds the list
        // with the same settings.
        lvHistory.setLabels(stringList, new LabelsView.LabelTextProvider<String>() {
            @Override
            public CharSequence getLabelText(TextView label, int position, String data) {
                label.setSingleLine(true);
                label.setEllipsize(TextUtils.TruncateAt.END);
                return data;
            }
        });
        // A tapped history label becomes the query and is shown in tvSearchCancel with the edit
        // text hidden; saveSearch then moves it to the front before the search runs.
        lvHistory.setOnLabelClickListener((label, data, position) -> {
            viewBinding.etSearch.setText(label.getText());
            viewBinding.etSearch.setSelection(viewBinding.etSearch.getText().length());
            viewBinding.tvSearchCancel.setText(viewBinding.etSearch.getText());
            viewBinding.etSearch.setVisibility(View.GONE);
            InputTools.HideKeyboard(label);
            saveSearch();
            startSearch();
        });
        // Regaining focus returns to the recommendation grid and resets paging, so the next search
        // starts again at page 1.
        viewBinding.etSearch.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                page = 1;
                showGoods = false;
                isShowDetail();
                isSearchShowOrHide();
            }
        });
        // Only the IME search action is handled. Empty input shows a toast and consumes the event.
        // Text made only of spaces passes this check and is searched and saved as "" after trim.
        viewBinding.etSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                if (viewBinding.etSearch.getText().length() == 0) {
                    ToastUtils.show("请输入您想要搜索的内容");
                    return true;
                }
                viewBinding.tvSearchCancel.setText(viewBinding.etSearch.getText());
                viewBinding.etSearch.setVisibility(View.GONE);
                InputTools.HideKeyboard(v);
                // Dropping focusability clears the current focus, and making the view focusable in
                // touch mode again lets a later tap regain focus and fire the focus listener
                // above.
                v.setFocusable(false);
                v.setFocusableInTouchMode(true);
                isSearchShowOrHide();
                saveSearch();
                startSearch();
                return true;
            }
            return false;
        });
        // Tapping the shown term reopens the edit text with the keyboard and clears the query.
        viewBinding.tvSearchCancel.setOnClickListener(v -> {
            clearContext();
            viewBinding.etSearch.setText("");
        });
        // Tapping the container reopens editing, keeps the text and puts the caret at its end.
        viewBinding.llContainer.setOnClickListener(v -> {
            clearContext();
            viewBinding.etSearch.setSelection(viewBinding.etSearch.getText().length());
        });
        viewBinding.tvCancel.setOnClickListener(v -> {
            LogUtils.e("asd");
            SearchActivity.this.finish();
        });
        // On confirm, the stored history key is removed, the list is emptied and the bean is set
        // to null, so isSearchShowOrHide hides the history section and shows the empty view.
        btnDelete.setOnClickListener(v -> new XPopup.Builder(SearchActivity.this)
                .dismissOnBackPressed(true)
                .hasNavigationBar(false)
                .dismissOnTouchOutside(true)
                .isDestroyOnDismiss(true)
                .navigationBarColor(R.color.white)
                .asConfirm("提示", "确定要清除历史记录吗？", "取消", "确定",
                        () -> {
                            SpUtils.removeKey(Config.search_history);
                            stringList.clear();
                            lvHistory.setLabels(stringList);
                            searchHistoryBean = null;
                            isSearchShowOrHide();
                        }
                        , null, false)
                .show());

        // Bounds are set here because setCompoundDrawables draws a drawable using its existing
        // bounds.
        Drawable priceDownDrawable = ContextCompat.getDrawable(this, R.drawable.price_down);
        if (priceDownDrawable != null) {
            priceDownDrawable.setBounds(0, 0, priceDownDrawable.getIntrinsicWidth(), priceDownDrawable.getIntrinsicHeight());
        }
        Drawable priceUpDrawable = ContextCompat.getDrawable(this, R.drawable.price_up);
        if (priceUpDrawable != null) {
            priceUpDrawable.setBounds(0, 0, priceUpDrawable.getIntrinsicWidth(), priceUpDrawable.getIntrinsicHeight());
        }
        // Each sort tab resets the price icon, keeps its sort in selectType for load more and
        // refresh, and restarts paging from page 1.
        viewBinding.rb1.setOnClickListener(view -> {
            resetPriceDownDrawable();
            showLoading();
            page = 1;
            selectType = "";
            viewModel.getSearchGoods(viewBinding.etSearch.getText().toString().trim(), cate_id, page, selectType);
        });
        viewBinding.rb2.setOnClickListener(view -> {
            resetPriceDownDrawable();
            showLoading();
            page = 1;
            selectType = "sale-desc";
            viewModel.getSearchGoods(viewBinding.etSearch.getText().toString().trim(), cate_id, page, selectType);
        });
        viewBinding.rb3.setOnClickListener(view -> {
            resetPriceDownDrawable();
            showLoading();
            page = 1;
            selectType = "sale-asc";
            viewModel.getSearchGoods(viewBinding.etSearch.getText().toString().trim(), cate_id, page, selectType);
        });
        // rb4 toggles the price order. The first tap after a reset gives price-asc with the up
        // icon, and the next tap gives price-desc with the down icon.
        viewBinding.rb4.setOnClickListener(view -> {
            showLoading();
            if (isPriceDown) {
                selectType = "price-asc";
                viewBinding.rb4.setCompoundDrawables(null, null, priceUpDrawable, null);
            } else {
                selectType = "price-desc";
                viewBinding.rb4.setCompoundDrawables(null, null, priceDownDrawable, null);
            }
            isPriceDown = !isPriceDown;
            page = 1;
            viewModel.getSearchGoods(viewBinding.etSearch.getText().toString().trim(), cate_id, page, selectType);
        });
        // The keyboard is requested on open; when a goodsName is passed, the block below hides the
        // edit text and searches at once.
        InputTools.showSoftInputFromWindow(this, viewBinding.etSearch);
        // The search starts while cate_id still holds the intent's category. Clearing it
        // afterwards means later typed, sorted and paged requests send "" as cate_id.
        if (!TextUtils.isEmpty(goodsName)) {
            viewBinding.etSearch.setText(goodsName);
            viewBinding.etSearch.setFocusable(false);
            viewBinding.etSearch.setFocusableInTouchMode(true);
            viewBinding.tvSearchCancel.setText(viewBinding.etSearch.getText());
            viewBinding.etSearch.setVisibility(View.GONE);
            isSearchShowOrHide();
            startSearch();
            cate_id = "";
        }
        // The loading state started here ends in the recommendation observer, which calls
        // showSuccess(100L).
        showLoading();
        viewModel.getRecommendGoods(Config.HOT_LIST_DG_SEARCH_GOODS);
    }

    /**
     * Builds the recommendation grid with a header inflated without a parent; the header holds the
     * history, hot-word and delete views that the fields below point at.
     */
    private void setGoodsAdapter() {
        recommendAdapter = new GoodsAdapter(R.layout.item_goods);
        viewBinding.rvRecommend.setAdapter(recommendAdapter);
        viewBinding.rvRecommend.addItemDecoration(new GridSpaceItemDecoration(SizeUtils.dp2px(10), true).setStartFrom(1));
        View headView = LayoutInflater.from(this).inflate(R.layout.item_search_layout, null);
        recommendAdapter.addHeaderView(headView);
        lvHistory = headView.findViewById(R.id.lv_history);
        btnDelete = headView.findViewById(R.id.btn_delete);
        tvHotKey = headView.findViewById(R.id.tv_hotKey);
        lvHot = headView.findViewById(R.id.lv_hot);
        CLSearch = headView.findViewById(R.id.CLSearch);
        textView = headView.findViewById(R.id.textView);
        textView2 = headView.findViewById(R.id.textView2);
        viewModel.goodsBeanMutableLiveData.observe(this, new Observer<List<NewGoodsBean>>() {
            @Override
            public void onChanged(List<NewGoodsBean> newGoodsBeans) {
                showSuccess(100L);
                recommendAdapter.setList(newGoodsBeans);
            }
        });
    }

    /**
     * Switches back from the shown term to the edit text and brings up the keyboard; callers
     * decide whether the text is kept.
     */
    private void clearContext() {
        viewBinding.tvSearchCancel.setText("");
        viewBinding.etSearch.setVisibility(View.VISIBLE);
        viewBinding.etSearch.requestFocus();
        viewBinding.etSearch.setFocusable(true);
        InputTools.showSoftInput(viewBinding.etSearch);
    }

    /**
     * Called by rb1 to rb3 so the price icon goes back to normal and the next rb4 tap starts with
     * ascending price.
     */
    private void resetPriceDownDrawable() {
        Drawable normalDrawable = ContextCompat.getDrawable(this, R.drawable.price_normal);
        if (normalDrawable != null) {
            normalDrawable.setBounds(0, 0, normalDrawable.getIntrinsicWidth(), normalDrawable.getIntrinsicHeight());
        }
        isPriceDown = true;
        viewBinding.rb4.setCompoundDrawables(null, null, normalDrawable, null);
    }

    /**
     * A null list leaves the hot-word views untouched. Otherwise the first two labels get the
     * hottest and second-hottest icons, and a tapped label runs a search like a history label
     * does.
     */
    private void showHotWord(List<HotSearchBean> hotSearchBeans) {
        if (hotSearchBeans != null) {
            tvHotKey.setVisibility(View.VISIBLE);
            lvHot.setVisibility(View.VISIBLE);
            lvHot.setLabels(hotSearchBeans, (label, position, data) -> {
                if (position == 0) {
                    Drawable drawable1 = getResources().getDrawable(R.drawable.hottest, null);
                    drawable1.setBounds(0, 0, drawable1.getIntrinsicWidth(), drawable1.getIntrinsicHeight());
                    label.setCompoundDrawables(drawable1, null, null, null);
                    label.setCompoundDrawablePadding(10);
                } else if (position == 1) {
                    Drawable drawable2 = getResources().getDrawable(R.drawable.second_hot, null);
                    drawable2.setBounds(0, 0, drawable2.getIntrinsicWidth(), drawable2.getIntrinsicHeight());
                    label.setCompoundDrawables(drawable2, null, null, null);
                    label.setCompoundDrawablePadding(10);
                }
                return data.getTitle();
            });
            lvHot.setOnLabelClickListener((label, data, position) -> {
                viewBinding.etSearch.setText(label.getText());
                viewBinding.etSearch.setSelection(viewBinding.etSearch.getText().length());
                viewBinding.tvSearchCancel.setText(viewBinding.etSearch.getText());
                viewBinding.etSearch.setVisibility(View.GONE);
                InputTools.HideKeyboard(label);
                saveSearch();
                startSearch();
            });
        }
    }

    /**
     * Always requests page 1 with the current selectType and cate_id; the page field itself is
     * reset by the focus listener and the sort tabs, not here.
     */
    private void startSearch() {
        showLoading();
        showGoods = true;
        isShowDetail();
        LogUtils.e("cateId=" + cate_id);
        viewModel.getSearchGoods(viewBinding.etSearch.getText().toString().trim(), cate_id, 1, selectType);
    }

    /**
     * Removes copies of the trimmed query and the entries past the cap, then adds the query at the
     * front, stores the bean and redraws the labels. Example: ["a","b","c"] with query "b" becomes
     * ["b","a","c"].
     */
    private void saveSearch() {
        for (int i = 0; i < stringList.size(); i++) {
            if (stringList.get(i).equals(viewBinding.etSearch.getText().toString().trim()) || i > MAX_SAVE_HISTORY) {
                stringList.remove(i);
                i--;
            }
        }
        stringList.add(0, viewBinding.etSearch.getText().toString().trim());
        if (searchHistoryBean == null) {
            searchHistoryBean = new SearchHistoryBean();
        }
        searchHistoryBean.setStringList(stringList);
        SpUtils.encodeParcelable(Config.search_history, searchHistoryBean);
        lvHistory.setLabels(stringList, new LabelsView.LabelTextProvider<String>() {
            @Override
            public CharSequence getLabelText(TextView label, int position, String data) {
                label.setSingleLine(true);
                label.setEllipsize(TextUtils.TruncateAt.END);
                return data;
            }
        });
    }

    /**
     * Shows or hides the history title views, the delete button and the labels as a group, with
     * the empty view doing the opposite. It also rebinds stringList to the saved bean's list.
     */
    private void isSearchShowOrHide() {
        if (searchHistoryBean != null) {
            stringList = searchHistoryBean.getStringList();
            textView.setVisibility(View.VISIBLE);
            textView2.setVisibility(View.VISIBLE);
            btnDelete.setVisibility(View.VISIBLE);
            lvHistory.setVisibility(View.VISIBLE);
            viewBinding.emptyView.view.setVisibility(View.GONE);
        } else {
            textView.setVisibility(View.GONE);
            textView2.setVisibility(View.GONE);
            btnDelete.setVisibility(View.GONE);
            lvHistory.setVisibility(View.GONE);
            viewBinding.emptyView.view.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows either the recommendation grid or the result container, based on showGoods.
     */
    private void isShowDetail() {
        if (showGoods) {
            viewBinding.rvRecommend.setVisibility(View.GONE);
            viewBinding.container.setVisibility(View.VISIBLE);
        } else {
            viewBinding.rvRecommend.setVisibility(View.VISIBLE);
            viewBinding.container.setVisibility(View.GONE);
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Pairs with the result observer: an empty or failed later page steps page back down.
        page = page + 1;
        viewModel.getSearchGoods(viewBinding.etSearch.getText().toString().trim(), cate_id, page, selectType);
        // Stops the indicator after 2000 ms if no result or error callback finishes it first.
        refreshLayout.finishLoadMore(2000);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // A refresh restarts at page 1 with the current query, category and sort.
        page = 1;
        viewModel.getSearchGoods(viewBinding.etSearch.getText().toString().trim(), cate_id, page, selectType);
        refreshLayout.finishRefresh(2000);
    }
}
