/*
 * Plain data holder for a list of dated entries, each holding a list of id-and-name items.
 */
package com.ldf.calendar.model;

import java.io.Serializable;
import java.util.List;

public class NormalTimeEntity {

    public List<ListBean> list;

    /**
     * Only the nested beans implement Serializable; the outer NormalTimeEntity does not.
     */
    public static class ListBean  implements Serializable{
        public String cdate;
        public List<CtimeBean> ctime;

        public static class CtimeBean  implements Serializable{
            public int id;
            public String name;

        }

    }
}
