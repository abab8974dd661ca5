// Stand-in for Alibaba real-person verification's result (the SDK can't be had here).
package com.alibaba.security.realidentity;

public enum RPResult {
    AUDIT_PASS, AUDIT_FAIL, AUDIT_NOT
}
