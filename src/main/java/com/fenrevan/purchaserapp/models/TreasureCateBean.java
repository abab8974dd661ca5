/*
 * Holds a cId and a cName that are read-only, plus a check flag that callers set and read, false
 * by default.
 */
package com.fenrevan.purchaserapp.models;

public class TreasureCateBean {
    private String cId;
    private String cName;
    private boolean check;

    public String getCId() { return cId; }
    public String getCName() { return cName; }
    public void setCheck(boolean check) { this.check = check; }
    public boolean isCheck() { return check; }
}
