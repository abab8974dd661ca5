/*
 * Holds one team member's nickname, mobile number and join time, all as strings that PtTeamAdapter
 * shows.
 */
package com.fenrevan.purchaserapp.ui.spellgroup.model;

public class PtTeamBean {
    private String nickname;
    private String mobile;
    private String createTime;

    public String getNickname() { return nickname; }
    public String getMobile() { return mobile; }
    public String getCreateTime() { return createTime; }
}
