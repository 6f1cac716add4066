/*
 * Stand-in for com.umeng.socialize.media.UMImage (UMeng share, a host service not rebuilt here):
 * the thumbnail of a shared link, from a URL or a drawable resource; nothing is sent anywhere.
 */
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {

    public UMImage(Context context, String imageUrl) {
    }

    public UMImage(Context context, int resId) {
    }
}
