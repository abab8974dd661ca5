package com.fenrevan.purchaserapp.ui.login.oneKeyLogin;

import android.content.Context;

/**
 * Shared screen helper of the one-key login page: keeps the application context the page is laid out for.
 */
public class UNIScreenUtils {
    private static final UNIScreenUtils SHARED = new UNIScreenUtils();
    private Context context;

    public static UNIScreenUtils shared() {
        return SHARED;
    }

    public void SetContext(Context context) {
        this.context = context.getApplicationContext();
    }
}
