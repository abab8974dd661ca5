/*
 * Holds three numbered area pairs, each an id with a matching name field of the same number plus
 * _Name, for example area2Id with area2Id_Name; all six are read-only here.
 */
package com.fenrevan.purchaserapp.models;

public class PermanentResidenceBean {
    private String area1Id;
    private String area1Id_Name;
    private String area2Id;
    private String area2Id_Name;
    private String area3Id;
    private String area3Id_Name;

    public String getArea1Id() { return area1Id; }
    public String getArea1Id_Name() { return area1Id_Name; }
    public String getArea2Id() { return area2Id; }
    public String getArea2Id_Name() { return area2Id_Name; }
    public String getArea3Id() { return area3Id; }
    public String getArea3Id_Name() { return area3Id_Name; }
}
