/*
 * Replacement for com.github.ybq.android.spinkit.SpinKitView, written for this app: the loading
 * spinner in widgets/pop/LoadDialog's layout, here the framework's indeterminate ProgressBar.
 */
package com.github.ybq.android.spinkit;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class SpinKitView extends ProgressBar {

    public SpinKitView(Context context) {
        this(context, null);
    }

    /**
     * The SpinKit style attributes are ignored, so the platform spinner is drawn instead of the
     * library's animations.
     */
    public SpinKitView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setIndeterminate(true);
    }
}
