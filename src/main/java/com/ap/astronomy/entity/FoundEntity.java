package com.ap.astronomy.entity;

import java.io.Serializable;
import java.util.List;

/**
 * @Package: com.ap.astronomy.entity
 * @Description: 发现
 */
public class FoundEntity implements Serializable {


    /**
     * id : 1
     * nickname :
     * headimg :
     * content : content
     * image : ["/share/upload/1374290829.jpg","/share/upload/1374290829.jpg"]
     * video : /share/upload/lg.mp4
     * liked : 0
     * time : 2019-07-23 17:56:23
     * like_total : 1
     * comment_total : 2
     */

    public int id;
    /**
     * nickname and headimg may be empty strings.
     */
    public String nickname;
    public String headimg;
    public String content;
    /**
     * Image paths. This list may be empty when video is set.
     */
    public List<String> image;
    public String video;
    public int liked;
    public String time;
    /**
     * like_total and comment_total are counts. liked is the viewer's flag.
     */
    public int like_total;
    public int comment_total;

}
