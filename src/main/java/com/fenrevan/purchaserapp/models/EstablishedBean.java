package com.fenrevan.purchaserapp.models;

import java.util.List;

/**
 * The offers made on one demand: how many, the offers themselves, and whether the user made one ("1").
 */
public class EstablishedBean {
    private int count;
    private List<SrdzOrderBean> list;
    private String isTake;

    public int getCount() { return count; }
    public List<SrdzOrderBean> getList() { return list; }
    public String getIsTake() { return isTake; }
}
