/*
 * Stand-in for the Banner library's ImageLoaderInterface, written from the Banner callers and the
 * project's GlideImageLoader.
 */
package com.youth.banner.loader;

import android.content.Context;
import android.view.View;

/**
 * Makes the view of one banner page and shows an image path in it.
 */
public interface ImageLoaderInterface<T extends View> {
    void displayImage(Context context, Object path, T imageView);

    T createImageView(Context context);
}
