/*
 * Shows a purchase list split into an active list and an expired list, each in its own
 * RecyclerView, and lets the user tick rows, change quantities, and either check out or delete the
 * ticked rows. Ticked rows are kept in arrayCheckPosition, keyed by adapter position. Every total,
 * the checkout payload and the delete id list are built by walking that map. Quantity edits and
 * deletes go through SrdzMyViewModel, whose LiveData callbacks then update the adapter, the
 * running total and the empty-state layout. An EventBus refresh event, received once initViews has
 * registered the activity, reloads the whole list.
 */
package com.fenrevan.purchaserapp.ui.srdz.activity;

import android.util.SparseArray;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.chuangyelian.library_base.base_ac.BaseAc;
import com.fenrevan.purchaserapp.MyApplication;
import com.fenrevan.purchaserapp.R;
import com.fenrevan.purchaserapp.custom_view.InputConfirm;
import com.fenrevan.purchaserapp.databinding.ActivitySrdzWishListBinding;
import com.fenrevan.purchaserapp.models.EventBusBean;
import com.fenrevan.purchaserapp.models.SrdzConfirmOrderBean;
import com.fenrevan.purchaserapp.models.WishListBean;
import com.fenrevan.purchaserapp.models.WistCountChangeBEan;
import com.fenrevan.purchaserapp.ui.srdz.adapter.SrdzWishListAdapter;
import com.fenrevan.purchaserapp.ui.srdz.adapter.SrdzWishListFailureAdapter;
import com.fenrevan.purchaserapp.ui.srdz.customization.detail.TreasureDetailActivity;
import com.fenrevan.purchaserapp.ui.srdz.viewmodels.SrdzMyViewModel;
import com.hjq.toast.ToastUtils;
import com.lxj.xpopup.XPopup;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SrdzWishListActivity extends BaseAc<ActivitySrdzWishListBinding> {

    private SrdzWishListAdapter srdzWishListAdapter;
    private SrdzWishListFailureAdapter srdzWishListFailureAdapter;
    private SrdzMyViewModel srdzMyViewModel;
    /**
     * Maps an adapter position to the bean ticked there; countClick compares its size with the row
     * count to decide the select-all box state.
     */
    private SparseArray<WishListBean> arrayCheckPosition;

    @Override
    public void initViews() {
        super.initViews();
        // This registration is what lets refreshWishList receive events; onDestroy undoes it.
        EventBus.getDefault().register(this);
        initTitleBar();
        initRecyclerView();
        // setEmpty reads both adapters' data, so it has to run after initRecyclerView has created
        // them.
        setEmpty();
        initCount();
        // This runs last because its observers use arrayCheckPosition from initCount, and
        // getWishList inside it starts the first load.
        initViewModel();
    }


    private void initTitleBar() {
        viewBinding.titleBar.title.setText(R.string.shopping_cart);
        viewBinding.titleBar.title.setVisibility(View.VISIBLE);
        viewBinding.titleBar.back.setOnClickListener(view -> finish());
        viewBinding.titleBar.tvEdit.setText(R.string.edit);
        viewBinding.titleBar.tvEdit.setVisibility(View.VISIBLE);
        viewBinding.titleBar.tvEdit.setOnClickListener(view -> {
            edit();
        });
    }

    /**
     * False means the bottom button settles the ticked rows; true means it deletes them.
     */
    private boolean isEdit;

    private void edit() {
        // Toggling keeps the current selection. Edit mode hides the total and turns the bottom
        // button into delete, and a second toggle restores checkout mode.
        isEdit = !isEdit;
        viewBinding.titleBar.tvEdit.setText(isEdit ? R.string.complete : R.string.edit);
        viewBinding.btnDeleteAll.setText(isEdit ? R.string.delete : R.string.settlement);
        viewBinding.count.setVisibility(isEdit ? View.GONE : View.VISIBLE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void initRecyclerView() {
        // Change animations are turned off so that notifyItemChanged after a quantity update
        // redraws the row in place. Both casts target the same animator, since DefaultItemAnimator
        // extends SimpleItemAnimator.
        if (viewBinding.rvNormal.getItemAnimator() != null) {
            ((SimpleItemAnimator) viewBinding.rvNormal.getItemAnimator()).setSupportsChangeAnimations(false);
            ((DefaultItemAnimator) viewBinding.rvNormal.getItemAnimator()).setSupportsChangeAnimations(false);
        }
        srdzWishListAdapter = new SrdzWishListAdapter(R.layout.item_wish_list);
        viewBinding.rvNormal.setAdapter(srdzWishListAdapter);
        srdzWishListFailureAdapter = new SrdzWishListFailureAdapter(R.layout.item_wish_list_failure);
        viewBinding.rvOverdue.setAdapter(srdzWishListFailureAdapter);
        // Only these four child views report clicks here; a tap elsewhere on the row opens the
        // detail page instead.
        srdzWishListAdapter.addChildClickViewIds(R.id.btnIncrease, R.id.btnDecrease, R.id.etAmount, R.id.cb);
        srdzWishListAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                case R.id.btnIncrease:
                    // The bean is not changed here; the view model is asked for the new count, for
                    // example 3 becomes 4. The row updates only when editWishListLiveData reports
                    // back.
                    srdzMyViewModel.editWistList(srdzWishListAdapter.getData().get(position).getTreasureCount() + 1, position, srdzWishListAdapter.getData().get(position).getId());
                    break;
                case R.id.btnDecrease:
                    // A count below 2 blocks the decrease, so a row never goes under 1. At count 1
                    // only the toast appears and no request is sent.
                    if (srdzWishListAdapter.getData().get(position).getTreasureCount() < 2) {
                        ToastUtils.show("数量不能再少啦");
                        return;
                    }
                    srdzMyViewModel.editWistList(srdzWishListAdapter.getData().get(position).getTreasureCount() - 1, position, srdzWishListAdapter.getData().get(position).getId());
                    break;
                case R.id.cb:
                    // clickCheckOne reads the bean's isCheck state and adds or removes that
                    // position in the map. countClick then syncs the select-all box and the total.
                    clickCheckOne(position, srdzWishListAdapter.getData().get(position));
                    countClick(srdzWishListAdapter.getData().get(position).isCheck());
                    break;
                case R.id.etAmount:
                    setCount(position, srdzWishListAdapter.getData().get(position).getId());
                    break;
            }
        });
        srdzWishListAdapter.setOnItemClickListener((adapter, view, position) -> TreasureDetailActivity.StartAction(this, srdzWishListAdapter.getData().get(position).getTreasureId()));
        srdzWishListFailureAdapter.setOnItemClickListener((adapter, view, position) -> {
            TreasureDetailActivity.StartAction(this, srdzWishListFailureAdapter.getData().get(position).getTreasureId());
        });
    }

    private void initCount() {
        arrayCheckPosition = new SparseArray<>();
        viewBinding.count.setText(String.format(getResources().getString(R.string.count), "0"));
        viewBinding.cbSelectALl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isChecked is read after the click has toggled the box, so every row is set to
                // the box's new state.
                clickAll(viewBinding.cbSelectALl.isChecked());
            }
        });
        viewBinding.btnDeleteAll.setOnClickListener(view -> {
            // Both checkout and delete need at least one ticked row.
            if (arrayCheckPosition.size() == 0) {
                ToastUtils.show("请选择宝贝");
                return;
            }
            if (!isEdit) {
                // Outside edit mode the ticked rows are turned into confirm-order beans and passed
                // on together with the constant 1.
                SrdzConfirmOrderActivity.startConfirm(this, getCountData(), 1);
            } else {
                srdzMyViewModel.deleteWistList(getSelectIds());
            }

        });
        viewBinding.tvRight.setOnClickListener(view -> {
            clearData();
        });
    }

    private void clearData() {
        // Only the expired list is emptied, and only on the device. setEmpty then picks the layout
        // for the rows that remain.
        srdzWishListFailureAdapter.getData().clear();
        srdzWishListFailureAdapter.notifyDataSetChanged();
        setEmpty();
    }

    private void initViewModel() {
        // The view model is scoped to this activity and built by the application-backed factory,
        // so the three LiveData streams below belong to it.
        srdzMyViewModel = new ViewModelProvider(this, new ViewModelProvider.AndroidViewModelFactory(MyApplication.getInstance())).get(SrdzMyViewModel.class);
        srdzMyViewModel.wishListLiveData.observe(this, new Observer<List<WishListBean>>() {
            @Override
            public void onChanged(List<WishListBean> wishListBeans) {
                srdzWishListAdapter.setList(wishListBeans);
                // The rows are new beans, none ticked, so the selection of the old rows ends.
                arrayCheckPosition.clear();
                viewBinding.cbSelectALl.setChecked(false);
                getSelectCount();
                setEmpty();
            }
        });
        srdzMyViewModel.editWishListLiveData.observe(this, new Observer<WistCountChangeBEan>() {
            @Override
            public void onChanged(WistCountChangeBEan wistCountChangeBEan) {
                // The position echoed back picks the row. The map holds the same bean object, so
                // getSelectCount sees the new quantity of a ticked row.
                srdzWishListAdapter.getData().get(wistCountChangeBEan.getPosition()).setTreasureCount(wistCountChangeBEan.getCount());
                srdzWishListAdapter.notifyItemChanged(wistCountChangeBEan.getPosition());
                getSelectCount();
            }
        });
        srdzMyViewModel.deleteWishListLiveData.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                // After a delete succeeds, the ticked beans are removed from the adapter directly
                // instead of reloading the list.
                deleteLocalData();
                setEmpty();
            }
        });
        srdzMyViewModel.getWishList();
    }

    private void clickCheckOne(int position, WishListBean wishListBean) {
        // SparseArray keys are unique, so ticking the same row again replaces its entry instead of
        // adding a second one.
        if (wishListBean.isCheck()) {
            arrayCheckPosition.put(position, wishListBean);
        } else {
            arrayCheckPosition.remove(position);
        }

    }

    private void clickAll(boolean isCheck) {
        // With an empty list nothing happens, not even a total refresh.
        if (srdzWishListAdapter.getData().size() > 0) {
            for (int i = 0; i < srdzWishListAdapter.getData().size(); i++) {
                WishListBean bean = srdzWishListAdapter.getData().get(i);
                // Only beans whose state differs are changed, so rows that are already ticked keep
                // their single map entry.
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
     * 删除本地数据
     */
    private void deleteLocalData() {
        // Rows are removed by bean, not by position, so earlier removals shifting the indexes do
        // not change which rows go.
        for (int i = 0; i < arrayCheckPosition.size(); i++) {
            srdzWishListAdapter.remove(arrayCheckPosition.valueAt(i));
        }
        arrayCheckPosition.clear();
        viewBinding.cbSelectALl.setChecked(false);
        viewBinding.count.setText(String.format(getResources().getString(R.string.count), "0"));

    }

    private void countClick(boolean isClick) {
        int clickSize = arrayCheckPosition.size();
        int listSize = srdzWishListAdapter.getData().size();
        // The select-all box turns on only when this tick completes the set, for example the third
        // of 3 rows, where sizes 3 and 3 match. It turns off on an untick whenever the sizes
        // differ.
        if (isClick && clickSize == listSize) {
            viewBinding.cbSelectALl.setChecked(true);
        }
        if (!isClick && clickSize != listSize) {
            viewBinding.cbSelectALl.setChecked(false);
        }
        getSelectCount();
    }

    private void getSelectCount() {
        BigDecimal count = new BigDecimal("0");
        for (int i = 0; i < arrayCheckPosition.size(); i++) {
            // Each ticked row adds count times unit price in yuan, rounded half-up to 2 places
            // before summing. For example, count 3 at 19.99 adds 59.97.
            BigDecimal price = new BigDecimal(String.valueOf(arrayCheckPosition.valueAt(i).getTreasureCount())).multiply(new BigDecimal(arrayCheckPosition.valueAt(i).getSrdzTreasureResult().getYuan())).setScale(2, BigDecimal.ROUND_HALF_UP);
            count = count.add(price);
        }
        viewBinding.count.setText(String.format(getResources().getString(R.string.count), count));
    }

    private String[] getSelectIds() {
        StringBuilder ids = new StringBuilder();
        List<String> strings = new ArrayList<>();
        for (int i = 0; i < arrayCheckPosition.size(); i++) {
            ids.append(arrayCheckPosition.valueAt(i).getId());
            ids.append(",");
            strings.add(arrayCheckPosition.valueAt(i).getId());
        }
        // Ids come out in ascending position order, one per ticked row, and this array is what the
        // delete request receives.
        return strings.toArray(new String[0]);
    }

    private List<SrdzConfirmOrderBean> getCountData() {
        List<SrdzConfirmOrderBean> beans = new ArrayList<>();
        // Builds one order bean per ticked row, in ascending position order, copying the quantity,
        // detail, yuan price, picture and id.
        for (int i = 0; i < arrayCheckPosition.size(); i++) {
            SrdzConfirmOrderBean bean = new SrdzConfirmOrderBean();
            bean.setCount(arrayCheckPosition.valueAt(i).getTreasureCount());
            bean.setDetail(arrayCheckPosition.valueAt(i).getDetail());
            bean.setProducePrice(arrayCheckPosition.valueAt(i).getSrdzTreasureResult().getYuan());
            bean.setProductUrl(arrayCheckPosition.valueAt(i).getPicIdUrl());
            bean.setProductId(arrayCheckPosition.valueAt(i).getId());
            beans.add(bean);
        }
        return beans;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshWishList(EventBusBean.refreshWishList state) {
        // The reload goes through wishListLiveData, whose observer also clears the selection and
        // the select-all box.
        srdzMyViewModel.getWishList();
    }

    private void setEmpty() {
        // Three cases are handled: both lists empty, only active rows, or only expired rows. When
        // both lists have rows, no branch runs and the visibility stays as it was.
        if (srdzWishListAdapter.getData().size() + srdzWishListFailureAdapter.getData().size() == 0) {
            viewBinding.view.setVisibility(View.VISIBLE);
            // Hides the bottom bar and the edit button, since there is nothing to select.
            viewBinding.groupBottom.setVisibility(View.GONE);
            viewBinding.groupData.setVisibility(View.GONE);
            viewBinding.titleBar.tvEdit.setVisibility(View.GONE);
        }

        if (srdzWishListAdapter.getData().size() > 0 && srdzWishListFailureAdapter.getData().size() == 0) {
            viewBinding.relativeLayoutFailure.setVisibility(View.GONE);
            viewBinding.rvNormal.setVisibility(View.VISIBLE);
            viewBinding.rvOverdue.setVisibility(View.GONE);
            viewBinding.view.setVisibility(View.GONE);

            viewBinding.groupBottom.setVisibility(View.VISIBLE);
            viewBinding.groupData.setVisibility(View.VISIBLE);
            viewBinding.titleBar.tvEdit.setVisibility(View.VISIBLE);
        }
        if (srdzWishListAdapter.getData().size() == 0 && srdzWishListFailureAdapter.getData().size() > 0) {
            viewBinding.relativeLayoutFailure.setVisibility(View.VISIBLE);
            viewBinding.rvNormal.setVisibility(View.GONE);
            viewBinding.rvOverdue.setVisibility(View.VISIBLE);
            viewBinding.view.setVisibility(View.GONE);

            // The bottom bar stays hidden because expired rows cannot be ticked or settled here.
            viewBinding.groupBottom.setVisibility(View.GONE);
            viewBinding.groupData.setVisibility(View.VISIBLE);
            viewBinding.titleBar.tvEdit.setVisibility(View.VISIBLE);
        }
    }

    private void setCount(Integer position, String id) {
        InputConfirm inputConfirm = new InputConfirm(this, R.layout.pop_cart_input);
        inputConfirm.setListener(input -> {
            // A positive number goes into the same edit request as the plus and minus buttons,
            // with this row's position and id. Zero or less only shows a toast.
            if (Integer.parseInt(input) > 0)
                srdzMyViewModel.editWistList(Integer.parseInt(input), position, id);
            else
                ToastUtils.show("数量不能再少了");
        }, null);
        inputConfirm.setTitleContent("请输入购买数量", null, "请输入商品数量");
        // The popup opens the soft keyboard at once but is not moved up to sit above it.
        new XPopup.Builder(this)
                .moveUpToKeyboard(false)
                .autoOpenSoftInput(true)
                .hasNavigationBar(false)
                .navigationBarColor(R.color.white)
                .asCustom(inputConfirm)
                .show();
    }
}
