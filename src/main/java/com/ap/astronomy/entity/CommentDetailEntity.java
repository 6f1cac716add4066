/*
 * Holds one comment with its author, its like count and its replies. The replies are ReplayEntity
 * items inside CommentBean, next to a reply total.
 */
package com.ap.astronomy.entity;

import java.util.List;

public class CommentDetailEntity {

    /**
     * id : 2
     * liked : 0
     * time : 2019-06-06 16:43:07
     * content : 测试
     * user : {"id":11,"nickname":"***","headimg":""}
     * like : {"total":0}
     * comment : {"total":2,"list":[{"time":"2019-06-06 16:44:17","content":"测试","id":5,"user":{"id":11,"nickname":"***","headimg":""},"to_user":[]},{"time":"2019-06-06 16:43:51","content":"测试","id":4,"user":{"id":11,"nickname":"***","headimg":""},"to_user":{"id":11,"nickname":"***","headimg":""}}]}
     */

    public int id;
    /**
     * A plain number kept apart from like.total; both are 0 in the sample.
     */
    public int liked;
    public String time;
    public String content;
    /**
     * This user has nickname, while CommentViewEntity.UserBean uses name.
     */
    public UserBean user;
    public LikeBean like;
    /**
     * The total is sent separately from the list; the sample gives 2 with two entries, but nothing
     * here keeps them equal.
     */
    public CommentBean comment;


    public static class UserBean {
        /**
         * id : 11
         * nickname : ***
         * headimg :
         */

        public int id;
        public String nickname;
        public String headimg;
    }

    public static class LikeBean {
        /**
         * total : 0
         */

        public int total;
    }

    public static class CommentBean {
        /**
         * total : 2
         * list : [{"time":"2019-06-06 16:44:17","content":"测试","id":5,"user":{"id":11,"nickname":"***","headimg":""},"to_user":[]},{"time":"2019-06-06 16:43:51","content":"测试","id":4,"user":{"id":11,"nickname":"***","headimg":""},"to_user":{"id":11,"nickname":"***","headimg":""}}]
         */

        public int total;
        public List<ReplayEntity> list;


    }
}
