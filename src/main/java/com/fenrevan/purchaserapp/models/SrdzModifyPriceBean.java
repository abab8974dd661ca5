/*
 * Carries an int type, a position, a price as a string, a product picture URL, a product title and
 * an id. It is Serializable and every field has a setter, so a caller can fill it and hand it on
 * whole. The receiving side then reads the same values back through the getters.
 */
package com.fenrevan.purchaserapp.models;

import java.io.Serializable;

public class SrdzModifyPriceBean implements Serializable {
    private int type;
    private int position;
    private String price;
    private String productPicUrl;
    private String productTitle;
    private String id;

    public int getType() { return type; }
    public int getPosition() { return position; }
    public String getPrice() { return price; }
    public String getProductPicUrl() { return productPicUrl; }
    public String getProductTitle() { return productTitle; }
    public String getId() { return id; }
    public void setType(int type) { this.type = type; }
    public void setPosition(int position) { this.position = position; }
    public void setPrice(String price) { this.price = price; }
    public void setProductPicUrl(String productPicUrl) { this.productPicUrl = productPicUrl; }
    public void setProductTitle(String productTitle) { this.productTitle = productTitle; }
    public void setId(String id) { this.id = id; }
}
