/*
 * Wraps the address HTTP calls. Each call is built with RxHttp and bound by RxLife.toMain to this
 * model's scope, so results are delivered on the main thread. Each call posts its parsed reply to
 * its own LiveData, which the address pages observe. Every failure goes to the single shared
 * errorLiveData. The list fetch does nothing more on failure, but set-default, delete, region
 * lookup and save also show a toast with the error message.
 */
package com.fenrevan.purchaserapp.ui.address;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.fenrevan.purchaserapp.base_http.OnError;
import com.fenrevan.purchaserapp.http.DGApi;
import com.fenrevan.purchaserapp.models.AddIdBean;
import com.fenrevan.purchaserapp.models.AddressBean;
import com.fenrevan.purchaserapp.models.CityNameBean;
import com.hjq.toast.ToastUtils;
import com.rxjava.rxlife.RxLife;
import com.rxjava.rxlife.ScopeViewModel;

import java.util.List;

import rxhttp.wrapper.param.RxHttp;

public class AddressViewModel extends ScopeViewModel {
    public MutableLiveData<List<AddressBean>> addressLiveData = new MutableLiveData<>();
    /**
     * One channel for the errors of every call, so an observer cannot tell which request failed.
     */
    public MutableLiveData<String> errorLiveData = new MutableLiveData<>();
    public MutableLiveData<String> defaultAddressLiveData = new MutableLiveData<>();
    public MutableLiveData<String> deleteAddressLiveData = new MutableLiveData<>();
    public MutableLiveData<List<CityNameBean>> cityLiveData = new MutableLiveData<>();
    /**
     * Holds the reply to saveAddress, from which AddLocationActivity reads the saved address id.
     */
    public MutableLiveData<AddIdBean> saveAddressLiveData = new MutableLiveData<>();


    public AddressViewModel(Application application) {
        super(application);
    }

    /**
     * Sent as a form post with no fields, unlike the JSON posts below. The list is passed on
     * unchanged, and AddressActivity treats size 0 as the empty case.
     */
    public void getAddress() {
        RxHttp.postForm(DGApi.getAddress)
                .asResponseList(AddressBean.class)
                .to(RxLife.toMain(this))
                .subscribe(s -> {
                    addressLiveData.postValue(s);
                }, (OnError) error -> {
                    errorLiveData.postValue(error.getErrorMsg());
                });
    }

    /**
     * The string reply only signals success; AddressActivity reloads the list when it arrives.
     */
    public void setDefaultAddress(int add_id) {
        RxHttp.postJson(DGApi.setDefaultAddress)
                .add("add_id", add_id)
                .asResponse(String.class)
                .to(RxLife.toMain(this))
                .subscribe(s -> {
                    defaultAddressLiveData.postValue(s);

                }, (OnError) error -> {
                    ToastUtils.show(error.getErrorMsg());
                    errorLiveData.postValue(error.getErrorMsg());
                });
    }


    public void deleteAddress(int add_id) {
        RxHttp.postJson(DGApi.deleteAddress)
                .add("add_id", add_id)
                .asResponse(String.class)
                .to(RxLife.toMain(this))
                .subscribe(s -> {
                    deleteAddressLiveData.postValue(s);

                }, (OnError) error -> {
                    ToastUtils.show(error.getErrorMsg());
                    errorLiveData.postValue(error.getErrorMsg());
                });
    }

    /**
     * Fetches the region list for the given parent_id into cityLiveData.
     */
    public void getCityName(int parent_id) {
        RxHttp.postJson(DGApi.getCityName)
                .add("parent_id", parent_id)
                .asResponseList(CityNameBean.class)
                .to(RxLife.toMain(this))
                .subscribe(s -> {
                    cityLiveData.postValue(s);
                }, (OnError) error -> {
                    ToastUtils.show(error.getErrorMsg());
                    errorLiveData.postValue(error.getErrorMsg());
                });
    }

    /**
     * Sends all nine fields as JSON. AddLocationActivity passes add_id 0 for a new address, and on
     * success the AddIdBean reply goes to saveAddressLiveData.
     */
    public void saveAddress(int add_id, String add_consignee, String add_mobile, int add_province, int add_city, int add_distric, int add_town, String add_address, int add_default) {
        RxHttp.postJson(DGApi.saveAddress)
                .add("add_id", add_id)
                .add("add_consignee", add_consignee)
                .add("add_mobile", add_mobile)
                .add("add_province", add_province)
                .add("add_city", add_city)
                .add("add_distric", add_distric)
                .add("add_town", add_town)
                .add("add_address", add_address)
                .add("add_default", add_default)
                .asResponse(AddIdBean.class)
                .to(RxLife.toMain(this))
                .subscribe(s -> {
                    saveAddressLiveData.postValue(s);
                }, (OnError) error -> {
                    ToastUtils.show(error.getErrorMsg());
                    errorLiveData.postValue(error.getErrorMsg());
                });
    }
}
