/*
 * Holds one money value as a string, read-only in this class.
 */
package com.fenrevan.purchaserapp.models;

public class SrdzWalletWithdrawalBean {
    private String money;

    public String getMoney() { return money; }
}
