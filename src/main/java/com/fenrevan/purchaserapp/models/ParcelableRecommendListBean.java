/*
 * Wraps a list of NewGoodsBean so the whole list can travel in a Parcel as one object. The setter
 * fills the list. writeToParcel writes it as a typed list. The Parcel constructor, reached through
 * CREATOR, rebuilds it with NewGoodsBean.CREATOR, so both sides must use the same element type.
 */
package com.fenrevan.purchaserapp.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ParcelableRecommendListBean implements Parcelable {
    private List<NewGoodsBean> newGoodsBeanList;

    public ParcelableRecommendListBean() { }

    public void setNewGoodsBeanList(List<NewGoodsBean> newGoodsBeanList) { this.newGoodsBeanList = newGoodsBeanList; }

    protected ParcelableRecommendListBean(Parcel in) {
        // Reads back what writeToParcel wrote, keeping element order; a list written as null comes
        // back as null, not as an empty list.
        newGoodsBeanList = in.createTypedArrayList(NewGoodsBean.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(newGoodsBeanList);
    }

    @Override
    public int describeContents() { return 0; }

    public static final Creator<ParcelableRecommendListBean> CREATOR = new Creator<ParcelableRecommendListBean>() {
        @Override
        public ParcelableRecommendListBean createFromParcel(Parcel in) { return new ParcelableRecommendListBean(in); }

        @Override
        public ParcelableRecommendListBean[] newArray(int size) { return new ParcelableRecommendListBean[size]; }
    };
}
