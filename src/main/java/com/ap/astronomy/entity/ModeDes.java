/*
 * Same four fields as ModeDesEntity, but an unrelated separate type.
 */
package com.ap.astronomy.entity;

public class ModeDes {
    public String normal;
    public String major;
    public int normal_enable;
    public int major_enable;
}
