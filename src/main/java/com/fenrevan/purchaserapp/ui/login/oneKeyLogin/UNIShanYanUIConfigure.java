package com.fenrevan.purchaserapp.ui.login.oneKeyLogin;

import android.content.Context;

import com.chuanglan.shanyan_sdk.tool.ShanYanUIConfig;

/**
 * Builds the Shanyan auth page's theme for a look of the one-key login page. The Shanyan stand-in shows no auth
 * page, so its theme has nothing to set.
 */
public class UNIShanYanUIConfigure {

    public UNIShanYanUIConfigure(Context context) {
    }

    public ShanYanUIConfig setUpUIStyleForUIType(UNIOneKeyLoginUIStyle style) {
        return new ShanYanUIConfig();
    }
}
