/*
 * Holds a reason, a content and a result string, none of which this class sets.
 */
package com.fenrevan.purchaserapp.models;

public class SrdzReportDetailBean {
    private String reason;
    private String content;
    private String result;

    public String getReason() { return reason; }
    public String getContent() { return content; }
    public String getResult() { return result; }
}
