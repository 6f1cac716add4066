/*
 * Stateless singleton over Glide. Each call starts a request tied to the given context's
 * lifecycle, either plain or centre-cropped with rounded corners.
 */
package com.ap.astronomy.base.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

/**
 * Image loading through Glide.
 */
public class GlideUtils {
    private static GlideUtils instance;

    public static synchronized GlideUtils getInstance() {
        if (instance == null) {
            instance = new GlideUtils();
        }
        return instance;
    }

    public void loadImage(Context context, ImageView imageView, String url) {
        Glide.with(context).load(url).into(imageView);
    }

    /**
     * 圆角图片
     */
    public void loadImageRoundYH(Context context, ImageView imageView, String url) {
        // CenterCrop runs before RoundedCorners so the corners are cut from the cropped image that
        // fills the view; in the other order the rounded edges would be cropped away. The radius
        // is 6 dp converted to pixels.
        RequestOptions options = new RequestOptions()
                .transform(new CenterCrop(), new RoundedCorners((int) DisplayUtils.dipToPx(context, 6)));
        Glide.with(context).load(url).apply(options).into(imageView);
    }
}
