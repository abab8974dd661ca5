/*
 * Holds one item's spuId, spuName and collection id, a list of SkuDTO entries and a list of
 * AttributesDTO dimensions. Each SkuDTO has a price, stock, thumbnails and both flat and
 * structured attribute values. Each AttributesDTO names one dimension and its options. Only a
 * SkuDTO's stock and SkuAttribute list can be replaced after parsing, through their setters.
 */
package com.fenrevan.purchaserapp.models;

import com.fenrevan.purchaserapp.ui.home.dgdetail.sku.bean.SkuAttribute;

import java.util.List;

public class GoodsDetailBean {
    private String spuId;
    private String spuName;
    private String collId;
    private List<SkuDTO> sku;
    private List<AttributesDTO> attributes;

    public String getSpuId() { return spuId; }
    public String getSpuName() { return spuName; }
    /** The collection's id while the user has collected these goods, else null or empty. */
    public String getCollId() { return collId; }
    public List<SkuDTO> getSku() { return sku; }
    public List<AttributesDTO> getAttributes() { return attributes; }

    /**
     * Keeps attribute and attributeValues as flat strings next to attributes, a List of
     * SkuAttribute; setAttributes replaces only that list, so the two forms can differ unless
     * updated together.
     */
    public static class SkuDTO {
        private String skuId;
        private String attribute;
        /**
         * Each ThumbsUrlDTO wraps one picPath; getThumbsUrl returns the list itself, which stays
         * null until filled.
         */
        private List<ThumbsUrlDTO> thumbsUrl;
        /**
         * Price is a String, so it must be parsed before being compared or summed.
         */
        private String price;
        private String attributeValues;
        /**
         * setStockQuantity overwrites the int directly, and nothing here stops a negative value,
         * so callers keep it at 0 or above.
         */
        private int stockQuantity;
        private List<SkuAttribute> attributes;

        public String getSkuId() { return skuId; }
        public String getAttribute() { return attribute; }
        public List<ThumbsUrlDTO> getThumbsUrl() { return thumbsUrl; }
        public String getPrice() { return price; }
        public String getAttributeValues() { return attributeValues; }
        public int getStockQuantity() { return stockQuantity; }
        public void setStockQuantity(int stockQuantity) { this.stockQuantity = stockQuantity; }
        public List<SkuAttribute> getAttributes() { return attributes; }
        public void setAttributes(List<SkuAttribute> attributes) { this.attributes = attributes; }

        public static class ThumbsUrlDTO {
            private String picPath;

            public String getPicPath() { return picPath; }
        }
    }

    /**
     * One dimension, given by dimId and dimName, with its options in goodsAttributes; option ids
     * are strings like the dimension id.
     */
    public static class AttributesDTO {
        private String dimId;
        private String dimName;
        private List<GoodsAttributesDTO> goodsAttributes;

        public String getDimId() { return dimId; }
        public String getDimName() { return dimName; }
        public List<GoodsAttributesDTO> getGoodsAttributes() { return goodsAttributes; }

        public static class GoodsAttributesDTO {
            private String attrId;
            private String attrName;

            public String getAttrId() { return attrId; }
            public String getAttrName() { return attrName; }
        }
    }
}
