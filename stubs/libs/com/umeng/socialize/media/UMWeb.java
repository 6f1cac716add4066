/*
 * Stand-in for com.umeng.socialize.media.UMWeb (UMeng share, a host service not rebuilt here):
 * the link card of a share; nothing is sent anywhere.
 */
package com.umeng.socialize.media;

public class UMWeb {

    public UMWeb(String url) {
    }

    public void setTitle(String title) {
    }

    public void setDescription(String description) {
    }

    public void setThumb(UMImage thumb) {
    }
}
