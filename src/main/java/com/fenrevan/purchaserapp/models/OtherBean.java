/*
 * An empty type with no fields or methods, so its instances carry no data.
 */
package com.fenrevan.purchaserapp.models;

public class OtherBean {
}
