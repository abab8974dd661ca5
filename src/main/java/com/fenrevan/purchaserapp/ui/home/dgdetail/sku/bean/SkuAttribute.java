package com.fenrevan.purchaserapp.ui.home.dgdetail.sku.bean;

public class SkuAttribute {
    private String key;
    private String value;

    public void setKey(String key) { this.key = key; }
    public void setValue(String value) { this.value = value; }
}
