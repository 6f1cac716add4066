package com.ap.astronomy.entity;

/**
 * @Package: com.ap.astronomy.entity
 * @Description: 客服
 */
public class KfEntity {

    /**
     * img : share/upload/20191118235050458763
     */

    public String img;
}
