/*
 * Replacement for com.ldf.calendar.component.State (the app's fork of the ldf calendar), written
 * for this app: where a day cell stands relative to the month shown, or that it is selected.
 */
package com.ldf.calendar.component;

public enum State {
    CURRENT_MONTH, PAST_MONTH, NEXT_MONTH, SELECT
}
