/*
 * Holds obj, bin, filter and exposure_time as strings, and num as an int.
 */
package com.ap.astronomy.entity;

/**
 * @Package: com.ap.astronomy.entity
 * @Description: 参数
 */
public class ParameterEntity {


    public  String obj;
    public String bin;
    public String filter;
    public String exposure_time;
    public int num;
}
