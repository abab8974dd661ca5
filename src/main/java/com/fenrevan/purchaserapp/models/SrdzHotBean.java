/*
 * Holds one sWord string, exposed through getSWord and never set here.
 */
package com.fenrevan.purchaserapp.models;

public class SrdzHotBean {
    private String sWord;

    public String getSWord() { return sWord; }
}
