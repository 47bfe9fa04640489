/*
 * Unchecked exception that carries the response code next to its message, so callers can branch on
 * the code.
 */
package com.ixvovo.wmaapikit.common;

/**
 * API 回應的錯誤代碼 (rc) 與訊息 (rm)
 */
public class ApiException extends RuntimeException {

    private final String code;

    public ApiException(String code, String message) {
        super(message);
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
