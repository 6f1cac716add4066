package com.ap.astronomy.ui.data;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ap.astronomy.R;
import com.ap.astronomy.base.BaseActivity;
import com.ap.astronomy.base.utils.GlideUtils;

/**
 * Shows one image full screen; a tap or Back closes it.
 */
public class WatchImageActivity extends BaseActivity {

    @BindView(R.id.image_watch)
    ImageView imageView;

    @Override
    protected int createLayout() {
        return R.layout.activity_watch_image;
    }

    @Override
    public void initViews() {
        Bundle bundle = getIntent().getExtras();
        // Without extras nothing is loaded.
        if (bundle != null) {
            // The key "url" must match the extra written in start.
            GlideUtils.getInstance().loadImage(this, imageView, bundle.getString("url"));
        }
    }

    @OnClick(R.id.image_watch)
    public void close() {
        finish();
    }

    /**
     * Every caller passes flag true; the screen shows the image the same way either way.
     */
    public static void start(Context context, String url, boolean flag) {
        Intent intent = new Intent(context, WatchImageActivity.class);
        // Only the url travels in the intent; flag is not put into it.
        intent.putExtra("url", url);
        context.startActivity(intent);
    }
}
