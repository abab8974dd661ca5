/*
 * Holds one picture URL string, exposed read-only.
 */
package com.fenrevan.purchaserapp.models;

public class SpellGroupBannerBean {
    private String picUrl;

    public String getPicUrl() { return picUrl; }
}
