/*
 * Stand-in for com.umeng.socialize.ShareAction (UMeng share, a host service not rebuilt here):
 * there is no share board and no platform to share to, so open() answers "cancelled" for the
 * first platform offered.
 */
package com.umeng.socialize;

import android.app.Activity;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

public class ShareAction {

    private SHARE_MEDIA[] mPlatforms = new SHARE_MEDIA[0];
    private UMShareListener mListener;

    public ShareAction(Activity activity) {
    }

    public ShareAction withMedia(UMWeb web) {
        return this;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... platforms) {
        mPlatforms = platforms;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        mListener = listener;
        return this;
    }

    public void open() {
        if (mListener != null && mPlatforms.length > 0) {
            mListener.onCancel(mPlatforms[0]);
        }
    }
}
