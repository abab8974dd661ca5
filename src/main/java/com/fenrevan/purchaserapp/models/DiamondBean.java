/*
 * Read-only pair of daId and daName strings.
 */
package com.fenrevan.purchaserapp.models;

public class DiamondBean {
    private String daId;
    private String daName;

    public String getDaId() { return daId; }
    public String getDaName() { return daName; }
}
