/*
 * Holds one order's details: status, type, viewing window, price, order number, observatory and
 * telescope by id and name, and a web_url path. A major block lists targets with a viewing
 * duration, and a normal block names one celestial body by id.
 */
package com.ap.astronomy.entity;

import java.util.List;

/**
 * @Package: com.ap.astronomy.entity
 * @Description: 订单详情
 */
public class OrderDetailEntity {


    /**
     * id : 11
     * order_status : 4
     * order_type : 1
     * view_time : 2019-04-26 19:00-21:00
     * total_price : 0.09
     * order_no : d5eda4410c672fd603cce59b832e1a24
     * observatory_id : 1
     * observatory : 测试天文台
     * time : 2019-06-12 20:59:49
     * telescope_id : 1
     * telescope : 测试设备
     * major : {"view_duration_time":5400,"is_auto":0,"target":[{"ra_h":"1","ra_m":"23","ra_s":"50","dec1":"134","dec2":"50","dec3":"56","bin":"RGB","filter":"L:LUM","number":"1","exposure_time":"100"},{"ra_h":"2","ra_m":"24","ra_s":"66","dec1":"154","dec2":"50","dec3":"56","bin":"3×3","filter":"L:LUM","number":"1","exposure_time":"100"}]}
     * normal : {"view_id":1,"celestial_body_id":2,"celestial_body":"哈勃"}
     * web_url : /order/me
     */

    public int id;
    /**
     * An int here but a string such as +08:00 in ObservatoryEntity, so the values can't be copied
     * between them directly.
     */
    public int time_zone;
    public int order_status;
    public int order_type;
    public String view_time;
    /**
     * Kept as a string, e.g. 0.09, and not parsed here.
     */
    public String total_price;
    public String order_no;
    public int observatory_id;
    public String observatory;
    public String time;
    public int telescope_id;
    public String telescope;
    public  MajorBean major;
    public  NormalBean normal;
    /**
     * A bare path with no host in the sample.
     */
    public String web_url;

    /**
     * view_duration_time is a long, 5400 in the sample; ConfirmOrderEntity.MajorBean has no such
     * field.
     */
    public static class MajorBean {
        /**
         * view_duration_time : 5400
         * is_auto : 0
         * target : [{"ra_h":"1","ra_m":"23","ra_s":"50","dec1":"134","dec2":"50","dec3":"56","bin":"RGB","filter":"L:LUM","number":"1","exposure_time":"100"},{"ra_h":"2","ra_m":"24","ra_s":"66","dec1":"154","dec2":"50","dec3":"56","bin":"3×3","filter":"L:LUM","number":"1","exposure_time":"100"}]
         */

        public long view_duration_time;
        public int is_auto;
        /**
         * The same TargetEntity type used in ConfirmOrderEntity and SubConfirmEntity.
         */
        public List<TargetEntity> target;


    }

    /**
     * view_id and celestial_body_id match the fields of the same names in SubConfirmEntity.
     */
    public static class NormalBean {
        /**
         * view_id : 1
         * celestial_body_id : 2
         * celestial_body : 哈勃
         */

        public int view_id;
        public int celestial_body_id;
        public String celestial_body;
    }
}
