/*
 * Replacement for com.ldf.calendar.Utils (the app's fork of the ldf calendar), written for this
 * app: the shared mark data, date key ("y-M-d", CalendarDate.toString()) to mark value, that day
 * cells read; whoever marks days puts entries into the returned map.
 */
package com.ldf.calendar;

import java.util.HashMap;

public class Utils {

    private static final HashMap<String, String> MARK_DATA = new HashMap<>();

    public static HashMap<String, String> loadMarkData() {
        return MARK_DATA;
    }
}
