/*
 * Builds the order-detail request by putting user_id and order_id into one map. The inherited
 * createAesBody turns that map into the body for OrderApi.getOrderDetail, and the resulting
 * Flowable is returned unsubscribed for a presenter to run.
 */
package com.ap.astronomy.ui.orderdetail.model;

import com.ap.astronomy.api.OrderApi;
import com.ap.astronomy.base.retrofit.HttpResult;
import com.ap.astronomy.base.retrofit.RetrofitHelper;
import com.ap.astronomy.entity.OrderDetailEntity;
import com.ap.astronomy.ui.orderdetail.OrderDetailContract;

import io.reactivex.Flowable;

import java.util.HashMap;

public class OrderDetailModel extends OrderDetailContract.Model {
    @Override
    public Flowable<HttpResult<OrderDetailEntity>> getOrderDetail(String user_id, int order_id) {
        HashMap map = new HashMap();
        map.put("user_id",user_id);
        map.put("order_id",order_id);
        return RetrofitHelper.createApi(OrderApi.class).getOrderDetail(createAesBody(map));
    }
}
