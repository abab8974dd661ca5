// Stand-in for TUIKit's toast helper (the IM kit can't be had here): shows the message through the app's ToastUtils.
package com.tencent.qcloud.tim.uikit.utils;

import com.hjq.toast.ToastUtils;

public class ToastUtil {
    public static void toastLongMessage(String message) {
        ToastUtils.show(message);
    }
}
