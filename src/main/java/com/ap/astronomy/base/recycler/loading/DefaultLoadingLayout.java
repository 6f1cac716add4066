/*
 * Replaces a content view with a FrameLayout in the same parent slot, then stacks the content, a
 * centred spinner and a centred retry text inside it. The three state methods only toggle the
 * spinner and the text, which start hidden. The content stays visible under them in every state.
 */
package com.ap.astronomy.base.recycler.loading;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Puts the content view into a FrameLayout (same place, same layout params) and lays a spinner
 * and an error text over it; the content itself stays visible.
 */
public class DefaultLoadingLayout extends SmartLoadingLayout {
    private final ProgressBar loadingView;
    private final TextView errorView;

    DefaultLoadingLayout(Context context, View contentView) {
        FrameLayout wrapper = new FrameLayout(context);
        // The content is removed before the wrapper goes in at its old index with its old params,
        // so siblings keep their order and the wrapper takes over the content's size rules.
        ViewGroup parent = (ViewGroup) contentView.getParent();
        if (parent != null) {
            int index = parent.indexOfChild(contentView);
            ViewGroup.LayoutParams params = contentView.getLayoutParams();
            parent.removeView(contentView);
            parent.addView(wrapper, index, params);
        }
        // Inside the wrapper the content fills the frame, so its original params now apply to the
        // wrapper alone.
        wrapper.addView(contentView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        loadingView = new ProgressBar(context);
        loadingView.setVisibility(View.GONE);
        wrapper.addView(loadingView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        errorView = new TextView(context);
        errorView.setText("加载失败，点击重试");
        errorView.setTextColor(0xFF666666);
        errorView.setTextSize(14);
        // Padding is in raw pixels, unlike the text size above, which is in sp.
        errorView.setPadding(24, 24, 24, 24);
        errorView.setVisibility(View.GONE);
        wrapper.addView(errorView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    /**
     * The listener runs when the error text is tapped.
     */
    public void setErrorButtonListener(View.OnClickListener listener) {
        errorView.setOnClickListener(listener);
    }

    @Override
    public void onLoading() {
        errorView.setVisibility(View.GONE);
        loadingView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDone() {
        // Hides both overlays, leaving just the content.
        loadingView.setVisibility(View.GONE);
        errorView.setVisibility(View.GONE);
    }

    @Override
    public void onError() {
        loadingView.setVisibility(View.GONE);
        errorView.setVisibility(View.VISIBLE);
    }
}
