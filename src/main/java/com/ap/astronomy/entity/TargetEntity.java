package com.ap.astronomy.entity;

import java.io.Serializable;

/**
 * @Package: com.ap.astronomy.entity
 * @Description: 下单参数
 */
public class TargetEntity implements Serializable{
    /**
     * ra_h : 1
     * ra_m : 23
     * ra_s : 50
     * dec1 : 134
     * dec2 : 50
     * dec3 : 56
     * bin : RGB
     * filter : L:LUM
     * number : 1
     * exposure_time : 100
     */

    public String ra_h;
    public String ra_m;
    public String ra_s;
    /**
     * dec1 to dec3 are the declination parts.
     */
    public String dec1;
    public String dec2;
    public String dec3;
    public String bin;
    public String filter;
    public int number;
    public String exposure_time;
}
