/*
 * Serializable id and name pair with setters, so it can be built in code; the id is a String.
 */
package com.fenrevan.purchaserapp.models;

import java.io.Serializable;

public class CityInfoBean implements Serializable {
    private String id;
    private String name;

    public void setId(String id) { this.id = id; }
    public void setName(String name) { this.name = name; }
    public String getId() { return id; }
    public String getName() { return name; }
}
