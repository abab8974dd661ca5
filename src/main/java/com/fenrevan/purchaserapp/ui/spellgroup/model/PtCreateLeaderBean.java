/*
 * Four counters kept as strings and returned as given: spellNum with spellLeave, and inviteNum
 * with inviteLeave. Nothing here computes or checks them.
 */
package com.fenrevan.purchaserapp.ui.spellgroup.model;

public class PtCreateLeaderBean {
    private String spellNum;
    private String spellLeave;
    private String inviteNum;
    private String inviteLeave;

    public String getSpellNum() { return spellNum; }
    public String getSpellLeave() { return spellLeave; }
    public String getInviteNum() { return inviteNum; }
    public String getInviteLeave() { return inviteLeave; }
}
