package com.fenrevan.purchaserapp.models;

import com.fenrevan.purchaserapp.ui.home.dgdetail.sku.bean.SkuAttribute;

import java.util.List;

public class GoodsDetailBean {
    private List<SkuDTO> sku;
    private List<AttributesDTO> attributes;

    public List<SkuDTO> getSku() { return sku; }
    public List<AttributesDTO> getAttributes() { return attributes; }

    public static class SkuDTO {
        private String attribute;
        private List<ThumbsUrlDTO> thumbsUrl;
        private String price;
        private String attributeValues;
        private int stockQuantity;
        private List<SkuAttribute> attributes;

        public String getAttribute() { return attribute; }
        public List<ThumbsUrlDTO> getThumbsUrl() { return thumbsUrl; }
        public String getPrice() { return price; }
        public String getAttributeValues() { return attributeValues; }
        public void setStockQuantity(int stockQuantity) { this.stockQuantity = stockQuantity; }
        public void setAttributes(List<SkuAttribute> attributes) { this.attributes = attributes; }

        public static class ThumbsUrlDTO {
            private String picPath;

            public String getPicPath() { return picPath; }
        }
    }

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
