package com.fenrevan.purchaserapp.models;

/** The partner of a chat session: the IM account to chat with, the name and picture to show. */
public class ChatDetailBean {
    private String sessionId;
    private String account;
    private String nickname;
    private String avatar;

    public String getSessionId() { return sessionId; }
    public String getAccount() { return account; }
    public String getNickname() { return nickname; }
    public String getAvatar() { return avatar; }
}
