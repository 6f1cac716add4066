package com.ap.astronomy.entity;

import java.io.Serializable;

/**
 * @Package: com.ap.astronomy.entity
 * @Description: 消息
 */
public class MessageEntity implements Serializable{

    /**
     * id : 1
     * title : 标题是多少
     * content : 内容是多少
     * ctime : 2018-12-25 17
     */

    public int id;
    public String title;
    public String content;
    /**
     * ctime is a string and may stop at the hour, as in "2018-12-25 17".
     */
    public String ctime;
}
