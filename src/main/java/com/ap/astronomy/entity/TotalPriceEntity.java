package com.ap.astronomy.entity;

/**
 * @Package: com.ap.astronomy.entity
 * @Description: 提交订单
 */
public class TotalPriceEntity {

    /**
     * duration : 27000
     * total_price : 50.00
     */

    public long duration;
    public String total_price;
}
