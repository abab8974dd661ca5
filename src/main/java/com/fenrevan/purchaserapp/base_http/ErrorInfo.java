package com.fenrevan.purchaserapp.base_http;

/**
 * What a failed request tells its caller: a refused envelope gives its code and message; any other
 * failure (network, HTTP status, unreadable body) gives code 0 and the failure's text.
 */
public class ErrorInfo {
    private final int errorCode;
    private final String errorMsg;

    public ErrorInfo(Throwable throwable) {
        if (throwable instanceof ResponseParser.CodeException) {
            errorCode = ((ResponseParser.CodeException) throwable).getCode();
        } else {
            errorCode = 0;
        }
        errorMsg = throwable.getMessage() != null ? throwable.getMessage() : throwable.toString();
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }
}
