package com.evberio.clm.service.base;

/**
 * The reply envelope every request bean extends: executeStatus 0 is success, any other value an
 * error described by errorMsg. Subclasses add their own "values".
 */
public class BaseBean extends com.evberio.clm.service.bean.base.BaseBean {

    private int executeStatus;
    private String errorMsg;

    public int getExecuteStatus() {
        return executeStatus;
    }

    public String getErrorMsg() {
        return errorMsg;
    }
}
