/*
 * Shows a head image in an ImageView, falling back to a default resource when no URL is given.
 */
package com.evberio.clm.service.util;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.evberio.imageloader.ImageLoaderManager;

/**
 * 图片加载工具类
 */
public class ImageLoaderUtlis {

    public static void displayHeadImage(Context context, String url, int defaultResId, ImageView imageView) {
        // A null or empty URL skips the loader and shows the default at once; otherwise the
        // default resource is passed for both image-config slots.
        if (TextUtils.isEmpty(url)) {
            imageView.setImageResource(defaultResId);
        } else {
            ImageLoaderManager.getInstance().displayImage(imageView, url,
                    new ImageLoaderManager.ImageConfig(defaultResId, defaultResId));
        }
    }
}
