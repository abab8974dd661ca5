// Stand-in for JPush, which can't be had here (no push service): the device never registers, so its id is empty.
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {
    public static String getRegistrationID(Context context) {
        return "";
    }
}
