/*
 * Holds an id, a title and a statusText, all strings that this class only reads out.
 */
package com.fenrevan.purchaserapp.models;

public class SrdzReportRecordBean {
    private String id;
    private String title;
    private String statusText;

    public String getId() { return id; }
    public String getTitle() { return title; }
    public String getStatusText() { return statusText; }
}
