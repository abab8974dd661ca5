/*
 * Holds an id, detail text, title, price string, pictures, memId, nickName and headImg, with the
 * isCollection and display values kept as strings. The picture list reuses
 * SrdzOrderBean.PicUrlsDTO. Unlike SrdzDetailBean, which has the same fields plus others, this
 * class is neither Serializable nor settable.
 */
package com.fenrevan.purchaserapp.models;

import java.util.List;

public class TreasureDetailBean {
    private String id;
    private String detail;
    private String title;
    private String priceYuan;
    private List<SrdzOrderBean.PicUrlsDTO> picUrls;
    private String memId;
    private String nickName;
    private String headImg;
    private String isCollection;
    private String display;

    public String getId() { return id; }
    public String getDetail() { return detail; }
    public String getTitle() { return title; }
    public String getPriceYuan() { return priceYuan; }
    public List<SrdzOrderBean.PicUrlsDTO> getPicUrls() { return picUrls; }
    public String getMemId() { return memId; }
    public String getNickName() { return nickName; }
    public String getHeadImg() { return headImg; }
    public String getIsCollection() { return isCollection; }
    public String getDisplay() { return display; }
}
