/*
 * Takes a url and a video flag through setters; this class has no getters for either.
 */
package com.fenrevan.purchaserapp.models;

public class UpFileBean {
    private String url;
    private boolean video;

    public void setUrl(String url) { this.url = url; }
    public void setVideo(boolean video) { this.video = video; }
}
