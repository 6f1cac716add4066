/*
 * Declares the single Retrofit POST call for home page data, which returns an HttpResult typed as
 * HomeEntity.
 */
package com.ap.astronomy.api;

import com.ap.astronomy.base.retrofit.HttpResult;
import com.ap.astronomy.entity.HomeEntity;

import io.reactivex.Flowable;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface HomeApi {
    /**
     * 首页资讯和数据
     * @param data
     * @return
     */
    @POST("api/v1.home/index")
    Flowable<HttpResult<HomeEntity>> homeData(@Body String data);

}
