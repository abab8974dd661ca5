// Stand-in for Alibaba real-person verification's callback (the SDK can't be had here).
package com.alibaba.security.realidentity;

public interface RPVerifyListener {
    void onAuditResult(RPResult result, String code);
}
