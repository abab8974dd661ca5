/*
 * Holds a product's detail: its title, its property text, its price as text, a list of picture
 * URLs in picUrlT, and an isDown flag read through getIsDown.
 */
package com.fenrevan.purchaserapp.ui.spellgroup.model;

import java.util.List;

public class ProductDetailBean {
    private String title;
    private String goodsProperty;
    private String priceString;
    private List<String> picUrlT;
    private boolean isDown;

    public String getTitle() { return title; }
    public String getGoodsProperty() { return goodsProperty; }
    public String getPriceString() { return priceString; }
    public List<String> getPicUrlT() { return picUrlT; }
    public boolean getIsDown() { return isDown; }
}
