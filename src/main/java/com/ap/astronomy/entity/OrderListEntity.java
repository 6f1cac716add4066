package com.ap.astronomy.entity;

import java.util.List;

/**
 * @Package: com.ap.astronomy.entity
 * @Description: 订单
 */
public class OrderListEntity {


    /**
     * total : 6
     */

    /**
     * total counts all orders, 6 in the sample.
     */
    public int total;
    public List<OrderAllEntity> list;

}
