/*
 * Describes a share as an int shareType plus a DataBean holding the item's text fields and an
 * optional Bitmap. Callers set both parts. The DataBean's four strings come from its constructor,
 * and the bitmap is attached afterward with setBitmap.
 */
package com.fenrevan.purchaserapp.models;

import android.graphics.Bitmap;

public class ShareBean {
    private int shareType;
    private DataBean data;

    public int getShareType() { return shareType; }
    public void setShareType(int shareType) { this.shareType = shareType; }
    public DataBean getData() { return data; }
    public void setData(DataBean data) { this.data = data; }

    public static class DataBean {
        private String spuId;
        private String price;
        private String imageURL;
        private String goodsName;
        /**
         * Marked transient, so Java serialization and other serializers that skip transient fields
         * leave it out; a DataBean rebuilt from such data has a null bitmap until setBitmap is
         * called again.
         */
        private transient Bitmap bitmap;

        /**
         * Leaves every field null, including the bitmap.
         */
        public DataBean() { }

        /** What a share names: the item's id, price, picture and title. */
        public DataBean(String spuId, String price, String imageURL, String goodsName) {
            this.spuId = spuId;
            this.price = price;
            this.imageURL = imageURL;
            this.goodsName = goodsName;
        }

        public String getSpuId() { return spuId; }
        public String getPrice() { return price; }
        public String getImageURL() { return imageURL; }
        public String getGoodsName() { return goodsName; }
        public Bitmap getBitmap() { return bitmap; }
        public void setBitmap(Bitmap bitmap) { this.bitmap = bitmap; }
    }
}
