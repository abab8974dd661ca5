/*
 * Carries four strings, spu_id, goods_title, goods_pic and goods_price, and can cross Android
 * component boundaries as a Parcelable. writeToParcel writes them in field order, and the Parcel
 * constructor reads them back in exactly that order.
 */
package com.fenrevan.purchaserapp.models;

import android.os.Parcel;
import android.os.Parcelable;

public class NewGoodsBean implements Parcelable {
    private String spu_id;
    private String goods_title;
    private String goods_pic;
    private String goods_price;

    /**
     * Leaves every field null; with no setters, only reflection or the Parcel constructor fills
     * them.
     */
    public NewGoodsBean() { }

    public String getSpu_id() { return spu_id; }
    public String getGoods_title() { return goods_title; }
    public String getGoods_pic() { return goods_pic; }
    public String getGoods_price() { return goods_price; }

    /**
     * The four readString calls must mirror the four writeString calls. Since all four are
     * strings, a swap would not fail; it would silently move values, e.g. put the price into
     * goods_pic.
     */
    protected NewGoodsBean(Parcel in) {
        spu_id = in.readString();
        goods_title = in.readString();
        goods_pic = in.readString();
        goods_price = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(spu_id);
        dest.writeString(goods_title);
        dest.writeString(goods_pic);
        dest.writeString(goods_price);
    }

    @Override
    public int describeContents() { return 0; }

    /**
     * Android finds this public static CREATOR by name when unparcelling, and newArray serves
     * typed arrays of NewGoodsBean.
     */
    public static final Creator<NewGoodsBean> CREATOR = new Creator<NewGoodsBean>() {
        @Override
        public NewGoodsBean createFromParcel(Parcel in) { return new NewGoodsBean(in); }

        @Override
        public NewGoodsBean[] newArray(int size) { return new NewGoodsBean[size]; }
    };
}
