package com.fenrevan.purchaserapp.models;

import android.os.Parcel;
import android.os.Parcelable;

public class NewGoodsBean implements Parcelable {
    public NewGoodsBean() { }
    protected NewGoodsBean(Parcel in) {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    @Override
    public int describeContents() { return 0; }

    public static final Creator<NewGoodsBean> CREATOR = new Creator<NewGoodsBean>() {
        @Override
        public NewGoodsBean createFromParcel(Parcel in) { return new NewGoodsBean(in); }

        @Override
        public NewGoodsBean[] newArray(int size) { return new NewGoodsBean[size]; }
    };
}
