/*
 * Holds a single url string, exposed through a getter only.
 */
package com.fenrevan.purchaserapp.models;

public class ErweimaBean {
    private String url;

    public String getUrl() { return url; }
}
