/*
 * Replacement for com.ldf.calendar.view.DayView (the app's fork of the ldf calendar), written for
 * this app from ui/subscribe/view/CustomDayView: a day cell inflated from a layout; subclasses
 * draw the current day into their views in refreshContent().
 */
package com.ldf.calendar.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.ldf.calendar.interf.IDayRenderer;

public abstract class DayView extends RelativeLayout implements IDayRenderer {

    protected Day day;
    protected Context context;
    protected int layoutResource;

    public DayView(Context context, int layoutResource) {
        super(context);
        this.context = context;
        this.layoutResource = layoutResource;
        LayoutInflater.from(context).inflate(layoutResource, this, true);
    }

    @Override
    public void setDay(Day day) {
        this.day = day;
        refreshContent();
    }

    /**
     * Lays the cell out again after a subclass has changed its views.
     */
    @Override
    public void refreshContent() {
        requestLayout();
        invalidate();
    }
}
