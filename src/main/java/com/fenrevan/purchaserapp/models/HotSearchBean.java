/*
 * Holds one title string, exposed by a getter only.
 */
package com.fenrevan.purchaserapp.models;

public class HotSearchBean {
    private String title;

    public String getTitle() { return title; }
}
