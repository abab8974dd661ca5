/*
 * Holds one order row as strings: order number, status code and its text, goods title, formatted
 * price, amount and thumbnail. Unlike SrdzBuyProductOrderBean it has no setters, so its status
 * cannot be changed after loading.
 */
package com.fenrevan.purchaserapp.models;

public class SrdzSellProductOrderBean {
    private String orderSn;
    private String orderStatus;
    private String orderStatusText;
    private String goodsTitle;
    private String formatPrice;
    private String amount;
    private String thumb;

    public String getOrderSn() { return orderSn; }
    public String getOrderStatus() { return orderStatus; }
    public String getOrderStatusText() { return orderStatusText; }
    public String getGoodsTitle() { return goodsTitle; }
    public String getFormatPrice() { return formatPrice; }
    public String getAmount() { return amount; }
    public String getThumb() { return thumb; }
}
