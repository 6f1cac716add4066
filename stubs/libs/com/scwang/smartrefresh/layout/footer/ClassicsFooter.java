/*
 * Replacement for com.scwang.smartrefresh.layout.footer.ClassicsFooter (SmartRefreshLayout v1),
 * written for this app: a one-line text bar under the list that SmartRefreshLayout shows while
 * more rows load or when there are no more.
 */
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

public class ClassicsFooter extends TextView {

    public ClassicsFooter(Context context) {
        this(context, null);
    }

    public ClassicsFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        setPadding(0, padding, 0, padding);
        setTextSize(14);
        setVisibility(GONE);
    }

    public ClassicsFooter setAccentColor(int color) {
        setTextColor(color);
        return this;
    }
}
