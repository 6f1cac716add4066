/*
 * Replacement for com.ldf.calendar.interf.IDayRenderer (the app's fork of the ldf calendar),
 * written for this app: a day cell that a month view fills with a Day, and copies for its other
 * cells with the booking windows and user type of the fork's copy(List, int).
 */
package com.ldf.calendar.interf;

import com.ldf.calendar.model.NormalTimeEntity;
import com.ldf.calendar.view.Day;

import java.util.List;

public interface IDayRenderer {

    /**
     * Shows this day in the cell.
     */
    void setDay(Day day);

    void refreshContent();

    IDayRenderer copy(List<NormalTimeEntity.ListBean> listTime, int userType);
}
