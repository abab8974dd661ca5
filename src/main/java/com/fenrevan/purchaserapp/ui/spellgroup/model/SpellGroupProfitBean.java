/*
 * Three amounts kept as strings (unbalancedPrice, alreadyPrice and countPrice) and returned
 * unchanged by their getters.
 */
package com.fenrevan.purchaserapp.ui.spellgroup.model;

public class SpellGroupProfitBean {
    private String unbalancedPrice;
    private String alreadyPrice;
    private String countPrice;

    public String getUnbalancedPrice() { return unbalancedPrice; }
    public String getAlreadyPrice() { return alreadyPrice; }
    public String getCountPrice() { return countPrice; }
}
