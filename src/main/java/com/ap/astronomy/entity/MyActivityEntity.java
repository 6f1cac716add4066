/*
 * Holds a list of nested Entity items. Each has an id, an int status and strings for title,
 * hold_time and address.
 */
package com.ap.astronomy.entity;

import java.util.List;

public class MyActivityEntity {

    /**
     * list : [{"id":2,"status":0,"title":"","hold_time":"","address":""}]
     */

    public List<Entity> list;

    public static class Entity {
        /**
         * id : 2
         * status : 0
         * title :
         * hold_time :
         * address :
         */

        public int id;
        /**
         * An int code; the sample uses 0.
         */
        public int status;
        public String title;
        public String hold_time;
        public String address;
    }
}
