package com.fenrevan.purchaserapp.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class TreasureListBean implements Parcelable {
    private String id;
    private int tag;
    private List<TreasureListBean> treasureListBeanList;

    public TreasureListBean() { }

    public String getId() { return id; }
    public void setTag(int tag) { this.tag = tag; }
    public void setTreasureListBeanList(List<TreasureListBean> treasureListBeanList) { this.treasureListBeanList = treasureListBeanList; }

    protected TreasureListBean(Parcel in) {
        id = in.readString();
        tag = in.readInt();
        treasureListBeanList = in.createTypedArrayList(TreasureListBean.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeInt(tag);
        dest.writeTypedList(treasureListBeanList);
    }

    @Override
    public int describeContents() { return 0; }

    public static final Creator<TreasureListBean> CREATOR = new Creator<TreasureListBean>() {
        @Override
        public TreasureListBean createFromParcel(Parcel in) { return new TreasureListBean(in); }

        @Override
        public TreasureListBean[] newArray(int size) { return new TreasureListBean[size]; }
    };
}
