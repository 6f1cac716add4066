/*
 * Holds a list of ObservatoryEntity items with a separate total; the sample has total 1 and one
 * entry.
 */
package com.ap.astronomy.entity;

import java.util.List;

public class ObservatoryListEntity {

    /**
     * list : [{"id":7,"name":"天文台","address":"中国黑龙江省海伦市","src":"/share/upload/20191118235050458763","time_zone":"+08:00"}]
     * total : 1
     */

    public int total;
    public List<ObservatoryEntity> list;

}
