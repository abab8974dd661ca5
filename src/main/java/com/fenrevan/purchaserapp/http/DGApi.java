/*
 * Holds, as string constants, the server endpoint paths, grouped by their first segment (user, im,
 * business, group, srdz), plus a few absolute web-page addresses. Each relative path has the form
 * module/api/name with no leading slash and is meant to be joined to baseUrl. baseUrl is the only
 * field that is not final, so it can be reassigned at run time. The web-page constants carry their
 * own scheme and host and never read baseUrl, so changing baseUrl does not move them. In each
 * relative path, the constant's name repeats the final name of the path.
 */
package com.fenrevan.purchaserapp.http;

/**
 * The server's API paths, relative to the API base URL (baseUrl, the default domain RxHttp resolves
 * relative paths against), and the web pages X5WebActivity opens, whose query value the caller appends.
 */
public class DGApi {

    /** The API base URL; runs and tests point it at the backend stand-in. */
    public static String baseUrl = "https://api.shop.example/";

    // 登录
    public static final String getCaptchaTest = "user/login/getCaptchaTest";
    /**
     * Login paths sit under user/login, unlike the rest of the user group under user/api; joined
     * to baseUrl this gives baseUrl followed by user/login/newLoginTest.
     */
    public static final String newLoginTest = "user/login/newLoginTest";
    public static final String sendCodeTest = "user/login/sendCodeTest";
    public static final String wechatLoginTest = "user/login/wechatLoginTest";

    // 用户
    public static final String birthdayInfoTest = "user/api/birthdayInfoTest";
    /**
     * The user/api group; the names ending in Test are used exactly as spelled, since the constant
     * text is what reaches the server.
     */
    public static final String createTag = "user/api/createTag";
    public static final String faceVerify = "user/api/faceVerify";
    public static final String getAliToken = "user/api/getAliToken";
    public static final String getErweima = "user/api/getErweima";
    public static final String getNewImg = "user/api/getNewImg";
    public static final String getOssToken = "user/api/getOssToken";
    public static final String getTag = "user/api/getTag";
    public static final String isVerify = "user/api/isVerify";
    public static final String uploadInfo = "user/api/uploadInfo";
    public static final String userInfoTest = "user/api/userInfoTest";

    // 聊天、消息
    public static final String delDemand = "im/api/delDemand";
    /**
     * im/api paths; the session and message constants are separate endpoints, so, for example,
     * getNewMessage, getMessagePolling and getHistoryMessage are not interchangeable.
     */
    public static final String deleteSession = "im/api/deleteSession";
    public static final String getAllMemberInfo = "im/api/getAllMemberInfo";
    public static final String getHistoryMessage = "im/api/getHistoryMessage";
    /**
     * Ends with a slash, unlike its neighbours, so a value appended to it becomes a new path
     * segment: appending 42 gives im/api/getIMDetail/42.
     */
    public static final String getIMDetail = "im/api/getIMDetail/";
    public static final String getIMMemberInfo = "im/api/getIMMemberInfo";
    public static final String getIMSession = "im/api/getIMSession";
    public static final String getMessagePolling = "im/api/getMessagePolling";
    public static final String getNewMessage = "im/api/getNewMessage";
    public static final String getMessageUnread = "im/api/getMessageUnread";
    public static final String getServiceInfo = "im/api/getServiceInfo";
    public static final String getSingleLapList = "im/api/getSingleLapList";
    public static final String getTXIMSign = "im/api/getTXIMSign";
    public static final String messageDelivery = "im/api/messageDelivery";
    public static final String setDemandMessage = "im/api/setDemandMessage";
    /**
     * setSessionTop and setSessionUnTop are two distinct paths, not one path with a flag.
     */
    public static final String setSessionTop = "im/api/setSessionTop";
    public static final String setSessionUnTop = "im/api/setSessionUnTop";
    public static final String setTreasureMessage = "im/api/setTreasureMessage";
    public static final String setJGId = "im/api/setJGId";

    // 商城
    public static final String addCart = "business/api/addCart";
    /**
     * business/api paths; product collection here is addProductCollection and
     * removeProductCollection, which are distinct from srdz/api/addCollection further down.
     */
    public static final String addProductCollection = "business/api/addProductCollection";
    public static final String applyGratis = "business/api/applyGratis";
    public static final String confirmOrder = "business/api/confirmOrder";
    public static final String createPay = "business/api/createPay";
    public static final String deleteAddress = "business/api/deleteAddress";
    public static final String deleteCart = "business/api/deleteCart";
    public static final String editCart = "business/api/editCart";
    public static final String getAddress = "business/api/getAddress";
    /**
     * getBanner, getNewBanner and getMyBanner are three separate endpoints, as are getSpellBanner,
     * getSrdzHomeBanner and getTreasureHomeBanner in later groups.
     */
    public static final String getBanner = "business/api/getBanner";
    public static final String getCart = "business/api/getCart";
    public static final String getCateList = "business/api/getCateList";
    public static final String getCityName = "business/api/getCityName";
    public static final String getDiamondList = "business/api/getDiamondList";
    public static final String getGlobal = "business/api/getGlobal";
    public static final String getGoodsCate = "business/api/getGoodsCate";
    public static final String getGratisDetail = "business/api/getGratisDetail";
    public static final String getGratisList = "business/api/getGratisList";
    public static final String getHomeCate = "business/api/getHomeCate";
    public static final String getHomeSwitch = "business/api/getHomeSwitch";
    /**
     * The business hot-word path; the srdz group has its own getSrdzHotWord.
     */
    public static final String getHotWord = "business/api/getHotWord";
    public static final String getLeak = "business/api/getLeak";
    public static final String getLive = "business/api/getLive";
    public static final String getMyBanner = "business/api/getMyBanner";
    public static final String getNewBanner = "business/api/getNewBanner";
    public static final String getNewGood = "business/api/getNewGood";
    public static final String getNewRecommendGood = "business/api/getNewRecommendGood";
    public static final String getNoLoginGoods = "business/api/getNoLoginGoods";
    public static final String getOrderNumberInfo = "business/api/getOrderNumberInfo";
    /**
     * Also ends with a slash, so an appended value forms its own segment: appending 7 gives
     * business/api/getSecondDiamond/7.
     */
    public static final String getSecondDiamond = "business/api/getSecondDiamond/";
    public static final String goodsDetail = "business/api/goodsDetail";
    public static final String hasStock = "business/api/hasStock";
    /**
     * The order paths keep their underscores (order_insert, orders_cancel, orders_delOrder,
     * orders_list) in both the constant name and the path string.
     */
    public static final String order_insert = "business/api/order_insert";
    public static final String orders_cancel = "business/api/orders_cancel";
    public static final String orders_delOrder = "business/api/orders_delOrder";
    public static final String orders_list = "business/api/orders_list";
    public static final String productComment = "business/api/productComment";
    public static final String productImageDetail = "business/api/productImageDetail";
    public static final String removeProductCollection = "business/api/removeProductCollection";
    public static final String saveAddress = "business/api/saveAddress";
    public static final String searchGood = "business/api/searchGood";
    public static final String setDefaultAddress = "business/api/setDefaultAddress";
    public static final String shareWebPng = "business/api/shareWebPng";
    public static final String showShare = "business/api/showShare";

    // 拼团
    public static final String addSpellGroup = "group/api/addSpellGroup";
    /**
     * group/api paths; memberRedisCount and redisCount are different endpoints despite the shared
     * suffix.
     */
    public static final String delSeat = "group/api/delSeat";
    public static final String getBySuccess = "group/api/getBySuccess";
    public static final String getHeadProfit = "group/api/getHeadProfit";
    public static final String getIsLeader = "group/api/getIsLeader";
    public static final String getListPage = "group/api/getListPage";
    public static final String getSpellBanner = "group/api/getSpellBanner";
    public static final String getSpellGroupJoin = "group/api/getSpellGroupJoin";
    public static final String getSpellList = "group/api/getSpellList";
    public static final String getSpellOrderList = "group/api/getSpellOrderList";
    public static final String getSpellProductDetail = "group/api/getSpellProductDetail";
    public static final String getSpellProductDetailPage = "group/api/getSpellProductDetailPage";
    public static final String memberDetail = "group/api/memberDetail";
    public static final String memberDetailCount = "group/api/memberDetailCount";
    public static final String memberListActive = "group/api/memberListActive";
    public static final String memberListLivenessDetail = "group/api/memberListLivenessDetail";
    public static final String memberListPage = "group/api/memberListPage";
    public static final String memberMyRegimental = "group/api/memberMyRegimental";
    public static final String memberRedisCount = "group/api/memberRedisCount";
    public static final String ptClassifyList = "group/api/ptClassifyList";
    public static final String redisCount = "group/api/redisCount";
    public static final String spellGroupConfirm = "group/api/spellGroupConfirm";
    /**
     * spellGroupExpressTrack is the group variant; srdz/api/orderExpressTrack is a separate path.
     */
    public static final String spellGroupExpressTrack = "group/api/spellGroupExpressTrack";
    public static final String spellGroupOrderDetail = "group/api/spellGroupOrderDetail";

    // 寻源直达（定制）
    public static final String addBiu = "srdz/api/addBiu";
    /**
     * srdz/api paths, the largest group; several names come in pairs with and without Srdz, each
     * pair being two different endpoints.
     */
    public static final String addCollection = "srdz/api/addCollection";
    public static final String addMessage = "srdz/api/addMessage";
    public static final String addReport = "srdz/api/addReport";
    public static final String addSrdzMessage = "srdz/api/addSrdzMessage";
    public static final String addWish = "srdz/api/addWish";
    /**
     * cancelOrder and cancelSrdzOrder differ; likewise deleteMessage and deleteSrdzMessage, and
     * getMessageList and getSrdzMessageList.
     */
    public static final String cancelOrder = "srdz/api/cancelOrder";
    public static final String cancelSrdzOrder = "srdz/api/cancelSrdzOrder";
    public static final String closeSrdz = "srdz/api/closeSrdz";
    public static final String complainAgree = "srdz/api/complainAgree";
    public static final String complainCancel = "srdz/api/complainCancel";
    public static final String complainReject = "srdz/api/complainReject";
    public static final String deleteMessage = "srdz/api/deleteMessage";
    /**
     * srdz/api/deleteOrder is separate from business/api/orders_delOrder in the business group.
     */
    public static final String deleteOrder = "srdz/api/deleteOrder";
    public static final String deleteSrdz = "srdz/api/deleteSrdz";
    public static final String deleteSrdzMessage = "srdz/api/deleteSrdzMessage";
    public static final String deleteTreasure = "srdz/api/deleteTreasure";
    public static final String deleteWishList = "srdz/api/deleteWishList";
    public static final String editTreasure = "srdz/api/editTreasure";
    public static final String editWishList = "srdz/api/editWishList";
    public static final String evaBuyList = "srdz/api/evaBuyList";
    public static final String evaSaleList = "srdz/api/evaSaleList";
    public static final String getAllAppraise = "srdz/api/getAllAppraise";
    public static final String getBuyList = "srdz/api/getBuyList";
    public static final String getComplainDetail = "srdz/api/getComplainDetail";
    public static final String getComplainHistoryList = "srdz/api/getComplainHistoryList";
    public static final String getComplainManagerList = "srdz/api/getComplainManagerList";
    public static final String getDemandGoods = "srdz/api/getDemandGoods";
    public static final String getDemandList = "srdz/api/getDemandList";
    public static final String getEstablished = "srdz/api/getEstablished";
    public static final String getHotArea = "srdz/api/getHotArea";
    public static final String getHotList = "srdz/api/getHotList";
    public static final String getLogisticsCompany = "srdz/api/getLogisticsCompany";
    public static final String getMessageList = "srdz/api/getMessageList";
    /**
     * srdz order detail; the group variant is spellGroupOrderDetail, and OrderDetail2 below is a
     * web page, not an API path.
     */
    public static final String getOrderDetail = "srdz/api/getOrderDetail";
    public static final String getOrderEvaDetail = "srdz/api/getOrderEvaDetail";
    public static final String getPermanentResidence = "srdz/api/getPermanentResidence";
    public static final String getSrdzDemandList = "srdz/api/getSrdzDemandList";
    public static final String getSrdzDetail = "srdz/api/getSrdzDetail";
    public static final String getSrdzHomeBanner = "srdz/api/getSrdzHomeBanner";
    public static final String getSrdzHotWord = "srdz/api/getSrdzHotWord";
    public static final String getSrdzMessageList = "srdz/api/getSrdzMessageList";
    public static final String getSrdzRecommend = "srdz/api/getSrdzRecommend";
    public static final String getSrdzService = "srdz/api/getSrdzService";
    public static final String getTopic = "srdz/api/getTopic";
    /**
     * The name and its path segment are spelled identically, so the string must stay as it is to
     * reach this endpoint.
     */
    public static final String getTopicDetai = "srdz/api/getTopicDetai";
    public static final String getTreasureCateList = "srdz/api/getTreasureCateList";
    public static final String getTreasureDetail = "srdz/api/getTreasureDetail";
    public static final String getTreasureHomeBanner = "srdz/api/getTreasureHomeBanner";
    public static final String getTreasureList = "srdz/api/getTreasureList";
    public static final String getTreasureManagerList = "srdz/api/getTreasureManagerList";
    public static final String getTreasureUnList = "srdz/api/getTreasureUnList";
    public static final String getWishList = "srdz/api/getWishList";
    public static final String iplist = "srdz/api/iplist";
    public static final String modifyOrderPrice = "srdz/api/modifyOrderPrice";
    /**
     * The my_collection_ and my_record_ names keep underscores in the path, matching the constant
     * names letter for letter.
     */
    public static final String my_collection_ask_to_buy = "srdz/api/my_collection_ask_to_buy";
    public static final String my_collection_cancel_item = "srdz/api/my_collection_cancel_item";
    public static final String my_collection_cancel_mul = "srdz/api/my_collection_cancel_mul";
    public static final String my_collection_treasure = "srdz/api/my_collection_treasure";
    public static final String my_record_detail = "srdz/api/my_record_detail";
    public static final String my_record_list = "srdz/api/my_record_list";
    public static final String orderAdd = "srdz/api/orderAdd";
    public static final String orderExpressTrack = "srdz/api/orderExpressTrack";
    public static final String orderSendGoods = "srdz/api/orderSendGoods";
    public static final String publishDemand = "srdz/api/publishDemand";
    public static final String publishEditDemand = "srdz/api/publishEditDemand";
    public static final String publishTreasure = "srdz/api/publishTreasure";
    public static final String reportCondition = "srdz/api/reportCondition";
    /**
     * The srdz_ family repeats the module name inside the last segment, so these paths read
     * srdz/api/srdz_...; the prefix is part of the endpoint name.
     */
    public static final String srdz_cancel_take_order = "srdz/api/srdz_cancel_take_order";
    public static final String srdz_delete_take_order = "srdz/api/srdz_delete_take_order";
    public static final String srdz_my_custom_list = "srdz/api/srdz_my_custom_list";
    public static final String srdz_my_take_order_list = "srdz/api/srdz_my_take_order_list";
    public static final String srdz_order_commit_receiving_goods = "srdz/api/srdz_order_commit_receiving_goods";
    public static final String srdz_order_complain = "srdz/api/srdz_order_complain";
    public static final String srdz_order_pay_create = "srdz/api/srdz_order_pay_create";
    public static final String srdz_order_payInfo = "srdz/api/srdz_order_payInfo";
    public static final String srdz_take_order_edit = "srdz/api/srdz_take_order_edit";
    public static final String srdz_wish_list_pay = "srdz/api/srdz_wish_list_pay";
    public static final String srdzSaleList = "srdz/api/srdzSaleList";
    public static final String sumMoney = "srdz/api/sumMoney";
    public static final String takeOrder = "srdz/api/takeOrder";
    public static final String toOrderEva = "srdz/api/toOrderEva";
    public static final String walletOrder = "srdz/api/walletOrder";
    public static final String walletOrderDetail = "srdz/api/walletOrderDetail";
    /**
     * walletWithdrawal and withdrawal are two distinct srdz endpoints; choose by the exact path
     * the server expects.
     */
    public static final String walletWithdrawal = "srdz/api/walletWithdrawal";
    public static final String withdrawal = "srdz/api/withdrawal";

    // 网页（X5WebActivity）
    public static final String getPersonView = "https://api.shop.example/business/h5/personView?userId=";
    /**
     * Unlike the paths above, these are complete addresses and ignore baseUrl; each ending in =
     * expects a value appended, so getPersonView with 15 appended ends in personView?userId=15.
     */
    public static final String OrderDetail2 = "https://api.shop.example/business/h5/orderDetail?orderSn=";
    /**
     * Query keys differ between pages: OrderDetail2 takes orderSn, while OrderLogistics and
     * orders_refund take o_sn, so the appended value must suit the key already in the string.
     */
    public static final String OrderLogistics = "https://api.shop.example/business/h5/orderLogistics?o_sn=";
    public static final String orders_refund = "https://api.shop.example/business/h5/orderRefund?o_sn=";
    /**
     * Carries no query string, so nothing is appended to form a key-value pair.
     */
    public static final String orders_refund_select = "https://api.shop.example/business/h5/orderRefundSelect";
}
