/*
 * Converts dp to whole pixels using the system display density. For example, 10 dp at density 2.75
 * is 27.5, which rounds to 28 px.
 */
package com.chuangyelian.library_base.base_util;

import android.content.res.Resources;

public class SizeUtils {

    public static int dp2px(float dpValue) {
        return Math.round(dpValue * Resources.getSystem().getDisplayMetrics().density);
    }
}
