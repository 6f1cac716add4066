/*
 * Holds a list of celestial-body items plus a total count. The total is its own field and is not
 * computed from the list size, so the two can differ.
 */
package com.ap.astronomy.entity;

import java.util.List;

public class AsterListEntity {

    /**
     * list : [{"id":6,"name":"哈勃","size":"9′×10′′","transit_time":"","transit_height":"","grade":"1","src":"/share/202006/03/1591187134_u8SmY1Hs.png"},{"id":5,"name":"开普勒太空望远镜","size":"13′×15′","transit_time":"夏秋","transit_height":"中","grade":"1","src":"/share/202006/03/1591176756_Q9KsFgQJ.png"},{"id":3,"name":"TRAPPIST-1","size":"12′×12′","transit_time":"秋","transit_height":"高","grade":"3","src":"/share/202001/04/1578152971_K9vCg7ne.png"},{"id":2,"name":"苏梅克-列维9号彗星","size":"15′×14′","transit_time":"秋","transit_height":"高","grade":"1","src":"/share/202001/04/1578151239_quEmHaV9.png"}]
     * total : 4
     */

    public int total;
    /**
     * Entries carry no describe or album, unlike AsterDetailEntity.
     */
    public List<AsterEntity> list;

}
