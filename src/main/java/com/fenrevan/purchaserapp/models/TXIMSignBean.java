/*
 * Holds a userid and usersig string pair, both read-only here.
 */
package com.fenrevan.purchaserapp.models;

public class TXIMSignBean {
    private String userid;
    private String usersig;

    public String getUserid() { return userid; }
    public String getUsersig() { return usersig; }
}
