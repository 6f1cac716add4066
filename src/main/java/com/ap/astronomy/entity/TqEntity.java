package com.ap.astronomy.entity;

/**
 * @Package: com.ap.astronomy.entity
 * @Description: 天气
 */
public class TqEntity {

    /**
     * url : /share/202006/14/1592124657_3Homqnkx.png
     */

    public String url;

}
