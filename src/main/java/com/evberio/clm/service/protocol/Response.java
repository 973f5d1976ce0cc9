/*
 * Generic envelope for every server reply: the status fields plus values parsed as T. The raw JSON
 * of values is kept in valueString for callers that read it themselves, such as the live channel
 * id list.
 */
package com.evberio.clm.service.protocol;

/**
 * 服务器返回的统一结构：executeStatus(0 成功，1 失败)、errorCode、errorMsg、values
 */
public class Response<T> {

    /**
     * A Response built locally, as CourseBizImpl.answerLocal does, keeps executeStatus and
     * errorCode at 0 and valueString null.
     */
    private int executeStatus;
    private int errorCode;
    private String errorMsg;
    private long localTime;
    private T values;
    /**
     * values 的原始 JSON 文本
     */
    private String valueString;

    public int getExecuteStatus() {
        return executeStatus;
    }

    public void setExecuteStatus(int executeStatus) {
        this.executeStatus = executeStatus;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public void setLocalTime(long localTime) {
        this.localTime = localTime;
    }

    public T getValues() {
        return values;
    }

    public void setValues(T values) {
        this.values = values;
    }

    public String getValueString() {
        return valueString;
    }

    public void setValueString(String valueString) {
        this.valueString = valueString;
    }
}
