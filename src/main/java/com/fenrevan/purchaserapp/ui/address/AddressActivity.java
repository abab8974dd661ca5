/*
 * Shows the user's delivery addresses in a pull-to-refresh list, where each row can be set as
 * default, edited, deleted or picked. Every change ends by calling viewModel.getAddress() again,
 * and its result fills or empties the adapter. A refreshAddress event from the add/edit page
 * triggers the same reload. When opened with Config.from equal to "WEB", tapping a row or deleting
 * one posts an AddId event. A plain item click instead returns the chosen AddressBean through
 * setResult under "address".
 */
package com.fenrevan.purchaserapp.ui.address;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chuangyelian.library_base.base_ac.BaseAc;
import com.chuangyelian.library_base.base_util.LogUtils;
import com.fenrevan.purchaserapp.Config;
import com.fenrevan.purchaserapp.MyApplication;
import com.fenrevan.purchaserapp.R;
import com.fenrevan.purchaserapp.databinding.ActivityAddressBinding;
import com.fenrevan.purchaserapp.models.AddressBean;
import com.fenrevan.purchaserapp.models.EventBusBean;
import com.fenrevan.purchaserapp.ui.address.adapter.LocationListAdapter;
import com.hjq.toast.ToastUtils;
import com.lxj.xpopup.XPopup;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.io.Serializable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 功能描述：收货地址列表
 */
public class AddressActivity extends BaseAc<ActivityAddressBinding> implements OnRefreshListener {
    AddressViewModel viewModel;
    LocationListAdapter locationListAdapter;

    @Override
    public void initViews() {
        super.initViews();
        EventBus.getDefault().register(this);
        viewBinding.top.title.setText("收货地址");
        viewBinding.top.title.setVisibility(View.VISIBLE);
        // Loading is shown before the first fetch at the end of initViews, and the address
        // observer clears it.
        showLoading();
        viewModel = new ViewModelProvider(this, new ViewModelProvider.AndroidViewModelFactory(MyApplication.getInstance())).get(AddressViewModel.class);

        // Also ends a running pull-to-refresh. A result of size 0 clears the adapter and shows the
        // empty layout instead of rows.
        viewModel.addressLiveData.observe(this, result -> {
            viewBinding.refresh.finishRefresh();
            showSuccess();
            if (result.size() == 0) {
                locationListAdapter.setList(null);
                locationListAdapter.setEmptyView(R.layout.item_address_empty_view);
            } else {
                locationListAdapter.setList(result);
            }


        });
        // This LiveData is shared by all requests, so a failed set-default or delete also switches
        // the page to the empty state.
        viewModel.errorLiveData.observe(this, result -> {
            showEmpty();
        });
        // The reply text is not used; a successful set-default just reloads the list so the
        // checkboxes show the new default.
        viewModel.defaultAddressLiveData.observe(this, result -> {
            viewModel.getAddress();
        });
        viewModel.deleteAddressLiveData.observe(this, result -> {
            ToastUtils.show("删除成功");
            viewModel.getAddress();
            //如果是从立即购买那直接跳过来的
            if (getIntent().getStringExtra(Config.from) != null && getIntent().getStringExtra(Config.from).equals("WEB")) {
                // Tells the listener in "WEB" mode that a delete happened, posting "0" in place of
                // an address id.
                EventBus.getDefault().post(new EventBusBean.AddId("0"));
            }
        });
        viewBinding.top.back.setOnClickListener(v -> finish());
        viewBinding.btnAdd.setOnClickListener(v -> startActivity(new Intent(this, AddLocationActivity.class)));
        viewBinding.refresh.setOnRefreshListener(this);
        viewBinding.rvLocation.setLayoutManager(new LinearLayoutManager(this));
        locationListAdapter = new LocationListAdapter(R.layout.item_location);
        viewBinding.rvLocation.setAdapter(locationListAdapter);
        viewModel.getAddress();
        // Only taps on these child views reach the child listener below; taps elsewhere on a row
        // go to the item click listener.
        locationListAdapter.addChildClickViewIds(R.id.cb_check, R.id.iv_edit_location, R.id.iv_delete_location, R.id.ll_top, R.id.tv_location);
        locationListAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            LogUtils.e(view.getId() + "");
            if (view.getId() == R.id.cb_check) {
                // Checking a box sends the request, while unchecking is undone at once. A default
                // therefore changes only by checking another row.
                if (((CheckBox) view).isChecked()) {
                    //设置默认
                    showLoading();
                    viewModel.setDefaultAddress(((AddressBean) adapter.getData().get(position)).getAdd_id());
                } else {
                    ((CheckBox) view).setChecked(true);
                }
            } else if (view.getId() == R.id.iv_edit_location) {
                //跳转编辑
                Intent intent = new Intent(this, AddLocationActivity.class);
                // AddLocationActivity enters edit mode only when this "list" extra is present.
                intent.putExtra("list", (Serializable) adapter.getData().get(position));
                startActivity(intent);
            } else if (view.getId() == R.id.ll_top || view.getId() == R.id.tv_location) {
                //如果是从立即购买那直接跳过来的
                if (getIntent().getStringExtra(Config.from) != null && getIntent().getStringExtra(Config.from).equals("WEB")) {
                    // Posts the picked id as text and closes. Outside "WEB" mode these row taps do
                    // nothing.
                    EventBus.getDefault().post(new EventBusBean.AddId(((AddressBean) adapter.getData().get(position)).getAdd_id() + ""));
                    finish();
                }
            } else if (view.getId() == R.id.iv_delete_location) {
                //删除
                new XPopup.Builder(view.getContext()).dismissOnBackPressed(true).//按返回键是否关闭弹窗，默认为true
                        dismissOnTouchOutside(true).//点击外部是否关闭弹窗，默认为true
                        hasNavigationBar(false).//是否有导航栏避免遮盖内容，默认为false
                        navigationBarColor(R.color.white).//导航栏的颜色，需设置 hasNavigationBar(true)才有效
                        asConfirm(null, "您确定删除此地址信息吗？",
                                "取消", "确定",
                                () -> {
                                    // Runs only when the user confirms, using the position
                                    // captured when the delete icon was tapped.
                                    viewModel.deleteAddress(((AddressBean) adapter.getData().get(position)).getAdd_id());
                                },
                                null, false).show();
            }
        });
        // Returns the tapped AddressBean to the caller with RESULT_OK, then closes.
        locationListAdapter.setOnItemClickListener((adapter, view, position) -> {
            //获取当前收货信息
            AddressBean data = locationListAdapter.getData().get(position);
            Intent intent = new Intent();
            intent.putExtra("address", data);
            setResult(RESULT_OK, intent);
            //关闭当前页面
            finish();
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initViews so the activity stops receiving events once
        // destroyed.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Posted by AddLocationActivity after a save made outside "WEB" mode.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshAddress(EventBusBean.refreshAddress object) {
        //刷新
        viewModel.getAddress();
    }


    /**
     * Retry and pull-to-refresh both refetch the full list and do nothing else.
     */
    @Override
    public void onRetryBtnClick() {
        super.onRetryBtnClick();
        viewModel.getAddress();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        viewModel.getAddress();
    }
}
