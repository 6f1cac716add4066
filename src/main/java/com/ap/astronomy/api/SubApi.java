/*
 * Retrofit POST endpoints behind the booking flow for personal (normal) and team (major) bookings.
 * They fetch booking details, telescopes, calendar windows, available times, targets and filter
 * bins, and they compute prices. Several calls come in normal/major pairs that return the same
 * entity type, so both flows share parsing and differ only in which method they call. Each method
 * takes one pre-built String body, and the existing comments name the fields some steps need, such
 * as telescope_id.
 */
package com.ap.astronomy.api;

import com.ap.astronomy.base.retrofit.HttpResult;
import com.ap.astronomy.entity.BinEntity;
import com.ap.astronomy.entity.OrderPriceEntity;
import com.ap.astronomy.entity.SubEntity;
import com.ap.astronomy.entity.TargetResult;
import com.ap.astronomy.entity.TelescopeDataEntity;
import com.ap.astronomy.entity.TelescopeEntity;
import com.ap.astronomy.entity.TotalPriceEntity;
import com.ldf.calendar.model.NormalTimeEntity;

import io.reactivex.Flowable;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * The paired calls are subPersonal and subProfessional, getTelescopeTime and majortelescopeTime,
 * normalComputePrice and majorComputePrice, and getNormalTelescope and getMajorTelescope.
 * getTelescope uses the home path, while the two paired telescope calls use order paths, and all
 * three return TelescopeEntity. getNormalTime returns NormalTimeEntity, which comes from the
 * com.ldf.calendar model package rather than this app's entity package.
 */
public interface SubApi {
    //个人详情 参数 telescope_id  normal("/v1.order/normal");
    @POST("api/v1.order/normal")
    Flowable<HttpResult<SubEntity>> subPersonal(@Body String data);

    //团队详情 major("/v1.order/major");
    @POST("api/v1.order/major")
    Flowable<HttpResult<SubEntity>> subProfessional(@Body String data);


    /**
     * 预约窗口列表   个人日历切换月份  日期是觉得的
     * @param data
     * @return
     */
    @POST("api/v1.order/normalTime")
    Flowable<HttpResult<NormalTimeEntity>> getNormalTime(@Body String data);

    /**
     * 团队预约  获取所有目标（大目标）
     */
    @POST("api/v1.order/majorTarget")
    Flowable<HttpResult<TargetResult>> getTarget(@Body String data);

    //预约step2  筛选  筛选之后可以拿到预约的详细信息  需要传参 telescope_Ids==typeId("telescope_id":"1")

    @POST("api/v1.home/getTelescopeFilterBin")
    Flowable<HttpResult<BinEntity>> getBin(@Body String data);

    //预约step3 立即预约  需要传参 id 就是detailId  telescope_id和typeId都需要有了才会提交

    @POST("api/v1.order/price")
    Flowable<HttpResult<OrderPriceEntity>> orderPrice(@Body String data);

    //step2  大目标主界面  然后进入选择日期
    @POST("api/v1.order/telescopeTime")
    Flowable<HttpResult<TelescopeDataEntity>> getTelescopeTime(@Body String data);

    //大目标step3

    @POST("api/v1.order/majortelescopeTime")
    Flowable<HttpResult<TelescopeDataEntity>> majortelescopeTime(@Body String data);


    /**
     * 查询望远镜科目，带目标预约
     * @param data
     * @return
     */
    @POST("api/v1.home/getObservatoryTelescope")
    Flowable<HttpResult<TelescopeEntity>> getTelescope(@Body String data);


    /**
     * 普通预约计算金额
     * @param data
     * @return
     */
    @POST("api/v1.order/normalComputePrice")
    Flowable<HttpResult<TotalPriceEntity>> normalComputePrice(@Body String data);


    /**
     * 大目标预约计算金额
     * @param data
     * @return
     */
    @POST("api/v1.order/majorComputePrice")
    Flowable<HttpResult<TotalPriceEntity>> majorComputePrice(@Body String data);

    /**
     * 获取望远镜
     * @param data
     * @return
     */
    @POST("api/v1.order/getObservatoryTelescope2")
    Flowable<HttpResult<TelescopeEntity>> getMajorTelescope(@Body String data);


    /**
     * 获取望远镜
     * @param data
     * @return
     */
    @POST("api/v1.order/getObservatoryTelescope")
    Flowable<HttpResult<TelescopeEntity>> getNormalTelescope(@Body String data);

}
