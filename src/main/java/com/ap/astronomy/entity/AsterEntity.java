package com.ap.astronomy.entity;

import java.io.Serializable;

/**
 * @Package: com.ap.astronomy.entity
 * @Description: 星体列表
 */
public class AsterEntity implements Serializable {

    /**
     * id : 6
     * name : 哈勃
     * size : 9′×10′′
     * transit_time :
     * transit_height :
     * grade : 1
     * src : /share/202001/04/1578162979_ZrBJ38jA.png
     */

    public int id;
    public String name;
    public String size;
    /**
     * transit_time and transit_height may be empty strings, as in the id 6 sample.
     */
    public String transit_time;
    public String transit_height;
    public String grade;
    public String src;
}
