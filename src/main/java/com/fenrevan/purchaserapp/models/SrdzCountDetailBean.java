/*
 * Holds a title, money amount, order number and creation time, all strings with no setters, so no
 * numeric parsing happens here.
 */
package com.fenrevan.purchaserapp.models;

public class SrdzCountDetailBean {
    private String title;
    private String money;
    private String orderSn;
    private String createTime;

    public String getTitle() { return title; }
    public String getMoney() { return money; }
    public String getOrderSn() { return orderSn; }
    public String getCreateTime() { return createTime; }
}
