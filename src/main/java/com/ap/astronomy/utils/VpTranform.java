/*
 * Scales and fades ViewPager pages according to their distance from the centre, and raises the
 * nearer page.
 */
package com.ap.astronomy.utils;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class VpTranform  implements ViewPager.PageTransformer {
    private float MIN_SCALE = 0.8f;
    private float MIN_ALPHA = 0.5f;
    private float MIN_TRANSLATE = 0.5F;

    @Override
    public void transformPage(View view, float position) {
        // Pages more than one page width away keep the edge values.
        if (position < -1 || position > 1) {
            view.setAlpha(MIN_ALPHA);
            view.setScaleX(MIN_SCALE);
            view.setScaleY(MIN_SCALE);

        } else {
            // At position 0.5 the scale is 0.8+0.2*0.5=0.9 and alpha is 0.5+0.5*0.5=0.75. Scale
            // never drops below 0.8, so the max with 0.5 never changes it.
            float scaleFactor = Math.max(MIN_SCALE + (1 - MIN_SCALE) * (1 - Math.abs(position)), MIN_ALPHA);
            float alpha =MIN_ALPHA + (1 - MIN_ALPHA) * (1 - Math.abs(position));
            // The larger value wins, 0.9 in that example, so inside this range the visible alpha
            // follows the scale.
            view.setAlpha(Math.max(scaleFactor, alpha));
            view.setScaleX(scaleFactor);
            view.setScaleY(scaleFactor);
            // The nearer page gets the higher Z, 1 at the centre, and is drawn on top.
            view.setTranslationZ(alpha);
        }
    }
}
