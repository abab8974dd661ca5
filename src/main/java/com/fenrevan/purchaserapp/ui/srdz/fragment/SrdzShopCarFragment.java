/*
 * Shows a wish list that is split into two lists: rows whose treasure result display is "1" go to
 * the normal list, and every other row goes to the failed list. The user can check rows, change
 * quantities, settle or delete them, and browse recommendations. View model LiveData results flow
 * into observers, which fill the two adapters, reset the selection, recompute the total and call
 * setEmpty to pick which views show. Checked rows live in a position-keyed SparseArray that feeds
 * the total, the settlement data and the delete ids. initCount must create that array before any
 * observer runs, because the observers read it.
 */
package com.fenrevan.purchaserapp.ui.srdz.fragment;

import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.chuangyelian.library_base.base_fg.BaseFg;
import com.chuangyelian.library_base.base_util.LogUtils;
import com.chuangyelian.library_base.base_util.SizeUtils;
import com.chuangyelian.library_base.base_util.SpUtils;
import com.chuangyelian.library_base.widget.GridSpaceItemDecoration;
import com.fenrevan.purchaserapp.Config;
import com.fenrevan.purchaserapp.MyApplication;
import com.fenrevan.purchaserapp.R;
import com.fenrevan.purchaserapp.custom_view.InputConfirm;
import com.fenrevan.purchaserapp.databinding.FragmentSrdzShopCarBinding;
import com.fenrevan.purchaserapp.models.EventBusBean;
import com.fenrevan.purchaserapp.models.SrdzConfirmOrderBean;
import com.fenrevan.purchaserapp.models.WishListBean;
import com.fenrevan.purchaserapp.models.WistCountChangeBEan;
import com.fenrevan.purchaserapp.ui.home.adapter.TreasureListAdapter;
import com.fenrevan.purchaserapp.ui.login.RouteView;
import com.fenrevan.purchaserapp.ui.srdz.activity.SrdzConfirmOrderActivity;
import com.fenrevan.purchaserapp.ui.srdz.activity.SrdzHomeActivity;
import com.fenrevan.purchaserapp.ui.srdz.adapter.SrdzWishListAdapter;
import com.fenrevan.purchaserapp.ui.srdz.adapter.SrdzWishListFailureAdapter;
import com.fenrevan.purchaserapp.ui.srdz.customization.detail.TreasureDetailActivity;
import com.fenrevan.purchaserapp.ui.srdz.viewmodels.SrdzMyViewModel;
import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SrdzShopCarFragment extends BaseFg<FragmentSrdzShopCarBinding> implements OnRefreshListener {
    /**
     * Starts in settle mode; edit() flips it, and the bottom button then either settles or deletes
     * the checked rows.
     */
    private boolean isEdit = false;
    /**
     * Whether the last delete sent the checked rows (true) or the failed items (false): only the
     * first removes the checked rows once it succeeds.
     */
    private boolean isDeleteChecked;
    /**
     * Created in initViewModel. Listeners set earlier in initRecyclerView only use it once they
     * are clicked.
     */
    private SrdzMyViewModel srdzMyViewModel;
    private SrdzWishListAdapter srdzWishListAdapter;
    /**
     * Checked normal rows, keyed by their adapter position when checked. valueAt walks the keys in
     * ascending order, so the total, settlement list and delete ids follow row order.
     */
    private SparseArray<WishListBean> arrayCheckPosition;
    private SrdzWishListFailureAdapter srdzWishListFailureAdapter;
    /**
     * Failed rows from the latest wish list result. geFailedIds empties it after collecting their
     * ids.
     */
    List<WishListBean> list2 = new ArrayList<>();

    public static SrdzShopCarFragment newInstance() {
        return new SrdzShopCarFragment();
    }

    @Override
    protected void initViews() {
        super.initViews();

        // Subscriptions stay active until onDestroyView unregisters this fragment.
        EventBus.getDefault().register(this);

        initRecyclerView();
        setEmpty();
        initCount();
        initViewModel();
    }

    @Override
    public FragmentSrdzShopCarBinding BindView(LayoutInflater inflater, ViewGroup container) {
        return FragmentSrdzShopCarBinding.inflate(inflater, container, false);
    }

    /**
     * In edit mode the bottom button reads delete and the total is hidden; leaving edit mode
     * restores settle and the total.
     */
    private void edit() {
        isEdit = !isEdit;
        viewBinding.tvEdit.setText(isEdit ? R.string.complete : R.string.edit);
        viewBinding.btnDeleteAll.setText(isEdit ? R.string.delete : R.string.settlement);
        viewBinding.count.setVisibility(isEdit ? View.GONE : View.VISIBLE);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    private void initRecyclerView() {
        viewBinding.refresh.setOnRefreshListener(this);
        viewBinding.refresh.setEnableLoadMore(false);
        // Turning off change animations stops notifyItemChanged, used after a quantity update,
        // from cross-fading the row.
        if (viewBinding.rvNormal.getItemAnimator() != null) {
            ((SimpleItemAnimator) viewBinding.rvNormal.getItemAnimator()).setSupportsChangeAnimations(false);
            ((DefaultItemAnimator) viewBinding.rvNormal.getItemAnimator()).setSupportsChangeAnimations(false);
        }
        srdzWishListAdapter = new SrdzWishListAdapter(R.layout.item_wish_list);
        viewBinding.rvNormal.setAdapter(srdzWishListAdapter);
        srdzWishListFailureAdapter = new SrdzWishListFailureAdapter(R.layout.item_wish_list_failure);
        viewBinding.rvOverdue.setAdapter(srdzWishListFailureAdapter);
        // Taps on these child views reach the child listener below instead of the row click
        // listener.
        srdzWishListAdapter.addChildClickViewIds(R.id.btnIncrease, R.id.btnDecrease, R.id.etAmount, R.id.cb);
        srdzWishListAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                case R.id.btnIncrease:
                    // The count is not changed here. The view model request reports back through
                    // editWishListLiveData, so a row at 3 asks for 4.
                    srdzMyViewModel.editWistList(srdzWishListAdapter.getData().get(position).getTreasureCount() + 1, position, srdzWishListAdapter.getData().get(position).getId());
                    break;
                case R.id.btnDecrease:
                    // A row at 1 is refused with a toast, so the buttons never request less than
                    // 1. A row at 2 requests 1.
                    if (srdzWishListAdapter.getData().get(position).getTreasureCount() < 2) {
                        ToastUtils.show("\u6570\u91cf\u4e0d\u80fd\u518d\u5c11\u5566");
                        return;
                    }
                    srdzMyViewModel.editWistList(srdzWishListAdapter.getData().get(position).getTreasureCount() - 1, position, srdzWishListAdapter.getData().get(position).getId());
                    break;
                case R.id.etAmount:
                    // Tapping the amount field opens an input dialog instead of editing inline.
                    setCount(position, srdzWishListAdapter.getData().get(position).getId());
                    break;
                case R.id.cb:
                    // Copies the bean's current check flag into the selection, then countClick
                    // syncs the select-all box and the total.
                    clickCheckOne(position, srdzWishListAdapter.getData().get(position));
                    countClick(srdzWishListAdapter.getData().get(position).isCheck());
                    break;
            }
        });
        srdzWishListAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Both lists open the detail screen with the row's treasure id.
            TreasureDetailActivity.StartAction(getActivity(), srdzWishListAdapter.getData().get(position).getTreasureId());
        });
        srdzWishListFailureAdapter.setOnItemClickListener((adapter, view, position) -> {
            TreasureDetailActivity.StartAction(getActivity(), srdzWishListFailureAdapter.getData().get(position).getTreasureId());
        });
        viewBinding.tvEdit.setOnClickListener(v -> edit());
    }

    private void initCount() {
        arrayCheckPosition = new SparseArray<>();
        // Shows a zero total before anything is checked.
        viewBinding.count.setText(String.format(getResources().getString(R.string.count), "0"));
        viewBinding.cbSelectALl.setOnClickListener((new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The box has already toggled when this runs, so checked means select every normal
                // row.
                clickAll(viewBinding.cbSelectALl.isChecked());
            }
        }));
        viewBinding.btnDeleteAll.setOnClickListener(v -> {
            // With nothing checked, neither settling nor deleting goes ahead.
            if (arrayCheckPosition.size() == 0) {
                ToastUtils.show("\u8bf7\u9009\u62e9\u5b9d\u8d1d");
                return;
            }
            if (!isEdit) {
                //去结算
                SrdzConfirmOrderActivity.startConfirm(getActivity(), getCountData(), 1);
            } else {
                //去删除
                edit();
                // Marks this delete as the checked-rows kind, so the delete observer removes those
                // rows locally once the request returns.
                isDeleteChecked = true;
                srdzMyViewModel.deleteWistList(getSelectIds());
            }

        });
        // Asks for confirmation before clearing the failed items; only the confirm button calls
        // clearData.
        viewBinding.tvRight.setOnClickListener(v -> {
            new XPopup.Builder(getActivity())
                    .dismissOnBackPressed(true)
                    .dismissOnTouchOutside(true)
                    .navigationBarColor(R.color.white)
                    .isDestroyOnDismiss(true)
                    .hasNavigationBar(false).asConfirm("\u63d0\u793a", "\u786e\u5b9a\u8981\u6e05\u7a7a\u5931\u6548\u5546\u54c1\u5417\uff1f", "\u53d6\u6d88", "\u786e\u5b9a",
                            new OnConfirmListener() {
                                @Override
                                public void onConfirm() {
                                    clearData();
                                }
                            }, null, false)
                    .show();
        });
    }

    /**
     * Empties the failed list on screen and refreshes the empty state before the request, then
     * sends the ids still held in list2. The flag is false so that the delete result leaves the
     * checked normal rows alone.
     */
    private void clearData() {
        srdzWishListFailureAdapter.getData().clear();
        srdzWishListFailureAdapter.notifyDataSetChanged();
        setEmpty();
        isDeleteChecked = false;
        srdzMyViewModel.deleteWistList(geFailedIds());
    }


    private void initViewModel() {
        // Builds the view model through the application-scoped factory, keeping it for the life of
        // this fragment.
        srdzMyViewModel = new ViewModelProvider(this, new ViewModelProvider.AndroidViewModelFactory(MyApplication.getInstance())).get(SrdzMyViewModel.class);
        srdzMyViewModel.wishListLiveData.observe(this, new Observer<List<WishListBean>>() {
            @Override
            public void onChanged(List<WishListBean> wishListBeans) {
                // Stops the pull-to-refresh spinner whenever a new list arrives.
                viewBinding.refresh.finishRefresh();
                List<WishListBean> list = new ArrayList<>();
                // Cleared and refilled on each result, so it holds only the latest failed rows.
                list2.clear();
                for (WishListBean wishListBean : wishListBeans) {
                    // Only a display value of "1" counts as a normal row. Any other value sends
                    // the row to the failed list.
                    if (wishListBean.getSrdzTreasureResult().getDisplay().equals("1")) {
                        list.add(wishListBean);
                    } else {
                        list2.add(wishListBean);
                    }
                }

                LogUtils.e(new Gson().toJson(list));
                LogUtils.e(new Gson().toJson(list2));
                srdzWishListAdapter.setList(list);
                srdzWishListFailureAdapter.setList(list2);
                // The rows are new beans, none checked, so the selection of the old rows ends.
                arrayCheckPosition.clear();
                viewBinding.cbSelectALl.setChecked(false);
                // With the selection now empty, this writes a zero total.
                getSelectCount();
                setEmpty();
            }
        });
        // On error only the spinner stops, and both lists keep their previous contents.
        srdzMyViewModel.errorLiveData.observe(this, s -> viewBinding.refresh.finishRefresh());
        srdzMyViewModel.editWishListLiveData.observe(this, new Observer<WistCountChangeBEan>() {
            @Override
            public void onChanged(WistCountChangeBEan wistCountChangeBEan) {
                // Writes the confirmed count into the bean at the reported position. The selection
                // holds the same bean objects, so a checked row's new count is included when the
                // total is recomputed.
                srdzWishListAdapter.getData().get(wistCountChangeBEan.getPosition()).setTreasureCount(wistCountChangeBEan.getCount());
                srdzWishListAdapter.notifyItemChanged(wistCountChangeBEan.getPosition());
                getSelectCount();
            }
        });
        srdzMyViewModel.deleteWishListLiveData.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String result) {
                // A failed-items delete needs no local removal here, because clearData already
                // emptied that list.
                if (isDeleteChecked) {
                    deleteLocalData();
                }
                setEmpty();
            }
        });
        srdzMyViewModel.TreasureListMutableLiveData.observe(this, treasureListBeans -> {
            // A fresh adapter is built for each recommendation result, and its click handler reads
            // from that result's list.
            TreasureListAdapter treasureListAdapter = new TreasureListAdapter(treasureListBeans);
            viewBinding.rvRecommend.setAdapter(treasureListAdapter);
            viewBinding.rvRecommend.addItemDecoration(new GridSpaceItemDecoration(SizeUtils.dp2px(8f), false));
            if (viewBinding.rvRecommend.getItemAnimator() != null) {
                ((SimpleItemAnimator) viewBinding.rvRecommend.getItemAnimator()).setSupportsChangeAnimations(false);
                ((DefaultItemAnimator) viewBinding.rvRecommend.getItemAnimator()).setSupportsChangeAnimations(false);
            }
            treasureListAdapter.setOnItemClickListener((adapter, view, position) -> {
                // The numeric id is turned into a string for the detail screen.
                TreasureDetailActivity.StartAction(getActivity(), treasureListBeans.get(position).getId() + "");
            });
        });
        // Recommendations are fetched once during setup. The wish list is fetched from
        // initImmersionBar, pull-to-refresh and bus events.
        srdzMyViewModel.getTreasureList();
    }

    /**
     * Checking puts the bean under its position, and unchecking removes that same key.
     */
    private void clickCheckOne(int position, WishListBean bean) {
        if (bean.isCheck()) {
            arrayCheckPosition.put(position, bean);
        } else {
            arrayCheckPosition.remove(position);
        }
    }

    /**
     * Changes only the beans whose flag differs from the wanted state. For example, with 3 rows
     * and row 1 checked, select-all checks rows 0 and 2 and adds them, while row 1 stays as it
     * was. An empty list changes nothing and leaves the total alone.
     */
    private void clickAll(boolean isCheck) {
        if (srdzWishListAdapter.getData().size() > 0) {
            for (int i = 0; i < srdzWishListAdapter.getData().size(); i++) {
                WishListBean bean = srdzWishListAdapter.getData().get(i);
                if (isCheck && !bean.isCheck()) {
                    bean.setCheck(true);
                    arrayCheckPosition.put(i, bean);
                } else if (!isCheck && bean.isCheck()) {
                    bean.setCheck(false);
                    arrayCheckPosition.remove(i);
                }
            }
            srdzWishListAdapter.notifyDataSetChanged();
            getSelectCount();


        }
    }

    /**
     * Removes each checked bean by object rather than by position, so rows shifting up during the
     * loop do not misdirect later removals. Afterwards the selection, the select-all box and the
     * total all reset to zero.
     */
    private void deleteLocalData() {
        for (int i = 0; i < arrayCheckPosition.size(); i++) {
            srdzWishListAdapter.remove(arrayCheckPosition.valueAt(i));
        }
        arrayCheckPosition.clear();
        viewBinding.cbSelectALl.setChecked(false);
        viewBinding.count.setText(String.format(getResources().getString(R.string.count), "0"));
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        // Fetches the wish list through srdzMyViewModel, so it depends on initViewModel having run
        // first.
        srdzMyViewModel.getWishList();
    }

    /**
     * With 3 normal rows, checking the third makes count equal sumCount and ticks select-all.
     * Unchecking any row while fewer than all remain checked clears it. Other cases leave the box
     * as it is.
     */
    private void countClick(boolean isCheck) {
        int count = arrayCheckPosition.size();
        int sumCount = srdzWishListAdapter.getData().size();
        if (isCheck && (count == sumCount)) {
            viewBinding.cbSelectALl.setChecked(true);
        }
        if (!isCheck && (count != sumCount)) {
            viewBinding.cbSelectALl.setChecked(false);
        }
        getSelectCount();
    }

    /**
     * Adds count times unit price for each checked row. Each product is rounded to 2 decimals,
     * half up, before it is added. For example, 3 × 0.125 = 0.375 rounds to 0.38, and adding 2 ×
     * 19.99 = 39.98 gives 40.36.
     */
    private void getSelectCount() {
        BigDecimal bigDecimal = new BigDecimal("0");
        for (int i = 0; i < arrayCheckPosition.size(); i++) {
            bigDecimal = bigDecimal.add(new BigDecimal(String.valueOf(arrayCheckPosition.valueAt(i).getTreasureCount())).multiply(new BigDecimal(arrayCheckPosition.valueAt(i).getSrdzTreasureResult().getYuan())).setScale(2, BigDecimal.ROUND_HALF_UP));
        }
        viewBinding.count.setText(String.format(getResources().getString(R.string.count), bigDecimal));
    }

    /**
     * Returns the ids of the checked rows in ascending position order; these are the rows the
     * delete request targets.
     */
    private String[] getSelectIds() {
        StringBuilder stringBuilder = new StringBuilder();
        List<String> list = new ArrayList<>();
        for (int i = 0; i < arrayCheckPosition.size(); i++) {
            stringBuilder.append(arrayCheckPosition.valueAt(i).getId());
            stringBuilder.append(",");
            list.add(arrayCheckPosition.valueAt(i).getId());
        }
        return list.toArray(new String[0]);
    }

    /**
     * Collects the failed rows' ids, then empties list2, so calling it again right away returns an
     * empty array.
     */
    private String[] geFailedIds() {
        StringBuilder stringBuilder = new StringBuilder();
        List<String> list = new ArrayList<>();
        for (int i = 0; i < list2.size(); i++) {
            stringBuilder.append(list2.get(i).getId());
            stringBuilder.append(",");
            list.add(list2.get(i).getId());
        }
        list2.clear();
        return list.toArray(new String[0]);
    }

    /**
     * Builds one confirm-order bean per checked row, copying its count, detail, unit price,
     * picture url and id.
     */
    private List<SrdzConfirmOrderBean> getCountData() {
        List<SrdzConfirmOrderBean> list = new ArrayList<>();
        for (int i = 0; i < arrayCheckPosition.size(); i++) {
            SrdzConfirmOrderBean bean = new SrdzConfirmOrderBean();
            bean.setCount(arrayCheckPosition.valueAt(i).getTreasureCount());
            bean.setDetail(arrayCheckPosition.valueAt(i).getDetail());
            bean.setProducePrice(arrayCheckPosition.valueAt(i).getSrdzTreasureResult().getYuan());
            bean.setProductUrl(arrayCheckPosition.valueAt(i).getPicIdUrl());
            bean.setProductId(arrayCheckPosition.valueAt(i).getId());
            list.add(bean);
        }
        return list;
    }


    /**
     * Runs on the main thread and refetches the list when another screen posts this event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshWishList(EventBusBean.refreshWishList state) {
        srdzMyViewModel.getWishList();
    }

    /**
     * Refetches when login info changes, so the list matches the current session.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshCartData(EventBusBean.RefreshLoginInfo refreshCart) {
        srdzMyViewModel.getWishList();
    }

    /**
     * Handles four cases by the sizes of the two lists. With both lists empty, the placeholder
     * shows a login link if the stored authorization string is empty and a home link otherwise.
     * With only failed rows, the bottom bar hides, because settle and delete act only on checked
     * normal rows.
     */
    private void setEmpty() {
        if (srdzWishListAdapter.getData().size() + srdzWishListFailureAdapter.getData().size() == 0) {
            viewBinding.view.setVisibility(View.VISIBLE);
            viewBinding.groupBottom.setVisibility(View.GONE);
            viewBinding.groupData.setVisibility(View.GONE);
            if (SpUtils.decodeString(Config.Authorization).equals("")) {
                viewBinding.tvLoginPage.setVisibility(View.VISIBLE);
                viewBinding.tvHomePage.setVisibility(View.GONE);
            } else {
                viewBinding.tvLoginPage.setVisibility(View.INVISIBLE);
                viewBinding.tvHomePage.setVisibility(View.VISIBLE);
            }
            // The home link works only when the fragment is hosted by SrdzHomeActivity; in any
            // other host the tap does nothing.
            viewBinding.tvHomePage.setOnClickListener(view -> {
                if (view.getContext() instanceof SrdzHomeActivity) {
                    ((SrdzHomeActivity) view.getContext()).showHome();
                }
            });
            viewBinding.tvLoginPage.setOnClickListener(v -> RouteView.tryLogin(v.getContext()));
        }
        if (srdzWishListAdapter.getData().size() > 0 && srdzWishListFailureAdapter.getData().size() == 0) {
            viewBinding.groupData.setVisibility(View.VISIBLE);
            viewBinding.relativeLayoutFailure.setVisibility(View.GONE);
            viewBinding.rvNormal.setVisibility(View.VISIBLE);
            viewBinding.rvOverdue.setVisibility(View.GONE);
            viewBinding.view.setVisibility(View.GONE);
            viewBinding.groupBottom.setVisibility(View.VISIBLE);
        }
        if (srdzWishListAdapter.getData().size() == 0 && srdzWishListFailureAdapter.getData().size() > 0) {
            viewBinding.groupData.setVisibility(View.VISIBLE);
            viewBinding.relativeLayoutFailure.setVisibility(View.VISIBLE);
            viewBinding.rvNormal.setVisibility(View.GONE);
            viewBinding.rvOverdue.setVisibility(View.VISIBLE);
            viewBinding.view.setVisibility(View.GONE);
            viewBinding.groupBottom.setVisibility(View.GONE);
        }
        if (srdzWishListAdapter.getData().size() > 0 && srdzWishListFailureAdapter.getData().size() > 0) {
            viewBinding.groupData.setVisibility(View.VISIBLE);
            viewBinding.relativeLayoutFailure.setVisibility(View.VISIBLE);
            viewBinding.rvNormal.setVisibility(View.VISIBLE);
            viewBinding.rvOverdue.setVisibility(View.VISIBLE);
            viewBinding.view.setVisibility(View.GONE);
            viewBinding.groupBottom.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The row's position and id are captured for the dialog callback. For example, entering 5
     * requests a count of 5, while 0 or less shows a toast and sends nothing.
     */
    private void setCount(Integer position, String id) {
        InputConfirm inputConfirm = new InputConfirm(getActivity(), R.layout.pop_cart_input);
        inputConfirm.setListener(text -> {
            if (Integer.parseInt(text) > 0) {
                srdzMyViewModel.editWistList(Integer.parseInt(text), position, id);
            } else {
                ToastUtils.show("\u6570\u91cf\u4e0d\u80fd\u518d\u5c11\u4e86");
            }
        }, null);
        inputConfirm.setTitleContent("\u8bf7\u8f93\u5165\u8d2d\u4e70\u6570\u91cf", null, "\u8bf7\u8f93\u5165\u5546\u54c1\u6570\u91cf");
        new XPopup.Builder(getActivity()).moveUpToKeyboard(false).autoOpenSoftInput(true)
                .hasNavigationBar(false).navigationBarColor(R.color.white).asCustom(inputConfirm)
                .show();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // The wish list observer, or the error observer if the request fails, ends the refresh
        // this starts.
        srdzMyViewModel.getWishList();
    }
}
