package com.fenrevan.purchaserapp.models;

public class UserMessageBean {
    private int isMyself;
    private int id;
    private String nickName;
    private String headImg;
    private String content;
    private String createTime;

    public int getIsMyself() { return isMyself; }
    public int getId() { return id; }
    public String getNickName() { return nickName; }
    public String getHeadImg() { return headImg; }
    public String getContent() { return content; }
    public String getCreateTime() { return createTime; }
}
