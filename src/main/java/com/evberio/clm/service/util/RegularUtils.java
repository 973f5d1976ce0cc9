package com.evberio.clm.service.util;

import java.util.regex.Pattern;

/**
 * 正则校验工具类
 */
public class RegularUtils {

    private static final RegularUtils INSTANCE = new RegularUtils();
    private static final Pattern URL_PATTERN = Pattern.compile("^https?://[^\\s/?#]+\\S*$", Pattern.CASE_INSENSITIVE);

    public static RegularUtils getInstate() {
        return INSTANCE;
    }

    /**
     * Whether the text is an http or https URL with a host.
     */
    public boolean isUrl(String text) {
        return text != null && URL_PATTERN.matcher(text).matches();
    }
}
