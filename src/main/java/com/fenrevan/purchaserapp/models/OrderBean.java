package com.fenrevan.purchaserapp.models;

import java.util.List;

public class OrderBean {
    private List<DataBean> data;

    public List<DataBean> getData() { return data; }

    public static class DataBean {
        private String o_sn;
        private List<ChildBean> child;
        private int position;

        public String getO_sn() { return o_sn; }
        public List<ChildBean> getChild() { return child; }
        public int getPosition() { return position; }
        public void setPosition(int position) { this.position = position; }

        public static class ChildBean {
        }
    }
}
