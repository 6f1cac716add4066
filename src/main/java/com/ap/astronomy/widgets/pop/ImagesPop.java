/*
 * Displays a swipeable gallery of image strings, loaded through GlideImageLoader, in a centered
 * popup with a current/total counter. The gallery does not play automatically. setData must be
 * called after construction. It stores the list, writes the total, configures and starts the
 * Banner, and registers a page listener. That listener keeps the counter and the position field in
 * step with the selected page.
 */
package com.ap.astronomy.widgets.pop;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.ap.astronomy.R;
import com.ap.astronomy.utils.GlideImageLoader;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;

import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class ImagesPop extends BasePopupWindow {

    private Banner banner;
    private ImageView imageLeft, imageRight;
    private List<String> imageList;
    private TextView tvNowItem, tvTotalItem;
    /**
     * The zero-based index of the page on screen; the counter displays it plus one.
     */
    private int position = 0;

    public ImagesPop(Context context) {
        super(context);
        setPopupGravity(Gravity.CENTER);
        init();
    }

    private void init() {
        banner = findViewById(R.id.banner_image);
        tvNowItem = findViewById(R.id.tv_now_item);
        tvTotalItem = findViewById(R.id.tv_total_item);
        // Before any data arrives, the counter reads "1".
        tvNowItem.setText(String.valueOf(position + 1));
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.pop_images);
    }

    public void setData(List<String> imageList) {
        this.imageList = imageList;
        // With three images the counter reads "1" and "/3", and an empty list gives "/0".
        tvTotalItem.setText("/" + this.imageList.size());
        banner.setImageLoader(new GlideImageLoader());
        banner.setImages(this.imageList);
        banner.setBannerAnimation(Transformer.Accordion);
        banner.isAutoPlay(false);
        banner.setViewPagerIsScroll(true);
        banner.setIndicatorGravity(6);
        banner.start();
        // The page listener is attached after start, so only later page changes update the
        // counter. For example, selecting page index 2 shows "3".
        banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                tvNowItem.setText(String.valueOf(i + 1));
                position = i;
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

}
