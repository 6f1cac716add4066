package com.ap.astronomy.entity;

/**
 * Filter option. id is a string, and "0" names the 不限 (no limit) entry.
 */
public class AsterPopEntity {

    /**
     * id : 0
     * name : 不限
     */

    public String id;
    public String name;
}
