package com.ap.astronomy.entity;

/**
 * @Package: com.ap.astronomy.entity
 * @Description: 订单费用
 */
public class OrderPriceEntity {

    /**
     * price : 1.21
     */

    public double price;
}
