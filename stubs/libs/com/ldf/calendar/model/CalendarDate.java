/*
 * Replacement for com.ldf.calendar.model.CalendarDate (the app's fork of the ldf calendar),
 * written for this app from ui/subscribe/view/CustomDayView's calls: a calendar day, month 1-12.
 */
package com.ldf.calendar.model;

import java.util.Calendar;

public class CalendarDate {

    public int year;
    public int month;
    public int day;

    /**
     * Today.
     */
    public CalendarDate() {
        Calendar c = Calendar.getInstance();
        year = c.get(Calendar.YEAR);
        month = c.get(Calendar.MONTH) + 1;
        day = c.get(Calendar.DAY_OF_MONTH);
    }

    public CalendarDate(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    public int getYear() {
        return year;
    }

    public int getMonth() {
        return month;
    }

    public int getDay() {
        return day;
    }

    public boolean equals(CalendarDate date) {
        return date != null && year == date.year && month == date.month && day == date.day;
    }

    /**
     * Unpadded "year-month-day", e.g. "2024-3-7"; the key of the mark data.
     */
    @Override
    public String toString() {
        return year + "-" + month + "-" + day;
    }
}
