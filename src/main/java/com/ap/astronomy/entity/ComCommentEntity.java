/*
 * Holds a comment list, its total count and a like-count object; each item is a CommentViewEntity,
 * whose user has a name rather than a nickname.
 */
package com.ap.astronomy.entity;

import java.util.List;

public class ComCommentEntity {

    /**
     * total : 4
     * like : {"total":0}
     * list : [{"id":2,"content":"这是一条测试问题123333","liked":0,"time":"2019-06-06 16:42:59","user":{"id":11,"name":"***","headimg":""},"like":{"total":0},"subComment":{"total":2}},{"id":1,"content":"测试问题","liked":0,"time":"2019-05-13 17:12:18","user":{"id":11,"name":"***","headimg":""},"like":{"total":0},"subComment":{"total":5}},{"id":3,"content":"测试问题","liked":0,"time":"2019-05-28 15:41:44","user":{"id":13,"name":"***","headimg":""},"like":{"total":0},"subComment":{"total":2}},{"id":4,"content":"测试问题","liked":0,"time":"2019-05-28 17:21:20","user":{"id":13,"name":"***","headimg":""},"like":{"total":0},"subComment":{"total":2}}]
     */

    public int total;
    public LikeBean like;
    public List<CommentViewEntity> list;

    /**
     * A separate type from the other nested LikeBean classes, so instances can't be passed between
     * entities.
     */
    public static class LikeBean {
        /**
         * total : 0
         */

        public int total;
    }
}
