/*
 * Holds an express name and number with a list of TraceBean entries, each a time string and a
 * context string; the getter hands back the stored list, so changes to it change this bean.
 */
package com.fenrevan.purchaserapp.models;

import java.util.List;

public class SrdzExpressBean {
    private String expressName;
    private String expressSn;
    private List<TraceBean> list;

    public String getExpressName() { return expressName; }
    public String getExpressSn() { return expressSn; }
    public List<TraceBean> getList() { return list; }

    public static class TraceBean {
        private String time;
        private String context;

        public String getTime() { return time; }
        public String getContext() { return context; }
    }
}
