/*
 * Holds a single userId string with a getter only.
 */
package com.fenrevan.purchaserapp.models;

public class ExpBean {
    private String userId;

    public String getUserId() { return userId; }
}
