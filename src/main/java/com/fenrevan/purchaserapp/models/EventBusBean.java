/*
 * Each nested class is posted as an event and delivered to subscriber methods whose parameter type
 * matches it. Classes with fields set them in the constructor and no method changes them
 * afterwards, so every subscriber reads the same values. The field-less classes carry only their
 * type, so the class itself is the whole message.
 */
package com.fenrevan.purchaserapp.models;

/** The EventBus events, one nested class each. */
public class EventBusBean {

    /**
     * Carries the id as a String, like AddIdBean, while AddressBean stores an int; going from one
     * to the other takes a conversion, e.g. String.valueOf(12) gives "12".
     */
    public static class AddId {
        private String addId;

        public AddId(String addId) {
            this.addId = addId;
        }

        public String getAddId() {
            return addId;
        }
    }

    /**
     * Carries a single boolean, so showing and hiding are two posts of one class handled by the
     * same subscriber.
     */
    public static class ButtonVis {
        private boolean visible;

        public ButtonVis(boolean visible) {
            this.visible = visible;
        }

        public boolean isVisible() { return visible; }
    }

    /**
     * Carries a display name plus the same four int region ids AddressBean keeps. The constructor
     * takes them in province, city, distric, town order, so (name, 1, 2, 3, 4) sets add_province
     * to 1 and add_town to 4; swapped arguments still compile.
     */
    public static class CityIds {
        private String name;
        private int add_province;
        private int add_city;
        private int add_distric;
        private int add_town;

        public CityIds(String name, int add_province, int add_city, int add_distric, int add_town) {
            this.name = name;
            this.add_province = add_province;
            this.add_city = add_city;
            this.add_distric = add_distric;
            this.add_town = add_town;
        }

        public String getName() { return name; }
        public int getAdd_province() { return add_province; }
        public int getAdd_city() { return add_city; }
        public int getAdd_distric() { return add_distric; }
        public int getAdd_town() { return add_town; }
    }

    /**
     * Carries a verify string; it is unrelated to isVerify, which carries nothing, so subscribers
     * of one never receive the other.
     */
    public static class EndVerify {
        private String verify;

        public EndVerify(String verify) {
            this.verify = verify;
        }

        public String getVerify() { return verify; }
    }

    /**
     * Has no fields and is unrelated to logOut, which carries a message, so posting one reaches
     * none of the other's subscribers.
     */
    public static class LoginOut {
    }

    /**
     * Carries an int position that nothing here range-checks, so the receiver must bound it.
     */
    public static class MainJumpBean {
        private int position;

        public MainJumpBean(int position) {
            this.position = position;
        }

        public int getPosition() { return position; }
    }

    /**
     * A true or false result in one class, posted the same way as ButtonVis.
     */
    public static class PayStatus {
        private boolean payStatus;

        public PayStatus(boolean payStatus) {
            this.payStatus = payStatus;
        }

        public boolean isPayStatus() { return payStatus; }
    }

    /**
     * Price and num both travel as strings, so a receiver parses them before arithmetic, e.g.
     * "9.90" and "3" give 29.70.
     */
    public static class PopPrice {
        private String price;
        private String num;

        public PopPrice(String price, String num) {
            this.price = price;
            this.num = num;
        }

        public String getPrice() {
            return price;
        }

        public String getNum() {
            return num;
        }
    }

    /**
     * The field-less classes from here on are signals whose type alone tells the subscriber what
     * to do.
     */
    public static class RefreshHomeList {
    }

    public static class RefreshIMUnRead {
    }

    /**
     * nickName and userPic are taken in that order; both are Strings, so swapping them compiles.
     */
    public static class RefreshLoginInfo {
        private String nickName;
        private String userPic;

        public RefreshLoginInfo(String nickName, String userPic) {
            this.nickName = nickName;
            this.userPic = userPic;
        }

        public String getNickName() { return nickName; }
        public String getUserPic() { return userPic; }
    }

    public static class RefreshSrdzList {
    }

    public static class RefreshSrdzOrderCollection {
    }

    public static class RefreshSrdzOrderEva {
    }

    public static class RefreshSrdzOrderPrice {
        private int position;
        private String price;

        public RefreshSrdzOrderPrice(int position, String price) {
            this.position = position;
            this.price = price;
        }
    }

    public static class RefreshSrdzOrderStatus {
        private int position;

        public RefreshSrdzOrderStatus(int position) {
            this.position = position;
        }
    }

    public static class RefreshUnused {
    }

    public static class SrdzMyShowMask {
    }

    /**
     * Carries one code string from the poster to its subscribers.
     */
    public static class WxCode {
        private String code;

        public WxCode(String code) {
            this.code = code;
        }

        public String getCode() { return code; }
    }

    public static class isVerify {
    }

    /**
     * Its message is fixed at construction and read through getMessage.
     */
    public static class logOut {
        private String message;

        public logOut(String message) {
            this.message = message;
        }

        public String getMessage() { return message; }
    }

    /**
     * The lower-case names are ordinary classes, and a subscriber must spell the type exactly,
     * case included.
     */
    public static class onTabSelect {
    }

    public static class refreshAddress {
    }

    public static class refreshCart {
    }

    /**
     * o_sn, position and handleType are all Strings taken in that order, so the compiler cannot
     * catch swapped arguments; o_sn is the same key GoodsOrderBean and OrderBean hold.
     */
    public static class refreshOrderByOSn {
        private String o_sn;
        private String position;
        private String handleType;

        public refreshOrderByOSn(String o_sn, String position, String handleType) {
            this.o_sn = o_sn;
            this.position = position;
            this.handleType = handleType;
        }

        public String getO_sn() { return o_sn; }
        public String getHandleType() { return handleType; }
    }

    public static class refreshWalletDetail {
    }

    public static class refreshWishList {
    }

    public static class showLogin {
    }
}
