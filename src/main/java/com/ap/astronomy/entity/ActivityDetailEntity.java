package com.ap.astronomy.entity;

/**
 * Activity detail. is_hold is an int flag, shown as 0 in the sample.
 */
public class ActivityDetailEntity {

    /**
     * id : 1
     * title : 1
     * address : 1
     * hold_time : 1
     * user_count : 1
     * src : 1
     * describe : 1
     * is_hold : 0
     */

    public int id;
    /**
     * Title, address, time and description are plain strings as sent.
     */
    public String title;
    public String address;
    public String hold_time;
    public int user_count;
    public String src;
    public String describe;
    public int is_hold;
}
