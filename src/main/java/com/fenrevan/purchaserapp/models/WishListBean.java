package com.fenrevan.purchaserapp.models;

public class WishListBean {
    private String id;
    private String treasureId;
    private int treasureCount;
    private boolean check;
    private String detail;
    private String picIdUrl;
    private SrdzTreasureResultDTO srdzTreasureResult;

    public String getId() { return id; }
    public String getTreasureId() { return treasureId; }
    public int getTreasureCount() { return treasureCount; }
    public void setTreasureCount(int treasureCount) { this.treasureCount = treasureCount; }
    public boolean isCheck() { return check; }
    public void setCheck(boolean check) { this.check = check; }
    public String getDetail() { return detail; }
    public String getPicIdUrl() { return picIdUrl; }
    public SrdzTreasureResultDTO getSrdzTreasureResult() { return srdzTreasureResult; }

    public static class SrdzTreasureResultDTO {
        private String yuan;
        private String display;

        public String getYuan() { return yuan; }
        public String getDisplay() { return display; }
    }
}
