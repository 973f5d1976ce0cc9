package com.evberio.clm.service.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日期工具
 */
public class DateUtil {

    private static final String PATTERN = "yyyy-MM-dd HH:mm:ss";

    /**
     * 当前时间 yyyy-MM-dd HH:mm:ss
     */
    public static String getCurrentDate() {
        return new SimpleDateFormat(PATTERN, Locale.getDefault()).format(new Date());
    }

    /**
     * The time between two yyyy-MM-dd HH:mm:ss values as {hours, minutes, seconds}. Each is parsed
     * from its start, so trailing text is ignored. An unparsable value gives {0, 0, 0}.
     */
    public static int[] getMinutesDifference(String start, String end) {
        SimpleDateFormat format = new SimpleDateFormat(PATTERN, Locale.getDefault());
        try {
            long seconds = Math.abs(format.parse(end).getTime() - format.parse(start).getTime()) / 1000;
            return new int[]{(int) (seconds / 3600), (int) (seconds % 3600 / 60), (int) (seconds % 60)};
        } catch (ParseException e) {
            e.printStackTrace();
            return new int[]{0, 0, 0};
        }
    }
}
