/*
 * Stand-in for the Banner library's OnBannerListener, written from HomeFragment's use.
 */
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
