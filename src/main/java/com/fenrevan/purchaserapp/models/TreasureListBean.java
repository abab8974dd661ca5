/*
 * Acts as a row of a multi-type adapter list through MultiItemEntity and can also travel through a
 * Parcel. getItemType returns tag, so setTag decides which layout a row gets. A row can carry a
 * nested list of TreasureListBean, which is written and read recursively by this same Parcel code.
 * ParcelableTreasureListBean uses that code to move whole lists.
 */
package com.fenrevan.purchaserapp.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * A treasure of the marketplace feed. tag is the row type of TreasureListAdapter: 0 marks the banner
 * row (its treasures in treasureListBeanList), 1 (the default) a treasure.
 */
public class TreasureListBean implements Parcelable, MultiItemEntity {
    private String id;
    /**
     * The initialiser runs for both constructors, but the Parcel constructor then overwrites tag
     * with the value it reads, so a parcelled row keeps its type.
     */
    private int tag = 1;
    private List<TreasureListBean> treasureListBeanList;
    private String detail;
    private String yuan;
    private String picIdUrl;

    public TreasureListBean() { }

    public String getId() { return id; }
    public void setTag(int tag) { this.tag = tag; }
    @Override
    public int getItemType() { return tag; }
    public List<TreasureListBean> getTreasureListBeanList() { return treasureListBeanList; }
    public String getDetail() { return detail; }
    public String getYuan() { return yuan; }
    public String getPicIdUrl() { return picIdUrl; }
    public void setTreasureListBeanList(List<TreasureListBean> treasureListBeanList) { this.treasureListBeanList = treasureListBeanList; }

    /**
     * Reads in the same order writeToParcel writes: id, tag, nested list, then the three strings;
     * a changed order misreads every field after the change.
     */
    protected TreasureListBean(Parcel in) {
        id = in.readString();
        tag = in.readInt();
        // Nested items are rebuilt by this same CREATOR, so reading recurses until an item whose
        // list was written as null or empty.
        treasureListBeanList = in.createTypedArrayList(TreasureListBean.CREATOR);
        detail = in.readString();
        yuan = in.readString();
        picIdUrl = in.readString();
    }

    /**
     * writeTypedList calls writeToParcel on each nested item, so the nested lists must not lead
     * back to an enclosing bean or writing never ends.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeInt(tag);
        dest.writeTypedList(treasureListBeanList);
        dest.writeString(detail);
        dest.writeString(yuan);
        dest.writeString(picIdUrl);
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
