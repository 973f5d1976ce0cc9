/*
 * Carries the banner list, which is null, not empty, when the key is missing.
 */
package com.evberio.clm.bean.home;

import java.util.List;

/**
 * 首页轮播图接口的 values
 */
public class HomeValuesBean {
    private List<HomeBannerItem> banner;

    public List<HomeBannerItem> getBanner() {
        return banner;
    }
}
