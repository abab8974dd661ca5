/*
 * Wraps a list of cart lines, each ListBean holding an int cart_id, a title, a picture, a price
 * and a quantity; getList returns the field itself, so changing that list changes this bean.
 */
package com.fenrevan.purchaserapp.models;

import java.util.List;

public class CartBean {
    private List<ListBean> list;

    public List<ListBean> getList() { return list; }

    public static class ListBean {
        private int cart_id;
        private String goods_title;
        private String goods_pic;
        /**
         * goods_price is a String while goods_num is an int, so a line total needs the price
         * parsed first, e.g. "12.50" × 2 = 25.00.
         */
        private String goods_price;
        private int goods_num;

        public int getCart_id() { return cart_id; }
        public String getGoods_title() { return goods_title; }
        public String getGoods_pic() { return goods_pic; }
        public String getGoods_price() { return goods_price; }
        public int getGoods_num() { return goods_num; }
    }
}
