package com.ap.astronomy.base.widget.web;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.webkit.WebView;

/**
 * WebView inside a pull-to-refresh container: the container may refresh only while the page is
 * scrolled to its top.
 */
public class MyWebView extends WebView {
    private ViewGroup viewGroup;

    public MyWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * May stay null; scrolling then only moves the page.
     */
    public void setViewGroup(ViewGroup viewGroup) {
        this.viewGroup = viewGroup;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (viewGroup != null) {
            // The container is enabled only at scroll y 0. A pull further down scrolls the page
            // instead of refreshing.
            viewGroup.setEnabled(t == 0);
        }
    }
}
