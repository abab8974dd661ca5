package com.fenrevan.purchaserapp.ui.spellgroup;

import androidx.viewbinding.ViewBinding;

import com.chuangyelian.library_base.base_ac.BaseAc;

/**
 * The base of the group-buy screens: the ways out of them that the result popups offer.
 */
public class SpellGroupBaseAc<VB extends ViewBinding> extends BaseAc<VB> {

    /**
     * Back to the group-buy home; this screen closes.
     */
    public void toSpellGroupHome() {
        SpellGroupActivity.startSpellGroup(this, 0);
        finish();
    }

    /**
     * My group orders, on the first tab.
     */
    public void toSpellGroupOrderList() {
        SpellGroupMyOrderActivity.startSpellGroupMyOrder(this, 0);
    }
}
