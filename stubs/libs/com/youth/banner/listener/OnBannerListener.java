/*
 * Replacement for com.youth.banner.listener.OnBannerListener (banner v1), written for this app:
 * told which banner page was tapped.
 */
package com.youth.banner.listener;

public interface OnBannerListener {

    void OnBannerClick(int position);
}
