/*
 * Holds one o_sn string, read through its getter only.
 */
package com.fenrevan.purchaserapp.models;

public class GoodsOrderBean {
    private String o_sn;

    public String getO_sn() { return o_sn; }
}
