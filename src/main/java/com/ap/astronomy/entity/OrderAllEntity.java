package com.ap.astronomy.entity;

import java.io.Serializable;

/**
 * @Package: com.ap.astronomy.entity
 * @Description: 订单
 */
public class OrderAllEntity implements Serializable {



    /**
     * id : 32
     * src :
     * name : 哈勃
     * order_status : 5
     * view_time : 2020-02-03 12:30-13:30
     * real_price : 0.10
     * order_no : 20200127143639bfd2caa34b
     * refund_status : 1
     * pay_status : 1
     * order_status_name : 评价
     * service_status : 0
     * comment_status : 0
     */

    public int id;
    public String src;
    public String name;
    /**
     * Status fields are int codes. order_status_name is the display text.
     */
    public int order_status;
    public String view_time;
    /**
     * real_price is a decimal string such as "0.10".
     */
    public String real_price;
    public String order_no;
    /**
     * refund_status, pay_status, service_status and comment_status are separate int codes.
     */
    public int refund_status;
    public int pay_status;
    public String order_status_name;
    public int service_status;
    public int comment_status;
}
