package com.ap.astronomy.entity;

import java.io.Serializable;

/**
 * @Package: com.ap.astronomy.entity
 * @Description: 订单
 */
public class OrderEntity implements Serializable {


    /**
     * userType : 0
     * id : 4
     * orderNum : 4546515616
     * target_name : 测试星体
     * view_time : 2020.02.02 12:00-24:00
     * status_name : 进行中
     * status : 4
     * price : 5500
     * target_src : /share/202001/04/1578155603_TfWKrABN.jpg
     */

    /**
     * userType is an int code.
     */
    public int userType;
    public int id;
    public String orderNum;
    public String target_name;
    public String view_time;
    public String status_name;
    public int status;
    /**
     * price is a double here. Other order entities keep prices as strings.
     */
    public double price;
    public String target_src;
}
