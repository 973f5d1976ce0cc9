/*
 * Small data helpers: a null-or-empty check for any collection, and rounding a double to its
 * nearest whole number as text.
 */
package com.evberio.clm.service.util;

import java.util.Collection;

/**
 * 数据工具类
 */
public class DataUtils {

    public static boolean isListEmpty(Collection<?> list) {
        return list == null || list.isEmpty();
    }

    /**
     * e.g. 12.0 gives "12".
     */
    public static String formatIntegerNumber(double number) {
        return String.valueOf(Math.round(number));
    }
}
