/*
 * Holds a list of coupon items. Each Yh has a name and an image path, target_price and
 * discount_price as strings, an end time, and int flags and ids.
 */
package com.ap.astronomy.entity;

import java.io.Serializable;
import java.util.List;

/**
 * @Package: com.ap.astronomy.entity
 * @Description: 优惠
 */
public class YhEntity implements Serializable{
    /**
     * A fixed serial version id keeps serialized instances readable across compatible field
     * changes; Yh declares its own.
     */
    private static final long serialVersionUID = 8927799994084752486L;


    public List<Yh> list;

    public static class Yh implements Serializable {
        private static final long serialVersionUID = -8873518842791055202L;
        /**
         * src : 2020/01/24/14050545e56de7732c
         * name : 11个9月
         * target_price : 1.00
         * discount_price : 1.00
         * end_time : 2022-07-20 00:00:00
         * is_share : 1
         * type : 0
         * id : 1
         */

        public String src;
        public String name;
        public String target_price;
        public String discount_price;
        public String end_time;
        public int is_share;
        public int type;
        public int id;
        /**
         * Not in the sample, unlike the other fields.
         */
        public int is_own;
    }

}
