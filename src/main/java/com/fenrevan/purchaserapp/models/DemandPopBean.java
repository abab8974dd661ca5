/*
 * Read-only thumb, content and demandId strings, plus an int demandGoodCount that stays 0 unless
 * filled.
 */
package com.fenrevan.purchaserapp.models;

public class DemandPopBean {
    private String thumb;
    private int demandGoodCount;
    private String content;
    private String demandId;

    public String getThumb() { return thumb; }
    public int getDemandGoodCount() { return demandGoodCount; }
    public String getContent() { return content; }
    public String getDemandId() { return demandId; }
}
