package com.ap.astronomy.entity;

import java.io.Serializable;

/**
 * @Package: com.ap.astronomy.entity
 * @Description: 评论实体
 */
public class CommentViewEntity implements Serializable {
    /**
     * id : 2
     * content : 这是一条测试问题123333
     * liked : 0
     * time : 2019-06-06 16:42:59
     * user : {"id":11,"name":"***","headimg":""}
     * like : {"total":0}
     * subComment : {"total":2}
     */

    public int id;
    public String content;
    public int liked;
    public String time;
    public UserBean user;
    public LikeBean like;
    /**
     * Holds only the reply count, not the replies.
     */
    public SubCommentBean subComment;
    /**
     * These nested classes are Serializable, so the whole entity can be passed between screens.
     */
    public static class UserBean implements Serializable {
        /**
         * id : 11
         * name : ***
         * headimg :
         */

        public int id;
        public String name;
        public String headimg;
    }

    public static class LikeBean implements Serializable {
        /**
         * total : 0
         */

        public int total;
    }

    public static class SubCommentBean implements Serializable {
        /**
         * total : 2
         */

        public int total;
    }
}
