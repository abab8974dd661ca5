/*
 * Runs a search screen that searches either treasures (fromType 1) or demands (any other
 * fromType). It starts on a page of recommendations, search history and hot words, and switches to
 * a paged result list once a query is submitted. initViews reads fromType, builds the
 * recommendation header through setGoodsAdapter, and wires SearchViewModel LiveData observers that
 * fill the result list. Every query path (keyboard search action, history label, hot-word label)
 * saves the query with saveSearch and then calls startSearch, which requests the current page. The
 * shared page field decides whether an observer replaces the list (page 1) or appends to it, so
 * focus, refresh and load-more set or increment page before a search.
 */
package com.fenrevan.purchaserapp.ui.search;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;

import com.chuangyelian.library_base.base_ac.BaseAc;
import com.chuangyelian.library_base.base_util.InputTools;
import com.chuangyelian.library_base.base_util.LogUtils;
import com.chuangyelian.library_base.base_util.SizeUtils;
import com.chuangyelian.library_base.base_util.SpUtils;
import com.chuangyelian.library_base.widget.GridSpaceItemDecoration;
import com.fenrevan.purchaserapp.Config;
import com.fenrevan.purchaserapp.MyApplication;
import com.fenrevan.purchaserapp.R;
import com.fenrevan.purchaserapp.databinding.ActivitySrdzSearchBinding;
import com.fenrevan.purchaserapp.models.ParcelableSrdzListBean;
import com.fenrevan.purchaserapp.models.ParcelableTreasureListBean;
import com.fenrevan.purchaserapp.models.SearchHistoryBean;
import com.fenrevan.purchaserapp.models.SrdzDemandBean;
import com.fenrevan.purchaserapp.models.SrdzHotBean;
import com.fenrevan.purchaserapp.models.TreasureListBean;
import com.fenrevan.purchaserapp.ui.home.adapter.DemandListAdapter;
import com.fenrevan.purchaserapp.ui.home.adapter.TreasureListAdapter;
import com.fenrevan.purchaserapp.ui.srdz.customization.detail.SrdzDetailActivity;
import com.fenrevan.purchaserapp.ui.srdz.customization.detail.TreasureDetailActivity;
import com.donkingliang.labels.LabelsView;
import com.lxj.xpopup.XPopup;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Acts as the refresh layout's listener, so pull-to-refresh reloads page 1 and pull-up loads the
 * next page.
 */
public class SrdzSearchActivity extends BaseAc<ActivitySrdzSearchBinding>
    implements OnRefreshLoadMoreListener {
  /**
   * Index limit used by saveSearch: entries past index 18 are dropped before the new query is put
   * in front, so at most 20 entries remain after one save.
   */
  private static final int MAX_SAVE_HISTORY = 18;
  private SearchHistoryBean searchHistoryBean;
  /**
   * History shown by lvHistory; isSearchShowOrHide replaces it with whatever
   * searchHistoryBean.getStringList returns.
   */
  private List<String> stringList = new ArrayList<>();
  /**
   * 1-based page of the current query; 1 makes the observers replace the list, and any higher
   * value makes them append.
   */
  private int page = 1;
  private SearchViewModel viewModel;
  /**
   * True while the result list is shown, false while recommendations are shown; read by
   * isShowDetail.
   */
  private boolean showGoods;
  /**
   * These views come from the item_search_layout2 header inflated in setGoodsAdapter, so they are
   * null until that method runs.
   */
  private LabelsView lvHistory;
  private ImageView btnDelete;
  private TextView tvHotKey;
  private LabelsView lvHot;
  private TextView textView;
  private TextView textView2;
  private ConstraintLayout CLSearch;
  /**
   * Adapters without a suffix back rvGoodsDetail, suffix 2 backs rvRecommend and suffix 3 backs
   * the no-data page's rvRecommend; fromType decides whether the demand set or the treasure set is
   * used.
   */
  DemandListAdapter demandListAdapter;
  DemandListAdapter demandListAdapter2;
  DemandListAdapter demandListAdapter3;
  TreasureListAdapter treasureListAdapter;
  TreasureListAdapter treasureListAdapter2;
  TreasureListAdapter treasureListAdapter3;

  /**
   * 1 selects treasure search and any other value selects demand search; initViews overwrites it
   * from the intent.
   */
  private int fromType = 0;

  /**
   * Opens the screen, passing fromType as the intent extra that initViews reads.
   */
  public static void StartAction(Context pContext, int fromType) {
    Intent starter = new Intent(pContext, SrdzSearchActivity.class);
    starter.putExtra("fromType", fromType);
    pContext.startActivity(starter);
  }

  @Override
  public void initViews() {
    super.initViews();
    // Falls back to treasure search when the extra is absent.
    fromType = getIntent().getIntExtra("fromType", 1);
    // Scoped to this activity, so the same view model survives configuration changes.
    viewModel =
        new ViewModelProvider(
                this, new ViewModelProvider.AndroidViewModelFactory(MyApplication.getInstance()))
            .get(SearchViewModel.class);
    viewBinding.refresh.setOnRefreshLoadMoreListener(this);
    // Must run after fromType is read, because it picks the recommendation source by fromType, and
    // before the history code below, which uses the header views it looks up.
    setGoodsAdapter();
    // Treasure results: on page 1 the adapter is created lazily or has its list replaced, and the
    // no-data header shows for an empty page; on later pages an empty page marks the end of data
    // and the items are appended.
    viewModel.TreasureListMutableLiveData.observe(
        this,
        treasureListBeans -> {
          viewBinding.refresh.setVisibility(View.VISIBLE);
          showSuccess(100);
          if (page == 1) {
            if (treasureListAdapter == null) {
              treasureListAdapter = new TreasureListAdapter(treasureListBeans);
              viewBinding.rvGoodsDetail.setAdapter(treasureListAdapter);
              // The decoration is added only when the adapter is first created, so repeated first
              // pages do not stack extra spacing.
              viewBinding.rvGoodsDetail.addItemDecoration(
                  new GridSpaceItemDecoration(SizeUtils.dp2px(8f), false));
              treasureListAdapter.setOnItemClickListener((adapter, view, position) -> {
                if (adapter.getData().get(position) instanceof TreasureListBean) {
                  TreasureDetailActivity.StartAction(this, ((TreasureListBean) adapter.getData().get(position)).getId());
                }
              });
            } else {
              treasureListAdapter.setList(treasureListBeans);
            }

            if (treasureListBeans.size() == 0) {
              viewBinding.noData.header.setVisibility(View.VISIBLE);
            } else {
              viewBinding.noData.header.setVisibility(View.GONE);
            }
          } else {
            if (treasureListBeans.size() == 0) {
              // An empty later page means the server has nothing more, so the footer is switched
              // to its no-more-data state.
              viewBinding.refresh.finishLoadMoreWithNoMoreData();
            }
            treasureListAdapter.addData(treasureListBeans);
          }
        });
    // Demand results follow the same rules as the treasure observer above: page 1 replaces the
    // list and later pages append.
    viewModel.srdzDemandLivaData.observe(
        this,
        srdzDemandBeans -> {
          viewBinding.refresh.setVisibility(View.VISIBLE);
          showSuccess(100);
          if (page == 1) {
            if (demandListAdapter == null) {
              demandListAdapter = new DemandListAdapter(srdzDemandBeans);
              viewBinding.rvGoodsDetail.setAdapter(demandListAdapter);
              viewBinding.rvGoodsDetail.addItemDecoration(
                  new GridSpaceItemDecoration(SizeUtils.dp2px(8f), false));
              demandListAdapter.setOnItemClickListener((adapter, view, position) -> {
                if (adapter.getData().get(position) instanceof SrdzDemandBean) {
                  SrdzDetailActivity.StartAction(this, ((SrdzDemandBean) adapter.getData().get(position)).getId());
                }
              });
            } else {
              demandListAdapter.setList(srdzDemandBeans);
            }

            if (srdzDemandBeans.size() == 0) {
              viewBinding.noData.header.setVisibility(View.VISIBLE);
            } else {
              viewBinding.noData.header.setVisibility(View.GONE);
            }
          } else {
            if (srdzDemandBeans.size() == 0) {
              viewBinding.refresh.finishLoadMoreWithNoMoreData();
            }
            demandListAdapter.addData(srdzDemandBeans);
          }
        });

    // Any failure stops both the refresh and the load-more indicators.
    viewModel.errorLiveData.observe(
        this,
        result -> {
          viewBinding.refresh.finishRefresh();
          viewBinding.refresh.finishLoadMore();
        });
    // The request is sent before the observer is added, which still works because LiveData
    // delivers its latest value to a newly added observer.
    viewModel.getSrdzHotWord();
    viewModel.SrdzHotBeanMutableLiveData.observe(this, this::showHotWord);

    // Null when no history has been saved, or after the user has cleared it.
    searchHistoryBean =
        SpUtils.decodeParcelable(Config.search_srdz_history, SearchHistoryBean.class);

    // 历史搜索
    isSearchShowOrHide();
    lvHistory.setLabels(stringList);

    // A history tap runs that label as a new query: the text goes into the edit box and into the
    // collapsed label tvSearchCancel, the box is hidden, and the query is saved before the search
    // starts.
    lvHistory.setOnLabelClickListener(
        (label, data, position) -> {
          viewBinding.etSearch.setText(label.getText());
          viewBinding.etSearch.setSelection(viewBinding.etSearch.getText().length());
          viewBinding.tvSearchCancel.setText(viewBinding.etSearch.getText());
          viewBinding.etSearch.setVisibility(View.GONE);
          InputTools.HideKeyboard(label);
          saveSearch();
          startSearch();
        });

    // Focusing the box leaves result mode: page resets to 1, and the recommendations and history
    // come back.
    viewBinding.etSearch.setOnFocusChangeListener(
        (v, hasFocus) -> {
          if (hasFocus) {
            page = 1;
            showGoods = false;
            isShowDetail();
            isSearchShowOrHide();
          }
        });

    // 键盘搜索按钮点击事件
    viewBinding.etSearch.setOnEditorActionListener(
        (v, actionId, event) -> {
          // Only the IME search action is handled; returning false lets other actions keep their
          // default behavior.
          if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            viewBinding.tvSearchCancel.setText(viewBinding.etSearch.getText());
            viewBinding.etSearch.setVisibility(View.GONE);
            InputTools.HideKeyboard(v);
            // Turning focusability off clears the current focus, and re-enabling touch-mode focus
            // lets the next tap focus the box again, which fires the focus listener above.
            v.setFocusable(false);
            v.setFocusableInTouchMode(true);
            isSearchShowOrHide();
            saveSearch();
            startSearch();
            return true;
          }
          return false;
        });

    // Tapping the collapsed query label reopens the edit box and empties it for a new query.
    viewBinding.tvSearchCancel.setOnClickListener(
        v -> {
          clearContext();
          viewBinding.etSearch.setText("");
        });

    // Tapping the container reopens the edit box but keeps the query, placing the cursor at its
    // end.
    viewBinding.llContainer.setOnClickListener(
        v -> {
          clearContext();
          viewBinding.etSearch.setSelection(viewBinding.etSearch.getText().length());
        });
    viewBinding.tvCancel.setOnClickListener(v -> {
      LogUtils.e("asd");
      finish();
    });

    // On confirmation, removes the stored history and empties the in-memory list. Setting
    // searchHistoryBean to null makes isSearchShowOrHide hide the history and show the empty view,
    // and makes saveSearch create a fresh bean next time.
    btnDelete.setOnClickListener(
        v ->
            new XPopup.Builder(this)
                .dismissOnBackPressed(true)
                .hasNavigationBar(false)
                .dismissOnTouchOutside(true)
                .isDestroyOnDismiss(true)
                .navigationBarColor(R.color.white)
                .asConfirm(
                    "提示",
                    "确定要清除历史记录吗？",
                    "取消",
                    "确定",
                    () -> {
                      SpUtils.removeKey(Config.search_srdz_history);
                      stringList.clear();
                      lvHistory.setLabels(stringList);
                      searchHistoryBean = null;
                      isSearchShowOrHide();
                    },
                    null,
                    false)
                .show());
    Drawable drawableRight = ContextCompat.getDrawable(this, R.drawable.price_down);
    if (drawableRight != null) {
      drawableRight.setBounds(0, 0, drawableRight.getIntrinsicWidth(), drawableRight.getIntrinsicHeight());
    }
    Drawable drawableleft =
        ContextCompat.getDrawable(this, R.drawable.price_up);
    if (drawableleft != null) {
      drawableleft.setBounds(0, 0, drawableleft.getIntrinsicWidth(), drawableleft.getIntrinsicHeight());
    }
    // 软件盘
    InputTools.showSoftInputFromWindow(this, viewBinding.etSearch);
  }

  /**
   * Inflates the search header (history and hot words) and fills both recommendation lists, the
   * main one and the no-data page's one, from a list cached in SpUtils. The header is attached to
   * the main recommendation adapter only when a cached list exists; otherwise the method returns
   * before attaching it.
   */
  private void setGoodsAdapter() {
    @SuppressLint("InflateParams")
    View top = LayoutInflater.from(this).inflate(R.layout.item_search_layout2, null);
    lvHistory = top.findViewById(R.id.lv_history);
    btnDelete = top.findViewById(R.id.btn_delete);
    tvHotKey = top.findViewById(R.id.tv_hotKey);
    lvHot = top.findViewById(R.id.lv_hot);
    CLSearch = top.findViewById(R.id.CLSearch);
    textView = top.findViewById(R.id.textView);
    textView2 = top.findViewById(R.id.textView2);
    TextView tvTui = top.findViewById(R.id.tvTui);
    ImageView ivTui = top.findViewById(R.id.ivTui);
    // The home screen caches its treasures under Config.treasureList, so treasure search
    // (fromType 1) recommends those; the demand cache Config.srdzList serves the other types.
    if (fromType != 1) {
      ParcelableSrdzListBean parcelableSrdzListBean =
          SpUtils.decodeParcelable(Config.srdzList, ParcelableSrdzListBean.class);
      if (parcelableSrdzListBean != null) {
        // Shuffles the cached list in place, so recommendations appear in a different order on
        // each visit.
        Collections.shuffle(parcelableSrdzListBean.getSrdzDemandBeanList());
        demandListAdapter2 = new DemandListAdapter(parcelableSrdzListBean.getSrdzDemandBeanList());
        viewBinding.rvRecommend.setAdapter(demandListAdapter2);
        viewBinding.rvRecommend.addItemDecoration(
            new GridSpaceItemDecoration(SizeUtils.dp2px(10f), true));
        demandListAdapter2.setOnItemClickListener(
            (adapter, view, position) -> {
              if (adapter.getData().get(position) instanceof SrdzDemandBean) {
                SrdzDetailActivity.StartAction(
                    this, ((SrdzDemandBean) adapter.getData().get(position)).getId());
              }
            });

        demandListAdapter3 = new DemandListAdapter(parcelableSrdzListBean.getSrdzDemandBeanList());
        viewBinding.noData.rvRecommend.setAdapter(demandListAdapter3);
        viewBinding.noData.rvRecommend.addItemDecoration(
            new GridSpaceItemDecoration(SizeUtils.dp2px(10f), true));
        demandListAdapter3.setOnItemClickListener(
            (adapter, view, position) -> {
              if (adapter.getData().get(position) instanceof SrdzDemandBean) {
                SrdzDetailActivity.StartAction(
                    this, ((SrdzDemandBean) adapter.getData().get(position)).getId());
              }
            });
        // On the no-data page the demand type shows the text title and hides the image title; the
        // treasure branch below does the reverse.
        viewBinding.noData.ivTui.setVisibility(View.GONE);
        viewBinding.noData.tvTui.setVisibility(View.VISIBLE);
      }
      // Without a cached list there is no adapter to host the header, so the header is not added.
      if(demandListAdapter2 == null) return;
      demandListAdapter2.addHeaderView(top);
      ivTui.setVisibility(View.GONE);
      tvTui.setVisibility(View.VISIBLE);
    } else {
      ParcelableTreasureListBean parcelableTreasureListBean =
          SpUtils.decodeParcelable(Config.treasureList, ParcelableTreasureListBean.class);
      if (parcelableTreasureListBean != null) {
        // Shuffled in place, as in the demand branch, to vary the order on each visit.
        Collections.shuffle(parcelableTreasureListBean.getTreasureListBeanList());
        treasureListAdapter2 = new TreasureListAdapter(parcelableTreasureListBean.getTreasureListBeanList());
        viewBinding.rvRecommend.setAdapter(treasureListAdapter2);
        viewBinding.rvRecommend.addItemDecoration(
            new GridSpaceItemDecoration(SizeUtils.dp2px(10f), true));
        treasureListAdapter2.setOnItemClickListener(
            (adapter, view, position) -> {
              if (adapter.getData().get(position) instanceof TreasureListBean) {
                TreasureDetailActivity.StartAction(
                    this, treasureListAdapter2.getData().get(position).getId());
              }
            });
        treasureListAdapter3 = new TreasureListAdapter(parcelableTreasureListBean.getTreasureListBeanList());
        viewBinding.noData.rvRecommend.setAdapter(treasureListAdapter3);
        viewBinding.noData.rvRecommend.addItemDecoration(
            new GridSpaceItemDecoration(SizeUtils.dp2px(10f), true));
        treasureListAdapter3.setOnItemClickListener(
            (adapter, view, position) -> {
              if (adapter.getData().get(position) instanceof TreasureListBean) {
                TreasureDetailActivity.StartAction(
                    this, treasureListAdapter3.getData().get(position).getId());
              }
            });

        viewBinding.noData.ivTui.setVisibility(View.VISIBLE);
        viewBinding.noData.tvTui.setVisibility(View.GONE);
      }
      // Same early return as the demand branch when no treasure list was cached.
      if(treasureListAdapter2 == null) return;
      treasureListAdapter2.addHeaderView(top);
      tvTui.setVisibility(View.GONE);
      ivTui.setVisibility(View.VISIBLE);
    }
  }

  /**
   * Switches from the collapsed query label back to the editable box: it empties the label, shows
   * and focuses the box, and opens the keyboard. The box text is left as it is; callers clear it
   * when needed.
   */
  private void clearContext() {
    viewBinding.tvSearchCancel.setText("");
    viewBinding.etSearch.setVisibility(View.VISIBLE);
    viewBinding.etSearch.requestFocus();
    viewBinding.etSearch.setFocusable(true);
    InputTools.showSoftInput(viewBinding.etSearch);
  }

  private void showHotWord(List<SrdzHotBean> srdzHotBeans) {
    if (srdzHotBeans == null) {
      return;
    }
    // Uses only the first bean, whose sWord holds every hot word separated by commas; for example
    // "a,b,c" gives three labels.
    List<String> strings =
        Arrays.asList(srdzHotBeans.get(0).getSWord().split(","));
    tvHotKey.setVisibility(View.VISIBLE);
    lvHot.setVisibility(View.VISIBLE);
    // The label provider returns each word unchanged as the label text and adds a leading icon to
    // the first two labels only.
    lvHot.setLabels(
        strings,
        (label, position, data) -> {
          if (position == 0) {
            Drawable drawable = getResources().getDrawable(R.drawable.hottest, null);
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            label.setCompoundDrawables(drawable, null, null, null);
            // The compound-drawable padding is given in pixels, not dp.
            label.setCompoundDrawablePadding(10);
          } else if (position == 1) {
            Drawable drawable = getResources().getDrawable(R.drawable.second_hot, null);
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            label.setCompoundDrawables(drawable, null, null, null);
            label.setCompoundDrawablePadding(10);
          }
          return data;
        });

    // Same flow as a history tap: fill the box, collapse it, save the query and search.
    lvHot.setOnLabelClickListener(
        (label, data, position) -> {
          viewBinding.etSearch.setText(label.getText());
          viewBinding.etSearch.setSelection(viewBinding.etSearch.getText().length());
          viewBinding.tvSearchCancel.setText(viewBinding.etSearch.getText());
          viewBinding.etSearch.setVisibility(View.GONE);

          InputTools.HideKeyboard(label);
          saveSearch();
          startSearch();
        });
  }

  /**
   * Switches to result mode and requests the current page for the trimmed box text: treasures when
   * fromType is 1, demands otherwise. The observers choose between replacing and appending from
   * page, so callers set page before calling this.
   */
  private void startSearch() {
    showLoading();
    showGoods = true;
    isShowDetail();
    if (fromType == 1) {
      viewModel.getTreasureList(page, viewBinding.etSearch.getText().toString().trim());
    } else {
      viewModel.getDemandList(page, viewBinding.etSearch.getText().toString().trim());
    }
  }

  /**
   * Moves the current query to the front. Matching entries are removed wherever they appear,
   * entries past index 18 are dropped, and then the query is inserted at index 0, persisted and
   * shown. For example, history [b, a, c] with query a becomes [a, b, c].
   */
  private void saveSearch() {
    // 保存搜索历史
    for (int i = 0; i < stringList.size(); i++) {
      if (stringList.get(i).equals(viewBinding.etSearch.getText().toString().trim())) {
        stringList.remove(i);
        // Steps back because the removal shifted the next entry into index i.
        i--;
        continue;
      }
      if (i > MAX_SAVE_HISTORY) {
        stringList.remove(i);
        i--;
      }
    }

    stringList.add(0, viewBinding.etSearch.getText().toString().trim());
    if (searchHistoryBean == null) {
      searchHistoryBean = new SearchHistoryBean();
    }
    // Persists the list under Config.search_srdz_history, the same key initViews reads on start.
    searchHistoryBean.setStringList(stringList);
    SpUtils.encodeParcelable(Config.search_srdz_history, searchHistoryBean);
    lvHistory.setLabels(stringList);
  }

  /**
   * Reads the list from the bean when one exists, so callers must update searchHistoryBean first.
   * A null bean hides the history section and shows the empty view instead.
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
   * Shows only one of the recommendation list and the refreshable result list, according to
   * showGoods; leaving result mode also hides the no-data header.
   */
  private void isShowDetail() {
    if (showGoods) {
      viewBinding.rvRecommend.setVisibility(View.GONE);
      viewBinding.refresh.setVisibility(View.VISIBLE);
    } else {
      viewBinding.rvRecommend.setVisibility(View.VISIBLE);
      viewBinding.refresh.setVisibility(View.GONE);
      viewBinding.noData.header.setVisibility(View.GONE);
    }
  }

  @Override
  public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
    // Moves to the next page with the same query, so the observers append the results.
    page++;
    startSearch();
    // Schedules the indicator to stop after 2000 ms whether or not a response has arrived.
    refreshLayout.finishLoadMore(2000);
  }

  @Override
  public void onRefresh(@NonNull RefreshLayout refreshLayout) {
    // Refreshing restarts from page 1, so the observers replace the list instead of appending.
    page = 1;
    startSearch();
    refreshLayout.finishRefresh(2000);
  }
}
