/*
 * Holds an Integer id, which can be null, with the order number, appeal reason and a statusText
 * string; nothing here sets them.
 */
package com.fenrevan.purchaserapp.models;

public class SrdzComplainHistoryBean {
    private Integer id;
    private String orderSn;
    private String appealReason;
    private String statusText;

    public Integer getId() { return id; }
    public String getOrderSn() { return orderSn; }
    public String getAppealReason() { return appealReason; }
    public String getStatusText() { return statusText; }
}
