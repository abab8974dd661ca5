/*
 * Holds one order row: status code and status text, order number, thumbnail, goods and treasure
 * titles, amount, formatted price and creation time. All of these are strings except the int
 * goodsType. Only the two status fields have setters, so a caller can update them after loading.
 */
package com.fenrevan.purchaserapp.models;

public class SrdzBuyProductOrderBean {
    private String orderStatus;
    private String orderStatusText;
    private String orderSn;
    private String thumb;
    private int goodsType;
    private String goodsTitle;
    private String treasureTitle;
    private String amount;
    private String formatPrice;
    private String createTime;

    public String getOrderStatus() { return orderStatus; }
    /**
     * Changing the status code does not touch orderStatusText; set both to keep code and text
     * consistent.
     */
    public void setOrderStatus(String orderStatus) { this.orderStatus = orderStatus; }
    public void setOrderStatusText(String orderStatusText) { this.orderStatusText = orderStatusText; }
    public String getOrderStatusText() { return orderStatusText; }
    public String getOrderSn() { return orderSn; }
    public String getThumb() { return thumb; }
    public int getGoodsType() { return goodsType; }
    public String getGoodsTitle() { return goodsTitle; }
    public String getTreasureTitle() { return treasureTitle; }
    public String getAmount() { return amount; }
    public String getFormatPrice() { return formatPrice; }
    public String getCreateTime() { return createTime; }
}
