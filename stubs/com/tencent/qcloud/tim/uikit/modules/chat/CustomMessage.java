// Stand-in for the app's custom chat message in its TUIKit module (the IM kit can't be had here): a type name and
// the card data (goods, order, demand, treasure or instead-buy), all text as the server sends it.
package com.tencent.qcloud.tim.uikit.modules.chat;

import java.io.Serializable;

public class CustomMessage<T> implements Serializable {
    private final String customType;
    private final T info;

    public CustomMessage(String customType, T info) {
        this.customType = customType;
        this.info = info;
    }

    public String getCustomType() {
        return customType;
    }

    public T getInfo() {
        return info;
    }

    public static class ProductDTO implements Serializable {
        private String goodsPicUrl;
        private String goodsTitle;
        private String goodsPrice;
        private String goodsSpuId;
        private String goodsSkuId;

        public String getGoodsPicUrl() {
            return goodsPicUrl;
        }

        public String getGoodsTitle() {
            return goodsTitle;
        }

        public String getGoodsPrice() {
            return goodsPrice;
        }

        public String getGoodsSpuId() {
            return goodsSpuId;
        }

        public String getGoodsSkuId() {
            return goodsSkuId;
        }
    }

    public static class OrderDTO implements Serializable {
        private String goodsPicUrl;
        private String goodsTitle;
        private String orderSn;
        private String orderCreateTime;
        private String goodsNum;
        private String goodsCount;

        public String getGoodsPicUrl() {
            return goodsPicUrl;
        }

        public void setGoodsPicUrl(String goodsPicUrl) {
            this.goodsPicUrl = goodsPicUrl;
        }

        public String getGoodsTitle() {
            return goodsTitle;
        }

        public void setGoodsTitle(String goodsTitle) {
            this.goodsTitle = goodsTitle;
        }

        public String getOrderSn() {
            return orderSn;
        }

        public void setOrderSn(String orderSn) {
            this.orderSn = orderSn;
        }

        public String getOrderCreateTime() {
            return orderCreateTime;
        }

        public void setOrderCreateTime(String orderCreateTime) {
            this.orderCreateTime = orderCreateTime;
        }

        public String getGoodsNum() {
            return goodsNum;
        }

        public void setGoodsNum(String goodsNum) {
            this.goodsNum = goodsNum;
        }

        public String getGoodsCount() {
            return goodsCount;
        }

        public void setGoodsCount(String goodsCount) {
            this.goodsCount = goodsCount;
        }
    }

    public static class DemandDTO implements Serializable {
        private String demandPicUrl;
        private String demandTitle;
        private String demandId;

        public String getDemandPicUrl() {
            return demandPicUrl;
        }

        public String getDemandTitle() {
            return demandTitle;
        }

        public String getDemandId() {
            return demandId;
        }
    }

    public static class TreasureDTO implements Serializable {
        private String treasurePicUrl;
        private String treasureTitle;
        private String treasurePrice;
        private String treasureId;

        public String getTreasurePicUrl() {
            return treasurePicUrl;
        }

        public String getTreasureTitle() {
            return treasureTitle;
        }

        public String getTreasurePrice() {
            return treasurePrice;
        }

        public String getTreasureId() {
            return treasureId;
        }
    }

    public static class InsteadBuyDTO implements Serializable {
        private String goodsPicUrl;
        private String goodsTitle;
        private String goodsPrice;
        private String insteadBuyId;

        public String getGoodsPicUrl() {
            return goodsPicUrl;
        }

        public void setGoodsPicUrl(String goodsPicUrl) {
            this.goodsPicUrl = goodsPicUrl;
        }

        public String getGoodsTitle() {
            return goodsTitle;
        }

        public void setGoodsTitle(String goodsTitle) {
            this.goodsTitle = goodsTitle;
        }

        public String getGoodsPrice() {
            return goodsPrice;
        }

        public void setGoodsPrice(String goodsPrice) {
            this.goodsPrice = goodsPrice;
        }

        public String getInsteadBuyId() {
            return insteadBuyId;
        }

        public void setInsteadBuyId(String insteadBuyId) {
            this.insteadBuyId = insteadBuyId;
        }
    }
}
