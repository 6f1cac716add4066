/*
 * Shows a swipeable gallery of the image paths passed in the launching intent, starting at a
 * chosen index; initViews reads the "path" list and "position" extras and sets up and starts the
 * bound banner once.
 */
package com.ap.astronomy.ui.image;

import android.os.Bundle;

import butterknife.BindView;

import com.ap.astronomy.R;
import com.ap.astronomy.base.BaseActivity;
import com.ap.astronomy.utils.GlideImageLoader;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;

import java.util.ArrayList;

public class ImageDetailActivity extends BaseActivity {

    @BindView(R.id.banner_image)
    Banner banner;

    @Override
    public void initViews() {
        Bundle bundle = getIntent().getExtras();
        // Without extras the banner is never given images or started, so the screen stays empty.
        if (bundle != null) {
            ArrayList<String> list = bundle.getStringArrayList("path");
            // The banner opens on this image.
            int position = bundle.getInt("position", 0);
            banner.setImageLoader(new GlideImageLoader());
            banner.setImages(list);
            banner.setBannerAnimation(Transformer.Accordion);
            banner.isAutoPlay(false);
            banner.setViewPagerIsScroll(true);
            banner.setIndicatorGravity(6);
            // The start index is set before start() so the first page shown is this image; with no
            // "position" extra it is 0.
            banner.setStartPosition(position);
            banner.start();
        }
    }


    @Override
    protected int createLayout() {
        return R.layout.activity_image;
    }

}
