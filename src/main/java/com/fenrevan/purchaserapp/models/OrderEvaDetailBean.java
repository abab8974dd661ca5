/*
 * Carries one text field, content, which this class exposes but never sets.
 */
package com.fenrevan.purchaserapp.models;

public class OrderEvaDetailBean {
    private String content;

    public String getContent() { return content; }
}
