package com.ap.astronomy.entity;

import java.io.Serializable;

/**
 * @Package: com.ap.astronomy.entity
 * @Description: 资讯列表
 */
public class InformationEntity implements Serializable {
    /**
     * id : 17
     * title : title
     * subtitle : subtitle
     * src : share/upload/20191118235050458763
     * time : 2019-12-25
     * view_count : 1
     */

    public int id;
    public String title;
    public String subtitle;
    public String src;
    /**
     * time holds only the date, for example "2019-12-25".
     */
    public String time;
    public int view_count;
}
