/*
 * Holds a list of telescopes. Each has an id, a name, a price kept as a string such as 199.00, and
 * a description.
 */
package com.ap.astronomy.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Only ListBean is Serializable, not this outer class.
 */
public class TelescopeEntity {


    /**
     * list : [{"id":3,"name":"离开后再也没回来过","price":"199.00","describe":"ad"},{"id":1,"name":"收拾情绪准备好了","price":"899.00","describe":""}]
     */

    public List<ListBean> list;

    public static class ListBean implements Serializable {
        /**
         * id : 3
         * name : 离开后再也没回来过
         * price : 199.00
         * describe : ad
         */

        public int id;
        public String name;
        public String price;
        public String describe;
    }
}
