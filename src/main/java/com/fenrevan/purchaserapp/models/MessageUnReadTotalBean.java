package com.fenrevan.purchaserapp.models;

/** Unread counts; the current one is kept in memory for the screens that clear them. */
public class MessageUnReadTotalBean {
    private static MessageUnReadTotalBean unreadBean;

    private int huCount;
    private int jieCount;

    public int getHuCount() { return huCount; }
    public void setHuCount(int huCount) { this.huCount = huCount; }
    public int getJieCount() { return jieCount; }
    public void setJieCount(int jieCount) { this.jieCount = jieCount; }

    public static MessageUnReadTotalBean getUnreadBean() { return unreadBean; }
    public static void setUnreadBean(MessageUnReadTotalBean bean) { unreadBean = bean; }
}
