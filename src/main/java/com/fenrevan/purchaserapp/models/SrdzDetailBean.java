/*
 * Holds one item record: text fields, a price string, a picture list, memId, nickName and headImg,
 * and the isCollection and display values kept as strings. Because it is Serializable, every
 * element of picUrls must be Serializable too, which SrdzOrderBean.PicUrlsDTO is.
 */
package com.fenrevan.purchaserapp.models;

import java.io.Serializable;
import java.util.List;

public class SrdzDetailBean implements Serializable {
    private String type;
    private String createTime;
    private String areaName;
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

    /**
     * type is the only field with a setter, and this class has no getter for it.
     */
    public void setType(String type) { this.type = type; }
    public String getCreateTime() { return createTime; }
    public String getAreaName() { return areaName; }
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
