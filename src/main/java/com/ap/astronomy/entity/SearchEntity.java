package com.ap.astronomy.entity;

/**
 * @Package: com.ap.astronomy.entity
 * @Description: 搜索
 */
public class SearchEntity {


    /**
     * type : 1
     * name : 哈勃
     * src : /share/202001/04/1578150968_oefEdXPb.jpg
     * id : 6
     */

    public int type;
    public String name;
    public String src;
    public int id;
}
