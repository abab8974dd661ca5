/*
 * Lets the user create a new delivery address, or edit one passed in under the "list" extra, and
 * saves it through AddressViewModel.saveAddress. Region ids arrive by EventBus from the
 * CityBottomView popup into getCityIds, while the text fields hold the consignee, phone, street
 * and default flag. After a successful save the page closes. Before closing, it posts the full
 * address as JSON in an AddId event when opened with Config.from equal to "WEB", and otherwise
 * posts refreshAddress so the list page reloads. Registration on the default EventBus in initViews
 * is paired with unregistering in onDestroy.
 */
package com.fenrevan.purchaserapp.ui.address;

import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import com.chuangyelian.library_base.base_ac.BaseAc;
import com.chuangyelian.library_base.base_util.LogUtils;
import com.chuangyelian.library_base.base_util.PhoneUtils;
import com.fenrevan.purchaserapp.Config;
import com.fenrevan.purchaserapp.MyApplication;
import com.fenrevan.purchaserapp.R;
import com.fenrevan.purchaserapp.custom_view.CityBottomView;
import com.fenrevan.purchaserapp.databinding.ActivityAddLocationBinding;
import com.fenrevan.purchaserapp.models.AddressBean;
import com.fenrevan.purchaserapp.models.EventBusBean;
import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;
import com.lxj.xpopup.XPopup;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 描述：添加地址
 */
public class AddLocationActivity extends BaseAc<ActivityAddLocationBinding> {
    /**
     * Scoped to this activity; its saveAddressLiveData and errorLiveData drive all result handling
     * here.
     */
    AddressViewModel viewModel;
    /**
     * Non-null only in edit mode; it is also handed to CityBottomView each time the region picker
     * opens.
     */
    AddressBean addressBean;

    /**
     * Ids sent with the save. add_id is set only in setData, so it stays at the int default 0 for
     * a new address.
     */
    private int add_id, add_province, add_city, add_town, add_distric;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void initViews() {
        super.initViews();
        // Registered before the region popup can be opened, so getCityIds receives the picker's
        // CityIds event.
        EventBus.getDefault().register(this);
        viewBinding.top.back.setOnClickListener(v -> finish());
        viewBinding.top.title.setText("新增收货地址");
        viewBinding.top.title.setVisibility(View.VISIBLE);
        // AndroidViewModelFactory builds the model through its Application constructor, which
        // AddressViewModel takes.
        viewModel = new ViewModelProvider(this, new ViewModelProvider.AndroidViewModelFactory(MyApplication.getInstance())).get(AddressViewModel.class);
        // Edit mode: the form and the region ids are prefilled from the passed AddressBean.
        if (getIntent().getSerializableExtra("list") != null) {
            addressBean = (AddressBean) getIntent().getSerializableExtra("list");
            LogUtils.e(new Gson().toJson(addressBean));
            setData();
        }
        viewBinding.tvAddress.setOnClickListener(v -> showBottomView());
        viewBinding.btnAdd.setOnClickListener(v -> saveLocation());

        // Success path of saveLocation; showSuccess pairs with the showLoading call made before
        // the request.
        viewModel.saveAddressLiveData.observe(this, result -> {
            showSuccess();
            ToastUtils.show("添加成功");
            if (getIntent().getStringExtra(Config.from) != null && getIntent().getStringExtra(Config.from).equals("WEB")) {
                AddressBean Bean = new AddressBean();
                // Splits the region text on tabs, the separator setData writes. For example
                // "A\tB\tC\tD" gives province A, city B, district C and town D, and a text with
                // fewer parts leaves the later names unset.
                String[] mAddress = viewBinding.tvAddress.getText().toString().split("\t");
                LogUtils.e(new Gson().toJson(mAddress));
                for (int i = 0; i < mAddress.length; i++) {
                    if (i == 0) {
                        Bean.setAdd_province_name(mAddress[0]);
                    } else if (i == 1) {
                        Bean.setAdd_city_name(mAddress[1]);
                    } else if (i == 2) {
                        Bean.setAdd_distric_name(mAddress[2]);
                    } else if (i == 3) {
                        Bean.setAdd_town_name(mAddress[3]);
                    }
                }

                // The saved id comes back as a string and is parsed to the int the bean stores.
                Bean.setAdd_id(Integer.parseInt(result.getAdd_id()));
                Bean.setAdd_province(add_province);
                Bean.setAdd_city(add_city);
                Bean.setAdd_town(add_town);
                Bean.setAdd_distric(add_distric);
                Bean.setAdd_address(viewBinding.etAddress.getText().toString().trim());
                Bean.setAdd_default(viewBinding.cbCheck.isChecked() ? 1 : 0);
                Bean.setAdd_mobile(viewBinding.etPhone.getText().toString().trim());
                Bean.setAdd_consignee(viewBinding.etName.getText().toString().trim());
                // The listener receives the whole address as JSON, not just its id.
                EventBus.getDefault().post(new EventBusBean.AddId(new Gson().toJson(Bean)));
            } else {
                EventBus.getDefault().post(new EventBusBean.refreshAddress());

            }

            // Closes in both branches, only after the matching event has been posted.
            finish();
        });
        // A failed request ends loading and shows the message, but the form stays open so the user
        // can try again.
        viewModel.errorLiveData.observe(this, result -> {
            showSuccess();
            ToastUtils.show(result + "");
        });


    }


    /**
     * Runs the checks in order and stops at the first one that fails, with a toast. Only when all
     * pass does it show loading and send the save, using the region ids last set by setData or
     * getCityIds.
     */
    private void saveLocation() {
        if (!PhoneUtils.isMobileNO(viewBinding.etPhone.getText().toString().trim())) {
            ToastUtils.show("手机号格式不对，请重新输入");
            return;
        }
        if (TextUtils.isEmpty(viewBinding.etName.getText())) {
            ToastUtils.show("请输入收货人真实姓名");
            return;
        }
        if (TextUtils.isEmpty(viewBinding.etPhone.getText())) {
            ToastUtils.show("请输入收货人手机号");
            return;
        }
        if (TextUtils.isEmpty(viewBinding.tvAddress.getText())) {
            ToastUtils.show("请选择所在地区");
            return;
        }
        if (TextUtils.isEmpty(viewBinding.etAddress.getText())) {
            ToastUtils.show("请输入街道、楼牌号等");
            return;
        }
        showLoading();
        // District is passed before town, matching the parameter order of saveAddress.
        viewModel.saveAddress(add_id, viewBinding.etName.getText().toString().trim(),
                viewBinding.etPhone.getText().toString().trim(), add_province, add_city, add_distric, add_town, viewBinding.etAddress.getText().toString().trim(),
                viewBinding.cbCheck.isChecked() ? 1 : 0);

    }

    //获取地址id
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getCityIds(EventBusBean.CityIds cityIds) {
        // Runs on the main thread. It replaces both the shown region text and all four ids, so a
        // save always uses the latest picker choice.
        viewBinding.tvAddress.setText(cityIds.getName());
        add_province = cityIds.getAdd_province();
        add_city = cityIds.getAdd_city();
        add_distric = cityIds.getAdd_distric();
        add_town = cityIds.getAdd_town();

    }

    /**
     * A new CityBottomView is built on each tap and seeded with addressBean, which is null for a
     * new address.
     */
    private void showBottomView() {
        //底部弹窗显示地区
        new XPopup.Builder(this)
                .hasNavigationBar(false)
                .moveUpToKeyboard(false)
                .enableDrag(false)
                .navigationBarColor(R.color.white)
                .isDestroyOnDismiss(false)
                .asCustom(new CityBottomView(this, addressBean))
                .show();
    }

    private void setData() {
        if (addressBean != null) {
            add_id = addressBean.getAdd_id();
            viewBinding.etName.setText(addressBean.getAdd_consignee());
            viewBinding.etPhone.setText(addressBean.getAdd_mobile());
            // The names are joined with tabs so the save handler can split them back into four
            // parts.
            viewBinding.tvAddress.setText(addressBean.getAdd_province_name() + "\t" + addressBean.getAdd_city_name() + "\t" + addressBean.getAdd_distric_name() + "\t" + addressBean.getAdd_town_name());
            viewBinding.etAddress.setText(addressBean.getAdd_address());
            add_province = addressBean.getAdd_province();
            add_city = addressBean.getAdd_city();
            add_distric = addressBean.getAdd_distric();
            add_town = addressBean.getAdd_town();
            // Only a stored value of 1 counts as default; any other value leaves the box
            // unchecked.
            viewBinding.cbCheck.setChecked(addressBean.getAdd_default() == 1 ? true : false);

        }
    }

}
