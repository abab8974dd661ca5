/*
 * Holds one item record and passes itself through a Parcel. Its strings cover id, isCollection,
 * goodsHeadImg, goodsNickName, price, detail and times. It also holds a list of PicUrlsDTO and a
 * list of thumb strings. writeToParcel and the Parcel constructor walk the same fourteen fields in
 * the same order, because a Parcel is read by position. The nested PicUrlsDTO is both Parcelable
 * and Serializable, so other beans of either kind reuse it.
 */
package com.fenrevan.purchaserapp.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class SrdzOrderBean implements Parcelable {
    private String id;
    /**
     * Kept as a string rather than a boolean; setIsCollection lets callers change it in place
     * after loading.
     */
    private String isCollection;
    private String goodsHeadImg;
    private String goodsNickName;
    private String priceYuan;
    private String detail;
    private String createTime;
    private List<PicUrlsDTO> picUrls;
    private List<String> thumbs;
    private String goodsSatisfied;
    private String showTimeString;
    private String security;
    private String fromPlaceName;
    private String memId;

    /**
     * Leaves every field null, including both lists.
     */
    public SrdzOrderBean() { }

    public String getId() { return id; }
    public String getIsCollection() { return isCollection; }
    public void setIsCollection(String isCollection) { this.isCollection = isCollection; }
    public String getGoodsHeadImg() { return goodsHeadImg; }
    public String getGoodsNickName() { return goodsNickName; }
    public String getPriceYuan() { return priceYuan; }
    public String getDetail() { return detail; }
    public String getCreateTime() { return createTime; }
    public List<PicUrlsDTO> getPicUrls() { return picUrls; }
    /**
     * Stores the caller's list reference itself, so later changes to that list show up in this
     * bean.
     */
    public void setPicUrls(List<PicUrlsDTO> picUrls) { this.picUrls = picUrls; }
    public List<String> getThumbs() { return thumbs; }
    public String getGoodsSatisfied() { return goodsSatisfied; }
    public String getShowTimeString() { return showTimeString; }
    public String getSecurity() { return security; }
    public String getFromPlaceName() { return fromPlaceName; }
    public String getMemId() { return memId; }

    /**
     * Reads fields in exactly the order writeToParcel writes them. A new field must be added at
     * the same position in both methods, or every field after it is read from the wrong place.
     */
    protected SrdzOrderBean(Parcel in) {
        id = in.readString();
        isCollection = in.readString();
        goodsHeadImg = in.readString();
        goodsNickName = in.readString();
        priceYuan = in.readString();
        detail = in.readString();
        createTime = in.readString();
        // Rebuilds each picture with PicUrlsDTO.CREATOR; a list written as null stays null.
        picUrls = in.createTypedArrayList(PicUrlsDTO.CREATOR);
        // Pairs with writeStringList in writeToParcel, which writes the thumbs at this same
        // position.
        thumbs = in.createStringArrayList();
        goodsSatisfied = in.readString();
        showTimeString = in.readString();
        security = in.readString();
        fromPlaceName = in.readString();
        memId = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here is the contract the Parcel constructor reads against, one field at
        // a time.
        dest.writeString(id);
        dest.writeString(isCollection);
        dest.writeString(goodsHeadImg);
        dest.writeString(goodsNickName);
        dest.writeString(priceYuan);
        dest.writeString(detail);
        dest.writeString(createTime);
        dest.writeTypedList(picUrls);
        dest.writeStringList(thumbs);
        dest.writeString(goodsSatisfied);
        dest.writeString(showTimeString);
        dest.writeString(security);
        dest.writeString(fromPlaceName);
        dest.writeString(memId);
    }

    /**
     * A return of 0 means the parcel holds no special objects such as file descriptors.
     */
    @Override
    public int describeContents() { return 0; }

    /**
     * Android finds this public static CREATOR field by name when rebuilding instances; newArray
     * returns an array of the requested size with every slot null.
     */
    public static final Creator<SrdzOrderBean> CREATOR = new Creator<SrdzOrderBean>() {
        @Override
        public SrdzOrderBean createFromParcel(Parcel in) { return new SrdzOrderBean(in); }

        @Override
        public SrdzOrderBean[] newArray(int size) { return new SrdzOrderBean[size]; }
    };

    /**
     * Used by SrdzDemandBean, SrdzDetailBean and TreasureDetailBean; implementing both interfaces
     * lets it sit inside both Parcelable and Serializable outer classes.
     */
    public static class PicUrlsDTO implements Parcelable, java.io.Serializable {
        private String picUrl;

        public PicUrlsDTO() { }

        public String getPicUrl() { return picUrl; }
        public void setPicUrl(String picUrl) { this.picUrl = picUrl; }

        /**
         * Reads back the single string that writeToParcel writes.
         */
        protected PicUrlsDTO(Parcel in) {
            picUrl = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(picUrl);
        }

        @Override
        public int describeContents() { return 0; }

        public static final Creator<PicUrlsDTO> CREATOR = new Creator<PicUrlsDTO>() {
            @Override
            public PicUrlsDTO createFromParcel(Parcel in) { return new PicUrlsDTO(in); }

            @Override
            public PicUrlsDTO[] newArray(int size) { return new PicUrlsDTO[size]; }
        };
    }
}
