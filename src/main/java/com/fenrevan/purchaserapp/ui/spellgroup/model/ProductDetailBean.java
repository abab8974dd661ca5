package com.fenrevan.purchaserapp.ui.spellgroup.model;

import java.util.List;

public class ProductDetailBean {
    private String goodsProperty;
    private String priceString;
    private List<String> picUrlT;

    public String getGoodsProperty() { return goodsProperty; }
    public String getPriceString() { return priceString; }
    public List<String> getPicUrlT() { return picUrlT; }
}
