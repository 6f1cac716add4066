/*
 * Implements the order Model by turning each call into a parameter map, passing it through
 * createAesBody, and sending the result through an OrderApi instance from RetrofitHelper. Every
 * method builds its own map and API instance, so the class holds no state between calls. Each
 * returned Flowable goes back unchanged for the presenter to subscribe to.
 */
package com.ap.astronomy.ui.order.model;

import com.ap.astronomy.api.OrderApi;
import com.ap.astronomy.base.retrofit.HttpResult;
import com.ap.astronomy.base.retrofit.RetrofitHelper;
import com.ap.astronomy.entity.OrderDetailEntity;
import com.ap.astronomy.entity.OrderListEntity;
import com.ap.astronomy.ui.order.OrderContract;

import io.reactivex.Flowable;

import java.util.HashMap;

public class OrderModel extends OrderContract.Model {
    @Override
    public Flowable<HttpResult<OrderListEntity>> getOrder(String userId, int type, int offset) {
        // Keys are the field names the request carries; type and offset are autoboxed to Integer,
        // so the map mixes String and Integer values.
        HashMap<String, Object> param = new HashMap<>();
        param.put("user_id", userId);
        param.put("type", type);
        param.put("offset", offset);
        // A new OrderApi is obtained on every call instead of being kept in a field; each method
        // below does the same.
        OrderApi orderApi = RetrofitHelper.createApi(OrderApi.class);
        // The map is not sent directly; createAesBody builds the body argument that the OrderApi
        // method takes.
        return orderApi.getOrder(createAesBody(param));
    }

    @Override
    public Flowable<HttpResult> cancelSub(String userId, int orderId) {
        HashMap<String, Object> param = new HashMap<>();
        param.put("user_id", userId);
        param.put("order_id", orderId);
        OrderApi orderApi = RetrofitHelper.createApi(OrderApi.class);
        return orderApi.cancelSub(createAesBody(param));
    }

    @Override
    public Flowable<HttpResult> deleteOrder(String userId, int orderId) {//删除订单
        HashMap<String, Object> param = new HashMap<>();
        param.put("user_id", userId);
        param.put("order_id", orderId);
        OrderApi orderApi = RetrofitHelper.createApi(OrderApi.class);
        return orderApi.deleteOrder(createAesBody(param));
    }

    @Override
    public Flowable<HttpResult> cancelService(String userId, int orderId) {
        HashMap<String, Object> param = new HashMap<>();
        param.put("user_id", userId);
        param.put("order_id", orderId);
        OrderApi orderApi = RetrofitHelper.createApi(OrderApi.class);
        return orderApi.cancelService(createAesBody(param));
    }

    @Override
    public Flowable<HttpResult<OrderDetailEntity>> getOrderDetail(String userId, int orderId) {
        HashMap<String, Object> param = new HashMap<>();
        param.put("user_id", userId);
        param.put("order_id", orderId);
        OrderApi orderApi = RetrofitHelper.createApi(OrderApi.class);
        return orderApi.getOrderDetail(createAesBody(param));
    }
}
