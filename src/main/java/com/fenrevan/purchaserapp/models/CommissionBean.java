/*
 * Read-only entry of title, price and createTime, with the price kept as a String.
 */
package com.fenrevan.purchaserapp.models;

public class CommissionBean {
    private String title;
    private String price;
    private String createTime;

    public String getTitle() { return title; }
    public String getPrice() { return price; }
    public String getCreateTime() { return createTime; }
}
