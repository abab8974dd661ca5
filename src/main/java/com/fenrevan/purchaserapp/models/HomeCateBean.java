package com.fenrevan.purchaserapp.models;

public class HomeCateBean {
    private String title;
    private String key;
    private int type;

    public String getTitle() { return title; }
    public String getKey() { return key; }
    /** 2: the tab has sub-categories (a header grid above its goods); otherwise goods only. */
    public int getType() { return type; }
}
