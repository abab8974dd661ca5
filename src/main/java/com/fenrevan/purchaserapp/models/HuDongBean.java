/*
 * Read-only entry of id, type, demandId, treasureId, createTime and content strings; type is the
 * only field with a setter, so it alone can change after the bean is filled.
 */
package com.fenrevan.purchaserapp.models;

public class HuDongBean {
    private String id;
    private String type;
    private String demandId;
    /**
     * demandId and treasureId are separate fields, and each stays null until filled.
     */
    private String treasureId;
    private String createTime;
    private String content;

    public String getId() { return id; }
    public String getType() { return type; }
    public void setType(String type) { this.type = type; }
    public String getDemandId() { return demandId; }
    public String getTreasureId() { return treasureId; }
    public String getCreateTime() { return createTime; }
    public String getContent() { return content; }
}
