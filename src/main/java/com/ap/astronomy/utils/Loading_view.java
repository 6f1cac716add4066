/*
 * A dialog in the given theme whose whole content is a spinner. Touching outside it does not
 * dismiss it.
 */
package com.ap.astronomy.utils;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.ProgressBar;

/**
 * Progress dialog shown while a share is running.
 */
public class Loading_view extends Dialog {

    public Loading_view(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The ProgressBar is built in code, so no layout resource is needed.
        setContentView(new ProgressBar(getContext()));
        setCanceledOnTouchOutside(false);
    }
}
