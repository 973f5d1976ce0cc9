package com.evberio.clm.service.util;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.evberio.imageloader.ImageLoaderManager;

/**
 * 图片加载工具类
 */
public class ImageLoaderUtlis {

    /**
     * Shows the head at url in the view, with the default head while loading and on failure; an
     * empty url sets the default head directly.
     */
    public static void displayHeadImage(Context context, String url, int defaultResId, ImageView imageView) {
        if (TextUtils.isEmpty(url)) {
            imageView.setImageResource(defaultResId);
        } else {
            ImageLoaderManager.getInstance().displayImage(imageView, url,
                    new ImageLoaderManager.ImageConfig(defaultResId, defaultResId));
        }
    }
}
