/*
 * Holds one observatory under item: address, name, image path, description, an int collected flag
 * and its comment block.
 */
package com.ap.astronomy.entity;

import java.util.List;

/**
 * @Package: com.ap.astronomy.entity
 * @Description: 天文台详情
 */
public class ObservatoryDetailEntity {

    /**
     * item : {"address":"中国黑龙江省海伦市","collected":1,"comment":{"after":0,"total":0,"list":[],"like":{"total":0}},"describe":"describe","id":18,"name":"我还在","src":"share/upload/20191118235050458763"}
     */

    public ItemBean item;


    public static class ItemBean {
        /**
         * address : 中国黑龙江省海伦市
         * collected : 1
         * comment : {"after":0,"total":0,"list":[],"like":{"total":0}}
         * describe : describe
         * id : 18
         * name : 我还在
         * src : share/upload/20191118235050458763
         */

        public String address;
        public int collected;
        public CommentBean comment;
        public String describe;
        public int id;
        public String name;
        /**
         * The sample path has no leading slash, unlike ObservatoryEntity's src.
         */
        public String src;

        /**
         * Same fields as InformationDetailEntity's comment block plus an int after; the sample has
         * total 0 and an empty list.
         */
        public static class CommentBean {
            /**
             * after : 0
             * total : 0
             * list : []
             * like : {"total":0}
             */

            public int after;
            /**
             * Sent apart from the list, so counting comments should not rely on list size alone.
             */
            public int total;
            public LikeBean like;
            public List<CommentViewEntity> list;

            public static class LikeBean {
                /**
                 * total : 0
                 */

                public int total;
            }


        }
    }
}
