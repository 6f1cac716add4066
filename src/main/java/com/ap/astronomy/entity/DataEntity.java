package com.ap.astronomy.entity;

import java.util.List;

public class DataEntity {

    /**
     * id : 11
     * target_name : 愿在人间，不忘初心 想要一颗年少时的灵魂 要善良的纯真 要明亮的未来 要始终勇敢向前
     * observatory_name : 长沙东径113度由点13分，北纬28度25分16.亿元9
     * view_time : 29
     * order_type : 99
     * result : ["/share/upload/1574307410000005.jpg"]
     */

    public int id;
    /**
     * target_name and observatory_name are free text.
     */
    public String target_name;
    public String observatory_name;
    public String view_time;
    public int order_type;
    /**
     * Result file paths, relative to the server.
     */
    public List<String> result;
}
