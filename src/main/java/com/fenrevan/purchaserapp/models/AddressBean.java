/*
 * Holds one saved address as a Serializable bean with a getter and setter per field: consignee,
 * mobile, street address, four region names with four matching int region ids, an int add_default
 * and a boolean select. Because it is Serializable, a whole instance can be written with Java
 * serialization and read back with every field intact.
 */
package com.fenrevan.purchaserapp.models;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the runtime derives one from the class shape; adding,
 * removing or retyping a field makes copies serialized before the change fail to read back.
 */
public class AddressBean implements Serializable {
    private int add_id;
    private String add_consignee;
    private String add_mobile;
    private String add_province_name;
    private String add_city_name;
    private String add_distric_name;
    private String add_town_name;
    private String add_address;
    /**
     * The four int ids pair with the name strings above in the same order: province, city,
     * distric, town. An id that was never set reads 0, not null, while an unset name reads null.
     */
    private int add_province;
    private int add_city;
    private int add_distric;
    private int add_town;
    private int add_default;
    /**
     * A plain boolean, false by default and without the add_ prefix; it is serialized like the
     * other fields.
     */
    private boolean select;

    public int getAdd_id() { return add_id; }
    public void setAdd_id(int add_id) { this.add_id = add_id; }
    public String getAdd_consignee() { return add_consignee; }
    public void setAdd_consignee(String add_consignee) { this.add_consignee = add_consignee; }
    public String getAdd_mobile() { return add_mobile; }
    public void setAdd_mobile(String add_mobile) { this.add_mobile = add_mobile; }
    public String getAdd_province_name() { return add_province_name; }
    public void setAdd_province_name(String add_province_name) { this.add_province_name = add_province_name; }
    public String getAdd_city_name() { return add_city_name; }
    public void setAdd_city_name(String add_city_name) { this.add_city_name = add_city_name; }
    public String getAdd_distric_name() { return add_distric_name; }
    public void setAdd_distric_name(String add_distric_name) { this.add_distric_name = add_distric_name; }
    public String getAdd_town_name() { return add_town_name; }
    public void setAdd_town_name(String add_town_name) { this.add_town_name = add_town_name; }
    public String getAdd_address() { return add_address; }
    public void setAdd_address(String add_address) { this.add_address = add_address; }
    public int getAdd_province() { return add_province; }
    public void setAdd_province(int add_province) { this.add_province = add_province; }
    public int getAdd_city() { return add_city; }
    public void setAdd_city(int add_city) { this.add_city = add_city; }
    public int getAdd_distric() { return add_distric; }
    public void setAdd_distric(int add_distric) { this.add_distric = add_distric; }
    public int getAdd_town() { return add_town; }
    public void setAdd_town(int add_town) { this.add_town = add_town; }
    public int getAdd_default() { return add_default; }
    public void setAdd_default(int add_default) { this.add_default = add_default; }
    public boolean isSelect() { return select; }
    public void setSelect(boolean select) { this.select = select; }
}
