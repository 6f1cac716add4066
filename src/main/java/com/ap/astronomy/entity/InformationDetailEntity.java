/*
 * Holds one information article under item, with its text fields, view and like numbers, and a
 * comment block with comments, their total and a like count. The path to a comment is item, then
 * comment, then list, and each level stays null until it is set.
 */
package com.ap.astronomy.entity;

import java.util.List;

/**
 * @Package: com.ap.astronomy.entity
 * @Description: 资讯
 */
public class InformationDetailEntity {

    /**
     * item : {"id":17,"title":"title","src":"share/upload/20191118235050458763","describe":"describe","time":"2019-12-25","view_count":1,"liked":0,"comment":{"total":5,"like":{"total":0},"list":[{"id":33,"content":"这是一条测试问题1","liked":0,"time":"2019-06-06 16:42:59","user":{"id":11,"name":"***","headimg":""},"like":{"total":0},"subComment":{"total":2}},{"id":32,"content":"这是一条测试问题12","liked":0,"time":"2019-06-06 16:42:59","user":{"id":11,"name":"***","headimg":""},"like":{"total":0},"subComment":{"total":2}},{"id":31,"content":"这是一条测试问题13","liked":0,"time":"2019-06-06 16:42:59","user":{"id":11,"name":"***","headimg":""},"like":{"total":0},"subComment":{"total":2}},{"id":28,"content":"测试评论","liked":0,"time":"2019-06-06 16:42:59","user":{"id":11,"name":"***","headimg":""},"like":{"total":0},"subComment":{"total":2}},{"id":30,"content":"这是一条测试问题2","liked":0,"time":"2019-04-11 10:56:08","user":{"id":11,"name":"***","headimg":""},"like":{"total":0},"subComment":{"total":0}}]}}
     */

    public ItemBean item;


    /**
     * Wrapped in item rather than kept at top level, the same layout as ObservatoryDetailEntity.
     */
    public static class ItemBean {
        /**
         * id : 17
         * title : title
         * src : share/upload/20191118235050458763
         * describe : describe
         * time : 2019-12-25
         * view_count : 1
         * liked : 0
         * comment : {"total":5,"like":{"total":0},"list":[{"id":33,"content":"这是一条测试问题1","liked":0,"time":"2019-06-06 16:42:59","user":{"id":11,"name":"***","headimg":""},"like":{"total":0},"subComment":{"total":2}},{"id":32,"content":"这是一条测试问题12","liked":0,"time":"2019-06-06 16:42:59","user":{"id":11,"name":"***","headimg":""},"like":{"total":0},"subComment":{"total":2}},{"id":31,"content":"这是一条测试问题13","liked":0,"time":"2019-06-06 16:42:59","user":{"id":11,"name":"***","headimg":""},"like":{"total":0},"subComment":{"total":2}},{"id":28,"content":"测试评论","liked":0,"time":"2019-06-06 16:42:59","user":{"id":11,"name":"***","headimg":""},"like":{"total":0},"subComment":{"total":2}},{"id":30,"content":"这是一条测试问题2","liked":0,"time":"2019-04-11 10:56:08","user":{"id":11,"name":"***","headimg":""},"like":{"total":0},"subComment":{"total":0}}]}
         */

        public int id;
        public String title;
        /**
         * Missing from the sample item, though InformationEntity's sample has it.
         */
        public String subtitle;
        /**
         * The sample path has no leading slash, unlike src in AsterEntity or
         * HomeEntity.BannerBean, so joining it to a base URL has to allow for both forms.
         */
        public String src;
        public String describe;
        public String time;
        /**
         * An int count; 1 in the sample.
         */
        public int view_count;
        /**
         * A plain number kept apart from comment.like.total.
         */
        public int liked;
        /**
         * Comments come nested in the article itself, not in a separate list type.
         */
        public CommentBean comment;


        /**
         * Same fields as ComCommentEntity, namely total, like and list, but a separate type, so
         * one can't be used where the other is expected.
         */
        public static class CommentBean {
            /**
             * total : 5
             * like : {"total":0}
             * list : [{"id":33,"content":"这是一条测试问题1","liked":0,"time":"2019-06-06 16:42:59","user":{"id":11,"name":"***","headimg":""},"like":{"total":0},"subComment":{"total":2}},{"id":32,"content":"这是一条测试问题12","liked":0,"time":"2019-06-06 16:42:59","user":{"id":11,"name":"***","headimg":""},"like":{"total":0},"subComment":{"total":2}},{"id":31,"content":"这是一条测试问题13","liked":0,"time":"2019-06-06 16:42:59","user":{"id":11,"name":"***","headimg":""},"like":{"total":0},"subComment":{"total":2}},{"id":28,"content":"测试评论","liked":0,"time":"2019-06-06 16:42:59","user":{"id":11,"name":"***","headimg":""},"like":{"total":0},"subComment":{"total":2}},{"id":30,"content":"这是一条测试问题2","liked":0,"time":"2019-04-11 10:56:08","user":{"id":11,"name":"***","headimg":""},"like":{"total":0},"subComment":{"total":0}}]
             */

            public int total;
            /**
             * Its own nested LikeBean, distinct from ComCommentEntity.LikeBean.
             */
            public LikeBean like;
            /**
             * Total is sent separately; in the sample it is 5 and the list holds 5 comments, but
             * nothing here keeps them equal.
             */
            public List<CommentViewEntity> list;
            /**
             * Holds only a count, with no per-user field.
             */
            public static class LikeBean {
                /**
                 * total : 0
                 */

                public int total;
            }


        }
    }
}
