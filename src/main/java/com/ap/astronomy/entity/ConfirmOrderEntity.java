/*
 * Holds an order awaiting confirmation: price, viewing window, observatory, telescope and order
 * number. A major block holds targets and a normal block names one celestial body, and a coupon
 * list reuses YhEntity.Yh.
 */
package com.ap.astronomy.entity;

import java.util.List;

/**
 * @Package: com.ap.astronomy.entity
 * @Description: 提交订单
 */
public class ConfirmOrderEntity {

    /**
     * id : 11
     * order_type : 1
     * view_time : 2019-04-26 19:00-21:00
     * real_price : 0.09
     * pay_remain_time : 1800
     * observatory : 测试天文台
     * telescope : 测试设备
     * order_no : d5eda4410c672fd603cce59b832e1a24
     * major : {"is_auto":0,"target":[{"ra_h":"1","ra_m":"23","ra_s":"50","dec1":"134","dec2":"50","dec3":"56","bin":"RGB","filter":"L:LUM","number":"1","exposure_time":"100"},{"ra_h":"2","ra_m":"24","ra_s":"66","dec1":"154","dec2":"50","dec3":"56","bin":"3×3","filter":"L:LUM","number":"1","exposure_time":"100"}]}
     * normal : {"celestial_body":"哈勃"}
     * coupon : [{"src":"2020/01/02/201829dbc67821d52e","name":"第二张电子券","target_price":"100","discount_price":"1","end_time":"2029-01-01 00:00:00","is_share":1,"type":0,"id":1}]
     */

    public int id;
    public int order_type;
    public String view_time;
    /**
     * Kept as a string, e.g. 0.09, and not parsed to a number here.
     */
    public String real_price;
    /**
     * An int; the sample value is 1800.
     */
    public int pay_remain_time;
    public String observatory;
    public String telescope;
    public String order_no;
    public MajorBean major;
    public NormalBean normal;
    /**
     * Typed as YhEntity.Yh, so any change to that class changes this list's items too.
     */
    public List<YhEntity.Yh> coupon;

    public static class MajorBean {
        /**
         * is_auto : 0
         * target : [{"ra_h":"1","ra_m":"23","ra_s":"50","dec1":"134","dec2":"50","dec3":"56","bin":"RGB","filter":"L:LUM","number":"1","exposure_time":"100"},{"ra_h":"2","ra_m":"24","ra_s":"66","dec1":"154","dec2":"50","dec3":"56","bin":"3×3","filter":"L:LUM","number":"1","exposure_time":"100"}]
         */

        public int is_auto;
        /**
         * Each target holds its coordinate parts and settings as strings, except number, which is
         * an int.
         */
        public List<TargetEntity> target;


    }

    /**
     * Names the body only as text, with no id, unlike OrderDetailEntity.NormalBean.
     */
    public static class NormalBean {
        /**
         * celestial_body : 哈勃
         */

        public String celestial_body;
    }


}
