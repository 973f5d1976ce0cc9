/*
 * Stand-in for the Banner library's OnBannerListener, written from HomeFragment's use.
 */
package com.youth.banner.listener;

public interface OnBannerListener {
    /**
     * position: 0-based index into the images given to the banner.
     */
    void OnBannerClick(int position);
}
