/*
 * Holds type and content strings, both read-only.
 */
package com.fenrevan.purchaserapp.models;

public class MessageBean {
    private String type;
    private String content;

    public String getType() { return type; }
    public String getContent() { return content; }
}
