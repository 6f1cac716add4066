/*
 * Serializable bundle of order input: targets, an int isAuto flag, time, viewing ids and duration,
 * plus names and ids for the observatory and telescope. Its TargetEntity items must stay
 * Serializable too.
 */
package com.ap.astronomy.entity;

import java.io.Serializable;
import java.util.List;

public class SubConfirmEntity implements Serializable {

    public String asterName;
    public List<TargetEntity> target;
    public int isAuto;
    public String time;
    public int celestial_body_id;
    public int view_id;
    public long view_duration_time;

    public String observatoryName;
    public String telescope;

    public int observatory_id;
    public int telescope_id;

}
