/*
 * Plain holder of two string ids, dimId and attr_id, with a getter and setter for each.
 */
package com.fenrevan.purchaserapp.ui.home.dgdetail.sku.bean;

public class Attribute {
    private String dimId;
    private String attr_id;

    public String getDimId() { return dimId; }
    public void setDimId(String dimId) { this.dimId = dimId; }
    public String getAttr_id() { return attr_id; }
    public void setAttr_id(String attr_id) { this.attr_id = attr_id; }
}
