/*
 * Holds an id, title, price string and picture list, and implements Parcelable so that
 * ParcelableSrdzListBean can pass a list of them. writeToParcel and the Parcel constructor must
 * handle the four fields in the same order, because a Parcel is read by position and not by name.
 * The picture list reuses SrdzOrderBean.PicUrlsDTO and its CREATOR.
 */
package com.fenrevan.purchaserapp.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class SrdzDemandBean implements Parcelable {
    private String id;
    private String title;
    private String priceYuan;
    private List<SrdzOrderBean.PicUrlsDTO> picUrls;

    public SrdzDemandBean() { }

    public String getId() { return id; }
    public String getTitle() { return title; }
    public String getPriceYuan() { return priceYuan; }
    public List<SrdzOrderBean.PicUrlsDTO> getPicUrls() { return picUrls; }

    /**
     * The order here must match writeToParcel exactly: three strings, then the typed picture list.
     */
    protected SrdzDemandBean(Parcel in) {
        id = in.readString();
        title = in.readString();
        priceYuan = in.readString();
        picUrls = in.createTypedArrayList(SrdzOrderBean.PicUrlsDTO.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(title);
        dest.writeString(priceYuan);
        dest.writeTypedList(picUrls);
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
