package com.evberio.clm.service.util;

import java.util.Collection;

/**
 * 数据工具类
 */
public class DataUtils {

    /**
     * True for null or an empty collection.
     */
    public static boolean isListEmpty(Collection<?> list) {
        return list == null || list.isEmpty();
    }

    /**
     * The number rounded to a whole number without decimals, e.g. 12.0 gives "12".
     */
    public static String formatIntegerNumber(double number) {
        return String.valueOf(Math.round(number));
    }
}
