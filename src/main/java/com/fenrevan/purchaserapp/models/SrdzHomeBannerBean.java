/*
 * Holds a list of picture URL strings with a goodsId and an acUrl, all read-only here.
 */
package com.fenrevan.purchaserapp.models;

import java.util.List;

public class SrdzHomeBannerBean {
    private List<String> picUrl;
    private String goodsId;
    private String acUrl;

    public List<String> getPicUrl() { return picUrl; }
    public String getGoodsId() { return goodsId; }
    public String getAcUrl() { return acUrl; }
}
