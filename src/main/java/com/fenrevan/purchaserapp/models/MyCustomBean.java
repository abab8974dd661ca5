/*
 * Read-only record whose id is a boxed Long, so getId returns null rather than 0 when unset,
 * unlike the int ids in the other beans.
 */
package com.fenrevan.purchaserapp.models;

public class MyCustomBean {
    private Long id;
    private String thumb;
    private String title;
    private String detailContent;

    public Long getId() { return id; }
    public String getThumb() { return thumb; }
    public String getTitle() { return title; }
    public String getDetailContent() { return detailContent; }
}
