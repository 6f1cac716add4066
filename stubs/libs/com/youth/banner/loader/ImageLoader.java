/*
 * Replacement for com.youth.banner.loader.ImageLoader (banner v1), written for this app: the hook
 * that utils/GlideImageLoader implements to put one banner image into its ImageView.
 */
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader {

    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
