package com.ap.astronomy.entity;

import java.util.List;

/**
 * @Package: com.ap.astronomy.entity
 * @Description: 发现详情
 */
public class PublishDetailEntity {

    /**
     * id : 23
     * nickname :
     * headimg :
     * content : 愿在人间，不忘初心 想要一颗年少时的灵魂 要善良的纯真 要明亮的未来 要始终勇敢向前
     * image : []
     * video : /share/upload/1574307405850129.mp4
     * liked : 0
     * time : 2019-12-31 18:05:29
     * like_total : 0
     * comment_total : 0
     * comment_list : [{"id":99,"content":"wd","time":"2019-12-28 17:54:40","user":{"id":"12","nickname":"","headimg":""},"to_user":[]},{"id":100,"content":"awfd","time":"2019-12-28 17:54:50","user":{"id":"12","nickname":"","headimg":""},"to_user":[]}]
     */

    public int id;
    public String nickname;
    public String headimg;
    public String content;
    public String video;
    public String time;
    /**
     * Reply items. to_user may arrive as [] in the sample.
     */
    public List<ReplayEntity> comment_list;
    /**
     * image may be empty when video is set.
     */
    public List<String> image;
    public int liked;
    public int like_total;
    public int comment_total;
}
