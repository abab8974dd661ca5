/*
 * Wraps a list of strings so it can be passed through a Parcel. writeToParcel writes it with
 * writeStringList. The Parcel constructor, reached through CREATOR, reads it back with
 * createStringArrayList in the same order.
 */
package com.fenrevan.purchaserapp.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class SearchHistoryBean implements Parcelable {
    private List<String> stringList;

    public SearchHistoryBean() { }

    public List<String> getStringList() { return stringList; }
    public void setStringList(List<String> stringList) { this.stringList = stringList; }

    protected SearchHistoryBean(Parcel in) {
        // Returns a new ArrayList with the same strings in the same order; a list written as null
        // stays null.
        stringList = in.createStringArrayList();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeStringList(stringList);
    }

    @Override
    public int describeContents() { return 0; }

    public static final Creator<SearchHistoryBean> CREATOR = new Creator<SearchHistoryBean>() {
        @Override
        public SearchHistoryBean createFromParcel(Parcel in) { return new SearchHistoryBean(in); }

        @Override
        public SearchHistoryBean[] newArray(int size) { return new SearchHistoryBean[size]; }
    };
}
