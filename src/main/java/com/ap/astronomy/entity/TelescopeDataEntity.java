/*
 * Holds a schedule as a list of days, each with a weekday label, a date label and its time slots.
 */
package com.ap.astronomy.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Only ListBean and TiBean are Serializable, not this outer class.
 */
public class TelescopeDataEntity {


    /**
     * list : [{"cweek":"周一","cdate":"03.16","ti":[{"checked":[16,24],"end":"24:00","used":[],"start":"16:00","title":""}]}]
     */

    public List<ListBean> list;

    public static class ListBean implements Serializable {
        /**
         * cweek : 周一
         * cdate : 03.16
         * ti : [{"checked":[16,24],"end":"24:00","used":[],"start":"16:00","title":""}]
         */

        public String cweek;
        public String cdate;
        public List<TiBean> ti;

        public static class TiBean implements Serializable {
            /**
             * checked : [16,24]
             * end : 24:00
             * used : []
             * start : 16:00
             * title :
             */

            public String end;
            public String start;
            public String title;
            /**
             * Numbers, not times: the sample [16,24] goes with start 16:00 and end 24:00.
             */
            public List<Double> checked;
            /**
             * A list of number lists; empty in the sample.
             */
            public List<List<Double>> used;
        }
    }
}
