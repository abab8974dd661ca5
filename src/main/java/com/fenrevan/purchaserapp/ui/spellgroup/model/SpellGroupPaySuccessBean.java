package com.fenrevan.purchaserapp.ui.spellgroup.model;

/**
 * The outcome of a paid group order: isGroup is null while the group is still forming, true when it has closed
 * (isSuccess: formed, or failed and refunded), false when the order did not get into it (isSuccess: the group
 * was full, or its time had run out).
 */
public class SpellGroupPaySuccessBean {
    private Boolean isGroup;
    private boolean isSuccess;

    public Boolean getIsGroup() { return isGroup; }
    public boolean getIsSuccess() { return isSuccess; }
}
