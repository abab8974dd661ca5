package com.fenrevan.purchaserapp.models;

/** One chat session of the message centre: isTop "1" when put on top, unread the server's unread count. */
public class IMSessionBean {
    private String sessionId;
    private String isTop;
    private String lastMessage;
    private int unread;

    public String getSessionId() { return sessionId; }
    public String getIsTop() { return isTop; }
    public String getLastMessage() { return lastMessage; }
    public int getUnread() { return unread; }
    public void setUnread(int unread) { this.unread = unread; }
}
