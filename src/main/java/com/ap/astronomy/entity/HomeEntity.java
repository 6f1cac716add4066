/*
 * Holds the home page sections: banners, orders, celestial bodies, observatories and information
 * items, each as its own list.
 */
package com.ap.astronomy.entity;

import java.util.List;

/**
 * @Package: com.ap.astronomy.entity
 * @Description: 首页
 */
public class HomeEntity {

    public List<BannerBean> banner;
    public List<OrderBean> order;
    public List<AsterEntity> celestial_body;
    public List<ObservatoryEntity> observatory;
    public List<InformationEntity> information;



    public static class BannerBean {
        /**
         * src : /share/202001/04/1578148683_ER3rXcmf.jpg
         * url :
         */
        public String src;
        /**
         * Empty in the sample, so callers should not assume a banner has a link.
         */
        public String url;
    }

    /**
     * Status comes both as an int code and as ready-made display text in status_name; the sample
     * pairs 4 with its label.
     */
    public static class OrderBean{
        /**
         * status : 4
         * status_name : 已完成
         * target_name : 测试星体
         * view_time : 2019-06-12 23:00-3:00
         * target_src : /share/202001/04/1578155603_TfWKrABN.jpg
         * id : 4
         */

        public int status;
        public String status_name;
        public String target_name;
        public String view_time;
        public String target_src;
        public int id;
    }

}
