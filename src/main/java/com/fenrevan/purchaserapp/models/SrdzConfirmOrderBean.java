/*
 * Collects count, product id, detail, price and picture URL through setters. It is Serializable,
 * so it can be passed whole wherever a Serializable is accepted. productUrl can be set but has no
 * getter here, and the price is kept as a string.
 */
package com.fenrevan.purchaserapp.models;

import java.io.Serializable;

public class SrdzConfirmOrderBean implements Serializable {
    private int count;
    private String productId;
    private String detail;
    private String producePrice;
    private String productUrl;

    public int getCount() { return count; }
    public String getProductId() { return productId; }
    public String getDetail() { return detail; }
    public String getProducePrice() { return producePrice; }
    public void setCount(int count) { this.count = count; }
    public void setProductId(String productId) { this.productId = productId; }
    public void setDetail(String detail) { this.detail = detail; }
    public void setProducePrice(String producePrice) { this.producePrice = producePrice; }
    public void setProductUrl(String productUrl) { this.productUrl = productUrl; }
}
