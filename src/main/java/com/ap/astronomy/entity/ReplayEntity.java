package com.ap.astronomy.entity;

/**
 * @Package: com.ap.astronomy.entity
 * @Description: 回复
 */
public class ReplayEntity {


    /**
     * time : 2019-06-12 21:21:23
     * content : 哈哈哈
     * id : 2
     * user : {"id":15,"nickname":"测试","headimg":""}
     * to_user : {"id":5,"nickname":"***","headimg":""}
     */

    public String time;
    public String content;
    public int id;
    /**
     * The user id is an int here, but the PublishDetailEntity sample sends it as a string.
     */
    public UserBean user;
    /**
     * to_user may arrive as an empty array instead of an object.
     */
    public ToUserBean to_user;

    public static class UserBean {
        /**
         * id : 15
         * nickname : 测试
         * headimg :
         */

        public int id;
        public String nickname;
        public String headimg;
    }

    public static class ToUserBean {
        /**
         * id : 5
         * nickname : ***
         * headimg :
         */

        public int id;
        public String nickname;
        public String headimg;
    }
}
