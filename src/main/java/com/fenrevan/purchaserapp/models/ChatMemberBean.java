/*
 * Read-only member summary made of satisfaction, order, demand and appraisal counts and two price
 * values. Every field is a String with a getter only, so reflection alone fills them.
 */
package com.fenrevan.purchaserapp.models;

public class ChatMemberBean {
    /**
     * Counts arrive as text, so they must be parsed before arithmetic or ordering; compared as
     * strings, "10" sorts before "9".
     */
    private String satisfaction;
    private String myOrderEndCount;
    private String myDemandCount;
    private String myOrderEvaluate;
    private String myOrderAppeal;
    private String myOrderNoPay;
    private String myOrderNoSend;
    private String myOrderNoEnd;
    private String myTreasureCount;
    /**
     * The fields ending in 2 are separate from their unsuffixed namesakes and can hold different
     * values.
     */
    private String myDemandCount2;
    private String myOrderEvaluate2;
    private String myOrderAppeal2;
    /**
     * The prices are strings too, so sums or comparisons need parsing first.
     */
    private String myPrice;
    private String myBanPrice;

    public String getSatisfaction() { return satisfaction; }
    public String getMyOrderEndCount() { return myOrderEndCount; }
    public String getMyDemandCount() { return myDemandCount; }
    public String getMyOrderEvaluate() { return myOrderEvaluate; }
    public String getMyOrderAppeal() { return myOrderAppeal; }
    public String getMyOrderNoPay() { return myOrderNoPay; }
    public String getMyOrderNoSend() { return myOrderNoSend; }
    public String getMyOrderNoEnd() { return myOrderNoEnd; }
    public String getMyTreasureCount() { return myTreasureCount; }
    public String getMyDemandCount2() { return myDemandCount2; }
    public String getMyOrderEvaluate2() { return myOrderEvaluate2; }
    public String getMyOrderAppeal2() { return myOrderAppeal2; }
    public String getMyPrice() { return myPrice; }
    public String getMyBanPrice() { return myBanPrice; }
}
