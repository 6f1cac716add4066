/*
 * Stand-in for com.umeng.socialize.bean.SHARE_MEDIA (UMeng share, a host service not rebuilt
 * here): the platforms the app's share code names.
 */
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN, WEIXIN_CIRCLE, QQ, QZONE, SINA
}
