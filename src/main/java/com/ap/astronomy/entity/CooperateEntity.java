/*
 * Holds a list of items, each with a string id and a name.
 */
package com.ap.astronomy.entity;

import java.util.List;

public class CooperateEntity {

    public List<ListBean> list;

    public static class ListBean {
        /**
         * id : 1
         */

        public String id;
        public String name;
    }
}
