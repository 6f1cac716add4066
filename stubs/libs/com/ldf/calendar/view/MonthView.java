/*
 * Replacement for the month host of the app's fork of the ldf calendar, for the booking screens:
 * one month of day cells made by renderer.copy(listTime, userType), buttons for the previous and
 * next month, and a callback for the day tapped and the month shown.
 */
package com.ldf.calendar.view;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ldf.calendar.component.State;
import com.ldf.calendar.interf.IDayRenderer;
import com.ldf.calendar.model.CalendarDate;
import com.ldf.calendar.model.NormalTimeEntity;

import java.util.Calendar;
import java.util.List;

/**
 * Draws a title row with previous and next arrows, a weekday row, and a grid of 42 cells, each a
 * fresh renderer.copy(listTime, userType) given a Day whose state is SELECT for the tapped date,
 * else PAST_MONTH, NEXT_MONTH or CURRENT_MONTH by comparing year*12+month. showMonth rebuilds the
 * whole grid on each arrow tap, cell tap or setDayList, normalising the month through Calendar, so
 * month 0 becomes December of the previous year. onMonthChange fires only on arrow taps and taps
 * on days of another month.
 */
public class MonthView extends LinearLayout {

    public interface OnSelectDateListener {
        void onSelectDate(CalendarDate date);

        void onMonthChange(int year, int month);
    }

    private final IDayRenderer renderer;
    private final int userType;
    private final TextView title;
    private final LinearLayout grid;
    private List<NormalTimeEntity.ListBean> listTime;
    private int year;
    private int month;
    private CalendarDate selected;
    private OnSelectDateListener listener;

    public MonthView(Context context, IDayRenderer renderer, int userType) {
        super(context);
        setOrientation(VERTICAL);
        this.renderer = renderer;
        this.userType = userType;
        CalendarDate today = new CalendarDate();
        year = today.getYear();
        month = today.getMonth();

        LinearLayout head = new LinearLayout(context);
        head.addView(label("<", 0f), new LayoutParams(dp(48), dp(40)));
        title = label("", 0f);
        head.addView(title, new LayoutParams(0, dp(40), 1));
        head.addView(label(">", 0f), new LayoutParams(dp(48), dp(40)));
        head.getChildAt(0).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showMonth(year, month - 1, true);
            }
        });
        head.getChildAt(2).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showMonth(year, month + 1, true);
            }
        });
        addView(head);

        LinearLayout week = new LinearLayout(context);
        for (String name : new String[]{"日", "一", "二", "三", "四", "五", "六"}) {
            week.addView(label(name, 12f), new LayoutParams(0, dp(28), 1));
        }
        addView(week);
        grid = new LinearLayout(context);
        grid.setOrientation(VERTICAL);
        addView(grid);
        showMonth(year, month, false);
    }

    public void setOnSelectDateListener(OnSelectDateListener listener) {
        this.listener = listener;
    }

    /**
     * New booking windows for the cells; the month shown stays.
     */
    public void setDayList(List<NormalTimeEntity.ListBean> listTime) {
        this.listTime = listTime;
        showMonth(year, month, false);
    }

    public int getYear() {
        return year;
    }

    /**
     * 1-12.
     */
    public int getMonth() {
        return month;
    }

    /**
     * Six weeks from the Sunday on or before the 1st; a tap on a day of another month also turns
     * to that month.
     */
    private void showMonth(int newYear, int newMonth, boolean notify) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(newYear, newMonth - 1, 1);
        year = c.get(Calendar.YEAR);
        month = c.get(Calendar.MONTH) + 1;
        title.setText(year + "年" + month + "月");
        c.add(Calendar.DAY_OF_MONTH, Calendar.SUNDAY - c.get(Calendar.DAY_OF_WEEK));
        grid.removeAllViews();
        for (int row = 0; row < 6; row++) {
            LinearLayout line = new LinearLayout(getContext());
            for (int col = 0; col < 7; col++) {
                final CalendarDate date = new CalendarDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH));
                int diff = date.getYear() * 12 + date.getMonth() - (year * 12 + month);
                State state = date.equals(selected) ? State.SELECT
                        : diff < 0 ? State.PAST_MONTH : diff > 0 ? State.NEXT_MONTH : State.CURRENT_MONTH;
                IDayRenderer cell = renderer.copy(listTime, userType);
                cell.setDay(new Day(state, date));
                ((View) cell).setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        selected = date;
                        boolean other = date.getMonth() != month || date.getYear() != year;
                        showMonth(date.getYear(), date.getMonth(), other);
                        if (listener != null) {
                            listener.onSelectDate(date);
                        }
                    }
                });
                line.addView((View) cell, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
                c.add(Calendar.DAY_OF_MONTH, 1);
            }
            grid.addView(line);
        }
        if (notify && listener != null) {
            listener.onMonthChange(year, month);
        }
    }

    private TextView label(String text, float size) {
        TextView tv = new TextView(getContext());
        tv.setText(text);
        tv.setGravity(Gravity.CENTER);
        tv.setTextColor(Color.parseColor("#333333"));
        tv.setTextSize(size > 0 ? size : 16f);
        return tv;
    }

    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density);
    }
}
