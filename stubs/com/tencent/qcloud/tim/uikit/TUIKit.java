// Stand-in for Tencent's TUIKit IM kit, which can't be had here (no IM server): login answers success at once.
package com.tencent.qcloud.tim.uikit;

import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;

public class TUIKit {
    public static void login(String userId, String userSig, IUIKitCallBack callBack) {
        callBack.onSuccess(null);
    }
}
