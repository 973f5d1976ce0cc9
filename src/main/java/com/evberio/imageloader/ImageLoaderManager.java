/*
 * Loads a URL into an ImageView with Glide, showing one drawable while it loads and another if it
 * fails.
 */
package com.evberio.imageloader;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

/**
 * 图片加载, through Glide.
 */
public class ImageLoaderManager {

    private static final ImageLoaderManager INSTANCE = new ImageLoaderManager();

    public static ImageLoaderManager getInstance() {
        return INSTANCE;
    }

    public void displayImage(ImageView view, String url, ImageConfig config) {
        RequestOptions options = new RequestOptions()
                .placeholder(config.loadingResId)
                .error(config.failResId);
        // Glide.with(view) ties the load to the lifecycle of the view's host, so the load stops
        // when that host is destroyed.
        Glide.with(view).load(url).apply(options).into(view);
    }

    /**
     * 加载中与加载失败时显示的图片
     */
    public static class ImageConfig {
        private final int loadingResId;
        private final int failResId;

        /**
         * Both are drawable resource ids.
         */
        public ImageConfig(int loadingResId, int failResId) {
            this.loadingResId = loadingResId;
            this.failResId = failResId;
        }
    }
}
