/*
 * Converts between density-independent pixels and physical pixels using the display density, and
 * reports the screen width in pixels.
 */
package com.ap.astronomy.base.utils;

import android.content.Context;
import android.content.res.Resources;

/**
 * dp / px conversion and screen size.
 */
public class DisplayUtils {

    public static int px2dip(Context context, int px) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds to nearest: 100 px at density 3 gives 33.33 + 0.5,
        // truncated to 33.
        return (int) (px / scale + 0.5f);
    }

    public static float dipToPx(Resources resources, int dip) {
        // Not rounded: 5 dp at density 1.5 gives 7.5.
        return dip * resources.getDisplayMetrics().density;
    }

    public static float dipToPx(Context context, int dip) {
        return dipToPx(context.getResources(), dip);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
