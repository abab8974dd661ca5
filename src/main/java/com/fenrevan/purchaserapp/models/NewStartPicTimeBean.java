/*
 * Serializable, read-only set of strings: type, active_url, spu_id, isOpen, time_ad and img_url.
 * isOpen and time_ad are strings rather than a boolean or number, so readers parse them before
 * using them as a flag or a count.
 */
package com.fenrevan.purchaserapp.models;

import java.io.Serializable;

public class NewStartPicTimeBean implements Serializable {
    private String type;
    private String active_url;
    private String spu_id;
    private String isOpen;
    private String time_ad;
    private String img_url;

    public String getType() { return type; }
    public String getActive_url() { return active_url; }
    public String getSpu_id() { return spu_id; }
    public String getIsOpen() { return isOpen; }
    public String getTime_ad() { return time_ad; }
    public String getImg_url() { return img_url; }
}
