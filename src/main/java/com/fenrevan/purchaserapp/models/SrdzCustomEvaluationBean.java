/*
 * Pairs a title with a content string, both read-only here.
 */
package com.fenrevan.purchaserapp.models;

public class SrdzCustomEvaluationBean {
    private String title;
    private String content;

    public String getTitle() { return title; }
    public String getContent() { return content; }
}
