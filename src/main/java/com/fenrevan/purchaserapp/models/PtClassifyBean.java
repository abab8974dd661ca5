/*
 * Pairs an int id with a name string; both fields are read-only here.
 */
package com.fenrevan.purchaserapp.models;

public class PtClassifyBean {
    private int id;
    private String name;

    public int getId() { return id; }
    public String getName() { return name; }
}
