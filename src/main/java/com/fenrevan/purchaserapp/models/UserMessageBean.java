package com.fenrevan.purchaserapp.models;

public class UserMessageBean {
    private int isMyself;
    private int id;

    public int getIsMyself() { return isMyself; }
    public int getId() { return id; }
}
