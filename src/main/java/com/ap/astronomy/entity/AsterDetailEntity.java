package com.ap.astronomy.entity;

import java.util.List;

/**
 * @Package: com.ap.astronomy.entity
 * @Description: 星体详情
 */
public class AsterDetailEntity {

    /**
     * id : 2
     * name : M1
     * size : 10′′×30′
     * transit_time : 2㎥
     * transit_height : 1g
     * grade : 1
     * src : /share/202006/03/1591184972_dorA1r46.jpg
     * describe : 蟹状星云（M1, NGC 1952）是金牛座内的一个超新星遗迹，距地球约6,500光年远，是地球上觀測得到第1个记录在案的超新星遗迹。其超新星爆发为一颗大質量恒星的死去，并絕灭星为中子星。尖端鑲嵌于形状非常不對称的超新星遗迹中，在该残骸呈现半球对称的整体中延伸，在隔绝22亿秒差距的质量隔绝空间中投影营造出曲線坡度长19亿秒差距的等値差。
     * collected : 0
     */

    public int id;
    public String name;
    /**
     * size, transit_time and transit_height are free text such as "10′′×30′".
     */
    public String size;
    public String transit_time;
    public String transit_height;
    /**
     * grade is a string, not a number.
     */
    public String grade;
    public String src;
    public String describe;
    /**
     * collected is an int flag, 0 in the sample.
     */
    public int collected;
    /**
     * Extra image paths for the body. This field is not in the sample above.
     */
    public List<String> album;
}
