/*
 * Read-only image URL, int type, spu_id and active_url; both ids are kept as strings, not numbers.
 */
package com.fenrevan.purchaserapp.models;

public class BannerBean {
    private String img_url;
    private int type;
    private String spu_id;
    private String active_url;

    public String getImg_url() { return img_url; }
    public int getType() { return type; }
    public String getSpu_id() { return spu_id; }
    public String getActive_url() { return active_url; }
}
