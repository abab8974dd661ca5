/*
 * Holds a surplusCount integer and a token string, neither of which this class sets.
 */
package com.fenrevan.purchaserapp.models;

public class RealPersonBean {
    private int surplusCount;
    private String token;

    public int getSurplusCount() { return surplusCount; }
    public String getToken() { return token; }
}
