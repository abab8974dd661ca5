/*
 * Wraps a list of SrdzDemandBean so it can be passed through a Parcel. writeToParcel writes the
 * list as a typed list, and CREATOR rebuilds it through the Parcel constructor with
 * SrdzDemandBean.CREATOR. No setter exists, so a new instance holds null until it is read from a
 * Parcel.
 */
package com.fenrevan.purchaserapp.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ParcelableSrdzListBean implements Parcelable {
    private List<SrdzDemandBean> srdzDemandBeanList;

    public ParcelableSrdzListBean() { }

    public List<SrdzDemandBean> getSrdzDemandBeanList() { return srdzDemandBeanList; }

    protected ParcelableSrdzListBean(Parcel in) {
        // Element order is kept, and each element is read by SrdzDemandBean's own Parcel
        // constructor.
        srdzDemandBeanList = in.createTypedArrayList(SrdzDemandBean.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(srdzDemandBeanList);
    }

    @Override
    public int describeContents() { return 0; }

    public static final Creator<ParcelableSrdzListBean> CREATOR = new Creator<ParcelableSrdzListBean>() {
        @Override
        public ParcelableSrdzListBean createFromParcel(Parcel in) { return new ParcelableSrdzListBean(in); }

        @Override
        public ParcelableSrdzListBean[] newArray(int size) { return new ParcelableSrdzListBean[size]; }
    };
}
