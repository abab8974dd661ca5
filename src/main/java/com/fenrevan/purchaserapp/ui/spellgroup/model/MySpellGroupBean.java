/*
 * Holds one group-buy order row as text read by MySpellGroupAdapter; orderSn is the key that
 * MySellGroupTabFragment sends to ask for the detail.
 */
package com.fenrevan.purchaserapp.ui.spellgroup.model;

public class MySpellGroupBean {
    private String title;
    private String picUrl;
    private String priceString;
    private String statusText;
    private String orderSn;

    public String getTitle() { return title; }
    public String getPicUrl() { return picUrl; }
    public String getPriceString() { return priceString; }
    public String getStatusText() { return statusText; }
    public String getOrderSn() { return orderSn; }
}
