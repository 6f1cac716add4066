package com.ap.astronomy.utils;

import android.app.Activity;
import android.text.TextUtils;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

/**
 * Opens the share board for a link card.
 */
public class Helper {
    private static Helper help;

    /**
     * Lazy single instance. synchronized makes two callers on different threads get the same one.
     */
    public static synchronized Helper getHelp() {
        if (help == null) {
            help = new Helper();
        }
        return help;
    }

    /**
     * Shares webUrl as a link with title and description; the thumbnail is imageUrl, or the
     * drawable thumbRes when there is no imageUrl. Returns the listener, whose closeDis() the
     * caller uses in onPause.
     */
    public CustomShareListener shareOpen(Activity activity, String webUrl, String title, String description,
                                         String imageUrl, int thumbRes, ShareCallback shareCallback) {
        UMWeb web = new UMWeb(webUrl);
        web.setTitle(title);
        web.setDescription(description);
        // A null or empty imageUrl falls back to the drawable thumbRes.
        if (TextUtils.isEmpty(imageUrl)) {
            web.setThumb(new UMImage(activity, thumbRes));
        } else {
            web.setThumb(new UMImage(activity, imageUrl));
        }
        // The listener is also given thumbRes, next to the activity and callback.
        CustomShareListener listener = new CustomShareListener(activity, shareCallback, thumbRes);
        // The board offers only these five platforms, in this order.
        new ShareAction(activity).withMedia(web)
                .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ,
                        SHARE_MEDIA.QZONE, SHARE_MEDIA.SINA)
                .setCallback(listener)
                .open();
        return listener;
    }
}
