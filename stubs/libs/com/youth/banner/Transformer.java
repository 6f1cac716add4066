/*
 * Replacement for the page transformers of com.youth.banner (v1), written for this app: only the
 * Accordion effect that ImageDetailActivity and ImagesPop pass to Banner.setBannerAnimation.
 */
package com.youth.banner;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class Transformer {

    /**
     * Pages squeeze towards the edge they share, so the two visible pages always fill the width.
     */
    public static final ViewPager.PageTransformer Accordion = new ViewPager.PageTransformer() {
        @Override
        public void transformPage(View page, float position) {
            page.setPivotX(position < 0 ? page.getWidth() : 0);
            page.setScaleX(Math.max(0f, 1f - Math.abs(position)));
        }
    };
}
