/*
 * Turns the UMeng share callbacks into a loading dialog, a toast and calls on the supplied
 * ShareCallback. onStart shows the dialog and reports the channel for the two WeChat targets.
 * onResult, onError and onCancel each close the dialog, show a toast and pass a result code
 * through sendType, which maps the platform to a string key. closeDis closes the same dialog from
 * outside this flow.
 */
package com.ap.astronomy.utils;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.ap.astronomy.R;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.utils.SocializeUtils;

import java.lang.ref.WeakReference;

public class CustomShareListener implements UMShareListener {

    public WeakReference<Context> mActivity;
    Loading_view loading;
    Context activity;
    ShareCallback shareCallback;

    public CustomShareListener(Context activity, ShareCallback shareCallback, int thumbRes) {
        super();
        this.mActivity = new WeakReference<>(activity);
        this.activity = activity;
        this.shareCallback=shareCallback;
        // The loading dialog is built up front, so onStart only has to show it.
        loading = new Loading_view(mActivity.get(), R.style.CustomDialog);
    }


    @Override
    public void onStart(SHARE_MEDIA platform) {
        SocializeUtils.safeShowDialog(loading);
        // Only WeChat and WeChat Moments report a type at start; the other platforms that sendType
        // knows never reach onShareType.
        switch (platform) {
            case WEIXIN:
                shareCallback.onShareType("wechat");
                break;
            case WEIXIN_CIRCLE:
                shareCallback.onShareType("wechat_circle");
                break;
        }
    }

    @Override
    public void onResult(SHARE_MEDIA platform) {
        Log.e("TAG", "onResult: >>>分享成功");
        SocializeUtils.safeCloseDialog(loading);
        Toast.makeText(activity, "分享成功", Toast.LENGTH_SHORT).show();
        // Success is passed on as code 0; onCancel passes 1 and onError passes 2.
        sendType(platform,0);
    }

    @Override
    public void onError(SHARE_MEDIA platform, Throwable t) {
        Log.e("TAG", "onError: >>>分享失败");
        Toast.makeText(activity, "分享失败", Toast.LENGTH_SHORT).show();
        SocializeUtils.safeCloseDialog(loading);
        sendType(platform,2);
    }

    @Override
    public void onCancel(SHARE_MEDIA platform) {
        Log.e("TAG", "onCancel: >>>分享取消");
        Toast.makeText(activity, "分享取消", Toast.LENGTH_SHORT).show();
        SocializeUtils.safeCloseDialog(loading);
        sendType(platform,1);
    }
    /**
     * Each case gives the key that ShareCallback receives, such as "qzone" for QZONE. A platform
     * outside these five cases produces no result callback at all.
     */
    public void sendType(SHARE_MEDIA platform,int result){
        switch (platform) {
            case WEIXIN:
                shareCallback.onShareResult("wechat",result);
                break;
            case WEIXIN_CIRCLE:
                shareCallback.onShareResult("wechat_circle",result);
                break;
            case QQ:
                shareCallback.onShareResult("qq",result);
                break;
            case QZONE:
                shareCallback.onShareResult("qzone",result);
                break;
            case SINA:
                shareCallback.onShareResult("sina",result);
                break;
        }
    }
    /**
     * Closes the loading dialog with the same call that the result callbacks use.
     */
    public void closeDis(){
        SocializeUtils.safeCloseDialog(loading);
    }
}
