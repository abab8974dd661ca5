// Stand-in for Alibaba real-person (face) verification, which can't be had here: no verification is done, so it
// answers AUDIT_NOT at once. The config argument is not used.
package com.alibaba.security.realidentity;

import android.content.Context;

public class RPVerify {
    public static void start(Context context, String token, Object config, RPVerifyListener listener) {
        listener.onAuditResult(RPResult.AUDIT_NOT, "-1");
    }
}
