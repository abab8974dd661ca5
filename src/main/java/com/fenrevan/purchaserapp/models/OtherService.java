/*
 * Holds a name and an id, which are read-only here, and a check flag that is the only field
 * callers can change.
 */
package com.fenrevan.purchaserapp.models;

public class OtherService {
    private boolean check;
    private String name;
    private String id;

    public boolean isCheck() { return check; }
    public void setCheck(boolean check) { this.check = check; }
    public String getName() { return name; }
    public String getId() { return id; }
}
