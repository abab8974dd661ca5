/*
 * Pairs an int add_id with its add_name, both read-only.
 */
package com.fenrevan.purchaserapp.models;

public class CityNameBean {
    private int add_id;
    private String add_name;

    public int getAdd_id() { return add_id; }
    public String getAdd_name() { return add_name; }
}
