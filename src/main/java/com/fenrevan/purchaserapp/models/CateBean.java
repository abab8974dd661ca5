/*
 * Models a four-level category tree that can be passed between Android components as a Parcel.
 * CateBean holds ChildrenBean groups, each with a title and a list of ChildrenBean2, whose
 * ChildrenBean3 leaves carry a title and a key. Every level writes its fields in writeToParcel and
 * reads them back, in the same order, in its Parcel constructor, which Android reaches through
 * that level's CREATOR.
 */
package com.fenrevan.purchaserapp.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class CateBean implements Parcelable {
    private List<ChildrenBean> children;

    /**
     * Leaves children null, so getChildren returns null until the field is filled.
     */
    public CateBean() { }

    public List<ChildrenBean> getChildren() { return children; }

    /**
     * Rebuilds the list written by writeToParcel, using ChildrenBean.CREATOR for each element; a
     * null list is written as a count of -1 and read back as null, so null survives the round
     * trip.
     */
    protected CateBean(Parcel in) {
        children = in.createTypedArrayList(ChildrenBean.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(children);
    }

    /**
     * Returns 0 because no level holds file descriptors.
     */
    @Override
    public int describeContents() { return 0; }

    /**
     * Android looks up a public static field named exactly CREATOR when unparcelling, and newArray
     * serves typed arrays of this class.
     */
    public static final Creator<CateBean> CREATOR = new Creator<CateBean>() {
        @Override
        public CateBean createFromParcel(Parcel in) { return new CateBean(in); }

        @Override
        public CateBean[] newArray(int size) { return new CateBean[size]; }
    };

    /**
     * A titled group whose children are ChildrenBean2 items, each of which unparcels through its
     * own CREATOR.
     */
    public static class ChildrenBean implements Parcelable {
        private String title;
        private List<ChildrenBean2> children;

        public ChildrenBean() { }

        public String getTitle() { return title; }
        public List<ChildrenBean2> getChildren() { return children; }

        /**
         * Reads title first and children second, the order writeToParcel writes them; reading the
         * list first would take the string's bytes as a count and misparse everything after it.
         */
        protected ChildrenBean(Parcel in) {
            title = in.readString();
            children = in.createTypedArrayList(ChildrenBean2.CREATOR);
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(title);
            dest.writeTypedList(children);
        }

        @Override
        public int describeContents() { return 0; }

        public static final Creator<ChildrenBean> CREATOR = new Creator<ChildrenBean>() {
            @Override
            public ChildrenBean createFromParcel(Parcel in) { return new ChildrenBean(in); }

            @Override
            public ChildrenBean[] newArray(int size) { return new ChildrenBean[size]; }
        };

        /**
         * Middle level with no title of its own; it only groups ChildrenBean3 leaves.
         */
        public static class ChildrenBean2 implements Parcelable {
            private List<ChildrenBean3> children;

            public ChildrenBean2() { }

            public List<ChildrenBean3> getChildren() { return children; }

            protected ChildrenBean2(Parcel in) {
                children = in.createTypedArrayList(ChildrenBean3.CREATOR);
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeTypedList(children);
            }

            @Override
            public int describeContents() { return 0; }

            public static final Creator<ChildrenBean2> CREATOR = new Creator<ChildrenBean2>() {
                @Override
                public ChildrenBean2 createFromParcel(Parcel in) { return new ChildrenBean2(in); }

                @Override
                public ChildrenBean2[] newArray(int size) { return new ChildrenBean2[size]; }
            };

            /**
             * Leaf of the tree: a title and a key, both strings; writeString and readString carry
             * null values through unchanged.
             */
            public static class ChildrenBean3 implements Parcelable {
                private String title;
                private String key;

                public ChildrenBean3() { }

                public String getTitle() { return title; }
                public String getKey() { return key; }

                /**
                 * Must read title then key, as written. Both are strings, so a swap would not
                 * fail; it would silently put each key into title and each title into key.
                 */
                protected ChildrenBean3(Parcel in) {
                    title = in.readString();
                    key = in.readString();
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    dest.writeString(title);
                    dest.writeString(key);
                }

                @Override
                public int describeContents() { return 0; }

                public static final Creator<ChildrenBean3> CREATOR = new Creator<ChildrenBean3>() {
                    @Override
                    public ChildrenBean3 createFromParcel(Parcel in) { return new ChildrenBean3(in); }

                    @Override
                    public ChildrenBean3[] newArray(int size) { return new ChildrenBean3[size]; }
                };
            }
        }
    }
}
