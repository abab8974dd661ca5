/*
 * Read-only detail of one item: spuName, a ready-made format_price string, thumbUrl, and a nested
 * SkuDTO holding only attributeValues.
 */
package com.fenrevan.purchaserapp.models;

public class GratisDetailBean {
    private String spuName;
    private SkuDTO sku;
    private String format_price;
    private String thumbUrl;

    public String getSpuName() { return spuName; }
    public SkuDTO getSku() { return sku; }
    public String getFormat_price() { return format_price; }
    public String getThumbUrl() { return thumbUrl; }

    /**
     * A separate class from GoodsDetailBean.SkuDTO despite the shared simple name, so imports must
     * name the right one.
     */
    public static class SkuDTO {
        private String attributeValues;

        public String getAttributeValues() { return attributeValues; }
    }
}
