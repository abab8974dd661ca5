/*
 * Read-only record of nickName, headImg, content and createTime strings; with no setters or
 * constructor arguments, only reflection can fill them.
 */
package com.fenrevan.purchaserapp.models;

public class AppraiseBean {
    private String nickName;
    private String headImg;
    private String content;
    private String createTime;

    public String getNickName() { return nickName; }
    public String getHeadImg() { return headImg; }
    public String getContent() { return content; }
    public String getCreateTime() { return createTime; }
}
