package com.ap.astronomy.entity;

/**
 * @Package: com.ap.astronomy.entity
 * @Description: 详情描述
 */
public class ModeDesEntity {


    /**
     * normal : test
     * major : test
     * normal_enable : 1
     * major_enable : 1
     */

    public String normal;
    public String major;
    public int normal_enable;
    public int major_enable;


}
