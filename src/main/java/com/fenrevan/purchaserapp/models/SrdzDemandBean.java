package com.fenrevan.purchaserapp.models;

import android.os.Parcel;
import android.os.Parcelable;

public class SrdzDemandBean implements Parcelable {
    private String id;

    public SrdzDemandBean() { }

    public String getId() { return id; }

    protected SrdzDemandBean(Parcel in) {
        id = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
    }

    @Override
    public int describeContents() { return 0; }

    public static final Creator<SrdzDemandBean> CREATOR = new Creator<SrdzDemandBean>() {
        @Override
        public SrdzDemandBean createFromParcel(Parcel in) { return new SrdzDemandBean(in); }

        @Override
        public SrdzDemandBean[] newArray(int size) { return new SrdzDemandBean[size]; }
    };
}
