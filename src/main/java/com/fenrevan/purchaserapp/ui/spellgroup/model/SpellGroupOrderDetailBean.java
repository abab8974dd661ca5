/*
 * Holds one order's detail as text. MySellGroupTabFragment shows all five fields in a popup and
 * sends orderSn back to confirm receipt or fetch the trace.
 */
package com.fenrevan.purchaserapp.ui.spellgroup.model;

public class SpellGroupOrderDetailBean {
    private String orderSn;
    private String title;
    private String priceString;
    private String statusText;
    private String createTime;

    public String getOrderSn() { return orderSn; }
    public String getTitle() { return title; }
    public String getPriceString() { return priceString; }
    public String getStatusText() { return statusText; }
    public String getCreateTime() { return createTime; }
}
