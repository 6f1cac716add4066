/*
 * Set up once per activity with assistActivity, after the content view is set, since the
 * constructor needs the first child of android.R.id.content. A global-layout listener then
 * compares the bottom of the visible window frame with the root view height on each layout pass,
 * and picks either an explicit height or MATCH_PARENT. The listener holds the instance, so the
 * caller need not keep it.
 */
package com.ap.astronomy.base.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

/**
 * Keeps the content above the soft keyboard in full-screen windows, where adjustResize has no
 * effect: the content view's height follows the visible part of the window.
 */
public class SoftHideKeyBoardUtil {
    private final View childOfContent;
    private final FrameLayout.LayoutParams layoutParams;
    /**
     * Starts at 0, so the first layout pass always applies a height; after that, work is done only
     * when the visible bottom moves.
     */
    private int usableHeightPrevious;

    public static void assistActivity(Activity activity) {
        new SoftHideKeyBoardUtil(activity);
    }

    private SoftHideKeyBoardUtil(Activity activity) {
        FrameLayout content = activity.findViewById(android.R.id.content);
        childOfContent = content.getChildAt(0);
        // The cast holds because the parent, android.R.id.content, is a FrameLayout.
        layoutParams = (FrameLayout.LayoutParams) childOfContent.getLayoutParams();
        childOfContent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                possiblyResizeChildOfContent();
            }
        });
    }

    private void possiblyResizeChildOfContent() {
        Rect r = new Rect();
        childOfContent.getWindowVisibleDisplayFrame(r);
        // The bottom of the visible frame is used rather than its height, so a status bar at the
        // top does not count as hidden space.
        int usableHeightNow = r.bottom;
        if (usableHeightNow != usableHeightPrevious) {
            int usableHeightSansKeyboard = childOfContent.getRootView().getHeight();
            int heightDifference = usableHeightSansKeyboard - usableHeightNow;
            // If more than a quarter of the root is hidden, the keyboard is taken to be up;
            // smaller gaps, such as a navigation bar, restore MATCH_PARENT. With a 2000 px root
            // and a visible bottom of 1200, 800 > 500, so the content becomes 1200 px tall.
            if (heightDifference > usableHeightSansKeyboard / 4) {
                // 键盘弹出
                layoutParams.height = usableHeightSansKeyboard - heightDifference;
            } else {
                layoutParams.height = FrameLayout.LayoutParams.MATCH_PARENT;
            }
            childOfContent.requestLayout();
            usableHeightPrevious = usableHeightNow;
        }
    }
}
