/*
 * Holds an Integer id, which can be null where an int could not, and string orderSn, appealReason
 * and appealPics fields, all read-only.
 */
package com.fenrevan.purchaserapp.models;

public class SrdzComplainDetailBean {
    private Integer id;
    private String orderSn;
    private String appealReason;
    private String appealPics;

    public Integer getId() { return id; }
    public String getOrderSn() { return orderSn; }
    public String getAppealReason() { return appealReason; }
    public String getAppealPics() { return appealPics; }
}
