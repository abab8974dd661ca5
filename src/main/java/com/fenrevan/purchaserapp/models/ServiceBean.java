/*
 * Holds an account and a nickname string, both read-only in this class.
 */
package com.fenrevan.purchaserapp.models;

public class ServiceBean {
    private String account;
    private String nickname;

    public String getAccount() { return account; }
    public String getNickname() { return nickname; }
}
