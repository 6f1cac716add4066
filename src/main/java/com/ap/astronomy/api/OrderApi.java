package com.ap.astronomy.api;

import com.ap.astronomy.base.retrofit.HttpResult;
import com.ap.astronomy.entity.ConfirmOrderEntity;
import com.ap.astronomy.entity.OrderDetailEntity;
import com.ap.astronomy.entity.OrderListEntity;
import com.ap.astronomy.entity.WxRechargeEntity;

import io.reactivex.Flowable;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Order, refund, coupon and payment endpoints.
 */
public interface OrderApi {




    /**
     * 获取所有预约选择的信息
     * @param data
     * @return
     */
    @POST("api/v1.order/info")
    Flowable<HttpResult<ConfirmOrderEntity>> confirmOrder(@Body String data);

    /**
     * 订单列表
     * @param data
     * @return
     */
    @POST("api/v1.order/getAll")
    Flowable<HttpResult<OrderListEntity>> getOrder(@Body String data);

    /**
     * 订单详情
     * @param data
     * @return
     */
    @POST("api/v1.order/get")
    Flowable<HttpResult<OrderDetailEntity>> getOrderDetail(@Body String data);

    /**
     * 申请退款
     * @param data
     * @return
     */
    @POST("api/v1.order/cancel")
    Flowable<HttpResult> cancelSub(@Body String data);

    /**
     * 删除订单
     * @param data
     * @return
     */
    @POST("api/v1.order/del")
    Flowable<HttpResult> deleteOrder(@Body String data);

    /**
     * 获取代金券
     * @param data
     * @return
     */
    @POST("api/v1.user/getCoupon")
    Flowable<HttpResult> getCoupon(@Body String data);

    /**
     * 支付宝结果
     * @param data
     * @return
     */
    @POST("api/v1.order/confirm")
    Flowable<HttpResult> payOrderZfb(@Body String data);

    /**
     * 微信结果
     * @param data
     * @return
     */
    @POST("api/v1.order/confirm")
    Flowable<HttpResult<WxRechargeEntity>> payOrderWx(@Body String data);


    /**
     * service_id客服那边已经处理
     * @param data
     * @return
     */
    @POST("api/v1.order/service")
    Flowable<HttpResult> service(@Body String data);

    /**
     * 取消客服
     * @param data
     * @return
     */
    @POST("api/v1.order/cancelService")
    Flowable<HttpResult> cancelService(@Body String data);


}
