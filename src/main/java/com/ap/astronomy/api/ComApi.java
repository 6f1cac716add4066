package com.ap.astronomy.api;

import com.ap.astronomy.base.retrofit.HttpResult;
import com.ap.astronomy.entity.AsterDetailEntity;
import com.ap.astronomy.entity.AsterEntity;
import com.ap.astronomy.entity.AsterListEntity;
import com.ap.astronomy.entity.AsterTypeEntity;
import com.ap.astronomy.entity.InformationListEntity;
import com.ap.astronomy.entity.InputBean;
import com.ap.astronomy.entity.KfEntity;
import com.ap.astronomy.entity.ModeDesEntity;
import com.ap.astronomy.entity.MyDataResult;
import com.ap.astronomy.entity.ObservatoryDetailEntity;
import com.ap.astronomy.entity.ObservatoryListEntity;
import com.ap.astronomy.entity.SearchResult;
import com.ap.astronomy.entity.TqEntity;
import com.ap.astronomy.entity.UserEntity;

import io.reactivex.Flowable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Shared endpoints for observatories, celestial targets, weather, customer service and user data,
 * each taking a String request body.
 */
public interface ComApi {


    /**
     * 观测站列表(首页)
     * @param data
     * @return
     */
    @POST("api/v1.home/getAllObservatory")
    Flowable<HttpResult<ObservatoryListEntity>> getAllObservatory(@Body String data);

    /**
     * Observatories to choose from for a personal (normal) booking, optionally only those for one
     * celestial_body_id.
     */
    @POST("api/v1.order/getAllObservatory")
    Flowable<HttpResult<ObservatoryListEntity>> getNormalObservatory(@Body String data);


    /**
     * Observatories to choose from for a team (major) booking; same path as getNormalObservatory.
     */
    @POST("api/v1.order/getAllObservatory")
    Flowable<HttpResult<ObservatoryListEntity>> getMajorObservatory(@Body String data);

    /**
     * Shares its path with getAllAster but expects an AsterListEntity wrapper rather than a bare
     * List. The server's response shape must match whichever method is called, or parsing fails.
     */
    @POST("api/v1.home/getAllCelestialBody")
    Flowable<HttpResult<AsterListEntity>> getAster(@Body String data);

    /**
     * 观测站详情
     * @param data
     * @return
     */
    @POST("api/v1.home/getObservatory")
    Flowable<HttpResult<ObservatoryDetailEntity>> getObservatoryDetail(@Body String data);

    /**
     * 实况天气
     * @param data
     * @return
     */
    @POST("api/v1.home/getObservatoryWeather")
    Flowable<HttpResult<TqEntity>> getTq(@Body String data);

    /**
     * 天文目标列表
     * @param data
     * @return
     */
    @POST("api/v1.home/getAllCelestialBody")
    Flowable<HttpResult<List<AsterEntity>>> getAllAster(@Body String data);

    /**
     * 全部类型
     * @param data
     * @return
     */
    @POST("api/v1.home/getAllCelestialType")
    Flowable<HttpResult<AsterTypeEntity>> getAsterTye(@Body String data);

    /**
     * 天文目标详情
     * @param data
     * @return
     */
    @POST("api/v1.home/getCelestialBody")
    Flowable<HttpResult<AsterDetailEntity>> getAsterDetail(@Body String data);

    /**
     * 收藏天文目标
     * @param data
     * @return
     */
    @POST("api/v1.user/collectCelestialBody")
    Flowable<HttpResult> collectCelestialBody(@Body String data);

    /**
     * 取消收藏观测站
     * @param data
     * @return
     */
    @POST("api/v1.user/unCollectObservatory")
    Flowable<HttpResult>  unCollectObservatory(@Body String data);

    /**
     * 客服
     * @param data
     * @return
     */
    @POST("api/v1.home/getCustomerService")
    Flowable<HttpResult<KfEntity>> getCustomerService(@Body String data);

    /**
     * 模式详情
     * @param data
     * @return
     */
    @POST("api/v1.home/getModeDes")
    Flowable<HttpResult<ModeDesEntity>> getModeDes(@Body String data);

    /**
     * 我的数据
     * @param data
     * @return
     */
    @POST("api/v1.user/myData")
    Flowable<HttpResult<MyDataResult>> getMyData(@Body String data);

    /**
     * 获取资料本地化
     * @param data
     * @return
     */
    @POST("api/v1.user/info")
    Flowable<HttpResult<UserEntity>> getUser(@Body String data);

    /**
     * Counterpart of unCollectObservatory; it returns only the status wrapper, with no typed data.
     */
    @POST("api/v1.user/collectObservatory")
    Flowable<HttpResult> collectObservatory(@Body String data);

    /**
     * Counterpart of collectCelestialBody.
     */
    @POST("api/v1.user/unCollectCelestialBody")
    Flowable<HttpResult> unCollectCelestialBody(@Body String data);

    /**
     * Information (news) list from the home namespace; its detail and comment calls are in
     * InformationApi.
     */
    @POST("api/v1.home/getAllInformation")
    Flowable<HttpResult<InformationListEntity>> getAllInformation(@Body String data);


    /**
     * Home search; results are parsed as a SearchResult.
     */
    @POST("api/v1.home/search")
    Flowable<HttpResult<SearchResult>> searchHome(@Body String data);

    //边界值
    @POST("api/v1.home/getCelestialCoordinate")
    Flowable<HttpResult<InputBean>> searchInput(@Body String data);

}
