/*
 * Holds an order's number, status text, title, formatted price, amount and creation time, all as
 * read-only strings; formatPrice and amount are separate fields, so this class does no formatting
 * of its own.
 */
package com.fenrevan.purchaserapp.models;

public class SrdzOrderDetailBean {
    private String orderSn;
    private String orderStatusText;
    private String title;
    private String formatPrice;
    private String amount;
    private String createTime;

    public String getOrderSn() { return orderSn; }
    public String getOrderStatusText() { return orderStatusText; }
    public String getTitle() { return title; }
    public String getFormatPrice() { return formatPrice; }
    public String getAmount() { return amount; }
    public String getCreateTime() { return createTime; }
}
