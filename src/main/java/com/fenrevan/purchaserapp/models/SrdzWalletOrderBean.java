/*
 * Holds an id, title, money amount and creation time, all as strings, so amounts are not parsed or
 * summed here.
 */
package com.fenrevan.purchaserapp.models;

public class SrdzWalletOrderBean {
    private String id;
    private String title;
    private String money;
    private String createTime;

    public String getId() { return id; }
    public String getTitle() { return title; }
    public String getMoney() { return money; }
    public String getCreateTime() { return createTime; }
}
