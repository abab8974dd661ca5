/*
 * Checks a phone number by passing it unchanged to PhoneUtils.isMobileNO.
 */
package com.chuangyelian.library_base.base_util;

public class AppUtils {

    public static boolean checkPhoneNum(String phone) {
        return PhoneUtils.isMobileNO(phone);
    }
}
