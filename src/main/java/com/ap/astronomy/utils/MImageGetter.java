/*
 * Resolves img sources for Html.fromHtml. It returns an empty placeholder drawable at once and
 * fills it in when Glide has loaded the bitmap. The placeholder is a LevelListDrawable, so the
 * loaded image can be added as a level and selected later. The TextView's text is then set again,
 * so the new size is laid out.
 */
package com.ap.astronomy.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LevelListDrawable;
import android.text.Html;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

public class MImageGetter implements Html.ImageGetter {
    private Context c;
    private TextView container;

    public MImageGetter(TextView t, Context c) {
        this.c=c;
        this.container=t;
    }

    @Override
    public Drawable getDrawable(String source) {
        final LevelListDrawable drawable=new LevelListDrawable();

        Glide.with(c).asBitmap().load(source).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                if (bitmap!=null){
                    BitmapDrawable bitmapDrawable=new BitmapDrawable(bitmap);
                    drawable.addLevel(1,1,bitmapDrawable);
                    // The bounds come from the bitmap's pixel size: a 300x200 image takes up
                    // 300x200 in the text. Until then the placeholder has no bounds.
                    drawable.setBounds(0,0,bitmap.getWidth(),bitmap.getHeight());
                    drawable.setLevel(1);

                    container.invalidate();
                    // Setting the same text again makes the TextView lay out its spans anew and
                    // pick up the new bounds; invalidate alone only redraws.
                    container.setText(container.getText());
                }
            }
        });
        return drawable;
    }
}
