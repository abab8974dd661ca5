/*
 * Holds a list of image strings; the getter returns the stored list itself, not a copy.
 */
package com.fenrevan.purchaserapp.models;

import java.util.List;

public class ProductImageBean {
    private List<String> imageList;

    public List<String> getImageList() { return imageList; }
}
