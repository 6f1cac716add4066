package com.ap.astronomy.entity;

/**
 * @Package: com.ap.astronomy.entity
 * @Description: 收藏天文台
 */
public class ObservatoryScEntity {

    /**
     * id : 1
     * name : 测试天文台dddd
     * src : /share/upload/20191118235050458763
     * time : 2019-12-28 20:52:26
     */

    public int id;
    public String name;
    public String src;
    /**
     * time is a "yyyy-MM-dd HH:mm:ss" string.
     */
    public String time;
}
