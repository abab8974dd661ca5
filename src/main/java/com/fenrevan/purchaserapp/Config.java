package com.fenrevan.purchaserapp;

/**
 * App-wide constants: SpUtils keys, Intent and Bundle extra keys, app ids and run-time switches.
 */
public class Config {
    // SpUtils keys
    public static final String Authorization = "Authorization";
    public static final String UserId = "UserId";
    public static final String IMUserId = "IMUserId";
    public static final String nickName = "nickName";
    public static final String picPath = "picPath";
    public static final String userInfo = "userInfo";
    public static final String UnreadNumber = "UnreadNumber";
    public static final String isVerify = "isVerify";
    public static final String FirstTime = "FirstTime";
    public static final String cate = "cate";
    public static final String recommendList = "recommendList";
    public static final String treasureList = "treasureList";
    public static final String srdzList = "srdzList";
    public static final String search_history = "search_history";
    public static final String search_srdz_history = "search_srdz_history";
    public static final String CanSeeStatus = "CanSeeStatus";
    public static final String order_title = "order_title";

    // Intent and Bundle extra keys
    public static final String search_city_history = "search_city_history";
    public static final String o_status = "o_status";
    public static final String from = "from";

    // App ids of the WeChat and Shanyan SDKs
    public static final String WX_APP_ID = "wx_app_id";
    public static final String ShanYan_Id = "shanyan_app_id";

    // hotType of the recommended-goods request
    public static final int HOT_LIST_DG_SEARCH_GOODS = 1;
    public static final int HOT_LIST_INSTEAD_BUY_DETAIL = 2;

    // Switches set at run time
    public static boolean isUserYM = false;
    public static boolean isShowShare = false;
    public static boolean isShowThirdLogin = true;
    public static boolean isWindowsShow = false;
}
