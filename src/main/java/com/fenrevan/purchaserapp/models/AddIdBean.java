/*
 * Holds add_id as a String, with a getter and no setter; AddressBean keeps the same key as an int.
 */
package com.fenrevan.purchaserapp.models;

public class AddIdBean {
    private String add_id;

    public String getAdd_id() { return add_id; }
}
