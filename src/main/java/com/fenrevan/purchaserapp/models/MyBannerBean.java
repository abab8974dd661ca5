/*
 * Holds a single img_url string with a getter only.
 */
package com.fenrevan.purchaserapp.models;

public class MyBannerBean {
    private String img_url;

    public String getImg_url() { return img_url; }
}
