/*
 * Holds a nickName and a content string, both read-only in this class.
 */
package com.fenrevan.purchaserapp.models;

public class ProductCommentBean {
    private String nickName;
    private String content;

    public String getNickName() { return nickName; }
    public String getContent() { return content; }
}
