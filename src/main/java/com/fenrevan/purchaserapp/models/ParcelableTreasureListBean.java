/*
 * Wraps a list of TreasureListBean so the list can be put into a Parcel as one value. Callers set
 * the list and writeToParcel stores it as a typed list. CREATOR then rebuilds an instance whose
 * list is read with TreasureListBean.CREATOR. A TreasureListBean can hold its own nested list, so
 * nested items are written and read recursively by that element's own Parcel code.
 */
package com.fenrevan.purchaserapp.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ParcelableTreasureListBean implements Parcelable {
    private List<TreasureListBean> treasureListBeanList;

    public ParcelableTreasureListBean() { }

    public List<TreasureListBean> getTreasureListBeanList() { return treasureListBeanList; }
    public void setTreasureListBeanList(List<TreasureListBean> treasureListBeanList) { this.treasureListBeanList = treasureListBeanList; }

    protected ParcelableTreasureListBean(Parcel in) {
        // A list written as null on the sending side is read back as null here, not as an empty
        // list.
        treasureListBeanList = in.createTypedArrayList(TreasureListBean.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(treasureListBeanList);
    }

    @Override
    public int describeContents() { return 0; }

    public static final Creator<ParcelableTreasureListBean> CREATOR = new Creator<ParcelableTreasureListBean>() {
        @Override
        public ParcelableTreasureListBean createFromParcel(Parcel in) { return new ParcelableTreasureListBean(in); }

        @Override
        public ParcelableTreasureListBean[] newArray(int size) { return new ParcelableTreasureListBean[size]; }
    };
}
