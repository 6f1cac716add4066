package com.ap.astronomy.entity;

/**
 * @Package: com.ap.astronomy.entity
 * @Description: 活动列表
 */
public class ActivityEntity {

    /**
     * id : 4
     * title : 测试活动1
     * src : 测试活动1
     */

    public int id;
    public String title;
    public String src;
}
