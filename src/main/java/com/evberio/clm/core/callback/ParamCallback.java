/*
 * Single-method callback that receives one typed value and can be written as a lambda or an
 * anonymous class.
 */
package com.evberio.clm.core.callback;

/**
 * 带参数的回调
 */
public interface ParamCallback<T> {

    void onCallback(T params);
}
