/*
 * Declares an empty class with no fields or methods; instances carry only their type.
 */
package com.fenrevan.purchaserapp.models;

public class HomeGlobalBean {
}
