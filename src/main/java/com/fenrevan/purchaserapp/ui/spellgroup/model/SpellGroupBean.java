/*
 * Holds one group-buy product: its goods and group ids, its display text, and groupNum, the only
 * numeric field, which SpellGroupAdapter formats through pt_group_num.
 */
package com.fenrevan.purchaserapp.ui.spellgroup.model;

public class SpellGroupBean {
    private String goodsId;
    private String groupId;
    private String title;
    private String picUrl;
    private String priceString;
    private int groupNum;

    public String getGoodsId() { return goodsId; }
    public String getGroupId() { return groupId; }
    public String getTitle() { return title; }
    public String getPicUrl() { return picUrl; }
    public String getPriceString() { return priceString; }
    public int getGroupNum() { return groupNum; }
}
