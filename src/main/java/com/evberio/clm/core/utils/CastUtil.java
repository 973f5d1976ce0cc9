package com.evberio.clm.core.utils;

/**
 * 类型转换工具类
 */
public class CastUtil {

    /**
     * The number in the text, 0 for null or text that is not a number.
     */
    public static long string2Long(String value) {
        try {
            return Long.parseLong(value.trim());
        } catch (Exception e) {
            return 0;
        }
    }
}
