package com.fenrevan.purchaserapp.models;

public class GratisDetailBean {
    private SkuDTO sku;
    private String format_price;
    private String thumbUrl;

    public SkuDTO getSku() { return sku; }
    public void setSku(SkuDTO sku) { this.sku = sku; }
    public String getFormat_price() { return format_price; }
    public void setFormat_price(String format_price) { this.format_price = format_price; }
    public String getThumbUrl() { return thumbUrl; }
    public void setThumbUrl(String thumbUrl) { this.thumbUrl = thumbUrl; }

    public static class SkuDTO {
        private String attributeValues;

        public String getAttributeValues() { return attributeValues; }
        public void setAttributeValues(String attributeValues) { this.attributeValues = attributeValues; }
    }
}
