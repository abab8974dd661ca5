/*
 * Pairs a data string with an int position; only position has a setter.
 */
package com.fenrevan.purchaserapp.models;

public class AliBean {
    private String data;
    private int position;

    public String getData() { return data; }
    public int getPosition() { return position; }
    public void setPosition(int position) { this.position = position; }
}
