/*
 * Pairs an id with a title, both strings read-only here.
 */
package com.fenrevan.purchaserapp.models;

public class SrdzTreasureManagerBean {
    private String id;
    private String title;

    public String getId() { return id; }
    public String getTitle() { return title; }
}
