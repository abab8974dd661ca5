package com.fenrevan.purchaserapp.models;

import java.io.Serializable;

public class SrdzDetailBean implements Serializable {
    private String type;
    private String createTime;
    private String areaName;
    private String id;
    private String detail;

    public void setType(String type) { this.type = type; }
    public String getCreateTime() { return createTime; }
    public String getAreaName() { return areaName; }
    public String getId() { return id; }
    public String getDetail() { return detail; }
}
