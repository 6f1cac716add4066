/*
 * Replacement for com.gyf.barlibrary.ImmersionBar, written for this app from MainActivity's calls:
 * collects the status bar settings and applies them to the activity's window in init().
 */
package com.gyf.barlibrary;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;

public class ImmersionBar {

    private final Activity mActivity;
    private boolean mFitsSystemWindows;
    private int mStatusBarColorRes;
    private boolean mDarkFont;

    private ImmersionBar(Activity activity) {
        mActivity = activity;
    }

    public static ImmersionBar with(Activity activity) {
        return new ImmersionBar(activity);
    }

    /**
     * Keeps the activity's content below the status bar.
     */
    public ImmersionBar fitsSystemWindows(boolean fits) {
        mFitsSystemWindows = fits;
        return this;
    }

    public ImmersionBar statusBarColor(int colorRes) {
        mStatusBarColorRes = colorRes;
        return this;
    }

    /**
     * Dark status bar icons; the window can always draw them on this API level, so the alpha
     * (for older systems that can't) is not needed.
     */
    public ImmersionBar statusBarDarkFont(boolean darkFont, float statusAlpha) {
        mDarkFont = darkFont;
        return this;
    }

    public void init() {
        Window window = mActivity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // statusBarColor must be called first: the default resource id 0 makes getColor throw,
        // whereas ImmersionBar itself leaves the bar transparent.
        window.setStatusBarColor(ContextCompat.getColor(mActivity, mStatusBarColorRes));
        View decor = window.getDecorView();
        int flags = decor.getSystemUiVisibility();
        if (mDarkFont) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);
        ViewGroup content = mActivity.findViewById(android.R.id.content);
        if (content.getChildCount() > 0) {
            content.getChildAt(0).setFitsSystemWindows(mFitsSystemWindows);
        }
    }

    /**
     * Nothing is held beyond the activity's own window, so there is nothing to release.
     */
    public void destroy() {
    }
}
