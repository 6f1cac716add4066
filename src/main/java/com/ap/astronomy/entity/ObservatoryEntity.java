package com.ap.astronomy.entity;

import java.io.Serializable;

/**
 * @Package: com.ap.astronomy.entity
 * @Description: 天文台
 */
public class ObservatoryEntity implements Serializable{

    /**
     * id : 7
     * name : 天文台
     * address : 中国黑龙江省海伦市
     * src : /share/upload/20191118235050458763
     * time_zone : +08:00
     */

    public int id;
    public String name;
    public String address;
    public String src;
    /**
     * time_zone is an offset string such as "+08:00".
     */
    public String time_zone;

}
