/*
 * Carries a status code: the HTTP code for non-2xx replies, or -1 for network or body-read
 * failures.
 */
package com.evberio.networklib;

/**
 * 请求或解析失败，带错误码
 */
public class ResponseException extends Exception {

    private int errorCode;

    public ResponseException(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
