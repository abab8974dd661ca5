/*
 * Read-only id and name strings with getters only.
 */
package com.fenrevan.purchaserapp.models;

public class LogisticsCompanyBean {
    private String id;
    private String name;

    public String getId() { return id; }
    public String getName() { return name; }
}
