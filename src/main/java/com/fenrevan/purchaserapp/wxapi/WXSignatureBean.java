/*
 * Holds the signed payment values (app id, nonce, partner id, time stamp, sign, prepay id) and an
 * int position. Only position has a setter, so the other values can be read through its methods
 * but not changed.
 */
package com.fenrevan.purchaserapp.wxapi;

public class WXSignatureBean {
    private String appId;
    private String nonceStr;
    private String partnerId;
    private String timeStamp;
    private String sign;
    private String prepayId;
    private int position;

    public String getAppId() { return appId; }
    public String getNonceStr() { return nonceStr; }
    public String getPartnerId() { return partnerId; }
    public String getTimeStamp() { return timeStamp; }
    public String getSign() { return sign; }
    public String getPrepayId() { return prepayId; }
    public int getPosition() { return position; }
    public void setPosition(int position) { this.position = position; }
}
