package com.ap.astronomy.base.recycler.loading;

import android.content.Context;
import android.view.View;

/**
 * Loading / done / error states shown over a content view.
 */
public abstract class SmartLoadingLayout {

    /**
     * Wraps contentView right away, so it must already be in its parent to keep its place in the
     * layout.
     */
    public static DefaultLoadingLayout createDefaultLayout(Context context, View contentView) {
        return new DefaultLoadingLayout(context, contentView);
    }

    public abstract void onLoading();

    public abstract void onDone();

    public abstract void onError();
}
