/*
 * Carries an order number, pay data and post data for reading, plus a WXPay flag that callers can
 * set but that this class has no getter for.
 */
package com.fenrevan.purchaserapp.models;

public class PayBean {
    private String orderSn;
    private String payData;
    private String postData;
    private boolean WXPay;

    public String getOrderSn() { return orderSn; }
    public String getPayData() { return payData; }
    public String getPostData() { return postData; }
    public void setWXPay(boolean WXPay) { this.WXPay = WXPay; }
}
