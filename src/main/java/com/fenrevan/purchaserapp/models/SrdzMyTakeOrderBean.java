/*
 * Holds a Long id that can be null, a price string, three int status fields, a demandId and a
 * nested SrdzDemandResultDTO with a title and a picture list. The nested PicUrlsDTO is a separate
 * class from SrdzOrderBean.PicUrlsDTO, although both hold one picUrl, so the two types cannot be
 * mixed in one list.
 */
package com.fenrevan.purchaserapp.models;

import java.util.List;

public class SrdzMyTakeOrderBean {
    private Long id;
    private String priceYuan;
    private SrdzDemandResultDTO srdzDemandResult;
    private int demandStatus;
    private int goodsStatus;
    private int isOverdue;
    private String demandId;

    public Long getId() { return id; }
    public String getPriceYuan() { return priceYuan; }
    public SrdzDemandResultDTO getSrdzDemandResult() { return srdzDemandResult; }
    public int getDemandStatus() { return demandStatus; }
    public int getGoodsStatus() { return goodsStatus; }
    public int getIsOverdue() { return isOverdue; }
    public String getDemandId() { return demandId; }

    public static class SrdzDemandResultDTO {
        private List<PicUrlsDTO> picUrls;
        private String title;

        public List<PicUrlsDTO> getPicUrls() { return picUrls; }
        public String getTitle() { return title; }

        public static class PicUrlsDTO {
            private String picUrl;

            public String getPicUrl() { return picUrl; }
        }
    }
}
