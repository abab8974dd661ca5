/*
 * Wraps a list of orders, each DataBean holding o_sn, o_status and o_price strings plus child
 * goods lines, each with a title and a picture. position is the only writable field.
 */
package com.fenrevan.purchaserapp.models;

import java.util.List;

public class OrderBean {
    private List<DataBean> data;

    public List<DataBean> getData() { return data; }

    public static class DataBean {
        private String o_sn;
        private String o_status;
        private String o_price;
        private List<ChildBean> child;
        /**
         * An int that reads 0 until setPosition is called, so an unset value looks the same as a
         * position of 0.
         */
        private int position;

        public String getO_sn() { return o_sn; }
        public String getO_status() { return o_status; }
        public String getO_price() { return o_price; }
        public List<ChildBean> getChild() { return child; }
        public int getPosition() { return position; }
        public void setPosition(int position) { this.position = position; }

        /**
         * One goods line of an order, holding only a title and a picture; prices are kept on the
         * order, not per line.
         */
        public static class ChildBean {
            private String goods_title;
            private String goods_pic;

            public String getGoods_title() { return goods_title; }
            public String getGoods_pic() { return goods_pic; }
        }
    }
}
