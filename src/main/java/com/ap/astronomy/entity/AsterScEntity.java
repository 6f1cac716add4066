package com.ap.astronomy.entity;

/**
 * @Package: com.ap.astronomy.entity
 * @Description: 收藏星体
 */
public class AsterScEntity {

    /**
     * id : 4
     * name : 测试星体
     * src : /share/upload/20191118235050458763
     * time : 2019-12-28 20:52:34
     */

    public int id;
    public String name;
    public String src;
    /**
     * time is a "yyyy-MM-dd HH:mm:ss" string.
     */
    public String time;
}
